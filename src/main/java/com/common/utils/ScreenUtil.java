/*
 * Gathers screen and window helpers for one Activity window. `init` must run first: it stores the
 * Context, Window and WindowManager that the other methods read, and several methods cast that
 * Context to Activity. Notch size, status bar height and navigation bar height are each resolved
 * through a chain of fallbacks, such as DisplayCutout or per-manufacturer lookups, reflection on
 * internal resources, public resource identifiers and then the window's visible frame, and some
 * results are cached in fields once non-zero. `getMapShowHeight` combines those measurements in
 * different ways depending on immersive support. The brightness helpers read and write system
 * settings, and the dim strategy registers a ContentObserver that flags user changes, so the saved
 * brightness is restored only if the user did not change it.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
import static android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

/**
 * 屏幕的工具类。
 * 涉及到屏幕的windows的flag控制可以转到这里面来。
 */
public class ScreenUtil {

    private WindowManager mWindowManager;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Cast to Activity by getNotchWidth, getNotchHeight, getRealScreenHeight, enableFullScreen and
     * others, so init needs an Activity.
     */
    private Context mContext;
    private Window mWindow;
    /**
     * Per-orientation caches filled by getAvailableScreenHeight; 0 means not yet measured, and
     * once set they are never recomputed, even after the window size changes.
     */
    private int horizontalAvailableScreenHeight;
    private int verticalAvailableScreenHeight;
    /**
     * Shared cache for calculateNavigationBarHeight and getNavigationBarHeightIgnoreHide;
     * getNavigationBarHeight resets it to 0 whenever no bar is shown, which forces the next read
     * to recompute it.
     */
    private int mNavigationBarHeight;
    /**
     * Set to true by mBrightnessObserver while it is registered;
     * enableScreenBrightnessDarkStrategy reads it to decide whether to restore the saved
     * brightness.
     */
    private boolean isUserChangeSystemBrightness = false;
    /**
     * Brightness saved just before dimming and written back when the dim strategy is switched off.
     */
    private int mCurrentSystemBrightness = 100;
    /**
     * Cached notch sizes in pixels, with 0 meaning unresolved, so a device whose lookups all give
     * 0 repeats the lookup on every call.
     */
    private int mNotchWidth = 0;
    private int mNotchHeight = 0;

    public static final int NAVIGATION_BAR_ON_RIGHT = 1; //导航栏在右侧
    public static final int NAVIGATION_BAR_ON_LiFT = 3; //导航栏在左侧
    /**
     * Compared case-insensitively against Build.MANUFACTURER by the matching is...Phone check.
     */
    private static final String PHONE_FLAG_XIAO_MI = "xiaomi";
    private static final String PHONE_FLAG_HUA_WEI = "HUAWEI";
    private static final String PHONE_FLAG_OPPO = "oppo";
    private static final String PHONE_FLAG_VIVO = "vivo";

    /**
     * Upper bound in pixels used by getHorizontalMaxWidth, converted from 465 dp in init.
     */
    private int mHorizontalMaxWidth;
    /**
     * Last drawable loaded by getShadowBgRect and its padding; both are replaced on each call.
     */
    private Drawable mShadowDrawable;
    private Rect mDrawablePadding;

    /**
     * Must be called before any other method, because every field that the other methods depend on
     * is set here.
     */
    public void init(Context context, Window window) {
        mContext = context;
        mWindow = window;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mHorizontalMaxWidth = DensityUtil.dip2px(mContext, 465);
    }

    /**
     * Returns the notch width in pixels, caching the first non-zero result computed through the
     * cutout or manufacturer paths.
     */
    public int getNotchWidth() {
        if (mNotchWidth != 0) return mNotchWidth;

        int notchSize = 0;
        if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
            // On API 28+, a fixed width for each listed Build.MODEL takes priority over the
            // DisplayCutout and is returned directly, without being cached in mNotchWidth.
            if (Build.MODEL.equals("MI 8")
                    || Build.MODEL.equals("MI 8 Explorer Edition")
                    || Build.MODEL.equals("MI 8 UD")) {
                notchSize = 560;
            } else if (Build.MODEL.equals("MI 8 SE")) {
                notchSize = 540;
            } else if (Build.MODEL.equals("MI8Lite")) {
                notchSize = 296;
            } else if (Build.MODEL.equals("POCO F1")) {
                notchSize = 588;
            } else if (Build.MODEL.equals("Redmi 6 Pro")) {
                notchSize = 352;
            } else if (Build.MODEL.equals("Redmi Note 7")) {
                notchSize = 116;
            }

            if (notchSize != 0) return notchSize;

            DisplayCutout displayCutout = getDisplayCutout((Activity) mContext);
            if (displayCutout != null) {
                List<Rect> rects = displayCutout.getBoundingRects();
                // Only the first bounding rect is used; with no cutout or no rects the width stays
                // 0 and is not cached.
                if (rects.size() != 0) {
                    int tempLeft = rects.get(0).left;
                    int screenWidth = getScreenWidth();
                    // Treats the cutout as horizontally centred: the gap from the nearer screen
                    // edge is doubled and subtracted from the width. For example, with width 1080
                    // and left 800, 800 > 540 gives tempLeft 280 and a notch width of 1080 - 560 =
                    // 520; left 300 gives 1080 - 600 = 480.
                    tempLeft = tempLeft > screenWidth / 2 ? screenWidth - tempLeft : tempLeft;
                    notchSize = screenWidth - tempLeft * 2;
                }
            }
        } else {
            // Below API 28 there is no DisplayCutout, so a manufacturer-specific source is chosen;
            // an unmatched manufacturer leaves 0.
            if (isXiaoMiPhone()) {
                // Index 0 of the returned pair is the width; getNotchHeight reads index 1.
                notchSize = getXiaoMiNotchSize(mContext)[0];
            } else if (isHUAWEIPhone()) {
                notchSize = getHuaWeiNotchSize(mContext)[0];
            } else if (isOPPOPhone()) {
                notchSize = 324;
            } else if (isVivoPhone()) {
                notchSize = DensityUtil.dip2px(mContext, 100);
            }
        }

        mNotchWidth = notchSize;
        return mNotchWidth;
    }

    /**
     * 获取刘海的高度
     *
     * @return
     */
    public int getNotchHeight() {
        // Returns the cached value once one is set; otherwise it resolves the notch height and
        // falls back to the status bar height when nothing is found.
        if (mNotchHeight != 0) return mNotchHeight;

        int notchSize = 0;
        if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
            DisplayCutout displayCutout = getDisplayCutout((Activity) mContext);
            // With no insets (getRootWindowInsets gives null while the decor view is detached)
            // this returns 0 early, skipping both the status-bar fallback and the cache.
            if (displayCutout == null) return 0;
            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects.size() != 0) {
                Rect rect = rects.get(0);
                notchSize = rect.height();
                // When the first rect is taller than 150 px its width is used instead; a rect 80
                // wide and 200 tall therefore yields 80.
                if (notchSize > 150) {
                    notchSize = rect.width();
                }
            }
        } else {
            if (isXiaoMiPhone()) {
                notchSize = getXiaoMiNotchSize(mContext)[1];
            } else if (isHUAWEIPhone()) {
                notchSize = getHuaWeiNotchSize(mContext)[1];
            } else if (isOPPOPhone()) {
                notchSize = 80;
            } else if (isVivoPhone()) {
                notchSize = DensityUtil.dip2px(mContext, 32);
            }
        }

        // A zero from every source is replaced by the status bar height, so callers still get a
        // non-zero top inset whenever that height is known.
        if (notchSize == 0) {
            notchSize = getStatusBarHeight();
        }
        mNotchHeight = notchSize;
        return mNotchHeight;
    }

    /**
     * 获取刘海屏的高度
     *
     * @return
     */
    public int getLiuHaiping() {
        // Same lookup as getNotchHeight, but with no status bar fallback and no caching; a value
        // already cached by getNotchHeight is returned as is.
        if (mNotchHeight != 0) return mNotchHeight;

        int notchSize = 0;
        if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
            DisplayCutout displayCutout = getDisplayCutout((Activity) mContext);
            if (displayCutout == null) return 0;
            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects.size() != 0) {
                Rect rect = rects.get(0);
                notchSize = rect.height();
                if (notchSize > 150) {
                    notchSize = rect.width();
                }
            }
        } else {
            if (isXiaoMiPhone()) {
                notchSize = getXiaoMiNotchSize(mContext)[1];
            } else if (isHUAWEIPhone()) {
                notchSize = getHuaWeiNotchSize(mContext)[1];
            } else if (isOPPOPhone()) {
                notchSize = 80;
            } else if (isVivoPhone()) {
                notchSize = DensityUtil.dip2px(mContext, 32);
            }
        }

        return notchSize;
    }

    /**
     * Returns null below API 28, when the decor view has no root insets, or when the insets carry
     * no cutout.
     */
    private DisplayCutout getDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    return windowInsets.getDisplayCutout();
                }
            }
        }
        return null;

    }

    /**
     * Tries three sources in order and moves on only while the result is still 0. The first is the
     * internal R.dimen field read by reflection, the second is the public "android" dimen
     * identifier, and the last is the top of the window's visible frame. The result is not cached.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            result = mContext.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == 0) {
            Resources resources = mContext.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }

        if (result == 0) {
            Rect frame = new Rect();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
            result = frame.top;
        }

        return result;
    }

    /**
     * 是否使用自定义状态栏（在原状态栏上）。刘海屏时有在刘海的两侧显示内容
     *
     * @return
     */
    public boolean useCustomStatusBar() {
        // True on API 23+ unless the notch-hiding setting read by isXiaoMiOpenHideFullScreenToggle
        // is on.
        if (!canUseImmersive()) return false;
        if (isXiaoMiOpenHideFullScreenToggle(mContext)) return false;
        return true;
    }

    /**
     * Reads notch_width and notch_height from the "android" dimen resources and adds fixed
     * paddings of 10 and 30 px; a missing resource leaves that entry at 0. Returns {width,
     * height}.
     */
    private int[] getXiaoMiNotchSize(Context context) {
        int width = 0;
        int height = 0;
        int resId = context.getResources().getIdentifier("notch_width", "dimen", "android");
        if (resId > 0) {
            width = context.getResources().getDimensionPixelSize(resId);
            width += 10;
        }

        resId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
            height += 30;
        }
        return new int[]{width, height};
    }

    /**
     * Calls getNotchSize on a class loaded by name through reflection and returns its int[] as is;
     * callers read index 0 as width and index 1 as height. Any failure falls through to {0, 0}.
     */
    private int[] getHuaWeiNotchSize(Context context) {
        int ret[] = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } catch (Throwable e) {
            // 其它错误直接忽略，返回默认值
        }

        return ret;
    }

    /**
     * Case-insensitive comparison of Build.MANUFACTURER with its flag constant; the three checks
     * below follow the same pattern with their own flags.
     */
    public boolean isXiaoMiPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase(PHONE_FLAG_XIAO_MI)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHUAWEIPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase(PHONE_FLAG_HUA_WEI)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOPPOPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase(PHONE_FLAG_OPPO)) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isVivoPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase(PHONE_FLAG_VIVO)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 从系统设置上可以设置是否隐藏刘海。
     *
     * @param context
     * @return
     */
    public boolean isXiaoMiOpenHideFullScreenToggle(Context context) {
        // Only applies when ImmersionBar reports a notch and the manufacturer matches; a missing
        // "force_black" global setting counts as 0, which means off.
        if (ImmersionBar.hasNotchScreen((Activity) context) && isXiaoMiPhone()) {
            return Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
        }
        return false;
    }

    /**
     * Returns the raw system brightness value, or 0 if the setting cannot be read.
     */
    public int getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 修改系统屏幕的亮度
     *
     * @param context
     * @param brightness
     */
    public void setSystemScreenBrightness(Context context, int brightness) {
        // Writes the system-wide brightness setting; a failure such as a missing write-settings
        // permission is only printed, and the brightness stays unchanged.
        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing brightness-mode setting is treated as manual, so this returns false.
     */
    public boolean isAutoBrightness(Context context) {
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * Changes only this Activity window's brightness, not the system setting;
     * BRIGHTNESS_OVERRIDE_NONE hands control back to the system, and any other value becomes the
     * window override.
     */
    public void changeAppBrightness(Context context, float value) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (value == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = value;
        }
        window.setAttributes(lp);
    }

    /**
     * Switches the system brightness mode to manual; unlike the setters above, exceptions from
     * putInt propagate to the caller.
     */
    public void stopAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public void startAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * Unregisters the brightness observer, which as an inner instance holds a reference to this
     * object; call it when the owning window is finished.
     */
    public void cleanup() {
        mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
    }

    public Window getWindow() {
        return mWindow;
    }

    /**
     * @return 实际的宽度
     */
    public int getScreenWidth() {
        // Reads the default display on each call, so the value follows rotation; getMetrics
        // reports the app-usable area, unlike the real metrics used by getRealScreenHeight.
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

    /**
     * @return 实际的高度
     */
    public int getScreenHeight() {
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.heightPixels;
    }

    public int getHorizontalMaxWidth() {
        // Takes 2/5 of the current width and caps it at mHorizontalMaxWidth; for example, a 2400
        // px wide screen gives 960, which is then lowered to the cap if the cap is smaller.
        int tempMaxWidth = getScreenWidth() * 2 / 5;
        if (tempMaxWidth > mHorizontalMaxWidth) {
            tempMaxWidth = mHorizontalMaxWidth;
        }
        return tempMaxWidth;
    }

    //获得地图显示状态下实际显示的高度。
    public int getMapShowHeight() {
        int screenHeight;
        int statusBarHeight;
        if (canUseImmersive()) {
            screenHeight = getRealScreenHeight();
            statusBarHeight = getNavigationBarHeight();
        } else {
            screenHeight = getRealScreenHeight() - getNavigationBarHeight();
            statusBarHeight = getStatusBarHeight();
        }
        return screenHeight - statusBarHeight;
    }

    /**
     * Reads the full display size through Display.getRealMetrics called by reflection; in
     * landscape it returns widthPixels, so the result measures the same physical edge in both
     * orientations.
     */
    private int getRealScreenHeight() {
        int screenHeight = 0;
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Class<?> c = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            screenHeight = isScreenLandscape() ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If reflection failed, landscape falls back to getScreenWidth. Portrait rebuilds the
        // height as the visible frame height plus a top inset plus the navigation bar height. The
        // top inset is the notch height on notched screens and the status bar height otherwise.
        if (screenHeight == 0) {
            if (isScreenLandscape()) {
                screenHeight = getScreenWidth();
            } else {
                screenHeight = ImmersionBar.hasNotchScreen((Activity) mContext) ?
                        (getAvailableScreenHeight() + getNotchHeight() + getNavigationBarHeight()) :
                        (getAvailableScreenHeight() + getStatusBarHeight() + getNavigationBarHeight());
            }
        }

        return screenHeight;
    }

    private int getAvailableScreenHeight() {
        // In landscape the frame's horizontal extent is stored, matching how getRealScreenHeight
        // swaps axes.
        if (isScreenLandscape()) {
            if (horizontalAvailableScreenHeight == 0) {
                Rect frame = new Rect();
                mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
                horizontalAvailableScreenHeight = frame.right - frame.left;
            }
            return horizontalAvailableScreenHeight;
        } else {
            if (verticalAvailableScreenHeight == 0) {
                Rect frame = new Rect();
                mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
                verticalAvailableScreenHeight = frame.bottom - frame.top;
            }
            return verticalAvailableScreenHeight;
        }
    }

    public void enableFullScreen(boolean enable) {
        // On screens ImmersionBar reports as notched, the decor view's system UI flags are set
        // directly; otherwise ImmersionBar hides or shows the status bar.
        boolean isNotchInSystem = ImmersionBar.hasNotchScreen((Activity) mContext);
        if (isNotchInSystem) {
            setStatusBarVisible(!enable);
            return;
        }

        if (enable) {
            ImmersionBar.with(((Activity) mContext)).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else {
            ImmersionBar.with(((Activity) mContext)).hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    private void setStatusBarVisible(boolean visible) {

        // Both branches keep LAYOUT_STABLE and IMMERSIVE_STICKY, and hiding adds FULLSCREEN and
        // LAYOUT_FULLSCREEN. The value replaces any flags set earlier on the decor view rather
        // than adding to them.
        int uiFlags;
        if (visible) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
    }

    public int getNavigationBarHeight() {
        // When isNavigationBarShow says no bar is shown, the cache is cleared and 0 is returned,
        // so a later getNavigationBarHeightIgnoreHide call recomputes the height.
        if (isNavigationBarShow()) {
            return calculateNavigationBarHeight();
        } else {
            mNavigationBarHeight = 0;
            return mNavigationBarHeight;
        }
    }

    /**
     * 获得虚拟导航栏的高度 - 不论导航栏是否显示都会返回一个值
     *
     * @return
     */
    public int getNavigationBarHeightIgnoreHide() {
        if (mNavigationBarHeight != 0) {
            return mNavigationBarHeight;
        }
        return calculateNavigationBarHeight();
    }

    /**
     * Uses the same three-step fallback as getStatusBarHeight, but stores each result in
     * mNavigationBarHeight, so the first non-zero value sticks until getNavigationBarHeight clears
     * it.
     */
    private int calculateNavigationBarHeight() {
        if (mNavigationBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object object = c.newInstance();
                Field height = c.getField("navigation_bar_height");
                int resId = Integer.parseInt(height.get(object).toString());
                mNavigationBarHeight = mContext.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mNavigationBarHeight == 0) {
            Resources resources = mContext.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        if (mNavigationBarHeight == 0) {
            Rect frame = new Rect();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
            Point size = new Point();
            mWindowManager.getDefaultDisplay().getRealSize(size);
            // Last resort: the real display height minus the visible frame bottom; for example,
            // real height 2340 with frame bottom 2210 gives 130.
            mNavigationBarHeight = size.y - frame.bottom;
        }
        return mNavigationBarHeight;
    }


    public void enableKeepScreenOn(boolean keepOn) {
        if (keepOn) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setNotchShowContent(boolean showContent) {
        setNotchShowContent(mWindow, showContent);
    }

    public void setNotchShowContent(Window window, boolean showContent) {
        // Acts only on API 28+. SHORT_EDGES lets content extend into cutouts on the short edges,
        // while NEVER keeps content out of the cutout area; on older versions the window is left
        // unchanged.
        if (VERSION.SDK_INT >= VERSION_CODES.P) {
            if (showContent) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            } else {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                window.setAttributes(lp);
            }
        }
    }


    private boolean isNavigationBarShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  //如果有虚拟按键（可以隐藏的那种），4.2由支持
            // A non-zero "force_fsg_nav_bar" global setting is treated as the bar being hidden, so
            // no height is reported.
            boolean navigationBarHidden = Settings.Global.getInt(mContext.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
            if (navigationBarHidden) {  //如果隐藏了就没有虚拟按键了
                return false;
            }
        }

        // Except on API 17 and where the manufacturer matches isHUAWEIPhone, a bar is detected by
        // comparing the real display metrics with the app-usable metrics. Any extra width or
        // height means a bar is present: real 1080x2340 against usable 1080x2210 gives true.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1 && !isHUAWEIPhone()) {
            //虚拟键的view,为了判断是否有导航栏(可以隐藏的导航栏并不算)
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Below API 17 the real metrics stay 0, so both differences are negative and the
            // result is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            }
            int realHeight = displayMetrics.heightPixels;
            int realWidth = displayMetrics.widthPixels;

            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            boolean hasNavigationBar = (realWidth - widthPixels) > 0 || (realHeight - heightPixels) > 0;
            return hasNavigationBar;
        }
        // Fallback check: a bar is assumed when the visible frame height plus the status bar
        // height is still shorter than the real screen height.
        int realScreenHeight = getRealScreenHeight();
        int statusBarHeight = getStatusBarHeight();
        return getAvailableScreenHeight() + statusBarHeight < realScreenHeight;
    }

    public boolean canUseImmersive() {
        // Immersive behaviour throughout this class is decided only by API level 23 (M) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public int horizontalDirection() {
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Returns the display's rotation constant, such as Surface.ROTATION_90, rather than a
        // landscape or portrait flag.
        return display.getRotation();
    }

    public boolean isScreenLandscape() {
        return isScreenLandscape(mContext);
    }

    public Rect getShadowBgRect(int id) {
        // Returns the drawable's padding rect; the same Rect instance is also kept in
        // mDrawablePadding, and the next call replaces it.
        mShadowDrawable = mContext.getResources().getDrawable(id);
        mDrawablePadding = new Rect();
        mShadowDrawable.getPadding(mDrawablePadding);
        return mDrawablePadding;
    }

    /**
     * new Handler() binds to the Looper of the constructing thread, so this object must be created
     * on a thread that has one.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Any change notification received while registered marks the brightness as changed by
            // the user, which blocks the later restore.
            isUserChangeSystemBrightness = true;
        }
    };

    public void enableScreenBrightnessDarkStrategy(boolean enable) {
        // Acts only when Utils.getInstance().isCharging() is false and brightness is manual;
        // otherwise enabling and disabling both do nothing, including unregistering the observer.
        // For example, a brightness of 200 is halved to 100 and set back to 200 on disable, unless
        // the observer fired in between.
        if (!Utils.getInstance().isCharging()
                && !isAutoBrightness(mContext)) {
            // 开启时把系统亮度调成一半并记录原亮度；关闭时如果亮度没有被用户改过，则恢复之前保存的亮度。
            if (enable) {
                // Reset before saving, so a change flagged in an earlier dim session does not
                // block this session's restore.
                isUserChangeSystemBrightness = false;
                mCurrentSystemBrightness = getSystemBrightness(mContext);
                setSystemScreenBrightness(mContext, mCurrentSystemBrightness / 2);
                // Registered after the halved value is written, so the observer only starts
                // listening once the dimmed value is in place.
                mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(
                        Settings.System.SCREEN_BRIGHTNESS), false, mBrightnessObserver);
            } else {
                mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
                if (!isUserChangeSystemBrightness) {
                    setSystemScreenBrightness(mContext, mCurrentSystemBrightness);
                }
            }
        }
    }
}
