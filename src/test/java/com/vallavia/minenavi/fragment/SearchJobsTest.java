/*
 * Robolectric tests that drive the app from its main map screen through a scripted Phone.Screen.
 * They cover keyword search, search history, category and nearby search, result paging and
 * markers, the POI card and its actions, and taps on the map. Before each test the search-history
 * table is emptied and an Events subscriber is registered on the app's event bus, so tests can
 * assert which codes were posted and in what order. Helpers build command strings, read views by
 * id, and reach into the map renderer by reflection for screen coordinates and marker lists.
 */
package com.vallavia.minenavi.fragment;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.eventBus.EventBusUtils;
import com.common.eventBus.EventMessage;
import com.talrirex.minenavi.map.MarkerItem;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.adapter.PoiAdapter;
import com.vallavia.minenavi.db.manager.DaoUtilsStore;
import com.vallavia.minenavi.main.NearbySearchActivity;
import com.vallavia.minenavi.manager.PresenterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {
    /**
     * Screen handle created in start() and used by every helper; each test gets a fresh main
     * screen.
     */
    private Phone.Screen s;
    /**
     * JUnit 4 creates a new test instance for each test method, so this collector and its code
     * list start empty in every test.
     */
    private final Events events = new Events();

    /** The event codes the app posts on its bus. */
    public static class Events {
        /**
         * Codes in arrival order; tests read the first one with get(0) and the newest with the
         * last index.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessage(EventMessage m) {
            codes.add(m.getCode());
        }
    }

    @Before
    public void start() throws Exception {
        s = Phone.Screen.startToMain();
        // the process keeps the greenDAO session of earlier tests: start with no search history
        DaoUtilsStore.getInstance().getSearchDaoUtils().deleteAll();
        // Registered only after startToMain, so codes posted during startup are not recorded and
        // the first entry comes from the test's own actions.
        EventBusUtils.register(events);
    }

    @After
    public void stop() {
        // Pairs with the register call in start(), so this instance stops receiving events once
        // its test ends.
        EventBusUtils.unregister(events);
    }

    // ---- the phone ----
    private void run(String... commands) throws Exception {
        // Commands run strictly in order; an exception from one stops the rest and fails the test.
        for (String c : commands) s.command(c);
    }

    /** Opens the search page from the map's search box. */
    private void openSearch() throws Exception {
        // The 300 ms wait gives the search page time to open before the next command looks for its
        // views.
        run("tap tv_keyword", "wait 300");
    }

    private void search(String key) throws Exception {
        // Types the key, presses the search button, then waits; for "银行" this becomes "type
        // et_search_input 银行".
        run("type et_search_input " + key, "tap btn_search", "wait 300");
    }

    /** A touch command ("tapat"/"longpress") on the map where the given place is on screen now. */
    private void onMap(String command, double lat, double lon) throws Exception {
        // Calls the renderer's latLngToScreen with two double parameters; ClassParameter supplies
        // the exact types so the reflective lookup finds the method. The point depends on the
        // current map position, so it must be computed after any drag.
        PointF p = ReflectionHelpers.callInstanceMethod(map(), "latLngToScreen",
                ClassParameter.from(double.class, lat), ClassParameter.from(double.class, lon));
        // The float coordinates are appended as text, giving commands such as "tapat 360.0 640.0".
        run(command + " " + p.x + " " + p.y, "wait 300");
    }

    private static MineMap map() {
        return PresenterManager.getInstance().getMapPresenter().getMapRenderer();
    }

    private String text(String id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) s.view(id)).getText().toString();
    }

    private boolean shown(String id) {
        // Relies on s.view throwing IllegalArgumentException for an id that is not on screen; any
        // other exception still propagates.
        try {
            s.view(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private List<PoiItem> rows(String id) {
        // Reads the adapter's data list rather than the laid-out children, so rows that are not
        // scrolled into view are counted too.
        return ((PoiAdapter) ((RecyclerView) s.view(id)).getAdapter()).getData();
    }

    private List<String> chips() {
        List<String> r = new ArrayList<>();
        // Chip texts in the container's child order, which the history test expects to be newest
        // first.
        android.view.ViewGroup fl = (android.view.ViewGroup) s.view("fl_search_history");
        for (int i = 0; i < fl.getChildCount(); i++) r.add(((TextView) fl.getChildAt(i)).getText().toString());
        return r;
    }

    private static int metres(Point from, PoiItem p) {
        // Converts the POI's lat/lon into the map's Point type so both ends of the distance use
        // the same coordinates.
        return MineNaviUtil.distance(from, Tools.latLonPointToPoint(p.getLatLonPoint()));
    }

    private static Point me() {
        return PresenterManager.getInstance().getLocationPresenter().getMyPosition();
    }

    /** Picks a label of the 更多 page (NearbySearchActivity). */
    private void pickNearby(String label) throws Exception {
        // Works only while the more-categories page is on top. It tries text_1, then text_2, then
        // text_3 over the window's touchable views and taps the first view whose text matches.
        assertTrue(s.top() instanceof NearbySearchActivity);
        for (int id : new int[]{R.id.text_1, R.id.text_2, R.id.text_3}) {
            for (View v : s.top().getWindow().getDecorView().getTouchables()) {
                if (v.getId() == id && label.contentEquals(((TextView) v).getText())) {
                    s.tap(v);
                    run("wait 300");
                    return;
                }
            }
        }
        // Reached only when no label matched, which fails the test.
        throw new AssertionError("no label " + label);
    }

    // ---- keyword search ----
    @Test
    public void keywordSearchShowsTipsThenResultsByDistanceAndBackReturnsToMap() throws Exception {
        openSearch();
        // Opening the search page is the first recorded event, so its code is at index 0.
        assertEquals(1000, (int) events.codes.get(0));
        run("type et_search_input 咖啡", "wait 300");
        // tips: the four coffee shops, the typed key coloured in each title
        assertEquals(4, rows("rv_suggestion").size());
        // Reads the first laid-out row's title, which must carry exactly one colour span starting
        // where the key begins.
        TextView first = ((RecyclerView) s.view("rv_suggestion")).getChildAt(0).findViewById(R.id.tv_name);
        Spanned title = (Spanned) first.getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(title.toString().indexOf("咖啡"), title.getSpanStart(spans[0]));
        // the search key: PoiSearchPresenter's keyword search reaches the fragment nearest first
        run("tap btn_search", "wait 300");
        List<PoiItem> found = rows("rv");
        assertEquals(4, found.size());
        // Each title must contain the key, and each row must be no nearer to me() than the row
        // before it.
        for (int i = 0; i < found.size(); i++) {
            assertTrue(found.get(i).getTitle().contains("咖啡"));
            if (i > 0) assertTrue(metres(me(), found.get(i - 1)) <= metres(me(), found.get(i)));
        }
        assertEquals("咖啡", text("tv_title_search_key"));
        run("tap iv_title_back");
        // Uses contains because other codes may be posted after the one for leaving the page.
        assertTrue(events.codes.contains(1002));
        assertTrue(shown("tv_keyword"));
        assertFalse(shown("et_search_input"));
    }

    @Test
    public void keywordSearchWithOneHitOpensItsCardAndWithNoneToasts() throws Exception {
        openSearch();
        // The "ime" command sends the editor action; with a single hit the card opens directly
        // instead of the result list.
        run("type et_search_input 天安门", "ime et_search_input", "wait 300");
        assertEquals("天安门", text("tv_title"));
        // Back closes the card; "火锅" has no hits, so only a toast appears and the result panel
        // stays closed.
        run("back", "wait 300", "type et_search_input 火锅", "ime et_search_input", "wait 300");
        assertTrue(s.toasts().contains("搜索无结果"));
        assertFalse(shown("rl_search_result"));
    }

    @Test
    public void backBeforeTheAnswerClosesTheSearch() throws Exception {
        openSearch();
        run("type et_search_input 咖啡", "wait 300");
        // back before the search answers: the page closes, the answer finds no page
        s.tap(s.view("btn_search"));
        s.key(android.view.KeyEvent.KEYCODE_BACK);
        s.settle();
        assertTrue(shown("tv_keyword"));
        assertFalse(shown("et_search_input"));
        // the spinner, drawn now, goes with the next back
        run("back");
    }

    // ---- search history ----
    @Test
    public void searchHistoryShowsNewestFirstSearchesAgainAndClears() throws Exception {
        openSearch();
        // Two searches closed with the title back button build a history of two keys.
        search("银行");
        run("tap iv_title_back", "wait 300");
        openSearch();
        search("咖啡");
        run("tap iv_title_back", "wait 300");
        openSearch();
        assertEquals(List.of("咖啡", "银行"), chips());
        // a chip searches again and is not stored twice
        run("item fl_search_history 1", "wait 300");
        assertEquals("银行", text("tv_title_search_key"));
        assertEquals(9, rows("rv").size());
        run("tap iv_title_back", "wait 300");
        openSearch();
        assertEquals(List.of("咖啡", "银行"), chips());
        // Clears the history, then closes the page with iv_back; the reopened page must show no
        // chips.
        run("tap iv_deleteSearchHistory", "tap iv_back", "wait 300");
        openSearch();
        assertTrue(chips().isEmpty());
    }

    // ---- category search ----
    @Test
    public void categoryChipsAndMoreSearchTheTypeAroundMe() throws Exception {
        openSearch();
        // Chip 3 of the nearby row searches "加油站" around me() within 3000 m.
        run("item ll_near_search_view 3", "wait 300");
        assertEquals("加油站", text("tv_title_search_key"));
        List<PoiItem> found = rows("rv");
        assertEquals(3, found.size());
        for (PoiItem p : found) {
            assertTrue(p.getTypeDes().startsWith("加油站"));
            assertTrue(metres(me(), p) <= 3000);
        }
        run("tap iv_title_back", "wait 300");
        openSearch();
        // 更多: back changes nothing, a label searches its type
        run("item ll_near_search_view 5", "wait 300", "back", "wait 300");
        assertFalse(shown("rl_search_result"));
        run("item ll_near_search_view 5", "wait 300");
        pickNearby("ATM");
        assertEquals("ATM", text("tv_title_search_key"));
        found = rows("rv");
        assertEquals(4, found.size());
        // Each ATM row carries the type code "150102" in its typeCode field.
        for (PoiItem p : found) assertEquals("150102", p.typeCode);
    }

    @Test
    public void moreAfterAOneHitSearchStartsANewList() throws Exception {
        openSearch();
        run("type et_search_input 天安门", "ime et_search_input", "wait 300", "back", "wait 300");
        run("item ll_near_search_view 5", "wait 300");
        pickNearby("ATM");
        // only the four ATMs: the earlier hit is not kept on top, and the list does not wait for a page 2
        List<PoiItem> found = rows("rv");
        assertEquals(4, found.size());
        for (PoiItem p : found) assertEquals("150102", p.typeCode);
        // The adapter reports five items for four data rows, and its load-more module is not
        // loading.
        assertEquals(5, ((RecyclerView) s.view("rv")).getAdapter().getItemCount());
        assertFalse(((PoiAdapter) ((RecyclerView) s.view("rv")).getAdapter()).getLoadMoreModule().isLoading());
    }

    @Test
    public void keywordSearchAfterANearbySearchIsNotBoundToItsPlace() throws Exception {
        // Opens the card of "北海公园" and runs a nearby "电影院" search from it; a single cinema hit
        // opens its card directly.
        card("北海公园");
        run("tap ll_nearSearch", "wait 300");
        pickNearby("电影院");
        assertEquals("百丽宫影城(王府井店)", text("tv_title"));
        // both 中国石化 stations, also the one 3.2 km from 北海公园
        run("back", "wait 300");
        search("中国石化");
        assertTrue(shown("rl_search_result"));
        // Both stations are found, so the later keyword search is not limited to the area around
        // the park.
        assertEquals(2, rows("rv").size());
    }

    // ---- results: paging, markers, marker tap, row 路线 ----
    @Test
    public void resultsPageAreMarkedOpenByMarkerAndRouteByRow() throws Exception {
        openSearch();
        search("店");
        // The first page holds 20 rows, and each row has a map marker with its POI id.
        assertEquals(20, rows("rv").size());
        assertEquals(20, markers());
        // scrolling to the end loads page 2
        for (int i = 0; i < 4; i++) run("drag 360 1200 360 300", "wait 300");
        assertEquals(21, rows("rv").size());
        assertEquals(21, markers());
        run("tap iv_search_result_back", "wait 300");
        openSearch();
        search("银行");
        // The third bank's map position is tapped; this must post code 1007 and open that bank's
        // card.
        PoiItem bank = rows("rv").get(2);
        onMap("tapat", bank.getLatLonPoint().getLatitude(), bank.getLatLonPoint().getLongitude());
        assertTrue(events.codes.contains(1007));
        assertEquals(bank.getTitle(), text("tv_title"));
        run("back", "wait 300");
        String first = rows("rv").get(0).getTitle();
        // Taps the route button inside the first row's view; after 1 s the planner's end point
        // holds that row's title.
        s.tap(((RecyclerView) s.view("rv")).getChildAt(0).findViewById(R.id.ll_route));
        run("wait 1000");
        assertEquals(first, text("et_end_point"));
    }

    /** Marker-layer items on the map that stand for a row of the result list. */
    private int markers() {
        List<String> ids = new ArrayList<>();
        for (PoiItem p : rows("rv")) ids.add(p.getPoiId());
        int n = 0;
        // mMarkerLayers, mOptions and items are read by reflection, so renaming these fields
        // breaks the helper at run time.
        for (Object layer : (List<?>) ReflectionHelpers.getField(map(), "mMarkerLayers")) {
            for (MarkerItem m : (List<MarkerItem>) ReflectionHelpers.getField(ReflectionHelpers.getField(layer, "mOptions"), "items")) {
                if (ids.contains(m.getInfo())) n++;
            }
        }
        return n;
    }

    // ---- the POI card ----
    /** Opens the card of a POI that is the only hit of its name. */
    private void card(String name) throws Exception {
        // Works only when the name has exactly one hit; with more hits the result list opens
        // instead of a card.
        openSearch();
        run("type et_search_input " + name, "ime et_search_input", "wait 300");
    }

    @Test
    public void poiCardShowsAddressDistanceAndMarker() throws Exception {
        card("天安门");
        assertEquals("天安门", text("tv_title"));
        // Expected card point; the map must be centred on it at zoom 16.
        Point tam = Tools.latLngToPoint(39.908, 116.3975);
        // Subtitle is the formatted distance from me() with one decimal, then " | " and the
        // address.
        assertEquals(MineNaviUtil.distance2String(MineNaviUtil.distance(me(), tam), 1, false).distanceString + " | 长安街17号",
                text("tv_subtitle"));
        assertEquals("风景名胜;风景名胜", text("tv_poi_type"));
        assertTrue(shown("ll_navigation") && shown("ll_route"));
        assertEquals(tam, map().getWorldCenter());
        assertEquals(16f, map().getZoomLevel(), 0.01);
        // Exactly one card marker is on the map while the card is open, and none after back.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(map(), "mMarkers")).size());
        run("back", "wait 300");
        assertTrue(((List<?>) ReflectionHelpers.getField(map(), "mMarkers")).isEmpty());
    }

    @Test
    public void poiCardOfAPlaceWithoutAddressToasts() throws Exception {
        // north of the districts of the map data
        run("drag 360 300 360 1200", "wait 300");
        // A long press where no address is found shows a toast and no navigation button.
        onMap("longpress", 39.95, 116.40);
        assertTrue(s.toasts().contains("地址解析失败"));
        assertFalse(shown("ll_navigation"));
    }

    @Test
    public void navigateFromCardPlansAndStartsGuidance() throws Exception {
        card("天安门");
        // Waits 2 s for planning; guidance must have started and spoken a phrase beginning with
        // "开始导航".
        run("tap ll_navigation", "wait 2000");
        assertTrue(shown("fl_navingInfoBottom"));
        assertTrue(s.spoken().stream().anyMatch(t -> t.startsWith("开始导航")));
    }

    @Test
    public void routeFromCardPreviewsTheRoute() throws Exception {
        card("天安门");
        run("tap ll_route", "wait 1500");
        assertEquals("我的位置", text("et_start_point"));
        assertEquals("天安门", text("et_end_point"));
        assertTrue(shown("rl_info1"));
        assertFalse(shown("fl_navingInfoBottom"));
    }

    @Test
    public void nearbyFromCardSearchesAroundThePoi() throws Exception {
        card("北海公园");
        // Back from the nearby page returns to the same card.
        run("tap ll_nearSearch", "wait 300", "back", "wait 300");
        assertEquals("北海公园", text("tv_title"));
        run("tap ll_nearSearch", "wait 300");
        pickNearby("加油站");
        // within 3000 m of 北海公园 (建国门 is 3.2 km away), distances from it
        Point bh = Tools.latLngToPoint(39.922, 116.391);
        List<PoiItem> found = rows("rv");
        assertEquals(2, found.size());
        for (PoiItem p : found) assertTrue(metres(bh, p) <= 3000);
        TextView d = ((RecyclerView) s.view("rv")).getChildAt(0).findViewById(R.id.tv_distance);
        assertEquals("距此" + MineNaviUtil.distance2String(metres(bh, found.get(0)), 1, false).distanceString, d.getText().toString());
    }

    @Test
    public void collectLabelToggles() throws Exception {
        card("天安门");
        // Each tap on ll_collect flips the label between "已收藏" and "收藏".
        run("tap ll_collect");
        assertEquals("已收藏", text("tv_favorite"));
        run("tap ll_collect");
        assertEquals("收藏", text("tv_favorite"));
    }

    // ---- taps on the map ----
    @Test
    public void tapOnAMapPoiOpensItsCard() throws Exception {
        onMap("tapat", 39.915, 116.4025);
        // The newest recorded code must be exactly 1011.
        assertEquals(List.of(1011), events.codes.subList(events.codes.size() - 1, events.codes.size()));
        assertEquals("瑞幸咖啡(中心大街店)", text("tv_title"));
        assertEquals("美食;咖啡厅", text("tv_poi_type"));
        assertFalse(shown("tv_keyword"));
    }

    @Test
    public void longPressOpensTheCardOfTheNearestPlace() throws Exception {
        // MapPresenter's long-press listener: a point on 中心大街 between two POIs
        onMap("longpress", 39.915, 116.4075);
        assertTrue(events.codes.contains(1011));
        assertEquals("全聚德烤鸭店(中心大街店)", text("tv_title"));
        assertTrue(shown("ll_navigation"));
    }

    @Test
    public void tapOnATrafficEventOpensTheEventCard() throws Exception {
        // Switches on the traffic-event layer through the layer panel, waiting after the panel
        // opens and after the last tap so the layer is drawn before the event tap.
        run("tap iv_layer", "wait 1500", "tap ll_traffic_event", "tapat 650 640", "wait 1500");
        onMap("tapat", 39.922, 116.405);
        assertTrue(events.codes.contains(1013));
        assertEquals("施工", text("tv_name"));
        assertEquals("景山前街由东向西方向道路施工，占用一条车道", text("tv_info"));
        assertEquals("外业采集", text("tv_from"));
        assertTrue(((ImageView) s.view("traffic_icon")).getDrawable() instanceof BitmapDrawable);
        run("tap iv_close_event", "wait 300");
        // Closing the event card posts 1002 last and shows the search box again.
        assertEquals(1002, (int) events.codes.get(events.codes.size() - 1));
        assertTrue(shown("tv_keyword"));
    }

    @Test
    public void tapOnEmptyMapClosesTheCard() throws Exception {
        onMap("tapat", 39.915, 116.4025);
        assertTrue(shown("tv_title"));
        // A tap 0.002 degrees north of the POI hits no place, so the card closes.
        onMap("tapat", 39.917, 116.4025);
        assertEquals(1002, (int) events.codes.get(events.codes.size() - 1));
        assertFalse(shown("tv_title"));
        assertTrue(shown("tv_keyword"));
    }

    @Test
    public void mapTapsOpenNoCardWhileThePlannerIsOpen() throws Exception {
        // With the route planner open, neither a tap nor a long press may post 1011 or show a
        // card.
        run("tap ll_enterRoutePlanView", "wait 1000");
        onMap("tapat", 39.915, 116.4025);
        onMap("longpress", 39.915, 116.4075);
        assertFalse(events.codes.contains(1011));
        assertFalse(shown("ll_collect"));
    }
}
