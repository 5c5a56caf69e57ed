/*
 * Runs the main screen's V2X features against the local V2XServer on port 8090: the device list
 * turned into monitors and map markers by ProximityRecognizer, crossing entry and exit toasts, the
 * signal-light panel and its spoken prompts, pedestrian alerts, and the ramp and green-wave views.
 * Most tests fake driving with drive(), which posts NaviSessionData through EventFactory, so
 * recognition runs without planning a route; one test instead plans a route and runs simulated
 * navigation through the UI. The server runs for the whole class, while EventBus subscribers are
 * cleared before each test.
 */
package com.vallavia.minenavi.main;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.bean.RouterBean;
import com.vallavia.minenavi.manager.EventFactory;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.v2p.mm.bean.Monitor;
import com.vallavia.minenavi.v2p.mm.recognizer.ProximityRecognizer;
import com.vallavia.minenavi.v2xserver.V2XServer;
import com.common.eventBus.EventBusUtils;
import com.talrirex.minenavi.navi.NaviSessionData;

import org.greenrobot.eventbus.EventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import device.Phone.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class V2XJobsTest {

    /**
     * Parallel tables indexed by colour c (0 red, 1 yellow, 2 green); each ICONS row k is a
     * direction, 0 left turn and 1 straight, matching light_item_1 and light_item_2.
     */
    private static final int[] COLORS = {R.color.light_red, R.color.light_yellow, R.color.light_green};
    private static final String[] COLOR_NAMES = {"red", "yellow", "green"};
    private static final int[][] ICONS = {
            {R.drawable.light_turnleft_red_icon, R.drawable.light_turnleft_yellow_icon, R.drawable.light_turnleft_green_icon},
            {R.drawable.light_head_red_icon, R.drawable.light_head_yellow_icon, R.drawable.light_head_green_icon}};

    @BeforeClass
    public static void startServer() throws Exception {
        // HttpManagerTest starts the server on the same port, and each class stops it in its
        // AfterClass.
        V2XServer.start(8090);
    }

    @AfterClass
    public static void stopServer() {
        V2XServer.stop();
    }

    @Before
    public void freshProcess() {
        // the event bus outlives a test in this JVM, with the screens of earlier tests on it
        Map<Object, ?> subscribers = getField(EventBus.getDefault(), "typesBySubscriber");
        // The keys are copied first because unregistering removes entries from the map being
        // iterated.
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) EventBusUtils.unregister(subscriber);
    }

    /** A second of driving, then one navigation session update (as NavigationFragment posts it). */
    private static void drive(Screen s, String road, double lat, double lon, float heading) throws Exception {
        // The wait first puts successive calls one second apart, as during real driving.
        s.command("wait 1000");
        NaviSessionData data = new NaviSessionData();
        // Positions are in units of 1e-5 degrees with x the longitude: 116.4200, 39.9138 gives
        // (11642000, 3991380).
        data.carPos = new Point((int) Math.round(lon * 1e5), (int) Math.round(lat * 1e5));
        data.carOri = heading;
        data.displaySpeed = 40;
        data.roadName = road;
        RouterBean bean = new RouterBean();
        bean.setNaviSessionData(data);
        EventFactory.getEventFactory().startFragment(1015, bean);
        // The short wait lets the posted update be handled before the caller asserts.
        s.command("wait 100");
    }

    /**
     * s.view throws IllegalArgumentException when the id cannot be found, which counts as not
     * shown, as does a null view.
     */
    private static boolean shown(Screen s, String id) {
        try {
            return s.view(id) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Keeps only toasts that start with the entry or exit prefix, so other toasts do not change
     * the counts.
     */
    private static List<String> v2xToasts(Screen s) {
        List<String> r = new ArrayList<>();
        for (String t : s.toasts()) if (t.startsWith("驶入:") || t.startsWith("驶离:")) r.add(t);
        return r;
    }

    /** The device list becomes monitors by type (empty latitude skipped), linked to the roads, with markers but 绿波. */
    @Test
    public void deviceListBuildsMonitorsAndMarkers() throws Exception {
        Screen s = Screen.startToMain();
        // Reads the recognizer the main activity built from the served device list.
        ProximityRecognizer recognizer = getField(s.top(), "recognizer");
        List<String> monitors = new ArrayList<>();
        for (Monitor m : recognizer.getMonitors()) {
            monitors.add(m.getId() + " " + m.getType() + " " + m.getCoverDistance() + " " + m.getEvent_type());
        }
        // Five monitors from the six served devices: the device with an empty latitude is skipped.
        assertEquals(Arrays.asList("V2X-SIG-001 Cross 200 Cst_state_beat", "V2X-SIG-002 Cross 200 Cst_state_beat",
                "V2X-V2P-001 V2P 150 Cst_traffic_event_begin", "V2X-RAMP-001 Elevated 150 Cst_traffic_event_begin",
                "V2X-GW-001 V2P 150 Cst_state_speed"), monitors);
        List<String> linked = new ArrayList<>();
        recognizer.getLinkMonitorMap().values().forEach(l -> l.forEach(link -> linked.add(link.getMonitorId())));
        // Every monitor must be linked to at least one road.
        for (Monitor m : recognizer.getMonitors()) assertTrue(m.getId(), linked.contains(m.getId()));
        List<Object> layers = getField(PresenterManager.getInstance().getMapPresenter().getMapRenderer(), "mMarkerLayers");
        List<String> icons = new ArrayList<>();
        for (Object layer : layers) {
            List<Object> items = getField(getField(layer, "mOptions"), "items");
            for (Object item : items) icons.add(getField(item, "mIcon"));
        }
        // Four markers for five monitors: the green-wave device V2X-GW-001 gets none.
        assertEquals(Arrays.asList("marker1", "marker1", "marker2", "marker3"), icons);
    }

    /** A simulated drive east on 中心大街 enters and leaves the V2P crossing, then the signal crossing. */
    @Test
    public void simulatedNavigationEntersAndLeavesCrossings() throws Exception {
        Screen s = Screen.startToMain();
        // Plans a route to the typed destination, picks the first result, opens the route detail
        // and starts simulated navigation.
        for (String c : new String[]{"tap ll_enterRoutePlanView", "wait 1000", "tap et_end_point", "type et_end_point 7天连锁酒店",
                "wait 1000", "item rv 0", "wait 2000", "tap rl_showRouteDetailView", "wait 1000", "tap ll_start_sim_Navi"}) {
            s.command(c);
        }
        // Polls for up to 120 seconds, stopping once four entry or exit toasts have appeared.
        for (int i = 0; i < 120 && v2xToasts(s).size() < 4; i++) s.command("wait 1000");
        assertEquals(Arrays.asList("驶入:中心大街人行横道", "驶离:中心大街人行横道",
                "驶入:中心大街-王府井大街路口", "驶离:中心大街-王府井大街路口"), v2xToasts(s));
        // After the signal crossing is left, its light panel is gone.
        assertFalse(shown(s, "view_light"));
    }

    /** Elevated matching follows a road name ending with 高架; the ramp device shows the ramp-in view. */
    @Test
    public void rampOnElevatedRoad() throws Exception {
        Screen s = Screen.startToMain();
        ProximityRecognizer recognizer = getField(s.top(), "recognizer");
        // Heading north, 0.0003 degrees a step; a road name ending in 高架 sets isElevated, and the
        // second step enters the ramp device.
        drive(s, "东二环高架", 39.9138, 116.4200, 0);
        assertTrue(getField(recognizer, "isElevated"));
        drive(s, "东二环高架", 39.9141, 116.4200, 0);
        assertEquals(Collections.singletonList("驶入:东二环入口匝道"), v2xToasts(s));
        ImageView icon = s.view("v2p_ramp_crossing").findViewById(R.id.crossing_icon);
        // shadowOf gives the resource id the drawable was created from, which identifies the
        // ramp-in view.
        assertEquals(R.drawable.ramp_in_bg, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(s.spoken().contains("匝道汇入，请小心驾驶"));
        // A road name without the 高架 ending clears isElevated again.
        drive(s, "东二环入口匝道", 39.9144, 116.4200, 0);
        assertFalse(getField(recognizer, "isElevated"));
    }

    /** Entering from the west shows the left and straight lights of enter_pos 3; red 5 and green 3 are announced. */
    @Test
    public void signalPanelAndPrompts() throws Exception {
        Screen s = Screen.startToMain();
        // Driving east along latitude 39.9150 towards the signal crossing; only two directions'
        // lights exist for this entry, so no third light item shows.
        drive(s, "中心大街", 39.9150, 116.4085, 90);
        drive(s, "中心大街", 39.9150, 116.4090, 90);
        assertEquals(Collections.singletonList("驶入:中心大街-王府井大街路口"), v2xToasts(s));
        assertEquals("中心大街-王府井大街路口", ((TextView) s.view("crossing_name")).getText().toString());
        assertFalse(shown(s, "light_item_3"));
        // the panel follows each poll; the first red 5 or green 3 shown must be announced, nothing before it
        List<String> expected = new ArrayList<>();
        String last = "";
        // Polls every 200 ms, up to 1000 times, until a prompt is expected.
        for (int i = 0; i < 1000 && expected.isEmpty(); i++) {
            String state = "";
            for (int k = 0; k < 2; k++) {
                View item = s.view("light_item_" + (k + 1));
                TextView text = item.findViewById(R.id.light_text);
                int icon = shadowOf(((ImageView) item.findViewById(R.id.light_turn_iv)).getDrawable()).getCreatedFromResId();
                for (int c = 0; c < 3; c++) {
                    // Each light's colour is found by matching its text colour against COLORS, and
                    // its icon must match that colour and its direction; the state reads like
                    // "red5 green12 ".
                    if (text.getCurrentTextColor() == ContextCompat.getColor(item.getContext(), COLORS[c])) {
                        assertEquals(ICONS[k][c], icon);
                        state += COLOR_NAMES[c] + text.getText() + " ";
                    }
                }
            }
            String[] lights = state.trim().split(" ");
            // Exactly two matches means each light matched exactly one colour.
            assertEquals(state, 2, lights.length);
            // Only a changed state is checked, so one display seen on several polls adds its
            // prompt once.
            for (int k = 0; k < 2 && !state.equals(last); k++) {
                String kind = k == 0 ? "左转" : "直行";
                if (lights[k].equals("red5")) expected.add("请注意，" + kind + "红灯即将变绿");
                if (lights[k].equals("green3")) expected.add("请注意，" + kind + "绿灯即将变黄");
            }
            last = state;
            // Until a prompt is expected, nothing may have been announced.
            if (expected.isEmpty()) {
                assertEquals(Collections.emptyList(), prompts(s));
                s.command("wait 200");
            }
        }
        // Gives the speech time to be produced, then requires exactly the expected prompts.
        s.command("wait 500");
        assertEquals(expected, prompts(s));
    }

    /**
     * Keeps only the spoken texts that start with 请注意, the prefix shared by both light prompts.
     */
    private static List<String> prompts(Screen s) {
        List<String> spoken = new ArrayList<>(s.spoken());
        spoken.removeIf(t -> !t.startsWith("请注意"));
        return spoken;
    }

    /** A V2P crossing speaks once, later polls sound; a failed poll hides the panel and re-arms the speech. */
    @Test
    public void pedestrianAlertSoundAndError() throws Exception {
        Screen s = Screen.startToMain();
        // Driving east towards the pedestrian crossing, 0.0005 degrees a step.
        drive(s, "中心大街", 39.9150, 116.4055, 90);
        drive(s, "中心大街", 39.9150, 116.4060, 90);
        assertEquals(Collections.singletonList("驶入:中心大街人行横道"), v2xToasts(s));
        assertTrue(shown(s, "v2p_man_through_crossing"));
        s.command("wait 2000");
        assertEquals(1, Collections.frequency(s.spoken(), "前方探测到行人"));
        // After the one spoken alert, later polls only play sounds: at least two within 2000 ms.
        assertTrue(s.sounds().size() >= 2);
        // Stopping the server makes the next poll fail, which hides the light panel.
        V2XServer.stop();
        try {
            s.command("wait 1500");
            assertFalse(shown(s, "view_light"));
        } finally {
            // Restarted in finally so the rest of the class has the server even if the assertion
            // fails.
            V2XServer.start(8090);
        }
        s.command("wait 1500");
        assertTrue(shown(s, "v2p_man_through_crossing"));
        // The failed poll re-armed the speech, so showing the panel again speaks the alert a
        // second time.
        assertEquals(2, Collections.frequency(s.spoken(), "前方探测到行人"));
    }

    /** A 绿波 device shows the green-speed view only. */
    @Test
    public void greenWaveShowsSpeedView() throws Exception {
        Screen s = Screen.startToMain();
        drive(s, "长安街", 39.9080, 116.4020, 90);
        drive(s, "长安街", 39.9080, 116.4025, 90);
        assertEquals(Collections.singletonList("驶入:长安街绿波带"), v2xToasts(s));
        // The green-wave device shows only the speed view, not the light list.
        assertTrue(shown(s, "v2x_green_speed"));
        assertFalse(shown(s, "ll_light"));
    }
}
