/*
 * Drives the app's start-up through a scripted Screen under Robolectric and checks which activity
 * is on top after each command. One test walks the splash, permission and main screens and then a
 * relaunch. The other checks the dialog shown after a denied location permission. It also checks
 * that the dialog's button leads to the app details settings action, which it finds in the text
 * Screen printed.
 */
package com.velberio.plugin;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.vallavia.minenavi.main.CNMainActivity;
import com.vallavia.minenavi.main.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import device.Phone.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobsTest {

    /** 3 s splash -> permission screen -> main screen; a relaunch while the task lives closes the splash at once. */
    @Test
    public void startPathAndRelaunch() throws Exception {
        Screen s = new Screen(System.out);
        s.boot();
        Activity splash = s.top();
        assertTrue(splash instanceof WelcomeActivity);
        // 2900 ms stays just under the 3 s splash, so the same splash must still be on top; the
        // next 600 ms brings the total to 3500 ms, past it.
        s.command("wait 2900");
        assertSame(splash, s.top());
        s.command("wait 600");
        Activity permission = s.top();
        assertTrue(permission instanceof PermissionActivity);
        assertTrue(splash.isDestroyed());
        // One command per grant; after a further 1000 ms the test expects the main screen on top
        // and the permission screen destroyed.
        for (int i = 0; i < 3; i++) s.command("grant");
        s.command("wait 1000");
        Activity main = s.top();
        assertTrue(main instanceof CNMainActivity);
        assertTrue(permission.isDestroyed());
        // Each id is looked up on the main screen; the returned view is not checked, so only the
        // lookup itself is exercised.
        for (String id : new String[]{"map", "tv_keyword", "iv_tmc", "iv_layer", "ll_enterRoutePlanView", "zoomView", "customScaleView"}) {
            s.view(id);
        }
        // After a relaunch the same main instance must stay on top, and still after 3500 ms,
        // longer than the 3 s splash, so no new splash took its place.
        s.command("relaunch");
        assertSame(main, s.top());
        s.command("wait 3500");
        assertSame(main, s.top());
        s.view("tv_keyword");
    }

    /** A denied location permission ("don't ask again") shows the code's dialog; 设置 opens the app's settings page. */
    @Test
    public void deniedPermissionShowsDialog() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Printed text goes to an in-memory UTF-8 buffer so the settings check below can read it.
        Screen s = new Screen(new PrintStream(out, true, "UTF-8"));
        s.boot();
        // 3500 ms passes the 3 s splash, so the deny reaches the permission screen.
        s.command("wait 3500");
        s.command("deny");
        assertEquals("智鸢导航向您申请定位权限，以提供更加精确的定位和导航服务", ((TextView) s.view("message")).getText().toString());
        // button1 is the dialog's positive button (设置); afterwards the settings action must appear
        // in the printed text while the permission screen stays on top.
        s.command("tap button1");
        assertTrue(out.toString("UTF-8").contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        assertTrue(s.top() instanceof PermissionActivity);
    }
}
