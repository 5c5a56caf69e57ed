/*
 * Maps Android layout resource ids and view tag strings to the binding classes of 32 layouts, and
 * hands the data binding framework four more mappers to consult. A binding request goes from the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. A switch on that number
 * then checks the root view's tag before it builds the matching binding implementation.
 * getLayoutId runs the other way, from a tag string to a resource id, through the lazily filled
 * InnerLayoutIdLookup table. The resource ids, local constants, switch cases, tag strings and
 * reverse-table keys must stay in step, because each lookup relies on the others agreeing for the
 * same layout.
 */
package com.vallavia.minenavi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.databinding.ActivityAboutBindingImpl;
import com.vallavia.minenavi.databinding.ActivityCnMainBindingImpl;
import com.vallavia.minenavi.databinding.ActivityDataStoresBindingImpl;
import com.vallavia.minenavi.databinding.ActivityFavoriteBindingImpl;
import com.vallavia.minenavi.databinding.ActivityPermissionBindingImpl;
import com.vallavia.minenavi.databinding.ActivityRouteInfoBindingImpl;
import com.vallavia.minenavi.databinding.ActivityServiceBindingImpl;
import com.vallavia.minenavi.databinding.ActivitySettingInNavingViewBindingImpl;
import com.vallavia.minenavi.databinding.CustomScaleViewBindingImpl;
import com.vallavia.minenavi.databinding.FragmentEventInfoBindingImpl;
import com.vallavia.minenavi.databinding.FragmentMapCnBindingImpl;
import com.vallavia.minenavi.databinding.FragmentNavingBindingImpl;
import com.vallavia.minenavi.databinding.FragmentPoiInfoBindingImpl;
import com.vallavia.minenavi.databinding.GuidanceTextNavingInfoTopBarBindingImpl;
import com.vallavia.minenavi.databinding.LayoutBarBindingImpl;
import com.vallavia.minenavi.databinding.MapSettingViewBindingImpl;
import com.vallavia.minenavi.databinding.MapToolViewBindingImpl;
import com.vallavia.minenavi.databinding.NaviBottomBarViewBindingImpl;
import com.vallavia.minenavi.databinding.NavigationGuidanceTextBindingImpl;
import com.vallavia.minenavi.databinding.NavingAttentionBindingImpl;
import com.vallavia.minenavi.databinding.NearbySearchViewBindingImpl;
import com.vallavia.minenavi.databinding.PoiSearchFragmentBindingImpl;
import com.vallavia.minenavi.databinding.Real3dViewBindingImpl;
import com.vallavia.minenavi.databinding.RoutePlanPreferenceSettingViewBindingImpl;
import com.vallavia.minenavi.databinding.RoutePlanResultViewBindingImpl;
import com.vallavia.minenavi.databinding.RoutePlanViewBindingImpl;
import com.vallavia.minenavi.databinding.SearchBarInPoiSearchViewBindingImpl;
import com.vallavia.minenavi.databinding.SelectNaviPointFragmentBindingImpl;
import com.vallavia.minenavi.databinding.SelectPositionContainerBindingImpl;
import com.vallavia.minenavi.databinding.SetRouteTypeContainerBindingImpl;
import com.vallavia.minenavi.databinding.StartEndEditTextContainerBindingImpl;
import com.vallavia.minenavi.databinding.TitleMainSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For layout ids and tags it does not know, each method returns null or 0 instead of throwing.
 * Exceptions are kept for known layouts whose root view carries a missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 32 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must never name a real layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCNMAIN = 2;

  private static final int LAYOUT_ACTIVITYDATASTORES = 3;

  private static final int LAYOUT_ACTIVITYFAVORITE = 4;

  private static final int LAYOUT_ACTIVITYPERMISSION = 5;

  private static final int LAYOUT_ACTIVITYROUTEINFO = 6;

  private static final int LAYOUT_ACTIVITYSERVICE = 7;

  private static final int LAYOUT_ACTIVITYSETTINGINNAVINGVIEW = 8;

  private static final int LAYOUT_CUSTOMSCALEVIEW = 9;

  private static final int LAYOUT_FRAGMENTEVENTINFO = 10;

  private static final int LAYOUT_FRAGMENTMAPCN = 11;

  private static final int LAYOUT_FRAGMENTNAVING = 12;

  private static final int LAYOUT_FRAGMENTPOIINFO = 13;

  private static final int LAYOUT_GUIDANCETEXTNAVINGINFOTOPBAR = 14;

  private static final int LAYOUT_LAYOUTBAR = 15;

  private static final int LAYOUT_MAPSETTINGVIEW = 16;

  private static final int LAYOUT_MAPTOOLVIEW = 17;

  private static final int LAYOUT_NAVIBOTTOMBARVIEW = 18;

  private static final int LAYOUT_NAVIGATIONGUIDANCETEXT = 19;

  private static final int LAYOUT_NAVINGATTENTION = 20;

  private static final int LAYOUT_NEARBYSEARCHVIEW = 21;

  private static final int LAYOUT_POISEARCHFRAGMENT = 22;

  private static final int LAYOUT_REAL3DVIEW = 23;

  private static final int LAYOUT_ROUTEPLANPREFERENCESETTINGVIEW = 24;

  private static final int LAYOUT_ROUTEPLANRESULTVIEW = 25;

  private static final int LAYOUT_ROUTEPLANVIEW = 26;

  private static final int LAYOUT_SEARCHBARINPOISEARCHVIEW = 27;

  private static final int LAYOUT_SELECTNAVIPOINTFRAGMENT = 28;

  private static final int LAYOUT_SELECTPOSITIONCONTAINER = 29;

  private static final int LAYOUT_SETROUTETYPECONTAINER = 30;

  private static final int LAYOUT_STARTENDEDITTEXTCONTAINER = 31;

  /**
   * As the highest local number, 32 also equals the count of layouts, which is the initial
   * capacity passed to both lookup tables.
   */
  private static final int LAYOUT_TITLEMAINSEARCH = 32;

  /**
   * Keys are R.layout resource ids and values are the local constants above. It is sized 32 so the
   * static block fills it without the backing arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled during class initialization, which finishes before any getDataBinder call on this
    // class can run, so lookups do not see a partly filled table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cn_main, LAYOUT_ACTIVITYCNMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_stores, LAYOUT_ACTIVITYDATASTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route_info, LAYOUT_ACTIVITYROUTEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service, LAYOUT_ACTIVITYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_in_naving_view, LAYOUT_ACTIVITYSETTINGINNAVINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_scale_view, LAYOUT_CUSTOMSCALEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_info, LAYOUT_FRAGMENTEVENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_cn, LAYOUT_FRAGMENTMAPCN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_naving, LAYOUT_FRAGMENTNAVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_info, LAYOUT_FRAGMENTPOIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guidance_text_naving_info_top_bar, LAYOUT_GUIDANCETEXTNAVINGINFOTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bar, LAYOUT_LAYOUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_setting_view, LAYOUT_MAPSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_tool_view, LAYOUT_MAPTOOLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navi_bottom_bar_view, LAYOUT_NAVIBOTTOMBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_guidance_text, LAYOUT_NAVIGATIONGUIDANCETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.naving_attention, LAYOUT_NAVINGATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nearby_search_view, LAYOUT_NEARBYSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poi_search_fragment, LAYOUT_POISEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.real3d_view, LAYOUT_REAL3DVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_plan_preference_setting_view, LAYOUT_ROUTEPLANPREFERENCESETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_plan_result_view, LAYOUT_ROUTEPLANRESULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_plan_view, LAYOUT_ROUTEPLANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_in_poi_search_view, LAYOUT_SEARCHBARINPOISEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_navi_point_fragment, LAYOUT_SELECTNAVIPOINTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_position_container, LAYOUT_SELECTPOSITIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_route_type_container, LAYOUT_SETROUTETYPECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_end_edit_text_container, LAYOUT_STARTENDEDITTEXTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_main_search, LAYOUT_TITLEMAINSEARCH);
  }

  /**
   * Resolves a binding for one inflated root view in three steps: resource id to local number,
   * null-tag check, then the matching case compares the tag and constructs the binding from the
   * given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id never put in the static block yields 0, so it skips the whole block and returns null.
    // R.layout.activity_favorite, for example, yields 4 and reaches the LAYOUT_ACTIVITYFAVORITE
    // case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and a binding constructor runs only when that tag
      // matches the expected string for the layout.
      final Object tag = view.getTag();
      // For a known layout an untagged root counts as an error, not a miss, so this throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 32 local numbers in the table has a case, so with the current table the
      // fall-through to return null happens only for ids that map to 0.
      switch(localizedLayoutId) {
        // Every case follows the same rule: the tag must exactly equal "layout/<layout name>_0",
        // or an IllegalArgumentException names the layout and the received tag. equals is called
        // on the constant string, so a tag of any non-String type simply fails the check and
        // throws.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCNMAIN: {
          if ("layout/activity_cn_main_0".equals(tag)) {
            return new ActivityCnMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cn_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATASTORES: {
          if ("layout/activity_data_stores_0".equals(tag)) {
            return new ActivityDataStoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTEINFO: {
          if ("layout/activity_route_info_0".equals(tag)) {
            return new ActivityRouteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICE: {
          if ("layout/activity_service_0".equals(tag)) {
            return new ActivityServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        // The full string "layout/activity_setting_in_naving_view_0" must match. There is no
        // prefix match and no case-insensitive match.
        case  LAYOUT_ACTIVITYSETTINGINNAVINGVIEW: {
          if ("layout/activity_setting_in_naving_view_0".equals(tag)) {
            return new ActivitySettingInNavingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_in_naving_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSCALEVIEW: {
          if ("layout/custom_scale_view_0".equals(tag)) {
            return new CustomScaleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_scale_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTINFO: {
          if ("layout/fragment_event_info_0".equals(tag)) {
            return new FragmentEventInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPCN: {
          if ("layout/fragment_map_cn_0".equals(tag)) {
            return new FragmentMapCnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_cn is invalid. Received: " + tag);
        }
        // Worked case: R.layout.fragment_naving maps to 12, and a root tagged
        // "layout/fragment_naving_0" yields a FragmentNavingBindingImpl. A tag such as
        // "layout/fragment_naving_1" throws, since only the _0 suffix is accepted.
        case  LAYOUT_FRAGMENTNAVING: {
          if ("layout/fragment_naving_0".equals(tag)) {
            return new FragmentNavingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_naving is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIINFO: {
          if ("layout/fragment_poi_info_0".equals(tag)) {
            return new FragmentPoiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_info is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDANCETEXTNAVINGINFOTOPBAR: {
          if ("layout/guidance_text_naving_info_top_bar_0".equals(tag)) {
            return new GuidanceTextNavingInfoTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guidance_text_naving_info_top_bar is invalid. Received: " + tag);
        }
        // Local number 15. The resource itself is named layout_bar, so its tag repeats the word
        // and reads "layout/layout_bar_0".
        case  LAYOUT_LAYOUTBAR: {
          if ("layout/layout_bar_0".equals(tag)) {
            return new LayoutBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSETTINGVIEW: {
          if ("layout/map_setting_view_0".equals(tag)) {
            return new MapSettingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPTOOLVIEW: {
          if ("layout/map_tool_view_0".equals(tag)) {
            return new MapToolViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_tool_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIBOTTOMBARVIEW: {
          if ("layout/navi_bottom_bar_view_0".equals(tag)) {
            return new NaviBottomBarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navi_bottom_bar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONGUIDANCETEXT: {
          if ("layout/navigation_guidance_text_0".equals(tag)) {
            return new NavigationGuidanceTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_guidance_text is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVINGATTENTION: {
          if ("layout/naving_attention_0".equals(tag)) {
            return new NavingAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for naving_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_NEARBYSEARCHVIEW: {
          if ("layout/nearby_search_view_0".equals(tag)) {
            return new NearbySearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nearby_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POISEARCHFRAGMENT: {
          if ("layout/poi_search_fragment_0".equals(tag)) {
            return new PoiSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poi_search_fragment is invalid. Received: " + tag);
        }
        // The digit inside real3d is part of the layout name. The suffix this case checks is still
        // the trailing _0.
        case  LAYOUT_REAL3DVIEW: {
          if ("layout/real3d_view_0".equals(tag)) {
            return new Real3dViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for real3d_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEPLANPREFERENCESETTINGVIEW: {
          if ("layout/route_plan_preference_setting_view_0".equals(tag)) {
            return new RoutePlanPreferenceSettingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_plan_preference_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEPLANRESULTVIEW: {
          if ("layout/route_plan_result_view_0".equals(tag)) {
            return new RoutePlanResultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_plan_result_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEPLANVIEW: {
          if ("layout/route_plan_view_0".equals(tag)) {
            return new RoutePlanViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_plan_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBARINPOISEARCHVIEW: {
          if ("layout/search_bar_in_poi_search_view_0".equals(tag)) {
            return new SearchBarInPoiSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_bar_in_poi_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTNAVIPOINTFRAGMENT: {
          if ("layout/select_navi_point_fragment_0".equals(tag)) {
            return new SelectNaviPointFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_navi_point_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPOSITIONCONTAINER: {
          if ("layout/select_position_container_0".equals(tag)) {
            return new SelectPositionContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_position_container is invalid. Received: " + tag);
        }
        case  LAYOUT_SETROUTETYPECONTAINER: {
          if ("layout/set_route_type_container_0".equals(tag)) {
            return new SetRouteTypeContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_route_type_container is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTENDEDITTEXTCONTAINER: {
          if ("layout/start_end_edit_text_container_0".equals(tag)) {
            return new StartEndEditTextContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_end_edit_text_container is invalid. Received: " + tag);
        }
        // Last case, local number 32. Adding a layout needs a new constant, a table entry, a case
        // here and an InnerLayoutIdLookup key, or one of the two lookup directions will miss it.
        case  LAYOUT_TITLEMAINSEARCH: {
          if ("layout/title_main_search_0".equals(tag)) {
            return new TitleMainSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_main_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the table maps to 0. Returning null here says this mapper has no
    // binding for the id.
    return null;
  }

  /**
   * Array form for several root views. It returns null when views is null or empty and checks that
   * the first view of a known layout has a tag. Every other path returns null, because no case
   * here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id table as the single-view method, and the same > 0 test. Unknown
    // ids skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the table above: turns a tag such as "layout/map_tool_view_0" into
   * R.layout.map_tool_view. It returns 0 for a null or unknown tag, and callers treat 0 as not
   * found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first use of InnerLayoutIdLookup initializes that nested class, so its map is filled on
    // the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test has to come before the Integer is unboxed to int. An unknown tag like
    // "layout/activity_about_1" gets null from the map and so returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a variable id. Only 0 is known, mapping to "_all". SparseArray.get
   * returns null for any other id, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Gives the data binding framework four further mappers to consult. The ArrayList is sized 4 to
   * match, and each call builds fresh mapper instances and a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vallavia.http.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for variable-id names. Being a nested class, it is initialized only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, the inverse of INTERNAL_LAYOUT_ID_LOOKUP combined with
   * the tag strings checked in getDataBinder. Its keys must match those strings character for
   * character.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is one of the same 32 tag strings the switch cases accept, all ending in _0. So a
      // tag that getDataBinder accepts for a layout resolves here to that layout's resource id.
      sKeys.put("layout/activity_about_0", com.vallavia.minenavi.R.layout.activity_about);
      sKeys.put("layout/activity_cn_main_0", com.vallavia.minenavi.R.layout.activity_cn_main);
      sKeys.put("layout/activity_data_stores_0", com.vallavia.minenavi.R.layout.activity_data_stores);
      sKeys.put("layout/activity_favorite_0", com.vallavia.minenavi.R.layout.activity_favorite);
      sKeys.put("layout/activity_permission_0", com.vallavia.minenavi.R.layout.activity_permission);
      sKeys.put("layout/activity_route_info_0", com.vallavia.minenavi.R.layout.activity_route_info);
      sKeys.put("layout/activity_service_0", com.vallavia.minenavi.R.layout.activity_service);
      sKeys.put("layout/activity_setting_in_naving_view_0", com.vallavia.minenavi.R.layout.activity_setting_in_naving_view);
      sKeys.put("layout/custom_scale_view_0", com.vallavia.minenavi.R.layout.custom_scale_view);
      sKeys.put("layout/fragment_event_info_0", com.vallavia.minenavi.R.layout.fragment_event_info);
      sKeys.put("layout/fragment_map_cn_0", com.vallavia.minenavi.R.layout.fragment_map_cn);
      sKeys.put("layout/fragment_naving_0", com.vallavia.minenavi.R.layout.fragment_naving);
      sKeys.put("layout/fragment_poi_info_0", com.vallavia.minenavi.R.layout.fragment_poi_info);
      sKeys.put("layout/guidance_text_naving_info_top_bar_0", com.vallavia.minenavi.R.layout.guidance_text_naving_info_top_bar);
      sKeys.put("layout/layout_bar_0", com.vallavia.minenavi.R.layout.layout_bar);
      sKeys.put("layout/map_setting_view_0", com.vallavia.minenavi.R.layout.map_setting_view);
      sKeys.put("layout/map_tool_view_0", com.vallavia.minenavi.R.layout.map_tool_view);
      sKeys.put("layout/navi_bottom_bar_view_0", com.vallavia.minenavi.R.layout.navi_bottom_bar_view);
      sKeys.put("layout/navigation_guidance_text_0", com.vallavia.minenavi.R.layout.navigation_guidance_text);
      sKeys.put("layout/naving_attention_0", com.vallavia.minenavi.R.layout.naving_attention);
      sKeys.put("layout/nearby_search_view_0", com.vallavia.minenavi.R.layout.nearby_search_view);
      sKeys.put("layout/poi_search_fragment_0", com.vallavia.minenavi.R.layout.poi_search_fragment);
      sKeys.put("layout/real3d_view_0", com.vallavia.minenavi.R.layout.real3d_view);
      sKeys.put("layout/route_plan_preference_setting_view_0", com.vallavia.minenavi.R.layout.route_plan_preference_setting_view);
      sKeys.put("layout/route_plan_result_view_0", com.vallavia.minenavi.R.layout.route_plan_result_view);
      sKeys.put("layout/route_plan_view_0", com.vallavia.minenavi.R.layout.route_plan_view);
      sKeys.put("layout/search_bar_in_poi_search_view_0", com.vallavia.minenavi.R.layout.search_bar_in_poi_search_view);
      sKeys.put("layout/select_navi_point_fragment_0", com.vallavia.minenavi.R.layout.select_navi_point_fragment);
      sKeys.put("layout/select_position_container_0", com.vallavia.minenavi.R.layout.select_position_container);
      sKeys.put("layout/set_route_type_container_0", com.vallavia.minenavi.R.layout.set_route_type_container);
      sKeys.put("layout/start_end_edit_text_container_0", com.vallavia.minenavi.R.layout.start_end_edit_text_container);
      sKeys.put("layout/title_main_search_0", com.vallavia.minenavi.R.layout.title_main_search);
    }
  }
}
