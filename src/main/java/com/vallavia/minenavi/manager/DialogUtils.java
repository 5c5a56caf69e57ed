/*
 * Shows a bottom-anchored, screen-wide dialog of route-search options built from
 * layout_plan_search_way. Every option row and the back button only dismiss the dialog. No choice
 * is passed back and nothing is returned, so the caller cannot tell which row was tapped.
 */
package com.vallavia.minenavi.manager;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallavia.minenavi.R;

public class DialogUtils {

    public static void showRouteSearchWayDialog(Activity activity) {

        // The BottomDialog style is applied at construction, before any content is set.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_plan_search_way, null);
        dialog.setContentView(contentView);
        //设置宽度
        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The width is the full screen width in pixels, e.g. 1080 on a display 1080 pixels wide.
        layoutParams.width=dm.widthPixels;
        contentView.setLayoutParams(layoutParams);

        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom edge and keeps it fully opaque.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        LinearLayout ll_gas_station = dialog.findViewById(R.id.ll_gas_station);
        ll_gas_station.setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout ll_charging = dialog.findViewById(R.id.ll_charging);
        ll_charging.setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout ll_ATM = dialog.findViewById(R.id.ll_ATM);
        ll_ATM.setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout ll_car_service = dialog.findViewById(R.id.ll_car_service);
        ll_car_service.setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout ll_bathroom = dialog.findViewById(R.id.ll_bathroom);
        ll_bathroom.setOnClickListener(v -> {
            dialog.dismiss();
        });

        LinearLayout ll_zoom = dialog.findViewById(R.id.ll_zoom);
        ll_zoom.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RelativeLayout btn_back = dialog.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The dialog is shown last, so every listener is wired before the user can tap.
        dialog.show();
    }
}
