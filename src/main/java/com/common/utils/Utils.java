/*
 * Holds the application context set by init, plus a singleton with a main-thread handler. The
 * singleton offers helpers for battery state, delayed tasks, the soft keyboard, duration text,
 * media volume, full-width text and a combined fade-and-move animation. init must run before
 * getContext, isCharging, the volume methods and is24Hour, which all read the stored context.
 */
package com.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Function: 全局Context及常用工具（音量、充电状态、延时操作、输入法、动画）
 */
public class Utils {

    /**
     * Application context rather than an activity, so keeping it here does not pin any screen.
     */
    private static Context sContext;

    private static final Utils INSTANCE = new Utils();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /**
     * 初始化全局Context，在Application.onCreate中调用
     */
    public static void init(Context context) {
        // Calling getApplicationContext means passing an activity still stores only the
        // application context.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Utils getInstance() {
        return INSTANCE;
    }

    /**
     * 是否正在充电（或已充满）
     */
    public boolean isCharging() {
        // Registering a null receiver returns the last sticky battery broadcast without
        // subscribing to updates.
        Intent battery = sContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        // A missing status reads as -1 and therefore counts as not charging.
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * 在主线程延时执行
     */
    public void doDelayedViewOperate(Runnable runnable, long delayMillis) {
        // Runs on the main thread even when posted from another thread.
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 让输入框获得焦点，并按需弹出或收起软键盘
     */
    public void enableInputMethodWithFocus(boolean enable, EditText editText) {
        // Making the field focusable first lets requestFocus succeed.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Places the cursor after the last character.
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (enable) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs the window token, so the field has to be attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 秒数格式化，例如 3720 为 "1小时2分钟"，不足一分钟按一分钟计
     */
    public String formatTime(long seconds) {
        // Negatives clamp to 0 and partial minutes round up: 3720s gives (3720+59)/60 = 62
        // minutes, i.e. 1 hour 2 minutes; 61s gives 2 minutes; 0s gives 0 minutes.
        long totalMinutes = (Math.max(seconds, 0) + 59) / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours > 0) {
            // Whole hours drop the minutes part, e.g. 3600s gives 60 minutes, shown as 1小时.
            return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
        }
        return minutes + "分钟";
    }

    /**
     * 导航音量（媒体音频流）
     */
    public int getCurrentVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        // Flags 0 change the volume without showing the system volume UI; valid values run from 0
        // to getMaxVolume.
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    private AudioManager getAudioManager() {
        return (AudioManager) sContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 全角转半角，例如 "Ａ１" 为 "A1"
     */
    public String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes an ASCII space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // Full-width forms U+FF01 to U+FF5E lie 65248 (0xFEE0) above ASCII 0x21 to 0x7E,
                // e.g. U+FF21 becomes 'A'.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 系统是否为24小时制
     */
    public boolean is24Hour() {
        return DateFormat.is24HourFormat(sContext);
    }

    /**
     * 透明度 fromAlpha→middleAlpha（alphaDuration）→toAlpha（alphaBackDuration），
     * 同时以绝对像素平移 (fromX,fromY)→(toX,toY)（translateDuration）
     */
    public void translateAnimationWithAbsolute(View view, final float fromAlpha, final float middleAlpha, final float toAlpha,
                                               final long alphaDuration, final float fromX, final float toX,
                                               final float fromY, final float toY, final long translateDuration,
                                               final long alphaBackDuration, Animation.AnimationListener listener,
                                               boolean fillAfter) {
        // The animation lasts as long as the longer of the two fade phases together and the move,
        // with at least 1 ms, e.g. fades of 300 and 200 against a 400 move give 500.
        final long total = Math.max(Math.max(alphaDuration + alphaBackDuration, translateDuration), 1);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Maps interpolatedTime, 0 to 1, back to milliseconds on the shared timeline.
                float time = interpolatedTime * total;
                float alpha;
                if (time < alphaDuration) {
                    // First phase is a linear fade from fromAlpha to middleAlpha, e.g. at 150 of
                    // 300 ms, fading from 0 to 1 gives 0.5; a zero alphaDuration skips this phase.
                    alpha = fromAlpha + (middleAlpha - fromAlpha) * time / alphaDuration;
                } else {
                    // Second phase fades to toAlpha and is clamped to 1, so alpha holds at toAlpha
                    // once done; a zero duration jumps straight there.
                    float back = alphaBackDuration > 0 ? Math.min((time - alphaDuration) / alphaBackDuration, 1f) : 1f;
                    alpha = middleAlpha + (toAlpha - middleAlpha) * back;
                }
                t.setAlpha(alpha);
                // The move completes at translateDuration and then holds at (toX, toY) while any
                // fade continues.
                float move = translateDuration > 0 ? Math.min(time / translateDuration, 1f) : 1f;
                // setTranslate replaces the matrix on every frame, so the offsets are absolute
                // from the view's laid-out position, not accumulated.
                t.getMatrix().setTranslate(fromX + (toX - fromX) * move, fromY + (toY - fromY) * move);
            }
        };
        animation.setDuration(total);
        // fillAfter keeps the final alpha and offset on screen after the end; the view's real
        // layout position does not change.
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
