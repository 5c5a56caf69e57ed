// Device stand-in: the phone's part of a run under Robolectric. It starts the app from its launcher
// intent, follows every activity the app starts, and turns typed commands (one a line, on standard input)
// into the phone's screen, touch, keys, GPS, sensors, network and permission answers. It creates no app class.
package device;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /** Starts the phone; commands come from standard input. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            // the V2X server stand-in, on this machine, in the same process
            Class.forName("com.vallavia.minenavi.v2xserver.V2XServer")
                    .getMethod("start", int.class).invoke(null, Integer.parseInt(args[0]));
        }
        org.junit.runner.Result r = JUnitCore.runClasses(Phone.class);
        for (Failure f : r.getFailures()) {
            System.out.println("phone stopped: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Screen phone = new Screen(out);
        phone.boot();
        out.println("ready");
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit") || line.equals("exit")) break;
            out.println("> " + line);
            try {
                phone.command(line);
            } catch (Throwable t) {
                out.println("error: " + t);
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.")) { out.println("  at " + e); }
                }
            }
        }
    }

    /** The phone itself: activity stack, windows, clock, sensors. */
    public static class Screen {
        private final PrintStream out;
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final List<Intent> forResult = new ArrayList<>();
        private final TestScheduler rxClock = new TestScheduler();
        private int toastsSeen = 0;
        private int spokenSeen = 0;
        private final List<String> sounds = new ArrayList<>();
        private int soundsSeen = 0;
        private long paceUptime = -1;
        private long paceReal;
        private final AtomicInteger netBusy = new AtomicInteger();
        private final ExecutorService net = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "phone-net");
            t.setDaemon(true);
            return t;
        });
        private ShadowActivity.IntentForResult permissionAsk;
        private Activity permissionAsker;

        public Screen(PrintStream out) {
            this.out = out;
        }

        /** Boots from the launcher, answers the three permission dialogs with grant and waits for the main screen. */
        public static Screen startToMain() throws Exception {
            Screen s = new Screen(System.out);
            s.boot();
            s.command("wait 3500");
            for (int i = 0; i < 3; i++) s.command("grant");
            s.command("wait 1000");
            return s;
        }

        /** Texts of all toasts shown so far. */
        public List<String> toasts() {
            List<String> r = new ArrayList<>();
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) r.add(text(t));
            return r;
        }

        /** Sounds played so far (their data sources). */
        public List<String> sounds() {
            return new ArrayList<>(sounds);
        }

        /** Texts spoken so far. */
        public List<String> spoken() {
            android.speech.tts.TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            return tts == null ? new ArrayList<>() : new ArrayList<>(shadowOf(tts).getSpokenTextList());
        }

        public void boot() {
            // a phone runs one app at a time: what the previous start left open is closed first
            if (last != null && last != this) last.close();
            last = this;
            // the Rx timers follow the phone's clock, as the looper does
            RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
            // network calls run on their own threads; their answers arrive within the clock step they were asked in
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(r -> {
                netBusy.incrementAndGet();
                net.execute(() -> {
                    try {
                        r.run();
                    } finally {
                        netBusy.decrementAndGet();
                    }
                });
            }));
            // the phone's sounds (e.g. the notification sound) play for 1 s; each start is noted
            ShadowMediaPlayer.setMediaInfoProvider(ds -> {
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
                info.scheduleEventAtOffset(1, (mp, smp) -> sounds.add(String.valueOf(smp.getSourceUri())));
                return info;
            });
            Application app = RuntimeEnvironment.getApplication();
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            network(true);
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            // Only these two sensors exist, so getDefaultSensor gives null for any other type,
            // such as a gyroscope.
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            }
            launch(launch, false);
            settle();
        }

        private static Screen last;

        /** Closes every activity still open, top first. */
        public void close() {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                forResult.remove(forResult.size() - 1);
                try {
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                } catch (Throwable ignored) {
                    // a screen of an earlier start may fail to close (that start's receivers are gone); it is
                    // dropped all the same, its window too
                    try {
                        c.get().getWindowManager().removeViewImmediate(c.get().getWindow().getDecorView());
                    } catch (Throwable gone) {
                        // no window left
                    }
                }
            }
        }

        public Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        public void command(String line) throws Exception {
            String[] a = line.split("\\s+");
            switch (a[0]) {
                case "wait": advance(Long.parseLong(a[1])); break;
                case "screen": screen(); break;
                case "tap": tap(view(a[1])); break;
                case "tapat": touch(f(a[1]), f(a[2]), f(a[1]), f(a[2]), 80); break;
                case "longpress": touch(f(a[1]), f(a[2]), f(a[1]), f(a[2]), 900); break;
                case "drag": touch(f(a[1]), f(a[2]), f(a[3]), f(a[4]), 400); break;
                case "type": type(a[1], line.substring(line.indexOf(a[1]) + a[1].length()).trim()); break;
                case "ime": ime(a[1]); break;
                case "item": item(a[1], Integer.parseInt(a[2])); break;
                case "back": key(KeyEvent.KEYCODE_BACK); break;
                case "gps": gps(Double.parseDouble(a[1]), Double.parseDouble(a[2]),
                        a.length > 3 ? Float.parseFloat(a[3]) : 0f, a.length > 4 ? Float.parseFloat(a[4]) : 0f); break;
                case "grant": answer(true); break;
                case "deny": answer(false); break;
                case "shot": shot(a[1]); break;
                case "net": network(!"off".equals(a[1])); break;
                case "heading": heading(Float.parseFloat(a[1])); break;
                case "volume": volume(Integer.parseInt(a[1])); break;
                case "simloc":
                    // "simloc on|off": the SDK's simulated-location switch, read when the main screen starts
                    if (a.length == 2) com.talrirex.minenavi.SDKInitializer.setUseSimLocation("on".equals(a[1]));
                    else simloc(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                    break;
                // Starts a fresh launcher activity on top of whatever is open; on Android the
                // launcher icon brings an existing task to the front without a new instance.
                case "relaunch": launch(RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), false); break;
                default: out.println("unknown command: " + a[0]);
            }
            settle();
        }

        private static float f(String s) {
            return Float.parseFloat(s);
        }

        // ---- clock ----
        public void advance(long ms) {
            // Time moves in steps of at most 50 ms, so wait 120 runs steps of 50, 50 and 20 ms,
            // and windows draw once a step; a phone with a 60 Hz display draws a frame about every
            // 16.7 ms.
            long step = 50;
            for (long t = 0; t < ms; t += step) {
                long d = Math.min(step, ms - t);
                rxClock.advanceTimeBy(d, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idleFor(d, TimeUnit.MILLISECONDS);
                if (awaitNet()) shadowOf(Looper.getMainLooper()).idle();
                follow();
                drawFrames();
                pace();
            }
        }

        /** The wall clock the app reads (System.currentTimeMillis) keeps pace with the uptime clock: a wait lasts as long as it says. */
        private void pace() {
            long uptime = SystemClock.uptimeMillis(), real = System.nanoTime() / 1000000;
            long ahead = (uptime - paceUptime) - (real - paceReal);
            if (paceUptime < 0 || ahead < 0) {
                paceUptime = uptime;
                paceReal = real;
            } else if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException ignored) {
                }
            }
        }

        private Bitmap frame;

        /** The screen draws each window that asked for it; some views move on only while drawn (drawer slide, scrollers). */
        private void drawFrames() {
            for (View w : windows()) {
                if (!w.isDirty()) continue;
                if (frame == null || frame.getWidth() < w.getWidth() || frame.getHeight() < w.getHeight()) {
                    frame = Bitmap.createBitmap(Math.max(720, w.getWidth()), Math.max(1280, w.getHeight()), Bitmap.Config.ARGB_8888);
                }
                w.draw(new Canvas(frame));
            }
        }

        /** Runs what is due now, lets answers of this machine's servers come in, follows started activities. */
        public void settle() {
            for (int i = 0; i < 5; i++) {
                awaitNet();
                shadowOf(Looper.getMainLooper()).idle();
                follow();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Waits (up to 10 s) for the network calls under way; true if there were any. */
        private boolean awaitNet() {
            if (netBusy.get() == 0) return false;
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (netBusy.get() > 0 && System.nanoTime() < end) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return true;
        }

        // ---- activities ----
        private void launch(Intent intent, boolean result) {
            Activity below = top();
            if (below != null) {
                findController(below).pause();
            }
            try {
                // Each start builds a new instance on top; launch modes and flags such as
                // singleTop or FLAG_ACTIVITY_CLEAR_TOP, which Android applies, are ignored here.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
                stack.add(c);
                forResult.add(result ? intent : null);
                List<BroadcastReceiver> before = receivers();
                c.setup();
                List<BroadcastReceiver> own = receivers();
                own.removeAll(before);
                receiversOf.put(c.get(), own);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // On Android a translucent or dialog-themed activity leaves the one below paused and
            // visible; here the one below, unless finishing, is always stopped and hidden.
            if (below != null && !below.isFinishing()) {
                findController(below).stop();
                // the system hides the window of a stopped activity
                below.getWindow().getDecorView().setVisibility(View.INVISIBLE);
            }
        }

        /** Receivers an activity registered while starting; the system drops those it leaks when it is destroyed. */
        private final java.util.Map<Activity, List<BroadcastReceiver>> receiversOf = new java.util.HashMap<>();

        private static List<BroadcastReceiver> receivers() {
            List<BroadcastReceiver> r = new ArrayList<>();
            for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                r.add(w.getBroadcastReceiver());
            }
            return r;
        }

        private ActivityController<? extends Activity> findController(Activity a) {
            for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
            return null;
        }

        private void follow() {
            for (int guard = 0; guard < 20; guard++) {
                Activity top = top();
                if (top == null) return;
                ShadowActivity sa = shadowOf(top);
                ShadowActivity.IntentForResult next = sa.getNextStartedActivityForResult();
                if (next != null) {
                    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                        permissionAsk = next;
                        permissionAsker = top;
                        out.println("[permission dialog] " + Arrays.toString(next.intent.getStringArrayExtra(
                                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + " (grant/deny)");
                        continue;
                    }
                    // Only explicit intents start an activity; an implicit one, which Android
                    // would resolve to a matching activity or a chooser, is printed and dropped.
                    if (next.intent.getComponent() == null) {
                        out.println("[intent not handled] " + next.intent);
                        continue;
                    }
                    launch(next.intent, next.requestCode >= 0);
                    continue;
                }
                boolean changed = false;
                for (int i = stack.size() - 1; i >= 0; i--) {
                    Activity a = stack.get(i).get();
                    if (a.isFinishing() || a.isDestroyed()) {
                        finish(i);
                        changed = true;
                        break;
                    }
                }
                if (!changed) return;
            }
        }

        private void finish(int i) {
            ActivityController<? extends Activity> c = stack.remove(i);
            Intent request = forResult.remove(i);
            Activity done = c.get();
            boolean wasTop = i == stack.size();
            // Android pauses the finishing activity, restarts and resumes the one below, and only
            // then stops and destroys it, delivering the result just before onResume; here it is
            // destroyed first and the result arrives before onRestart.
            if (!done.isDestroyed()) {
                c.pause().stop().destroy();
            }
            List<BroadcastReceiver> leaked = receiversOf.remove(done);
            if (leaked != null) {
                leaked.retainAll(receivers());
                for (BroadcastReceiver r : leaked) RuntimeEnvironment.getApplication().unregisterReceiver(r);
            }
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (request != null) {
                    ShadowActivity sd = shadowOf(done);
                    shadowOf(below.get()).receiveResult(request, sd.getResultCode(), sd.getResultIntent());
                }
                below.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                below.restart().resume();
            }
            if (stack.isEmpty()) {
                out.println("[app closed]");
            }
        }

        // ---- windows and views ----
        @SuppressWarnings("unchecked")
        public List<View> windows() {
            Object g = ReflectionHelpers.callStaticMethod(
                    ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
            List<View> views = new ArrayList<>((List<View>) ReflectionHelpers.getField(g, "mViews"));
            views.removeIf(v -> !v.isShown() || v.getWidth() == 0);
            return views;
        }

        private View topWindow() {
            List<View> w = windows();
            return w.isEmpty() ? null : w.get(w.size() - 1);
        }

        public View view(String idName) {
            List<View> w = windows();
            Context ctx = RuntimeEnvironment.getApplication();
            for (int i = w.size() - 1; i >= 0; i--) {
                View found = find(w.get(i), idName, ctx);
                if (found != null) return found;
            }
            throw new IllegalArgumentException("no visible view with id " + idName);
        }

        private View find(View v, String idName, Context ctx) {
            if (!v.isShown()) return null;
            if (idName.equals(idName(v))) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = g.getChildCount() - 1; i >= 0; i--) {
                    View r = find(g.getChildAt(i), idName, ctx);
                    if (r != null) return r;
                }
            }
            return null;
        }

        private static String idName(View v) {
            if (v.getId() == View.NO_ID) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return null;
            }
        }

        public void screen() {
            Activity top = top();
            out.println("activity: " + (top == null ? "-" : top.getClass().getName()));
            for (View w : windows()) {
                out.println("window: " + w.getClass().getSimpleName());
                dump(w, 1);
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // Lists every toast shown since the last dump, even one a phone would already have
            // hidden after its few seconds on screen.
            for (int i = toastsSeen; i < toasts.size(); i++) {
                out.println("toast: " + text(toasts.get(i)));
            }
            toastsSeen = toasts.size();
            for (; soundsSeen < sounds.size(); soundsSeen++) out.println("sound: " + sounds.get(soundsSeen));
            android.speech.tts.TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null) {
                List<String> spoken = shadowOf(tts).getSpokenTextList();
                for (int i = spokenSeen; i < spoken.size(); i++) out.println("spoken: " + spoken.get(i));
                spokenSeen = spoken.size();
            }
        }

        private static String text(Toast t) {
            View v = t.getView();
            if (v instanceof TextView) return ((TextView) v).getText().toString();
            Object s = ReflectionHelpers.getField(shadowOf(t), "text");
            return s == null ? "" : s.toString();
        }

        private void dump(View v, int depth) {
            if (!v.isShown()) return;
            String id = idName(v);
            String text = null;
            if (v instanceof EditText) {
                text = "[" + ((EditText) v).getText() + "]" + (((EditText) v).getHint() != null ? " hint=" + ((EditText) v).getHint() : "");
            } else if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t != null && t.length() > 0) text = "\"" + t + "\"";
            }
            if (id != null || text != null) {
                int[] xy = new int[2];
                v.getLocationInWindow(xy);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < depth; i++) sb.append("  ");
                sb.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
                if (text != null) sb.append(' ').append(text);
                if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" (checked)");
                if (v.isSelected()) sb.append(" (selected)");
                if (!v.isEnabled()) sb.append(" (disabled)");
                if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                    sb.append(" rows=").append(((RecyclerView) v).getAdapter().getItemCount());
                }
                sb.append(" @").append(xy[0]).append(',').append(xy[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight());
                out.println(sb);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
            }
        }

        // ---- input ----
        public void tap(View v) {
            // a check box toggles on performClick even without a listener: a touch then would toggle it back
            if (!v.performClick() && !(v instanceof Checkable)) {
                int[] xy = new int[2];
                v.getLocationOnScreen(xy);
                touch(xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 80);
            }
        }

        public void touch(float x1, float y1, float x2, float y2, long ms) {
            View w = topWindow();
            long down = SystemClock.uptimeMillis();
            w.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
            // A drag is always 10 evenly spaced moves and a tap or press one move on the spot,
            // whatever the distance; a touch screen reports a move per input frame.
            int steps = (x1 == x2 && y1 == y2) ? 1 : 10;
            for (int i = 1; i <= steps; i++) {
                advance(ms / steps);
                float x = x1 + (x2 - x1) * i / steps, y = y1 + (y2 - y1) * i / steps;
                w.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            }
            w.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
        }

        public void type(String id, String text) {
            EditText e = (EditText) view(id);
            e.requestFocus();
            // The new text replaces the old in one call, so a TextWatcher sees a single change
            // rather than one per key as with a keyboard, and no key events are sent.
            e.setText(text);
            e.setSelection(e.length());
        }

        public void ime(String id) {
            TextView e = (TextView) view(id);
            int action = e.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            // A field whose action is unspecified or none gets IME_ACTION_SEARCH here, not what a
            // keyboard would send for it.
            e.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE
                    ? EditorInfo.IME_ACTION_SEARCH : action);
        }

        public void item(String id, int n) {
            View v = view(id);
            if (v instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) v;
                rv.scrollToPosition(n);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
                if (h == null) throw new IllegalArgumentException("row " + n + " not shown");
                h.itemView.performClick();
            } else if (v instanceof AbsListView) {
                AbsListView lv = (AbsListView) v;
                // Clicks the row through performItemClick rather than a touch, so pressed state
                // and touch listeners are skipped; the row must be on screen, as n minus the first
                // visible position picks the child.
                lv.performItemClick(lv.getChildAt(n - lv.getFirstVisiblePosition()), n, lv.getItemIdAtPosition(n));
            } else if (v instanceof ViewGroup) {
                ((ViewGroup) v).getChildAt(n).performClick();
            }
        }

        public void key(int code) {
            View w = topWindow();
            // Both events carry zero down and event times and go straight to the top window's
            // view, skipping the input method that on a phone sees the back key first.
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }

        // ---- permission dialog ----
        private void answer(boolean grant) {
            if (permissionAsk == null) {
                out.println("no permission dialog");
                return;
            }
            String[] names = permissionAsk.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            // Results stay 0, PERMISSION_GRANTED, unless denied; one answer covers every
            // permission in the request, where Android's dialog asks about one permission group at
            // a time.
            int[] results = new int[names.length];
            Application app = RuntimeEnvironment.getApplication();
            if (grant) {
                shadowOf(app).grantPermissions(names);
            } else {
                shadowOf(app).denyPermissions(names);
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            ShadowActivity.IntentForResult ask = permissionAsk;
            permissionAsk = null;
            shadowOf(permissionAsker).receiveResult(ask.intent, Activity.RESULT_OK, data);
        }

        // ---- sensors, network, sound, GPS ----
        public void gps(double lat, double lon, float speed, float bearing) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setSpeed(speed);
            l.setBearing(bearing);
            // Every fix reports 5 m accuracy and the wall-clock time; a receiver reports its own
            // accuracy and the time of the fix.
            l.setAccuracy(5f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).simulateLocation(l);
        }

        public void simloc(double lat, double lon) {
            Intent i = new Intent("com.talrirex.minenavi.location").putExtra("lat", lat).putExtra("lon", lon);
            RuntimeEnvironment.getApplication().sendBroadcast(i);
        }

        public void network(boolean on) {
            Application app = RuntimeEnvironment.getApplication();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
            shadowOf(cm).setActiveNetworkInfo(ni);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        public void heading(float deg) {
            SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            ShadowSensorManager ss = shadowOf(sm);
            double r = Math.toRadians(deg);
            // phone flat, gravity along z, magnetic north rotated by the heading
            float[] acc = {0f, 0f, 9.81f};
            float[] mag = {(float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -20f};
            // Each call sends one accelerometer and one magnetometer reading; a phone's sensors
            // keep reporting at the rate their listeners asked for.
            ss.sendSensorEventToListeners(event(sm, Sensor.TYPE_ACCELEROMETER, acc));
            ss.sendSensorEventToListeners(event(sm, Sensor.TYPE_MAGNETIC_FIELD, mag));
        }

        private static android.hardware.SensorEvent event(SensorManager sm, int type, float[] values) {
            return SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(type)).setValues(values)
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
        }

        public void volume(int v) {
            AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        }

        // ---- screenshot ----
        public void shot(String file) throws Exception {
            List<View> w = windows();
            if (w.isEmpty()) return;
            // Only the app's windows are drawn; a phone's status and navigation bars do not appear
            // in the image.
            View root = w.get(0);
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            for (View v : w) {
                // a dialog dims what lies below it
                if (v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                    android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) v.getLayoutParams();
                    if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        c.drawColor(android.graphics.Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                    }
                }
                int[] xy = new int[2];
                v.getLocationOnScreen(xy);
                c.save();
                c.translate(xy[0], xy[1]);
                v.draw(c);
                c.restore();
            }
            File f = new File(file);
            try (FileOutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            out.println("saved " + f.getAbsolutePath());
        }
    }
}
