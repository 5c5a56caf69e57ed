/*
 * A navigation bottom bar that inflates one layout holding two stacked rows. The "show" row holds
 * exit, distance, traffic light, time, lock and setting items; the "hide" row holds hint-exit,
 * cancel, speed and pause items. exitAnimation flips from one row to the other with a 300 ms
 * rotation about the X axis plus a cross-fade, and the show row's visibility at call time decides
 * the direction. Clicks on the eight tappable children all go through onClick to one registered
 * OnBottomBarContentClickListener. The visibility setters keep competing items apart, and host
 * code pushes in text and colors through the update methods and setDayNightMode.
 */
package com.vallavia.minenavi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallavia.minenavi.R;

/**
 * The view is its own click listener, so one onClick method handles every tappable child and
 * dispatches by view id.
 */
public class NaviBottomBarView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "NaviBottomBarView";

    /**
     * Kept so that setDayNightMode can resolve color resources through ContextCompat.
     */
    private Context mContext;
    /**
     * The outer container whose background drawable setDayNightMode swaps.
     */
    private RelativeLayout mContentView;

    /**
     * Its VISIBLE state decides which way exitAnimation flips; the forward flip leaves it
     * INVISIBLE.
     */
    private LinearLayout mBottomBarShowRoot;

    private LinearLayout mMessageContainer;
    private TextView mShowExit;
    private LinearLayout mDistanceContainer;
    private TextView mDistanceMessage;
    private ImageView mTrafficLight;
    private TextView mTrafficLightNumber;
    private TextView mTimeMessage;
    private TextView mLockTv;
    private TextView mSetting;

    /**
     * The row the forward flip turns in; the reverse flip leaves it GONE, and isHideExitRootShow
     * reports on it.
     */
    private LinearLayout mBottomBarHideRoot;

    private TextView mHintExit;
    private TextView mCancel;
    private TextView mSpeed;
    private TextView mPause;


    private View mLine1;
    private View mLine2;
    private View mLine3;

    /**
     * Both animators are built on first use and then reused; while either one runs, exitAnimation
     * ignores further calls.
     */
    private ValueAnimator mShowExitValueAnimator;
    private ValueAnimator mHindExitValueAnimator;

    /**
     * Receives every click callback; while it is null, onClick does nothing and exitAnimation
     * skips onHideExitContainerShow.
     */
    private OnBottomBarContentClickListener mListener;
    /**
     * These seven text views switch between white and black; mTimeMessage is handled on its own
     * because its day color is gray.
     */
    private TextView[] mDarkModeTextViews;

    public NaviBottomBarView(Context context) {
        this(context, null);
    }

    public NaviBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout's children directly to
        // NaviBottomBarView, so the lookups below find them on the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.navi_bottom_bar_view, this);
        mContentView = view.findViewById(R.id.content);

        mBottomBarShowRoot = view.findViewById(R.id.bottom_bar_show_root);
        mMessageContainer = view.findViewById(R.id.message_container);
        mShowExit = view.findViewById(R.id.show_exit);
        mDistanceContainer = view.findViewById(R.id.distance_container);
        mDistanceMessage = view.findViewById(R.id.distance_message);
        mTrafficLight = view.findViewById(R.id.traffic_light);
        mTrafficLightNumber = view.findViewById(R.id.traffic_light_number);
        mTimeMessage = view.findViewById(R.id.time_message);
        mLockTv = view.findViewById(R.id.lock_tv);
        mSetting = view.findViewById(R.id.setting);

        mBottomBarHideRoot = view.findViewById(R.id.bottom_bar_hide_root);
        mHintExit = view.findViewById(R.id.hint_exit);
        mCancel = view.findViewById(R.id.cancel);
        mSpeed = view.findViewById(R.id.speed);
        mPause = view.findViewById(R.id.pause);

        mLine1 = view.findViewById(R.id.line1);
        mLine2 = view.findViewById(R.id.line2);
        mLine3 = view.findViewById(R.id.line3);

        // Eight children are wired here, and each of their ids maps to exactly one listener method
        // in onClick.
        mShowExit.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mMessageContainer.setOnClickListener(this);
        mLockTv.setOnClickListener(this);
        mHintExit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSpeed.setOnClickListener(this);
        mPause.setOnClickListener(this);

        // The array is built from the views found above, so it must come after those findViewById
        // calls.
        if (mDarkModeTextViews == null) {
            mDarkModeTextViews = new TextView[]{
                    mShowExit,
                    mDistanceMessage,
                    mTrafficLightNumber,
                    mSetting,
                    mSpeed,
                    mPause,
                    mCancel
            };
        }
    }

    /**
     * 日夜间模式切换
     *
     * @param isNightMode 夜间模式显示
     */
    public void setDayNightMode(boolean isNightMode) {
        // Every tinted element picks one of two resources from the same flag, so a later call with
        // the opposite value fully replaces the earlier look.
        mContentView.setBackgroundResource(isNightMode ? R.drawable.radius_unpressed_bg2_night : R.drawable.radius_unpressed_bg2);
        mTimeMessage.setTextColor(ContextCompat.getColor(mContext, isNightMode ? R.color.white : R.color.gray_normal_color));

        mLine1.setBackgroundColor(ContextCompat.getColor(mContext, isNightMode ? R.color.white : R.color.transparency_60));
        mLine2.setBackgroundColor(ContextCompat.getColor(mContext, isNightMode ? R.color.white : R.color.transparency_60));
        mLine3.setBackgroundColor(ContextCompat.getColor(mContext, isNightMode ? R.color.white : R.color.transparency_60));

        mTrafficLight.setImageResource(isNightMode ? R.drawable.signal_light_night : R.drawable.signal_light_unselected);

        // Applies the plain white or black text color to each view in mDarkModeTextViews.
        for (TextView textView : mDarkModeTextViews) {
            textView.setTextColor(ContextCompat.getColor(mContext, isNightMode ? R.color.white : R.color.black));
        }
    }

    /**
     * 点击退出时的动画
     */
    public void exitAnimation() {
        // Returning while either flip runs stops the two animators from writing rotation and alpha
        // to the same rows at once.
        if (mShowExitValueAnimator != null && mShowExitValueAnimator.isRunning()) {
            return;
        }

        if (mHindExitValueAnimator != null && mHindExitValueAnimator.isRunning()) {
            return;
        }

        // A VISIBLE show row means flip to the hide row; INVISIBLE or GONE means flip back.
        if (mBottomBarShowRoot.getVisibility() == View.VISIBLE) {
            if (mListener != null) {
                // The listener is told before the forward animation starts.
                mListener.onHideExitContainerShow();
            }

            if (mShowExitValueAnimator == null) {
                // The angle runs from 0 to 90 over 300 ms. The show row turns away from 0 to 90
                // while the hide row turns in from -90 to 0. At fraction 0.5 (angle 45) the show
                // row sits at 45, the hide row at -45, and both have alpha 0.5.
                mShowExitValueAnimator = ValueAnimator.ofFloat(0f, 90f);
                mShowExitValueAnimator.setDuration(300);
                mShowExitValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = animation.getAnimatedFraction();
                        float angle = (float) animation.getAnimatedValue();
                        mBottomBarShowRoot.setRotationX(angle);
                        mBottomBarShowRoot.setAlpha(1 - animatedFraction);

                        mBottomBarHideRoot.setRotationX(angle-90);
                        mBottomBarHideRoot.setAlpha(animatedFraction);
                    }
                });
                mShowExitValueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The hide row is made visible and set to its starting pose before the
                        // first frame, so it enters edge-on and transparent.
                        mBottomBarHideRoot.setVisibility(View.VISIBLE);
                        mBottomBarHideRoot.setRotationX(-90);
                        mBottomBarHideRoot.setAlpha(0);

                        mBottomBarShowRoot.setRotationX(0);
                        mBottomBarShowRoot.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The show row ends INVISIBLE, and its rotation and alpha are reset so it
                        // appears flat and opaque when shown again.
                        mBottomBarShowRoot.setVisibility(View.INVISIBLE);
                        mBottomBarShowRoot.setRotationX(0);
                        mBottomBarShowRoot.setAlpha(1);
                    }
                });
            }
            mShowExitValueAnimator.start();
        } else {
            if (mHindExitValueAnimator == null) {
                // This mirrors the forward flip: the show row turns from 90 back to 0 and fades
                // in, while the hide row turns from 0 to -90 and fades out.
                mHindExitValueAnimator = ValueAnimator.ofFloat(0f, 90f);
                mHindExitValueAnimator.setDuration(300);
                mHindExitValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedFraction = animation.getAnimatedFraction();
                        float angle = (float) animation.getAnimatedValue();
                        mBottomBarShowRoot.setRotationX(90 - angle);
                        mBottomBarShowRoot.setAlpha(animatedFraction);

                        mBottomBarHideRoot.setRotationX(-angle);
                        mBottomBarHideRoot.setAlpha(1 - animatedFraction);
                    }
                });
                mHindExitValueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mBottomBarShowRoot.setVisibility(View.VISIBLE);
                        mBottomBarShowRoot.setRotationX(90);
                        mBottomBarShowRoot.setAlpha(0);

                        mBottomBarHideRoot.setRotationX(0);
                        mBottomBarHideRoot.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Unlike the show row's INVISIBLE, the hide row ends GONE; it is then
                        // reset to flat and opaque for the next forward flip.
                        mBottomBarHideRoot.setVisibility(View.GONE);
                        mBottomBarHideRoot.setRotationX(0);
                        mBottomBarHideRoot.setAlpha(1);
                    }
                });
            }
            mHindExitValueAnimator.start();
        }
    }

    public void setOnBottomBarContentClickListener(OnBottomBarContentClickListener listener) {
        mListener = listener;
    }

    /**
     * This also forces the light icon and its count visible, so the next update undoes an earlier
     * setTrafficMessageVisibility(GONE).
     */
    public void updateTrafficNumber(int number) {
        mTrafficLight.setVisibility(VISIBLE);
        mTrafficLightNumber.setVisibility(VISIBLE);
        mTrafficLightNumber.setText(String.valueOf(number));

    }

    /**
     * The Spannable overload allows styled parts within the distance text; the String overload
     * sets plain text.
     */
    public void updateDistanceMessage(Spannable text) {
        mDistanceMessage.setText(text);
    }

    public void updateDistanceMessage(String text) {
        mDistanceMessage.setText(text);
    }

    public void updateTimeMessage(Spannable text) {
        mTimeMessage.setText(text);
    }

    public void updateTimeMessage(String text) {
        mTimeMessage.setText(text);
    }

    public void updateLockText(String text) {
        mLockTv.setText(text);
    }

    public void updateHideExitText(String text) {
        mHintExit.setText(text);
    }

    public void updateSpeedText(String text) {
        mSpeed.setText(text);
    }

    public void updatePauseText(String text) {
        mPause.setText(text);
    }

    public void setBottomBarShowRootVisibility(int visibility) {
        mBottomBarShowRoot.setVisibility(visibility);
    }

    public void setBottomBarHideRootVisibility(int visibility) {
        mBottomBarHideRoot.setVisibility(visibility);
    }

    /**
     * isShowTimeMessage sets only the time text to VISIBLE or GONE. Showing the container hides
     * the lock text, but hiding the container leaves the lock text as it is.
     */
    public void setMessageContainerVisibility(int visibility,boolean isShowTimeMessage) {
        mMessageContainer.setVisibility(visibility);
        mTimeMessage.setVisibility(isShowTimeMessage?VISIBLE:GONE);
        if (visibility == View.VISIBLE) {
            mLockTv.setVisibility(View.GONE);
        }
    }

    /**
     * This mirrors setMessageContainerVisibility: showing the lock text hides the message
     * container, and hiding it changes nothing else.
     */
    public void setLockTvVisibility(int visibility){
        mLockTv.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mMessageContainer.setVisibility(View.GONE);
        }
    }

    public void setTrafficMessageVisibility(int visibility) {
        mTrafficLight.setVisibility(visibility);
        mTrafficLightNumber.setVisibility(visibility);
    }

    /**
     * Setting, speed and pause share one slot: making any one of them VISIBLE sets the other two
     * GONE, while hiding one of them shows neither of the others.
     */
    public void setSpeedVisibility(int visibility) {
        mSpeed.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mSetting.setVisibility(View.GONE);
            mPause.setVisibility(View.GONE);
        }
    }

    public void setPauseVisibility(int visibility) {
        mPause.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mSetting.setVisibility(View.GONE);
            mSpeed.setVisibility(View.GONE);
        }
    }

    public void setSettingVisibility(int visibility) {
        mSetting.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mPause.setVisibility(View.GONE);
            mSpeed.setVisibility(View.GONE);
        }
    }

    public boolean isHideExitRootShow(){
        return mBottomBarHideRoot.getVisibility() == View.VISIBLE;
    }

    public boolean isTimeMessageRootShow(){
        return mTimeMessage.getVisibility() == View.VISIBLE;
    }

    /**
     * This checks the distance container, not the distance text inside it.
     */
    public boolean isDistanceMessageShow(){
        return mDistanceContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes a resolved color value, not a resource id.
     */
    public void setLockTvColor(int color){
        mLockTv.setTextColor(color);
    }
    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are dropped.
        if (mListener == null) {
            return;
        }
        // An id other than the eight wired in init falls through without a callback.
        int id = v.getId();
        if (R.id.show_exit == id) {
            mListener.onShowExitClick();
        } else if (R.id.setting == id) {
            mListener.onSettingClick();
        } else if (R.id.message_container == id) {
            mListener.onMessageContainerClick();
        } else if (R.id.lock_tv == id) {
            mListener.onLockClick();
        } else if (R.id.hint_exit == id) {
            mListener.onHideExitClick();
        } else if (R.id.cancel == id) {
            mListener.onCancelClick();
        } else if (R.id.pause == id) {
            mListener.onPauseClick();
        } else if (R.id.speed == id) {
            mListener.onSpeedClick();
        }
    }

    /**
     * onHideExitContainerShow comes only from exitAnimation, when it flips to the hide row; each
     * of the other eight methods matches one clickable child in onClick.
     */
    public interface OnBottomBarContentClickListener {
        void onHideExitContainerShow();

        void onShowExitClick();

        void onSettingClick();

        void onMessageContainerClick();

        void onLockClick();

        void onHideExitClick();

        void onCancelClick();

        void onSpeedClick();

        void onPauseClick();
    }
}
