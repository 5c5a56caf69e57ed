/*
 * Gives dialogs a title-less window with a transparent background at construction, and lets
 * subclasses make the window non-focusable or full-screen immersive. fullScreenImmersive clears
 * the FLAG_NOT_FOCUSABLE flag that clearSystemUiVisibility sets, so calling it afterwards makes
 * the window focusable again.
 */
package com.vallavia.minenavi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {

    private Window mWindow;

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs from every constructor right after super, because the title feature has to be requested
     * before any content view is set. The no-argument ColorDrawable is transparent, which removes
     * the default dialog background.
     */
    public void init(Context context) {
        mWindow = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWindow.setBackgroundDrawable(new ColorDrawable());
    }

    protected void clearSystemUiVisibility() {
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    protected void fullScreenImmersive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


}
