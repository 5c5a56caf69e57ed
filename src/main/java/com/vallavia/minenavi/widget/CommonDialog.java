/*
 * Builds a two-button confirmation dialog from an inflated layout and lets callers fill in the
 * title, message and button labels through setMessage. The dialog starts at 8/9 of the screen
 * width and 1/4 of its height. setMessage reads a flag that controls the optional never-warn
 * checkbox row, so setShouldShowNeverWarnCheckbox has to be called before setMessage to take
 * effect. When the title is empty the dialog shrinks and drops the title row. Taps on either
 * button are forwarded to an OnDialogClickListener.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.common.utils.DensityUtil;

public class CommonDialog extends BaseDialog {

    private TextView mTvTitle, mTvContent,mTvCancel,mTvOk;

    private TextView mTvCheckboxWarn;

    private View mOneLine, mTowLine, mThreeLine;

    private CheckBox mCheckBox;

    private LinearLayout mCheckboxContainer;
    private Context mContext;

    private View mDialogRootView;

    /**
     * Captured once in initView and reused by setMessage every time it resizes the dialog.
     */
    private int mScreenWidth, mScreenHeight;

    private RelativeLayout mContentContainer;

    /**
     * Read only inside setMessage, and false by default, so the checkbox row stays hidden unless
     * the setter runs first.
     */
    private boolean mIsShouldShowNeverWarnCheckbox;
    public CommonDialog(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflated without a parent so that addContentView below can supply the layout params.
        mDialogRootView = View.inflate(mContext, R.layout.clear_history_dialog, null);
        mScreenWidth = DensityUtil.getScreenWidth(App.getInstance().getContext());
        mScreenHeight = DensityUtil.getScreenHeight(App.getInstance().getContext());
        // The starting size matches the titled case in setMessage; on a 1080 by 1920 screen it is
        // 960 by 480.
        addContentView(mDialogRootView,new ViewGroup.LayoutParams(mScreenWidth * 8 / 9, mScreenHeight * 1/ 4));
        setCancelable(true);
        this.mTvTitle = findViewById(R.id.tv_title);
        this.mTvContent = findViewById(R.id.tv_content);
        mContentContainer = findViewById(R.id.content_container);
        this.mTvCancel = findViewById(R.id.tv_cancel);
        this.mTvOk = findViewById(R.id.tv_ok);
        mTvCheckboxWarn = findViewById(R.id.tv_checkbox_warn);
        this.mOneLine = findViewById(R.id.dialog_one_line);
        this.mTowLine = findViewById(R.id.dialog_tow_line);
        this.mThreeLine = findViewById(R.id.dialog_three_line);
        mCheckboxContainer = findViewById(R.id.checkbox_container);
        mCheckBox = findViewById(R.id.checkbox);
    }

    public void setShouldShowNeverWarnCheckbox(boolean isShowCheckbox) {
        mIsShouldShowNeverWarnCheckbox = isShowCheckbox;
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public void setMessage(String title, String content, String cancelButton, String sureButton, final OnDialogClickListener onDialogClickListener) {
        mCheckBox = findViewById(R.id.checkbox);
        // Changing the flag after this call has no effect until setMessage runs again.
        mCheckboxContainer.setVisibility(mIsShouldShowNeverWarnCheckbox?View.VISIBLE:View.GONE);
        // These params are adjusted in place and then set back, followed by requestLayout, so the
        // new size gets measured.
        final ViewGroup.LayoutParams layoutParams = mDialogRootView.getLayoutParams();
        // With no title the dialog is shorter: 1/5 of the screen height with the checkbox row or
        // 1/6 without it, which is 384 or 320 on a 1920-high screen. The content area also takes a
        // drawable background instead of plain white.
        if (TextUtils.isEmpty(title)) {
                layoutParams.width =  mScreenWidth * 8 / 9;
            if(mIsShouldShowNeverWarnCheckbox){
                layoutParams.height = mScreenHeight * 1 / 5;
            }else {
                layoutParams.height = mScreenHeight * 1 / 6;
            }
            mTvTitle.setVisibility(View.GONE);
            mOneLine.setVisibility(View.GONE);
            mContentContainer.setBackgroundResource(R.drawable.common_dialog_content_bg);
        } else {
            layoutParams.width =  mScreenWidth * 8 / 9;
            layoutParams.height = mScreenHeight * 1/ 4;
            mContentContainer.setBackgroundColor(Color.WHITE);
            mTvTitle.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mDialogRootView.setLayoutParams(layoutParams);
        mDialogRootView.requestLayout();
        mTvContent.setText(content);
        mTvCancel.setText(cancelButton);
        // The click listeners are replaced on every call, and these handlers only forward the
        // click; they do not dismiss the dialog themselves.
        this.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onLeftClickListener();
            }
        });
        this.mTvOk.setText(sureButton);
        this.mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onRightCLickListener();
            }
        });
    }

    /**
     * Clears the system UI visibility before the base show and applies fullScreenImmersive after
     * it, both through BaseDialog.
     */
    @Override
    public void show() {
        clearSystemUiVisibility();
        super.show();
        fullScreenImmersive();
    }

    /**
     * The left callback belongs to the cancel text and the right callback to the confirm text.
     */
    public interface OnDialogClickListener {
        void onLeftClickListener();

        void onRightCLickListener();
    }
}
