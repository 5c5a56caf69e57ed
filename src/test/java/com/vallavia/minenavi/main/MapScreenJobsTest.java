/*
 * Drives the main map screen through the scripted Screen device under Robolectric and checks the
 * camera, the overlays and the toolbar after each command. Each test starts the main activity,
 * sends text commands (taps by view id or at pixel coordinates, waits in milliseconds, GPS
 * positions, headings, drags, back presses) and then reads the map presenter's renderer and
 * private fields by reflection. The presenters live in process-wide singletons that every test
 * shares, so a test always looks them up through PresenterManager, and freshProcess resets the
 * sim-location switch and the sensor presenter before each one.
 */
package com.vallavia.minenavi.main;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.fragment.MapPresenter;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.manager.SensorPresenter;
import com.vallavia.minenavi.widget.LockPositionView;
import com.vallavia.minenavi.widget.MyCheckButton;
import com.vallavia.minenavi.widget.MyCheckImageView;
import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.location.XLocationProvider;
import com.talrirex.minenavi.map.HeatMapLayer;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.util.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import device.Phone.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * At xhdpi (density 2) a 360x640 dp screen is 720x1280 px, the space in which the tapat and drag
 * coordinates below are given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapScreenJobsTest {

    @Before
    public void freshProcess() {
        // singletons outlive a test in this JVM; a phone starts each run in a fresh process
        SDKInitializer.setUseSimLocation(false);
        // Clearing the sensor presenter drops headings sent by an earlier test, which
        // compassHeading relies on to see an angle of 0 before its first location update.
        SensorPresenter.getInstance().clear();
    }

    /**
     * Looked up on every call instead of stored, so a test sees the renderer the presenter holds
     * at that moment; after exit it is null, as backTwiceExits checks.
     */
    private static MapPresenter map() {
        return PresenterManager.getInstance().getMapPresenter();
    }

    private static MineMap camera() {
        return map().getMapRenderer();
    }

    /**
     * Reads the lock button's private mState by reflection and compares it with the
     * LockPositionView.State constants.
     */
    private static int lockState(Screen s) {
        return (Integer) getField(s.view("lockPositionView"), "mState");
    }

    /**
     * Allows one unit of difference on each axis for rounding in the lat/lng to point conversion:
     * an actual point at (x+1, y-1) passes, one at (x+2, y) fails.
     */
    private static void assertNear(Point expected, Point actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected.x - actual.x) <= 1 && Math.abs(expected.y - actual.y) <= 1);
    }

    /**
     * Converts the icon overlay's stored position with the same Tools.latLngToPoint as the
     * expected values, so both sides are compared in one point space.
     */
    private static Point iconPosition() {
        Object icon = getField(map(), "mMyPositionIconOverlay");
        return Tools.latLngToPoint(getField(icon, "mPosition"));
    }

    /** Zoom buttons step the level; a zoom change shows the scale bar, the logo returns 1.5 s later. */
    @Test
    public void zoomButtonsAndScaleBar() throws Exception {
        Screen s = Screen.startToMain();
        // The map opens at zoom level 14 with the logo showing.
        assertEquals(14f, camera().getZoomLevel(), 0f);
        assertEquals(View.VISIBLE, s.top().findViewById(R.id.iv_logo).getVisibility());
        // At the right edge, (648, 950) is the zoom-in button and (648, 1060) the zoom-out button,
        // as the level going 14 to 15 and back to 14 shows.
        s.command("tapat 648 950");
        s.command("wait 400");
        assertEquals(15f, camera().getZoomLevel(), 0f);
        assertEquals(View.VISIBLE, s.top().findViewById(R.id.scaleView).getVisibility());
        assertEquals(View.INVISIBLE, s.top().findViewById(R.id.iv_logo).getVisibility());
        s.command("tapat 648 1060");
        s.command("wait 400");
        assertEquals(14f, camera().getZoomLevel(), 0f);
        // Counted from the last zoom change this is 400 + 2200 = 2600 ms, past the 1.5 s after
        // which the logo replaces the scale bar.
        s.command("wait 2200");
        assertEquals(View.VISIBLE, s.top().findViewById(R.id.iv_logo).getVisibility());
        assertEquals(View.INVISIBLE, s.top().findViewById(R.id.scaleView).getVisibility());
    }

    /** Losing the network toasts once; getting it back toasts nothing. */
    @Test
    public void networkLossToast() throws Exception {
        Screen s = Screen.startToMain();
        s.command("net off");
        s.command("net on");
        // Only one toast overall: the loss message, none when the network returns.
        assertEquals(Collections.singletonList("网络异常，请检查网络"), s.toasts());
    }

    /** The first fix places the icon and centres the map; a later fix moves only the icon. */
    @Test
    public void gpsFixesMoveMyPosition() throws Exception {
        Screen s = Screen.startToMain();
        // Before any location update my position is the point of 39.915153, 116.403888.
        assertEquals(Tools.latLngToPoint(39.915153, 116.403888), PresenterManager.getInstance().getLocationPresenter().getMyPosition());
        s.command("gps 39.9150 116.4000");
        Point first = Tools.latLngToPoint(39.9150, 116.4000);
        assertNear(first, PresenterManager.getInstance().getLocationPresenter().getMyPosition());
        assertNear(first, camera().getWorldCenter());
        // A second apart, the second update moves only the icon; the world centre stays at the
        // first point and the lock stays free.
        s.command("wait 1000");
        s.command("gps 39.9180 116.4040");
        assertNear(Tools.latLngToPoint(39.9180, 116.4040), iconPosition());
        assertNear(first, camera().getWorldCenter());
        assertEquals(LockPositionView.State.FREE_MODE, lockState(s));
    }

    /** With the SDK's sim switch on, the broadcast drives my position and GPS fixes are not listened to. */
    @Test
    public void simulatedLocation() throws Exception {
        // Booted by hand instead of with startToMain, so the sim switch is on before the test
        // waits and answers three permission requests itself.
        Screen s = new Screen(System.out);
        s.boot();
        s.command("simloc on");
        try {
            s.command("wait 3500");
            for (int i = 0; i < 3; i++) s.command("grant");
            s.command("wait 1000");
            s.command("simloc 39.9080 116.4110");
            assertNear(Tools.latLngToPoint(39.9080, 116.4110), iconPosition());
            assertNear(Tools.latLngToPoint(39.9080, 116.4110), camera().getWorldCenter());
            // With the switch on, this GPS update leaves my position at the simulated point.
            s.command("gps 39.9220 116.3950");
            assertNear(Tools.latLngToPoint(39.9080, 116.4110), PresenterManager.getInstance().getLocationPresenter().getMyPosition());
        } finally {
            // Runs even when an assertion fails, so later tests in this JVM do not start with sim
            // mode on or the provider running.
            s.command("simloc off");
            XLocationProvider.getInstance().stop();
            XLocationProvider.getInstance().cleanup();
        }
    }

    /** The compass starts with the first fix; then the heading turns the icon the other way. */
    @Test
    public void compassHeading() throws Exception {
        Screen s = Screen.startToMain();
        s.command("heading 45");
        // A heading sent before the first location update is ignored: the angle stays 0.
        assertEquals(0f, PresenterManager.getInstance().getLocationPresenter().getMagneticFieldAngle(), 0f);
        s.command("gps 39.9150 116.4000");
        s.command("heading 90");
        assertEquals(90f, PresenterManager.getInstance().getLocationPresenter().getMagneticFieldAngle(), 0.5f);
        // The icon turns opposite to the heading: 90 becomes -90.
        assertEquals(-90f, (Float) getField(getField(map(), "mMyPositionIconOverlay"), "mAngle"), 0.5f);
    }

    /** The traffic button flips the layer and says so. */
    @Test
    public void trafficToggle() throws Exception {
        Screen s = Screen.startToMain();
        s.command("tap iv_tmc");
        assertTrue(camera().isTmcEnabled());
        s.command("tap iv_tmc");
        assertFalse(camera().isTmcEnabled());
        // Each toggle toasts once, in order: traffic on, then traffic off.
        assertEquals(Arrays.asList("路况已开启", "路况已关闭"), s.toasts());
    }

    /** A turned map shows the compass; tapping it turns the map north-up and flat, and hides it. */
    @Test
    public void compassTapNorthUp() throws Exception {
        Screen s = Screen.startToMain();
        s.command("gps 39.9150 116.4000");
        s.command("heading 90");
        // Two taps enter 3D car-up once the 700 ms wait ends; with heading 90 the camera heading
        // becomes 360 - 90 = 270.
        s.command("tap lockPositionView");
        s.command("tap lockPositionView");
        s.command("wait 700");
        assertEquals(270f, camera().getHeading(), 0.5f);
        s.command("tap compassView");
        assertEquals(0f, camera().getHeading(), 0f);
        // Elevation 90 is the flat view, here restored together with north-up.
        assertEquals(90f, (Float) getField(camera(), "mElevation"), 0f);
        assertEquals(View.GONE, s.top().findViewById(R.id.compassView).getVisibility());
    }

    /** Free -> 2D on me -> 3D car-up -> 2D at zoom 13; a drag frees it, also during the 3D animation. */
    @Test
    public void lockCycle() throws Exception {
        Screen s = Screen.startToMain();
        s.command("gps 39.9150 116.4000");
        s.command("heading 90");
        s.command("tap lockPositionView");
        // The first tap locks 2D north-up at once.
        assertEquals(LockPositionView.State.MAP_2D_NORTH_UP, lockState(s));
        s.command("tap lockPositionView");
        // The second tap only starts the 3D animation; the state changes once it ends, within the
        // 700 ms wait.
        assertEquals(LockPositionView.State.MAP_2D_NORTH_UP, lockState(s));
        s.command("wait 700");
        assertEquals(LockPositionView.State.MAP_3D_CAR_UP, lockState(s));
        assertEquals(15f, camera().getZoomLevel(), 0f);
        assertEquals(270f, camera().getHeading(), 0.5f);
        // In 3D car-up: zoom 15, heading 360 - 90 = 270 and elevation 45.
        assertEquals(45f, (Float) getField(camera(), "mElevation"), 0f);
        s.command("tap lockPositionView");
        s.command("wait 700");
        assertEquals(LockPositionView.State.MAP_2D_NORTH_UP, lockState(s));
        // The third tap returns to 2D north-up at zoom 13 with heading 0.
        assertEquals(13f, camera().getZoomLevel(), 0f);
        assertEquals(0f, camera().getHeading(), 0f);
        // locked on me: the next fix recentres the map
        s.command("gps 39.9180 116.4040");
        assertNear(Tools.latLngToPoint(39.9180, 116.4040), camera().getWorldCenter());
        // Dragging from (300, 600) to (400, 700) pans the map, which drops the lock.
        s.command("drag 300 600 400 700");
        assertEquals(LockPositionView.State.FREE_MODE, lockState(s));
        // a drag while the 3D animation runs keeps it free
        s.command("tap lockPositionView");
        s.command("tap lockPositionView");
        s.command("drag 300 600 400 700");
        s.command("wait 700");
        // The drag came before the animation ended, and the ended animation does not lock the map
        // again.
        assertEquals(LockPositionView.State.FREE_MODE, lockState(s));
        // the closed screen's lock button no longer listens to the location presenter
        Object listener = getField(s.view("lockPositionView"), "mOnLocationChangedListener");
        // The same list object is read before finish, so contains() afterwards sees the lock
        // view's listener removed on close.
        List<?> listeners = getField(PresenterManager.getInstance().getLocationPresenter(), "mOnLocationChangedListeners");
        s.top().finish();
        s.settle();
        assertFalse(listeners.contains(listener));
    }

    /** The avatar opens About with "V"+versionName; its rows open the terms and the policy. */
    @Test
    public void aboutScreen() throws Exception {
        Screen s = Screen.startToMain();
        s.command("tap iv_user_icon");
        Activity about = s.top();
        // The avatar tap brings the About activity to the top.
        assertTrue(about instanceof CNAbout);
        // The expected text is built from the installed versionName, so the test holds for any
        // version.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + version, ((TextView) s.view("tv_version")).getText().toString());
        s.command("tap layout_service_terms");
        assertTrue(s.top() instanceof ServiceTermsActivity);
        s.command("back");
        // Back from the terms returns to the same About instance, not a new one.
        assertSame(about, s.top());
        s.command("tap layout_privacy_policy");
        assertTrue(s.top() instanceof PrivacyPolicyActivity);
        s.command("tap rl_back");
        // The first tap leaves the policy, the second leaves About.
        s.command("tap rl_back");
        assertTrue(s.top() instanceof CNMainActivity);
    }

    /**
     * Writes a file of the given number of zero bytes as tiles.bin in the activity's cache
     * directory, replacing any earlier one; only its size matters to the label and toast checks.
     */
    private static File cacheFile(Activity a, int bytes) throws Exception {
        File f = new File(a.getCacheDir(), "tiles.bin");
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[bytes]);
        }
        return f;
    }

    /** The layers icon opens the drawer with the cache size; swiped shut it locks again. */
    @Test
    public void layersDrawer() throws Exception {
        Screen s = Screen.startToMain();
        // 2048 bytes is shown as 2048 / 1024 = "2.00KB".
        cacheFile(s.top(), 2048);
        DrawerLayout drawer = s.top().findViewById(R.id.drawer_layout);
        View panel = s.top().findViewById(R.id.rl_map_setting_view);
        s.command("tap iv_layer");
        s.command("wait 400");
        assertTrue(drawer.isDrawerOpen(panel));
        assertEquals("2.00KB", ((TextView) s.view("tv_clear")).getText().toString());
        // The drawer is unlocked only while open; swiping from x=500 to x=20 at y=1100 closes it
        // and locks it closed again.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(panel));
        s.command("drag 500 1100 20 1100");
        s.command("wait 400");
        assertFalse(drawer.isDrawerOpen(panel));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(panel));
    }

    /** 3D tilts, satellite flattens with the satellite style; the checked style ignores a tap. */
    @Test
    public void mapStyles() throws Exception {
        Screen s = Screen.startToMain();
        s.command("tap iv_layer");
        s.command("wait 400");
        s.command("tap iv_map3d");
        // In this renderer, elevation 0 is the tilted 3D view and 90 the flat one.
        assertEquals(0f, (Float) getField(camera(), "mElevation"), 0f);
        assertTrue(((MyCheckImageView) s.view("iv_map3d")).isEnableChecked());
        assertFalse(((MyCheckImageView) s.view("iv_map2d")).isEnableChecked());
        s.command("tap iv_satellite");
        // Satellite also sets elevation 90, style class SATELLITE and the satellite flag.
        assertEquals(90f, (Float) getField(camera(), "mElevation"), 0f);
        assertEquals("SATELLITE", getField(camera(), "mStyleClass"));
        assertTrue((Boolean) getField(camera(), "mSatellite"));
        camera().setElevation(60f);
        // After elevation is set to 60 by hand, a tap on the already checked satellite style
        // changes nothing.
        s.command("tap iv_satellite");
        assertEquals(60f, (Float) getField(camera(), "mElevation"), 0f);
        s.command("tap iv_map2d");
        // 2D brings back elevation 90, style DEFAULT and satellite off, and unchecks the satellite
        // button.
        assertEquals(90f, (Float) getField(camera(), "mElevation"), 0f);
        assertEquals("DEFAULT", getField(camera(), "mStyleClass"));
        assertFalse((Boolean) getField(camera(), "mSatellite"));
        assertFalse(((MyCheckImageView) s.view("iv_satellite")).isEnableChecked());
    }

    /** The traffic-event row flips the layer; its switch mirrors it. */
    @Test
    public void trafficEventLayer() throws Exception {
        Screen s = Screen.startToMain();
        s.command("tap iv_layer");
        s.command("wait 400");
        s.command("tap ll_traffic_event");
        // Each row tap flips the layer, and the row's switch follows it.
        assertTrue(camera().isTrafficEventLayerEnable());
        assertTrue(((MyCheckButton) s.view("btn_traffic_event")).isEnableChecked());
        s.command("tap ll_traffic_event");
        assertFalse(camera().isTrafficEventLayerEnable());
        assertFalse(((MyCheckButton) s.view("btn_traffic_event")).isEnableChecked());
    }

    /** The first enable builds the layer from the asset's 50 points; later toggles only hide and show it. */
    @Test
    public void heatMap() throws Exception {
        Screen s = Screen.startToMain();
        s.command("tap iv_layer");
        s.command("wait 400");
        s.command("tap ll_hot_event");
        HeatMapLayer layer = map().getHeatMapLayer();
        assertNotNull(layer);
        // The layer is built on the first enable and holds 50 items.
        assertEquals(50, ((List<?>) getField(layer, "mItems")).size());
        assertTrue(((MyCheckButton) s.view("btn_hot_event")).isEnableChecked());
        s.command("tap ll_hot_event");
        assertFalse((Boolean) getField(layer, "mVisible"));
        s.command("tap ll_hot_event");
        // Turning it on again shows the same layer instance, and the renderer still holds exactly
        // one heat map layer, not a second copy.
        assertSame(layer, map().getHeatMapLayer());
        assertTrue((Boolean) getField(layer, "mVisible"));
        assertEquals(1, ((List<?>) getField(camera(), "mHeatMapLayers")).size());
    }

    /** Clearing the cache empties it, toasts what it removed and refreshes the label. */
    @Test
    public void clearCache() throws Exception {
        Screen s = Screen.startToMain();
        File f = cacheFile(s.top(), 3072);
        s.command("tap iv_layer");
        s.command("wait 400");
        s.command("tap rl_clear");
        assertFalse(f.exists());
        // 3072 bytes is 3072 / 1024 = 3.00 KB in the toast; the emptied cache is labelled "0KB"
        // without decimals.
        assertEquals(Collections.singletonList("共清除了3.00KB缓存"), s.toasts());
        assertEquals("0KB", ((TextView) s.view("tv_clear")).getText().toString());
    }

    /** Back toasts; a second press 1.6 s later toasts again; a quick third one releases the map and exits. */
    @Test
    public void backTwiceExits() throws Exception {
        Screen s = Screen.startToMain();
        Activity main = s.top();
        s.command("back");
        // 1600 ms passes between the first and second press, so the second one toasts again
        // instead of exiting.
        s.command("wait 1600");
        s.command("back");
        assertFalse(main.isFinishing());
        assertEquals(Arrays.asList("再按一次退出程序", "再按一次退出程序"), s.toasts());
        s.command("wait 500");
        // 500 ms after the second press, the third one finishes the activity, clears the renderer
        // and the icon overlay and leaves no activity on top.
        s.command("back");
        assertTrue(main.isFinishing());
        assertNull(map().getMapRenderer());
        assertNull(getField(map(), "mMyPositionIconOverlay"));
        assertNull(s.top());
    }

    /** With a page open, back pops it and brings the toolbar back instead of toasting. */
    @Test
    public void backPopsOpenPage() throws Exception {
        Screen s = Screen.startToMain();
        // Opening the keyword page hides the map tool container.
        s.command("tap tv_keyword");
        s.command("wait 300");
        assertEquals(View.GONE, s.top().findViewById(R.id.rl_map_view_tool_container).getVisibility());
        s.command("back");
        // Back pops the page and shows the tools again, without the exit toast.
        assertNull(((CNMainActivity) s.top()).getVisibleFragment());
        assertEquals(View.VISIBLE, s.top().findViewById(R.id.rl_map_view_tool_container).getVisibility());
        assertTrue(s.toasts().isEmpty());
    }
}
