/*
 * Robolectric tests of the map-data store screen, reached from the map's layer panel, covering
 * browsing, filtering, downloading, pausing, retrying and deleting packages. Tests switch between
 * the 城市列表, 本地数据 and 下载管理 tabs and read the expandable list's laid-out rows by their name text.
 * Each test starts a fresh screen with open(). Taps go through click(), which settles the UI
 * before the next read. Bottom-bar buttons count as active when their text colour is white and as
 * greyed out otherwise.
 */
package com.vallavia.minenavi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.minenavi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DataStoresJobsTest {

    /** Drawer row opens the screen; each mode lists its items; search filters, shows no-result, clears back. */
    @Test
    public void browseAndSearch() throws Exception {
        Phone.Screen s = open();
        // The default tab lists only the base data and Beijing.
        assertEquals(Arrays.asList("基础数据", "北京市"), names(s));
        tab(s, "城市列表");
        assertEquals(Arrays.asList("基础数据", "北京市", "天津市", "河北省"), names(s));
        assertEquals("48M", field(row(s, "天津市"), R.id.tv_downloadSize));
        assertEquals("65M", field(row(s, "河北省"), R.id.tv_downloadSize));
        s.command("type find_edit 北京");
        assertEquals(Arrays.asList("北京市"), names(s));
        s.command("type find_edit zzz");
        // A filter with no match shows the no-result view and hides the list.
        assertTrue(s.view("tv_no_search_result").isShown());
        assertFalse(s.view("find_edit").getRootView().findViewById(R.id.expandLv).isShown());
        s.command("tap iv_clearText");
        assertEquals(Arrays.asList("基础数据", "北京市", "天津市", "河北省"), names(s));
        // local data keeps only installed or updatable matches
        tab(s, "本地数据");
        s.command("type find_edit 市");
        assertEquals(Arrays.asList("北京市"), names(s));
    }

    /** A tap queues, the progress advances, taps pause and resume; the flagged package fails and a tap retries. */
    @Test
    public void downloadPauseResumeAndRetry() throws Exception {
        Phone.Screen s = open();
        tab(s, "城市列表");
        click(s, row(s, "天津市"));
        // After 1.2 s the tapped city shows up as downloading in 下载管理.
        s.command("wait 1200");
        tab(s, "下载管理");
        assertEquals("正在下载", field(row(s, "天津市"), R.id.tv_sate));
        int before = percent(row(s, "天津市"));
        s.command("wait 1500");
        // Progress must rise during a further 1.5 s.
        assertTrue(percent(row(s, "天津市")) > before);
        click(s, row(s, "天津市"));
        assertEquals("已暂停", field(row(s, "天津市"), R.id.tv_sate));
        click(s, row(s, "天津市"));
        assertNotEquals("已暂停", field(row(s, "天津市"), R.id.tv_sate));
        // Once the download ends the list is empty; names() also returns empty when the list is
        // hidden.
        s.command("wait 8000");
        assertEquals(new ArrayList<String>(), names(s));
        tab(s, "本地数据");
        assertTrue(names(s).contains("天津市"));

        tab(s, "城市列表");
        // Expands 河北省 with its fold control so that its cities appear as child rows.
        click(s, ((ViewGroup) row(s, "河北省")).findViewById(R.id.fold_state_container));
        click(s, row(s, "保定市"));
        s.command("wait 2500");
        tab(s, "下载管理");
        // The flagged package fails, and one tap puts it back into the waiting state.
        assertEquals("下载失败", field(row(s, "保定市"), R.id.tv_sate));
        click(s, row(s, "保定市"));
        assertEquals("等待下载", field(row(s, "保定市"), R.id.tv_sate));
    }

    /** 全部暂停 / 全部开始 / 全部更新 act on every item and grey out when there is nothing to do. */
    @Test
    public void bottomBarActsOnAllAndGreysOut() throws Exception {
        Phone.Screen s = open();
        tab(s, "城市列表");
        click(s, row(s, "天津市"));
        click(s, ((ViewGroup) row(s, "河北省")).findViewById(R.id.fold_state_container));
        click(s, row(s, "石家庄市"));
        tab(s, "下载管理");
        // Only pause-all is white while items are downloading; after pausing, only download-all
        // is.
        assertEquals(Color.WHITE, color(s, "pauseAll"));
        assertNotEquals(Color.WHITE, color(s, "downloadAll"));
        s.command("tap pauseAll");
        assertEquals("已暂停", field(row(s, "天津市"), R.id.tv_sate));
        assertEquals("已暂停", field(row(s, "石家庄市"), R.id.tv_sate));
        assertEquals(Color.WHITE, color(s, "downloadAll"));
        assertNotEquals(Color.WHITE, color(s, "pauseAll"));
        s.command("tap downloadAll");
        // 17 s lets both queued cities finish.
        s.command("wait 17000");
        assertEquals(new ArrayList<String>(), names(s));
        assertNotEquals(Color.WHITE, color(s, "deleteAll"));

        // 东城区 still has an update although installed packages follow it in the list
        tab(s, "本地数据");
        assertEquals(Arrays.asList("基础数据", "北京市", "天津市", "河北省"), names(s));
        assertEquals(Color.WHITE, color(s, "downloadAll"));
        s.command("tap downloadAll");
        s.command("wait 8000");
        assertNotEquals(Color.WHITE, color(s, "downloadAll"));
    }

    /** Back closes the dialog first; 删除 deletes the item but leaves state-0 packages; 全部删除 deletes all. */
    @Test
    public void deleteLocalData() throws Exception {
        Phone.Screen s = open();
        // Sensor listener count before the dialog opens, compared again after back closes it.
        SensorManager sensors = (SensorManager) s.top().getSystemService(Context.SENSOR_SERVICE);
        int listening = shadowOf(sensors).getListeners().size();
        click(s, row(s, "北京市"));
        assertEquals("北京市", ((TextView) s.view("tv_top_name")).getText().toString());
        s.command("back");
        // Back closes only the dialog, and the activity stays open.
        assertTrue(s.top() instanceof DataStoresActivity && !s.top().isFinishing());
        assertFalse(s.windows().stream().anyMatch(w -> w.findViewById(R.id.tv_top_name) != null));
        // the closed dialog no longer listens to the orientation sensor
        assertEquals(listening, shadowOf(sensors).getListeners().size());
        click(s, row(s, "北京市"));
        s.command("tap delete");
        assertEquals(Arrays.asList("基础数据"), names(s));

        // 河北省: 石家庄市 installed, 保定市 (state 0) has a failed task that the delete must keep
        tab(s, "城市列表");
        click(s, ((ViewGroup) row(s, "河北省")).findViewById(R.id.fold_state_container));
        click(s, row(s, "石家庄市"));
        click(s, row(s, "保定市"));
        // Waits for 石家庄市 to install and 保定市 to fail before deleting the province.
        s.command("wait 10000");
        tab(s, "本地数据");
        click(s, row(s, "河北省"));
        s.command("tap delete");
        assertEquals(Arrays.asList("基础数据"), names(s));
        tab(s, "下载管理");
        assertEquals(Arrays.asList("保定市"), names(s));

        // 全部删除 removes the base data too; a city tap then queues the base data first
        tab(s, "本地数据");
        s.command("tap deleteAll");
        assertEquals(new ArrayList<String>(), names(s));
        assertNotEquals(Color.WHITE, color(s, "deleteAll"));
        tab(s, "城市列表");
        click(s, row(s, "天津市"));
        tab(s, "下载管理");
        // The base data is queued ahead of the city.
        assertEquals(Arrays.asList("保定市", "基础数据", "天津市"), names(s));
    }

    /**
     * Opens the layer panel and taps the data-store entry; the waits give each screen time to
     * appear, and the assert fails early if another screen is on top.
     */
    private static Phone.Screen open() throws Exception {
        Phone.Screen s = Phone.Screen.startToMain();
        s.command("tap iv_layer");
        s.command("wait 600");
        s.command("tap ll_setting_view");
        s.command("wait 500");
        assertTrue(s.top() instanceof DataStoresActivity);
        return s;
    }

    private static void click(Phone.Screen s, View v) {
        s.tap(v);
        // Settling after the tap lets the list rebind before a test reads any row.
        s.settle();
    }

    private static void tab(Phone.Screen s, String label) throws Exception {
        // The tab labels sit inside the container of the included top bar and are found by their
        // text.
        ViewGroup bar = (ViewGroup) s.view("top_bar_include").findViewById(R.id.container);
        click(s, find(bar, label));
    }

    /** Names of the rows the list shows, groups and children, top to bottom. */
    private static List<String> names(Phone.Screen s) {
        List<String> out = new ArrayList<>();
        ViewGroup list = s.top().findViewById(R.id.expandLv);
        // A hidden list, such as while the no-result view shows, counts as no rows.
        if (!list.isShown()) {
            return out;
        }
        // Only laid-out children are read, so rows scrolled out of view are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(field(list.getChildAt(i), R.id.tv_name));
        }
        return out;
    }

    private static View row(Phone.Screen s, String name) {
        ViewGroup list = s.top().findViewById(R.id.expandLv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(field(list.getChildAt(i), R.id.tv_name))) {
                return list.getChildAt(i);
            }
        }
        // The message lists the rows currently shown, which helps when a name is missing.
        throw new AssertionError("no row " + name + " in " + names(s));
    }

    private static String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int percent(View row) {
        // Drops the percent sign before parsing, so "37%" gives 37; any other text throws
        // NumberFormatException.
        return Integer.parseInt(field(row, R.id.tv_download_progress).replace("%", ""));
    }

    private static int color(Phone.Screen s, String id) {
        return ((TextView) s.view(id)).getCurrentTextColor();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose text equals the label, or null
        // when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
