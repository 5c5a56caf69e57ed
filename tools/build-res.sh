#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class paths, compiles the
# app's and the libraries' resources with Debian's aapt into R.java and a resource apk, generates the
# protobuf classes and the v2x.pbf asset, and writes Robolectric's test_config.properties.
set -e
T="$1"                               # target directory
B="$(cd "$(dirname "$0")/.." && pwd)" # project root
cd "$B"
CLS="$T/classes"; TCLS="$T/test-classes"; AAR="$T/aar"; X="$T/aar-x"
mkdir -p "$CLS" "$TCLS" "$X"
# 1. AAR classes
for a in "$AAR"/*.aar; do
  n=$(basename "$a" .aar); d="$X/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  case "$n" in monitor-*|espresso-idling-resource-*) out="$TCLS";; *) out="$CLS";; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$out"
  done
  # aapt v1 does not know <id name="x"/>
  [ -d "$d/res/values" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' "$d"/res/values/*.xml
  touch "$d/.done"
done
GEN="$T/generated-sources"; mkdir -p "$GEN/r" "$GEN/proto" src/main/assets/v2x
# 2. resources: the app's res first, then each library before the ones it depends on
RES=(); [ -d src/main/res ] && RES=(-S src/main/res); PKGS=com.vallavia.minenavi
for n in material appcompat-1 appcompat-resources BaseRecyclerViewAdapterHelper immersionbar constraintlayout \
         recyclerview swiperefreshlayout drawerlayout coordinatorlayout cardview viewpager2 viewpager transition \
         fragment activity databinding-adapters databinding-runtime viewbinding lifecycle savedstate startup \
         profileinstaller vectordrawable-animated vectordrawable customview loader cursoradapter core-ktx core-1 \
         versionedparcelable annotation-experimental; do
  for d in "$X"/$n*; do
    [ -d "$d" ] || continue
    case "$d" in *monitor*|*espresso*) continue;; esac
    case " ${SEEN[*]} " in *" $d "*) continue;; esac
    SEEN+=("$d")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
    if { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; } && [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
  done
done
# 3. protobuf (lite) and the road-network asset from its text form
if [ -f src/main/proto/V2X.proto ]; then
  protoc -Isrc/main/proto --java_out=lite:"$GEN/proto" src/main/proto/V2X.proto
  [ -f src/main/proto/v2x_area.txtpb ] && protoc -Isrc/main/proto --encode=V2X src/main/proto/V2X.proto \
    < src/main/proto/v2x_area.txtpb > src/main/assets/v2x/v2x.pbf
fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M "${MANIFEST:-src/main/AndroidManifest.xml}" "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN/r" -F "$T/app.ap_" --extra-packages "$PKGS"
# 4. Robolectric's view of the app
mkdir -p "$TCLS/com/android/tools"
cat > "$TCLS/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.velberio.plugin
P
