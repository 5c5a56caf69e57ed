package com.common;

import android.Manifest;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.SPUtil;
import com.vallavia.minenavi.main.CNMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.Phone.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseModuleTest {

    /** SPUtil keeps the value's type, as WelComePresenter and NavigationFragment cast it back. */
    @Test
    public void spUtilKeepsTypedValue() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(Boolean.TRUE, SPUtil.get(ctx, "lowVolume", true));
        SPUtil.put(ctx, "lowVolume", false);
        assertEquals(Boolean.FALSE, SPUtil.get(ctx, "lowVolume", true));
    }

    /**
     * EventBus code 1001 opens the route planner in CNMainActivity; SelectPointFragment started for a result
     * gives nothing back when closed, and its point when confirmed; back pops the planner.
     */
    @Test
    public void routePlannerPicksPointOnMap() throws Exception {
        Screen s = Screen.startToMain();
        s.command("tap ll_enterRoutePlanView");
        EditText end = (EditText) s.view("et_end_point");
        s.command("tap et_end_point");
        s.command("tap ll_select");
        s.command("wait 1000");
        s.command("tap rl_back");
        assertEquals("", end.getText().toString());
        s.command("tap ll_select");
        s.command("wait 1000");
        String picked = ((TextView) s.view("tv_point")).getText().toString();
        s.command("tap tv_selectPoint");
        assertEquals(picked, end.getText().toString());
        s.command("back");
        s.view("tv_keyword");
    }

    /** RxPermissions reports a denial with rationale: the code's dialog, then 设置 asks again and the start goes on. */
    @Test
    public void deniedPermissionAskedAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Screen s = new Screen(System.out);
        s.boot();
        s.command("wait 3500");
        s.command("deny");
        s.view("alertTitle");
        s.command("tap button1");
        for (int i = 0; i < 3; i++) s.command("grant");
        s.command("wait 1000");
        assertTrue(s.top() instanceof CNMainActivity);
    }
}
