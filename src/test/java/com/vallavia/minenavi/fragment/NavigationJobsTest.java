/*
 * These tests drive the navigation screen end to end through the device.Phone.Screen harness.
 * Commands set the volume, feed GPS fixes, tap or drag views and let time pass; asserts then read
 * view text, spoken prompts, toasts and NaviPresenter state. An Events subscriber records every
 * EventMessage on the app's bus, so a test can count the codes posted by one step after clearing
 * the list just before it. Presenters, the navigation session and the bus are process-wide, so
 * each test ends by unregistering, leaving navigation and finishing every activity. Most tests
 * plan with planFrom and start one of two fixed journeys whose coordinates the asserts depend on.
 */
package com.vallavia.minenavi.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.main.CNMainActivity;
import com.vallavia.minenavi.main.NavigationSettingActivity;
import com.vallavia.minenavi.main.RouteInfoActivity;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.presenter.NaviPresenter;
import com.vallavia.minenavi.widget.MyCheckButton;
import com.common.eventBus.EventBusUtils;
import com.common.eventBus.EventMessage;
import com.common.utils.SPUtil;
import com.talrirex.minenavi.navi.RouteBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavigationJobsTest {
    /**
     * Set anew by each start, so nothing carries this handle between tests.
     */
    private Phone.Screen s;
    private final Events events = new Events();

    /** The messages the app posts on its bus. */
    public static class Events {
        /**
         * Filled by onMessage while registered; tests clear it to measure only the steps that
         * follow.
         */
        final List<EventMessage> messages = new ArrayList<>();

        /**
         * EventBus calls this for each EventMessage posted while the instance is registered,
         * delivering on the main thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessage(EventMessage m) {
            messages.add(m);
        }

        int count(int code) {
            int n = 0;
            // Returns 0 when no message has the code.
            for (EventMessage m : messages) n += m.getCode() == code ? 1 : 0;
            return n;
        }

        EventMessage last(int code) {
            EventMessage found = null;
            // The loop runs to the end, so the newest match wins; it returns null when none
            // matched, and callers that cast getData() assume a match exists.
            for (EventMessage m : messages) found = m.getCode() == code ? m : found;
            return found;
        }
    }

    @Before
    public void start() throws Exception {
        s = Phone.Screen.startToMain();
        // Registering after startToMain leaves startup messages out of the record.
        EventBusUtils.register(events);
    }

    @After
    public void stop() throws Exception {
        // Unregistering first keeps the teardown's own messages out of the list.
        EventBusUtils.unregister(events);
        // the process (its presenters, the navigation session, the bus) outlives the test: end the
        // navigation and close the screens, as the app's own exit does
        if (navi().isInNavigation()) s.command("back");
        // clean runs whether or not navigation was active, so the presenter is reset either way.
        navi().clean();
        // Each finish is settled before top is read again, so the loop stops only when no activity
        // is left and the next startToMain begins with no screens.
        while (s.top() != null) {
            s.top().finish();
            s.settle();
        }
    }

    // ---- the phone ----
    private void run(String... commands) throws Exception {
        // Commands run in order, and the first one that throws ends the test.
        for (String c : commands) s.command(c);
    }

    private String text(String id) {
        return ((TextView) s.view(id)).getText().toString();
    }

    /**
     * The harness reports a missing view by throwing IllegalArgumentException, which is read here
     * as not shown.
     */
    private boolean shown(String id) {
        try {
            s.view(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private NaviPresenter navi() {
        return PresenterManager.getInstance().getNaviPresenter();
    }

    /** Stands at lat,lon (loud enough for no prompt) and plans a drive to the first tip for keyword. */
    private void planFrom(String latLon, String keyword) throws Exception {
        // Volume 15 avoids the low-volume dialog, and the wait lets the app take the first fix.
        run("volume 15", "gps " + latLon + " 10 90", "wait 1000");
        // The planner is entered only when its button is showing, so planFrom also works after a
        // back press has already left the planner open.
        if (shown("ll_enterRoutePlanView")) run("tap ll_enterRoutePlanView", "wait 1000");
        // The waits give the search tips and then the route plan time to arrive before the first
        // tip in rv is picked.
        run("tap et_end_point", "type et_end_point " + keyword, "wait 1500", "item rv 0", "wait 2000");
    }

    /** From 中心大街 east, left into 王府井大街, left into 景山前街 (1.7 km). */
    private void naviToRujia() throws Exception {
        planFrom("39.9150 116.4040", "如家");
        run("tap ll_startNavi", "wait 1000");
    }

    /** From 东二环高架 north, then left down into 中心大街 at the ramp junction (650 m). */
    private void naviOffTheElevatedRoad() throws Exception {
        planFrom("39.9100 116.4200", "中国石油");
        run("tap ll_startNavi", "wait 1000");
    }

    /** 开始导航 (nothing without a route), then the guidance follows the fixes, one 1015 per update. */
    @Test
    public void realNavigationFollowsFixes() throws Exception {
        // No end point is chosen yet, so starting must leave the planner as it is and not enter
        // navigation.
        run("tap ll_enterRoutePlanView", "wait 1000", "tap ll_startNavi", "wait 500");
        assertTrue(shown("ll_startNavi"));
        assertFalse(navi().isInNavigation());

        naviToRujia();
        assertTrue(navi().isInNavigation());
        assertFalse(navi().isSimNavi());
        assertTrue(shown("rl_gps_searching"));
        // The list is cleared after navigation starts, so the 1015 counts below cover only the
        // fixes fed from here on.
        events.messages.clear();
        run("gps 39.9150 116.4060 10 90", "wait 1000");
        assertEquals("左转", text("tv_turnAction"));
        assertEquals("王府井大街", text("tv_turnRoadName"));
        assertTrue(text("tv_turnDistance").matches("\\d+米"));
        assertEquals("36", text("tv_speed"));
        assertTrue(text("distance_message").matches("剩余1\\.\\d公里，\\d分钟"));
        assertTrue(text("time_message").matches("预计.+到达"));
        assertTrue(shown("tmcBar_view"));
        // The small map is expected to frame exactly the taken route's bounding box.
        assertEquals(navi().getTakenRouteBase().getBoundingBox(),
                PresenterManager.getInstance().getMapPresenter().getSmallMapViewRouteRect());
        assertEquals(1, events.count(1015));
        assertTrue(s.spoken().contains("沿中心大街行驶400米后左转，进入王府井大街"));

        // Two more fixes, one per update, bring the total to three 1015 messages; the next turn is
        // now 景山前街 while the newest payload still names the current road.
        run("gps 39.9150 116.4110 10 0", "wait 1000", "gps 39.9170 116.4110 10 0", "wait 1000");
        assertEquals("景山前街", text("tv_turnRoadName"));
        assertEquals(3, events.count(1015));
        RouterBean last = (RouterBean) events.last(1015).getData();
        assertEquals("王府井大街", last.getNaviSessionData().roadName);
    }

    /** 详情 → 模拟导航 runs at the emulator speed, ignores the GPS, and ends navigation at the end (128 m west). */
    @Test
    public void simulatedNavigationRunsToTheEnd() throws Exception {
        planFrom("39.9150 116.4040", "瑞幸");
        s.command("tap rl_showRouteDetailView");
        assertTrue(s.top() instanceof RouteInfoActivity);
        run("tap ll_start_sim_Navi", "wait 1000");
        assertTrue(s.top() instanceof CNMainActivity);
        assertTrue(navi().isInNavigation() && navi().isSimNavi());

        // This fix is far off the route, yet the simulation keeps its own position, so no reroute
        // prompt may be spoken.
        run("gps 39.9190 116.4060 10 0", "wait 5000");
        assertEquals("40", text("tv_speed"));
        assertTrue(text("distance_message").matches("剩余\\d\\d米，1分钟"));
        assertFalse(s.spoken().contains("您已偏航，正在重新规划路线"));

        // Five plus eight seconds is enough for the emulator to reach the end 128 m away.
        s.command("wait 8000");
        assertFalse(navi().isInNavigation());
        assertTrue(shown("ll_startNavi"));
        assertTrue(s.spoken().contains("已到达目的地，本次导航结束"));
        // contains compares whole strings, so the arrival sentence does not count; the plain exit
        // prompt must not be spoken here.
        assertFalse(s.spoken().contains("导航结束"));
    }

    /** 导航 on a POI card; exit by the bottom bar, the back key and arrival; a second exit does nothing. */
    @Test
    public void exitEndsNavigationEachWay() throws Exception {
        // Navigation starts from a POI card reached by keyword search, not from the planner.
        run("volume 15", "gps 39.9150 116.4040 10 270", "wait 1000", "tap tv_keyword", "wait 1000",
                "type et_search_input 瑞幸", "wait 1500", "item rv_suggestion 0", "wait 2000", "tap ll_navigation", "wait 2000");
        assertTrue(navi().isInNavigation());
        // The fragment is kept so exitNavigation can be called again after the exit below.
        NavigationFragment fragment = (NavigationFragment) ((CNMainActivity) s.top()).getTopFragment();
        run("gps 39.9150 116.4040 10 270", "wait 500");
        // Cleared after the warm-up fix, so the 1010 and 1015 counts cover only the exit taps.
        events.messages.clear();
        run("tap show_exit", "wait 500", "tap hint_exit", "wait 1000");
        assertFalse(navi().isInNavigation());
        assertTrue(shown("ll_startNavi"));
        assertEquals(1, Collections.frequency(s.spoken(), "导航结束"));
        assertEquals(1, events.count(1010));
        assertEquals(1, events.count(1015));
        // A second exit on the same fragment must not speak again, so the count stays at one.
        fragment.exitNavigation();
        assertEquals(1, Collections.frequency(s.spoken(), "导航结束"));

        run("tap ll_startNavi", "wait 1000");
        assertTrue(navi().isInNavigation());
        // The back key is the second way out, bringing the count to two.
        run("back", "wait 1000");
        assertFalse(navi().isInNavigation());
        assertEquals(2, Collections.frequency(s.spoken(), "导航结束"));

        // This fix is at the destination west of the start, so arrival ends real navigation and
        // brings the count to three.
        run("tap ll_startNavi", "wait 1000", "gps 39.9150 116.4027 10 270", "wait 1000");
        assertFalse(navi().isInNavigation());
        assertTrue(shown("ll_startNavi"));
        assertEquals(3, Collections.frequency(s.spoken(), "导航结束"));
    }

    /** A drag unlocks the car view and flips the bottom panel (1005); 15 s later a fix locks it again. */
    @Test
    public void mapDragUnlocksUntil15sPass() throws Exception {
        naviToRujia();
        // A fix with accuracy 3 leaves the car view locked before the drag.
        run("gps 39.9150 116.4042 3 90", "wait 1000");
        assertTrue(navi().isInLockCarMode());
        events.messages.clear();
        run("drag 300 600 400 700", "wait 500");
        assertFalse(navi().isInLockCarMode());
        assertEquals(1, events.count(1005));
        assertTrue(shown("hint_exit"));
        // After the second drag, 10 s pass before the next fix plus 0.5 s after it, so about 10.5
        // s have elapsed and the view must still be unlocked.
        run("gps 39.9150 116.4044 3 90", "wait 1000", "drag 300 700 300 600", "wait 10000", "gps 39.9150 116.4046 3 90", "wait 500");
        assertFalse(navi().isInLockCarMode());
        // Another 4.5 s brings the time since the last drag to about 15 s, and the next fix
        // relocks the view.
        run("wait 4000", "gps 39.9150 116.4048 3 90", "wait 500");
        assertTrue(navi().isInLockCarMode());
        // One 1005 for the unlock and one for the relock; the bottom panel is back to show_exit.
        assertEquals(2, events.count(1005));
        assertTrue(shown("show_exit"));
    }

    /** The main/side road buttons appear after the ramp is passed, toast on a tap, and go after 10 s. */
    @Test
    public void mainSideRoadSwitchAfterTheRamp() throws Exception {
        naviOffTheElevatedRoad();
        // Both fixes are still on the elevated road heading north, before the ramp, so the buttons
        // must not show yet.
        run("gps 39.9110 116.4200 10 0", "wait 1000", "gps 39.9135 116.4200 10 0", "wait 1000");
        assertFalse(shown("ll_main_side_view"));
        // The first fix past the junction, heading west on 中心大街, brings up the buttons.
        run("gps 39.9150 116.4196 10 270", "wait 1000");
        assertTrue(shown("main_road_view") && shown("side_road_view"));
        s.command("tap main_road_view");
        assertEquals("切换成功", s.toasts().get(s.toasts().size() - 1));
        // 10 s after the tap the buttons must have gone.
        s.command("wait 10000");
        assertFalse(shown("ll_main_side_view"));
    }

    /** At low volume 需要 sets the maximum and asks again next time; 不需要 with the box ticked never asks again. */
    @Test
    public void lowVolumePrompt() throws Exception {
        // The real AudioManager of the Robolectric application is read to check what the dialog
        // does to the volume.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        planFrom("39.9150 116.4040", "如家");
        // Volume 3 is low enough to raise the prompt when navigation starts.
        run("volume 3", "tap ll_startNavi", "wait 1000");
        assertEquals("当前导航音量较小，需要调到最大吗?", text("tv_content"));
        s.command("tap tv_ok");
        assertFalse(shown("tv_content"));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Accepting did not suppress the prompt, so after leaving and lowering the volume again it
        // shows again.
        run("back", "wait 1000", "volume 3", "tap ll_startNavi", "wait 1000");
        assertTrue(shown("tv_content"));
        run("tap checkbox", "tap tv_cancel");
        // SPUtil.get returns the default true when nothing is stored, so false means the
        // unticked-again choice was saved.
        assertEquals(false, SPUtil.get(s.top(), "lowVolume", true));
        // Cancelling leaves the volume where it was.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        run("back", "wait 1000", "tap ll_startNavi", "wait 1000");
        assertTrue(navi().isInNavigation());
        assertFalse(shown("tv_content"));
    }

    /** The turn icon comes with 1008; a lost signal drifts (1010 hides the icon, speed dashes), a fix ends it (1008). */
    @Test
    public void turnIconAndDrift() throws Exception {
        naviToRujia();
        events.messages.clear();
        run("gps 39.9150 116.4060 10 90", "wait 1000");
        assertTrue(shown("naving_turnIconView"));
        assertEquals(2, ((RouterBean) events.last(1008).getData()).getTurnIconModel().iconId);

        // Five seconds without a fix loses the signal and starts the drift state.
        s.command("wait 5000");
        assertTrue(shown("rl_drifting"));
        assertFalse(shown("naving_info"));
        assertFalse(shown("naving_turnIconView"));
        assertEquals(1, events.count(1010));
        assertEquals("- -", text("tv_speed"));

        // The count is taken before the fix, so exactly one new 1008 is expected, and no second
        // 1010.
        int icons = events.count(1008);
        run("gps 39.9150 116.4090 10 90", "wait 1000");
        assertFalse(shown("rl_drifting"));
        assertTrue(shown("naving_info"));
        assertEquals(icons + 1, events.count(1008));
        assertEquals(1, events.count(1010));
    }

    /** Near the ramp junction the junction view opens (1006); a tap closes it (1003) until the junction is passed. */
    @Test
    public void junctionViewOpensAndCloses() throws Exception {
        naviOffTheElevatedRoad();
        events.messages.clear();
        // This first fix is still too far from the junction for the view to open.
        run("gps 39.9110 116.4200 10 0", "wait 1000");
        assertFalse(shown("rl_3d_realContainer"));
        run("gps 39.9135 116.4200 10 0", "wait 1000");
        assertTrue(shown("rl_3d_realContainer"));
        assertEquals(1, events.count(1006));

        // A tap on the open junction view at screen point 360,400 closes it and posts 1003.
        run("tapat 360 400", "wait 500");
        assertFalse(shown("rl_3d_realContainer"));
        assertEquals(1, events.count(1003));
        // Another fix before the junction must not reopen the view, so 1006 stays at one.
        run("gps 39.9140 116.4200 10 0", "wait 1000");
        assertFalse(shown("rl_3d_realContainer"));
        assertEquals(1, events.count(1006));

        // Back ends navigation; refreshing the plan from the start of the ramp and starting again
        // gives a new session, in which the junction view opens once more.
        run("back", "wait 1000", "gps 39.9100 116.4200 10 0", "wait 1000", "tap iv_refreshRoutePlanResult", "wait 2000",
                "tap ll_startNavi", "wait 1000", "gps 39.9135 116.4200 10 0", "wait 1000");
        assertEquals(2, events.count(1006));
        // Passing the junction closes the view itself and posts the second 1003.
        run("gps 39.9150 116.4196 10 270", "wait 1000");
        assertFalse(shown("rl_3d_realContainer"));
        assertEquals(2, events.count(1003));
    }

    /** A fix far off the route speaks the reroute prompt, and guidance goes on along the new route. */
    @Test
    public void rerouteWhenAFixLeavesTheRoute() throws Exception {
        naviToRujia();
        run("gps 39.9150 116.4060 10 90", "wait 1000");
        // The old route is kept to check by identity that rerouting replaced it.
        RouteBase old = navi().getTakenRouteBase();
        // The drag unlocks the car view first; after the reroute the view is expected to be locked
        // again.
        run("drag 300 600 400 700", "wait 500", "gps 39.9190 116.4060 10 0", "wait 1000");
        assertTrue(s.spoken().contains("您已偏航，正在重新规划路线"));
        assertNotSame(old, navi().getTakenRouteBase());
        assertTrue(navi().isInNavigation());
        assertTrue(navi().isInLockCarMode());
        // Guidance is expected to name the first detail item of the new route.
        assertEquals(navi().getTakenRouteBase().getDetailItems().get(0).roadName, text("tv_turnRoadName"));
    }

    /** The bottom bar's 设置 opens the navigation settings, whose options select and toggle; back returns to navigation. */
    @Test
    public void settingsDuringNavigation() throws Exception {
        naviToRujia();
        run("tap setting", "wait 1000");
        assertTrue(s.top() instanceof NavigationSettingActivity);
        // Night then day leaves day selected; the small map option is not tapped, so it must
        // already be selected.
        run("tap tv_night", "tap tv_day", "tap low_volume_toggle");
        assertTrue(s.view("tv_day").isSelected());
        assertFalse(s.view("tv_night").isSelected());
        assertTrue(s.view("iv_setSmallMap").isSelected());
        assertTrue(((MyCheckButton) s.view("low_volume_toggle")).isEnableChecked());
        run("back", "wait 1000");
        assertTrue(s.top() instanceof CNMainActivity);
        assertTrue(navi().isInNavigation());
        // The navigation bottom bar must be visible again on return from settings.
        View bar = s.view("fl_navingInfoBottom");
        assertTrue(bar.isShown());
    }

    /** The settings' route preference rows toggle, keep highway first exclusive, are saved on leaving and shown again. */
    @Test
    public void routePreferenceInNavigationSettings() throws Exception {
        naviToRujia();
        // Avoid toll is tapped after highway first, and the two are exclusive, so highway ends
        // deselected.
        run("tap setting", "wait 1000", "tap ll_avoid_jam", "tap ll_highway", "tap ll_avoid_toll");
        assertTrue(s.view("ll_avoid_toll").isSelected());
        assertFalse(s.view("ll_highway").isSelected());
        run("back", "wait 1000");
        // Leaving saves the preference string; reopening and leaving without taps must leave it
        // unchanged.
        assertEquals(",1,2", navi().getRoutePlanPreference());
        run("tap setting", "wait 1000");
        assertTrue(s.view("ll_avoid_jam").isSelected());
        run("back", "wait 1000");
        assertEquals(",1,2", navi().getRoutePlanPreference());
    }
}
