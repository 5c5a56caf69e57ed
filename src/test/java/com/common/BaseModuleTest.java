/*
 * Robolectric tests for shared app behaviour: typed preference storage, route-planner point
 * picking, the denied-permission path at startup, event bus registration of the two base fragment
 * classes, and the closing of progress dialogs. The UI tests drive the app through a Screen object
 * using text commands such as tap with a view id, wait with milliseconds, back, deny and grant.
 * Two minimal fragment classes stand in for real screens, so base fragment setup can be checked on
 * its own.
 */
package com.common;

import android.Manifest;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.base.BaseFragment;
import com.common.base.BasePresenter;
import com.common.base.SimpleFragment;
import com.common.utils.SPUtil;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.main.CNAbout;
import com.vallavia.minenavi.main.CNMainActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import device.Phone.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * Every test runs on a 360 by 640 dp screen at xhdpi density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseModuleTest {

    /** SPUtil keeps the value's type, as WelComePresenter and NavigationFragment cast it back. */
    @Test
    public void spUtilKeepsTypedValue() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The key is not yet stored, so get falls back to the default and returns it as a Boolean.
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
        // The first pick is cancelled with the back area, which must leave the end box empty.
        s.command("tap ll_select");
        s.command("wait 1000");
        s.command("tap rl_back");
        assertEquals("", end.getText().toString());
        s.command("tap ll_select");
        s.command("wait 1000");
        // The shown point text is read before confirming, so the end box can be compared with it.
        String picked = ((TextView) s.view("tv_point")).getText().toString();
        s.command("tap tv_selectPoint");
        assertEquals(picked, end.getText().toString());
        s.command("back");
        s.view("tv_keyword");
    }

    /** RxPermissions reports a denial with rationale: the code's dialog, then 设置 asks again and the start goes on. */
    @Test
    public void deniedPermissionAskedAgain() throws Exception {
        // Makes the system report that a rationale should be shown for fine location, which sends
        // a denial down the dialog path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Screen s = new Screen(System.out);
        s.boot();
        s.command("wait 3500");
        s.command("deny");
        s.view("alertTitle");
        // button1 is the platform id of an AlertDialog's positive button.
        s.command("tap button1");
        // Three grants follow the dialog before the start is expected to reach CNMainActivity.
        for (int i = 0; i < 3; i++) s.command("grant");
        s.command("wait 1000");
        assertTrue(s.top() instanceof CNMainActivity);
    }

    /** The smallest fragments on the two base classes, with the bus. */
    public static class SimpleProbe extends SimpleFragment<ViewDataBinding> {
        @Override protected int getLayoutId() { return R.layout.real3d_view; }
        @Override protected void initBinding() { }
        @Override protected void initEventAndData() { }
        @Override protected void registerListener() { }
        /**
         * Returning true makes the base class handle event bus registration, which the fragment
         * test checks.
         */
        @Override protected boolean isBindEventBus() { return true; }
        @Override protected void showFragmentData() { }
        @Override protected void hideFragmentData() { }
    }

    public static class BaseProbe extends BaseFragment<ViewDataBinding, BasePresenter<Object>> {
        @Override protected int getLayoutId() { return R.layout.real3d_view; }
        @Override protected void initBinding() { }
        /**
         * No presenter is created, so BaseFragment runs here with a null presenter.
         */
        @Override protected BasePresenter<Object> createPresenter() { return null; }
        @Override protected void initEventAndData() { }
        @Override protected void registerListener() { }
        @Override protected boolean isBindEventBus() { return true; }
        @Override protected void showFragmentData() { }
        @Override protected void hideFragmentData() { }
    }

    /** Both base fragments set up, bus included, when first shown after being added hidden, and when restored visible. */
    @Test
    public void baseFragmentsSetUpWhenShownLaterOrRestored() {
        FragmentManager fm = Robolectric.buildActivity(CNAbout.class).setup().get().getSupportFragmentManager();
        for (Supplier<Fragment> probe : List.<Supplier<Fragment>>of(SimpleProbe::new, BaseProbe::new)) {
            Fragment hidden = probe.get();
            // Adding and hiding in one transaction creates the fragment without ever showing it
            // before the next step.
            fm.beginTransaction().add(android.R.id.content, hidden).hide(hidden).commitNow();
            fm.beginTransaction().show(hidden).commitNow();
            assertTrue(EventBus.getDefault().isRegistered(hidden));
            Fragment restored = probe.get();
            // The restored probe starts from the state saved while the first one was visible.
            restored.setInitialSavedState(fm.saveFragmentInstanceState(hidden));
            fm.beginTransaction().remove(hidden).add(android.R.id.content, restored).commitNow();
            assertTrue(EventBus.getDefault().isRegistered(restored));
            fm.beginTransaction().remove(restored).commitNow();
        }
    }

    /** Progress reported done twice within the second closes the shared dialog once. */
    @Test
    public void progressDoneTwiceClosesTheDialogOnce() {
        CNAbout host = Robolectric.buildActivity(CNAbout.class).setup().get();
        SimpleProbe probe = new SimpleProbe();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        // Each dialog type gets the same call twice in a row, once pair on the activity and once
        // pair on the fragment.
        host.showProgressbarHorizontalDialog(100);
        host.showProgressbarHorizontalDialog(100);
        probe.showProgressbarCircleDialog(100);
        probe.showProgressbarCircleDialog(100);
        // Runs main-looper tasks due within the next 1.5 seconds, covering the closing that
        // follows within the second.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The dialogs are read from the private field mProgressBarDialog by reflection; null means
        // closed and cleared.
        assertNull(getField(host, "mProgressBarDialog"));
        assertNull(getField(probe, "mProgressBarDialog"));
    }
}
