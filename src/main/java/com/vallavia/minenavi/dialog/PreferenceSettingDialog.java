/*
 * Shows a full-area overlay that hosts a route-plan preference picker and animates its inner
 * container in and out. enableShow(true) loads the current preference from the navigation
 * presenter into the picker, makes the overlay visible and plays a grow-and-fade-in. Tapping the
 * backdrop calls dismiss, which saves the picker's choice, notifies the listener and then plays
 * the reverse animation, after which the overlay becomes invisible. dismiss is ignored while
 * either animation is still running, so a tap mid-animation does nothing.
 */
package com.vallavia.minenavi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.vallavia.minenavi.App;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.widget.RoutePlanPreferenceSettingView;

public class PreferenceSettingDialog extends RelativeLayout {

    private RoutePlanPreferenceSettingView mRoutePlanPreferenceSettingView;
    private AnimationSet mEnterAnimationSet;
    private AnimationSet mOutAnimationSet;
    /**
     * Optional callback fired from dismiss after the preference has been saved; when null, nobody
     * is told.
     */
    private OnRoutePlanPreferenceChangedListener mListener;

    public void setOnRoutePlanPreferenceChangedListener(OnRoutePlanPreferenceChangedListener listener) {
        this.mListener = listener;
    }

    public OnRoutePlanPreferenceChangedListener getOnRoutePlanPreferenceChangedListener() {
        return this.mListener;
    }

    RelativeLayout preferencesSettingRelativeLayout;
    RelativeLayout rl_decorView;
    private Context mContext;
    private View mContentView;

    public PreferenceSettingDialog(Context context) {
        super(context);
        init(context);
    }

    public PreferenceSettingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PreferenceSettingDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here. Inflating with this as root attaches the layout to the dialog
     * itself, so mContentView is this view and the findViewById calls search the inflated
     * children. The picker is built with the App context rather than the one passed in, then
     * placed in the rl_container holder, which is also the view the animations move.
     */
    public void init(Context context) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.set_preferences_preview, this);
        mRoutePlanPreferenceSettingView = new RoutePlanPreferenceSettingView(App.getInstance().getContext());
        preferencesSettingRelativeLayout = mContentView.findViewById(R.id.rl_container);
        preferencesSettingRelativeLayout.addView(mRoutePlanPreferenceSettingView);
        rl_decorView = mContentView.findViewById(R.id.rl_decorView);
        // The backdrop outside the picker closes the overlay, and closing also commits the
        // selection.
        rl_decorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Acts only when no exit animation exists yet or when both animations have finished, so
     * repeated taps during a transition are dropped. The order matters: the picker saves first, so
     * the listener sees the new preference, and only then does the exit animation start.
     */
    public void dismiss() {
        if (mOutAnimationSet == null || isAnimationHasEnded()) {
            mRoutePlanPreferenceSettingView.saveRoutePlanPreference();
            if (mListener != null) {
                mListener.onPreferenceChanged();
            }
            enableShow(false);
        }
    }

    /**
     * true refreshes the picker and plays the enter animation; false plays the exit animation,
     * whose end listener hides the overlay. Both sets are built lazily once and then reused. Each
     * scales from zero to full size (or back) around the container's left-bottom corner, pivot (0,
     * 1) relative to itself, while fading, over 300 ms with a shared interpolator.
     */
    public void enableShow(boolean showAnimation) {
        if (showAnimation) {
            updateRoutePlanPreferenceSettingViewItemState();
            setVisibility(View.VISIBLE);
            if (mEnterAnimationSet == null) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                mEnterAnimationSet = new AnimationSet(true);
                mEnterAnimationSet.setDuration(300);
                mEnterAnimationSet.addAnimation(scaleAnimation);
                mEnterAnimationSet.addAnimation(alphaAnimation);
            }
            preferencesSettingRelativeLayout.startAnimation(mEnterAnimationSet);
        } else {
            if (mOutAnimationSet == null) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                mOutAnimationSet = new AnimationSet(true);
                mOutAnimationSet.setDuration(300);
                mOutAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // INVISIBLE keeps the layout space; isEnableShow still reports true until
                        // this runs, so it is true during the whole 300 ms exit.
                        setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mOutAnimationSet.addAnimation(scaleAnimation);
                mOutAnimationSet.addAnimation(alphaAnimation);
            }
            preferencesSettingRelativeLayout.startAnimation(mOutAnimationSet);
        }
    }

    /**
     * clickItem is first called with -1, then once for each digit 1 to 4 found anywhere in the
     * stored string, in ascending order. For example "31" gives calls -1, 1, 3, and an empty or
     * null string stops after -1. The check is a substring test, so "12" selects both 1 and 2.
     */
    public void updateRoutePlanPreferenceSettingViewItemState() {
        mRoutePlanPreferenceSettingView.clickItem(-1);
        String preference = PresenterManager.getInstance().getNaviPresenter().getRoutePlanPreference();
        if (TextUtils.isEmpty(preference)) {
            return;
        }
        if (preference.contains("1")) {
            mRoutePlanPreferenceSettingView.clickItem(1);
        }
        if (preference.contains("2")) {
            mRoutePlanPreferenceSettingView.clickItem(2);
        }
        if (preference.contains("3")) {
            mRoutePlanPreferenceSettingView.clickItem(3);
        }
        if (preference.contains("4")) {
            mRoutePlanPreferenceSettingView.clickItem(4);
        }
    }

    public boolean isEnableShow() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the container's bottom margin to offset pixels, so 120 lifts it 120 px above the
     * overlay's bottom; setLayoutParams makes the change take effect. The cast requires the
     * container's parent to supply margin params.
     */
    public void updateContentViewPosition(int offset) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) preferencesSettingRelativeLayout.getLayoutParams();
        marginLayoutParams.bottomMargin = offset;
        preferencesSettingRelativeLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * Returns true when each set is either not yet built or has ended, so an overlay that was
     * never shown counts as idle.
     */
    public boolean isAnimationHasEnded() {
        if (mEnterAnimationSet == null || mEnterAnimationSet.hasEnded()) {
            if (mOutAnimationSet == null || mOutAnimationSet.hasEnded()) {
                return true;
            }
        }
        return false;
    }

    public interface OnRoutePlanPreferenceChangedListener {

        void onPreferenceChanged();
    }

}
