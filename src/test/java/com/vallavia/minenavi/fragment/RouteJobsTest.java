/*
 * These tests exercise the route planner through the same Phone.Screen harness. Fields are filled
 * by a touch, typed text and the first tip; asserts read NaviPresenter's planned routes, the map
 * renderer, toasts, spoken prompts and the greenDAO route history. Route shape points are integers
 * in degrees times 1e5, with x as longitude and y as latitude. start clears the stored route
 * history because the DAO session persists in the process, and stop detaches the app's listener
 * from the navigation session.
 */
package com.vallavia.minenavi.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.navi.RouteBase;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.adapter.PoiHistoryAdapter;
import com.vallavia.minenavi.db.bean.PoiRoute;
import com.vallavia.minenavi.db.manager.DaoUtilsStore;
import com.vallavia.minenavi.main.CNMainActivity;
import com.vallavia.minenavi.main.FavoriteActivity;
import com.vallavia.minenavi.main.RouteInfoActivity;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.presenter.NaviPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RouteJobsTest {
    // 默认我的位置、天安门、故宫博物院、王府井书店（sdkdata/pois.json）
    private static final double[] ME = {39.915153, 116.403888}, TAM = {39.908, 116.3975}, GUGONG = {39.922, 116.397}, BOOKS = {39.9162, 116.411};

    private Phone.Screen s;

    @Before
    public void start() throws Exception {
        s = Phone.Screen.startToMain();
        // the process keeps the greenDAO session of earlier tests: start with no route history
        DaoUtilsStore.getInstance().getPoiRouteDaoUtils().deleteAll();
    }

    @After
    public void stop() {
        // the SDK's NaviSession outlives the test: take this app's listener off it
        navi().clean();
    }

    // ---- the phone's finger ----
    private void run(String... commands) throws Exception {
        for (String c : commands) s.command(c);
    }

    /** A finger touch on a view (the input fields react to the touch, not to a click). */
    private void touch(String id) {
        View v = s.view(id);
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // The view's on-screen position plus half its size gives its centre in screen pixels.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        // Start and end are the same point, so this is a press without movement.
        s.touch(x, y, x, y, 80);
        // Settling lets the field handle the touch and take focus before anything is typed into
        // it.
        s.settle();
    }

    /** Touches a field, types a name and picks the first tip. */
    private void pick(String id, String name) throws Exception {
        touch(id);
        // The waits let the tips arrive and then the route be planned after the first one is
        // picked.
        run("type " + id + " " + name, "wait 1000", "item rv 0", "wait 2000");
    }

    private void openPlanner() throws Exception {
        run("tap ll_enterRoutePlanView", "wait 1000");
    }

    private String text(String id) {
        return ((TextView) s.view(id)).getText().toString();
    }

    private int rows(String id) {
        // This is the adapter's item count, not the number of rows laid out on screen.
        return ((RecyclerView) s.view(id)).getAdapter().getItemCount();
    }

    private NaviPresenter navi() {
        return PresenterManager.getInstance().getNaviPresenter();
    }

    private static void near(double[] at, Point p, double tolerance) {
        // A point with y 3991515 gives 39.91515 degrees of latitude, compared within the
        // tolerance.
        assertEquals(at[0], p.y / 1e5, tolerance);
        assertEquals(at[1], p.x / 1e5, tolerance);
    }

    private Point first() {
        // Throws if no route has been taken, so it is called only after a plan has succeeded.
        return navi().getTakenRouteBase().getShapePoints()[0];
    }

    private Point last() {
        Point[] shape = navi().getTakenRouteBase().getShapePoints();
        return shape[shape.length - 1];
    }

    private static boolean has(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            // The search descends into child fragment managers depth-first, so nested fragments
            // count as shown.
            if (cls.isInstance(f) || has(f.getChildFragmentManager().getFragments(), cls)) return true;
        }
        return false;
    }

    private boolean shown(Class<?> cls) {
        return has(((FragmentActivity) s.top()).getSupportFragmentManager().getFragments(), cls);
    }

    @Test
    public void routeButtonOpensPlannerAtMyPositionAndBackClosesIt() throws Exception {
        openPlanner();
        assertTrue(shown(RouteFragment.class));
        assertTrue(s.spoken().contains("欢迎使用导航"));
        assertEquals("我的位置", text("et_start_point"));
        run("tap iv_routePlanMainViewBack", "wait 1000");
        assertFalse(shown(RouteFragment.class));
        assertTrue(s.view("ll_enterRoutePlanView").isShown());
    }

    // also covers: NaviPresenter.calculateRoute reaches RouteFragment.onCalculateRouteSuccess
    @Test
    public void pickedEndPlansUpToThreeRoutesFirstSelectedAndFitted() throws Exception {
        openPlanner();
        pick("et_end_point", "天安");
        assertEquals("天安门", text("et_end_point"));
        RouteBase[] routes = navi().getRoutePlanResultRouteBases();
        assertTrue(routes.length >= 1 && routes.length <= 3);
        assertSame(routes[0], navi().getTakenRouteBase());
        near(ME, first(), 0.0005);
        near(TAM, last(), 0.0005);
        int[] panels = {R.id.rl_info1, R.id.rl_info2, R.id.rl_info3};
        // Panel i is shown exactly when route i exists; for example, with two routes only rl_info3
        // is hidden.
        for (int i = 0; i < panels.length; i++) assertEquals(i < routes.length, s.top().findViewById(panels[i]).isShown());
        // The selected route's panel shows its total time in this colour.
        assertEquals(Color.parseColor("#4287FF"), ((TextView) s.view("rl_info1").findViewById(R.id.tv_totalTime)).getCurrentTextColor());
        // fitted: the screen shows every route, not much more
        MineMap map = PresenterManager.getInstance().getMapPresenter().getMapRenderer();
        // The qualifier w360dp-h640dp at xhdpi (2x) gives a 720 by 1280 pixel screen, so these are
        // the world points under its corners.
        Point topLeft = map.screen2World(new PointF(0, 0)), bottomRight = map.screen2World(new PointF(720, 1280));
        Rect box = navi().getRouteOverlaysTotalBoundingBox();
        // World y grows northward, so the screen's top edge has the larger y, and each edge of the
        // route box must lie inside the screen's span.
        assertTrue(topLeft.x <= box.left && bottomRight.x >= box.right && bottomRight.y <= box.top && topLeft.y >= box.bottom);
        // Fitted means the box spans more than a quarter of the screen's world width or height.
        assertTrue(box.width() * 4 > bottomRight.x - topLeft.x || box.height() * 4 > topLeft.y - bottomRight.y);
        assertTrue(s.spoken().contains("路线规划完毕"));
    }

    @Test
    public void emptyEndMissingEndAndTooCloseAreRefused() throws Exception {
        openPlanner();
        // Pressing the IME action on an empty end field gives the input-end toast.
        touch("et_end_point");
        run("ime et_end_point");
        assertTrue(s.toasts().contains("请输入终点"));
        // With a start picked and no end yet, planning is refused and no route is taken.
        pick("et_start_point", "天安门");
        assertTrue(s.toasts().contains("请选择终点"));
        assertNull(navi().getTakenRouteBase());
        // Start and end are both 天安门, so the plan is refused as too close.
        pick("et_end_point", "天安门");
        assertTrue(s.toasts().contains("起点和终点距离过近！"));
        assertNull(navi().getTakenRouteBase());
    }

    @Test
    public void myPositionFillsTheActiveField() throws Exception {
        openPlanner();
        pick("et_start_point", "天安门");
        touch("et_end_point");
        // The touched end field is the active one, so my position fills it and the route runs from
        // 天安门 to ME.
        run("tap ll_location", "wait 2000");
        assertEquals("我的位置", text("et_end_point"));
        near(TAM, first(), 0.0005);
        near(ME, last(), 0.0005);
    }

    @Test
    public void cardFavouriteIsListedFilteredAndPlansTheRoute() throws Exception {
        // Search opens the first suggestion's card, and ll_collect saves it as a favourite.
        run("tap layout_search", "wait 1000", "type et_search_input 天安门", "wait 1000", "item rv_suggestion 0", "wait 2000",
                "tap ll_collect");
        assertEquals("已收藏", text("tv_favorite"));
        // The two back presses return to the main screen before the planner is opened.
        run("back", "wait 1000", "back", "wait 1000");
        openPlanner();
        touch("et_end_point");
        run("tap ll_collection", "wait 1000");
        assertTrue(s.top() instanceof FavoriteActivity);
        assertEquals(1, rows("rv_collect_list"));
        assertEquals("长安街17号", text("tv_address"));
        // A filter matching no favourite empties the list.
        run("type et_search_collect 故宫", "ime et_search_collect");
        assertEquals(0, rows("rv_collect_list"));
        // Only one favourite exists, so the city list holds only its city.
        run("type et_search_collect 天安", "ime et_search_collect", "tap all_city", "wait 500");
        assertEquals(1, rows("rv_city_list"));
        run("item rv_city_list 0", "wait 500");
        assertEquals("北京市", text("all_city"));
        assertEquals(1, rows("rv_collect_list"));
        run("item rv_collect_list 0", "wait 2000");
        assertTrue(s.top() instanceof CNMainActivity);
        assertEquals("天安门", text("et_end_point"));
        near(TAM, last(), 0.0005);
    }

    @Test
    public void collectedTwiceIsRemoved() throws Exception {
        run("tap layout_search", "wait 1000", "type et_search_input 天安门", "wait 1000", "item rv_suggestion 0", "wait 2000",
                "tap ll_collect", "tap ll_collect");
        assertEquals("收藏", text("tv_favorite"));
        run("back", "wait 1000", "back", "wait 1000");
        openPlanner();
        touch("et_end_point");
        run("tap ll_collection", "wait 1000", "tap all_city", "wait 500");
        assertEquals(0, rows("rv_collect_list"));
        assertEquals(0, rows("rv_city_list"));
    }

    @Test
    public void mapDragRegeocodesAndConfirmReturnsThePoint() throws Exception {
        openPlanner();
        touch("et_end_point");
        run("tap ll_select", "wait 1000");
        assertTrue(shown(SelectPointFragment.class));
        assertEquals("设为终点", text("tv_selectPoint"));
        String before = text("tv_point");
        // Dragging moves the map, so the reverse-geocoded text under the centre must change.
        run("drag 360 640 200 500", "wait 1000");
        String after = text("tv_point");
        assertFalse(after.equals(before));
        // The world point under the screen centre (360, 640) after the drag is the chosen point.
        Point centre = PresenterManager.getInstance().getMapPresenter().getMapRenderer().screen2World(new PointF(360, 640));
        run("tap tv_selectPoint", "wait 2000");
        assertFalse(shown(SelectPointFragment.class));
        assertEquals(after, text("et_end_point"));
        // the route ends on the road nearest the chosen centre
        near(new double[]{centre.y / 1e5, centre.x / 1e5}, last(), 0.0036);
    }

    @Test
    public void waypointsAddUpToThreeDeleteAndSwap() throws Exception {
        openPlanner();
        pick("et_start_point", "天安门");
        pick("et_end_point", "故宫博物院");
        run("tap iv_add_way_point", "type et_wayPoint 王府井书店", "wait 1000", "item rv 0", "wait 2000");
        boolean passes = false;
        Point prev = null;
        for (Point p : navi().getTakenRouteBase().getShapePoints()) {
            // the route runs through the waypoint: it lies on one of the route's straight pieces
            passes |= prev != null && within(BOOKS[0], prev.y, p.y) && within(BOOKS[1], prev.x, p.x);
            prev = p;
        }
        assertTrue(passes);
        // Three more taps try to add three empty way points; the asserts expect one toast asking
        // for the second point and one about the limit of three.
        run("tap iv_add_way_point", "tap iv_add_way_point", "tap iv_add_way_point");
        assertTrue(s.toasts().contains("请选择第2途经点"));
        assertTrue(s.toasts().contains("最多添加3个途经点"));
        ViewGroup ways = (ViewGroup) s.view("ll_child_view");
        assertEquals(3, ways.getChildCount());
        // Two deletions leave a single way-point row.
        run("tap iv_deleteWayPoint", "tap iv_deleteWayPoint", "wait 1000");
        assertEquals(1, ways.getChildCount());
        // Swapping start and end replans in the opposite direction.
        run("tap iv_point_change", "wait 2000");
        assertEquals("故宫博物院", text("et_start_point"));
        assertEquals("天安门", text("et_end_point"));
        near(GUGONG, first(), 0.0005);
        near(TAM, last(), 0.0005);
    }

    private static boolean within(double v, int a, int b) {
        // With a = 3991620 and b = 3991700, v passes if it lies between 39.9159 and 39.9173, i.e.
        // 0.0003 degrees of slack on each side.
        return v >= Math.min(a, b) / 1e5 - 0.0003 && v <= Math.max(a, b) / 1e5 + 0.0003;
    }

    @Test
    public void walkDriveAndPreferences() throws Exception {
        openPlanner();
        pick("et_end_point", "天安门");
        run("tap iv_walkRoutePlan", "wait 2000");
        assertEquals("步行", text("tv_routePlanType"));
        // A walking plan yields one route and hides the preference panel.
        assertEquals(1, navi().getRoutePlanResultRouteBases().length);
        assertFalse(s.top().findViewById(R.id.ll_route_preferences).isShown());
        run("tap iv_car_routePlan", "wait 2000", "tap ll_route_preferences", "wait 1000",
                "tap ll_avoid_jam", "tap ll_avoid_toll", "tap ll_highway", "tap ll_avoid_toll");
        assertFalse(s.view("ll_highway").isSelected());
        int spoken = s.spoken().size();
        // Tapping the backdrop closes the panel and replans by car, which speaks exactly one more
        // prompt.
        run("tap rl_decorView", "wait 2000");
        assertEquals("驾车", text("tv_routePlanType"));
        assertEquals(",1,2", navi().getRoutePlanPreference());
        assertEquals(spoken + 1, s.spoken().size());
        // the code keeps only the last matching preference code: avoid toll
        assertEquals("避免收费", navi().getTakenRouteBase().getRouteTrait(0));
    }

    @Test
    public void otherPanelRefreshAndTmc() throws Exception {
        openPlanner();
        pick("et_end_point", "天安门");
        RouteBase[] routes = navi().getRoutePlanResultRouteBases();
        // At least two routes are needed to select the second panel.
        assertTrue(routes.length > 1);
        run("tap rl_info2");
        assertSame(routes[1], navi().getTakenRouteBase());
        assertEquals(Color.parseColor("#4287FF"), ((TextView) s.view("rl_info2").findViewById(R.id.tv_totalTime)).getCurrentTextColor());
        // Refreshing plans again and selects the first route.
        run("tap iv_refreshRoutePlanResult", "wait 2000");
        assertSame(navi().getRoutePlanResultRouteBases()[0], navi().getTakenRouteBase());
        MineMap map = PresenterManager.getInstance().getMapPresenter().getMapRenderer();
        // The toggle is checked against whatever state TMC had, so the test holds either way.
        boolean tmc = map.isTmcEnabled();
        run("tap iv_tmc");
        assertEquals(!tmc, map.isTmcEnabled());
        assertTrue(s.toasts().contains(tmc ? "路况已关闭" : "路况已开启"));
    }

    @Test
    public void plannedRouteIsStoredListedReplannedAndCleared() throws Exception {
        openPlanner();
        pick("et_start_point", "天安门");
        pick("et_end_point", "故宫博物院");
        touch("et_start_point");
        // Switching the start to my position plans a second pair, 我的位置 to 故宫博物院, which is stored
        // too.
        run("tap ll_location", "wait 2000");
        run("tap iv_routePlanMainViewBack", "wait 1000");
        openPlanner();
        touch("et_start_point");
        // The two stored pairs plus one more row, which remains even when the table is empty, give
        // 3.
        assertEquals(3, rows("rv_history"));
        // Rows are newest first, so row 1 is the earlier 天安门 to 故宫博物院 pair.
        run("item rv_history 1", "wait 2000");
        assertEquals("天安门", text("et_start_point"));
        assertEquals("故宫博物院", text("et_end_point"));
        near(TAM, first(), 0.0005);
        near(GUGONG, last(), 0.0005);
        touch("et_start_point");
        // foot_tv clears the history, leaving only the extra row and an empty table.
        touch("foot_tv");
        assertEquals(1, rows("rv_history"));
        assertEquals(0, DaoUtilsStore.getInstance().getPoiRouteDaoUtils().queryAll().size());
    }

    @Test
    public void historyShowsTheLastFiveNewestFirstAndSkipsShownPairs() throws Exception {
        for (int i = 1; i <= 6; i++) {
            PoiRoute r = new PoiRoute();
            r.setSName("起" + i);
            r.setSPointX(TAM[1]);
            r.setSPointY(TAM[0]);
            r.setEName("终" + i);
            r.setEPointX(GUGONG[1]);
            r.setEPointY(GUGONG[0]);
            DaoUtilsStore.getInstance().getPoiRouteDaoUtils().insert(r);
        }
        openPlanner();
        touch("et_start_point");
        // Six stored pairs show as five entries plus the extra row, newest first: 起6 down to 起2.
        assertEquals(6, rows("rv_history"));
        List<PoiRoute> shown = ((PoiHistoryAdapter) ((RecyclerView) s.view("rv_history")).getAdapter()).getData();
        assertEquals("起6", shown.get(0).getSName());
        assertEquals("起2", shown.get(4).getSName());
        // Replanning a listed pair does not store it again, so the table still holds six rows.
        run("item rv_history 4", "wait 2000");
        assertNotNull(navi().getTakenRouteBase());
        assertEquals(6, DaoUtilsStore.getInstance().getPoiRouteDaoUtils().queryAll().size());
    }

    @Test
    public void aPairPlannedNowIsListedAtOnce() throws Exception {
        PoiRoute r = new PoiRoute();
        r.setSName("天安门");
        r.setSPointX(TAM[1]);
        r.setSPointY(TAM[0]);
        r.setEName("故宫博物院");
        r.setEPointX(GUGONG[1]);
        r.setEPointY(GUGONG[0]);
        DaoUtilsStore.getInstance().getPoiRouteDaoUtils().insert(r);
        openPlanner();
        pick("et_end_point", "王府井书店");
        touch("et_start_point");
        RecyclerView rv = (RecyclerView) s.view("rv_history");
        // The pair just planned is listed first, ahead of the stored one, without leaving the
        // planner.
        assertEquals("我的位置->王府井书店", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_route)).getText().toString());
        assertEquals("天安门->故宫博物院", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_route)).getText().toString());
    }

    @Test
    public void routeDetailShowsTakenRouteAndStartsSimulation() throws Exception {
        openPlanner();
        pick("et_end_point", "天安门");
        run("tap rl_showRouteDetailView", "wait 1000");
        assertTrue(s.top() instanceof RouteInfoActivity);
        assertEquals("起点：我的位置", text("tv_route_start"));
        assertEquals("终点：天安门", text("tv_route_end"));
        assertEquals(navi().getTakenRouteBase().getDetailItems().size(), rows("rv_route_detail"));
        run("tap ll_start_sim_Navi", "wait 2000");
        assertTrue(s.top() instanceof CNMainActivity);
        assertTrue(shown(NavigationFragment.class));
        assertTrue(navi().isSimNavi());
    }

    @Test
    public void withoutRouteNoSimulation() throws Exception {
        openPlanner();
        // With no route taken, starting the simulation stays on the main screen without
        // navigation.
        run("tap rl_showRouteDetailView", "wait 1000", "tap ll_start_sim_Navi", "wait 1000");
        assertTrue(s.top() instanceof CNMainActivity);
        assertFalse(shown(NavigationFragment.class));
    }

    @Test
    public void routeSearchNeedsARouteThenOpensTheDialog() throws Exception {
        openPlanner();
        run("tap ll_route_search");
        assertTrue(s.toasts().contains("请先规划线路"));
        // Without a route only the toast appears and no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
        pick("et_end_point", "天安门");
        run("tap ll_route_search");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picking a category in the dialog dismisses it.
        run("tap ll_gas_station");
        assertFalse(dialog.isShowing());
    }
}
