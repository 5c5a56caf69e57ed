/*
 * Shows the current speed text and, in over-speed mode, switches it to a red style and loops a
 * pulse. The speed box scales up and back down, and at the start of every pulse a ripple view
 * expands and fades in two quick stages. startSpeedAnimation builds the animations lazily on first
 * use and starts the loop, which keeps itself going from end listeners while mIsInAnimation is
 * true. stopSpeedAnimation clears the flag, restores the blue style and cancels the animations.
 * setSpeed only changes the text.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.minenavi.R;

/**
 * 车速的显示控件。
 * <p>
 * <pre>
 *     1.正常情况下，显示蓝色字体，没有波纹
 *     2.超速情况下，显示波纹，字体颜色为红色，并循环放大缩小
 * </pre>
 */
public class CarSpeedView extends RelativeLayout {

    private Context mContext;
    /**
     * Guards both animation methods against repeated calls. The zoom listeners check it to decide
     * whether to keep looping.
     */
    private boolean mIsInAnimation;

    LinearLayout mSpeedRootView;

    View mSpeedAnimView;
    TextView mSpeedTv, mSpeedUnitTv;

    private AnimationSet mRippleAnimationSet1, mRippleAnimationSet2; // 水波纹动画
    private ScaleAnimation mSpeedZoomInAnimation, mSpeedZoomOutAnimation; // 整体放大和缩小动画

    /**
     * Looked up by the same id as mSpeedTv, so it is the same TextView; setSpeed writes through
     * this field.
     */
    private TextView tv_speed;

    /**
     * Milliseconds for each zoom half, so one pulse (1.0 to 1.1 and back) lasts 1000 ms.
     */
    public static final int SPEED_ANIMATION_TIME = 500;
    /**
     * Milliseconds for each ripple stage. Both stages together take 332 ms, well inside one 1000
     * ms pulse.
     */
    public static final int RIPPLE_ANIMATION_TIME = 166;
    public static final float RIPPLE_ANIMATION_TARGET_ALPHA = 0.2f;

    public CarSpeedView(Context context) {
        super(context);
        init(context);
    }

    public CarSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.car_speed_view, this);
        mSpeedRootView = rootView.findViewById(R.id.ll_speed);
        mSpeedTv = rootView.findViewById(R.id.tv_speed);
        mSpeedUnitTv = rootView.findViewById(R.id.tv_speed_unit);
        mSpeedAnimView = rootView.findViewById(R.id.speed_anim_view);
        tv_speed = rootView.findViewById(R.id.tv_speed);
    }

    public void startSpeedAnimation() {
        if (mIsInAnimation) {
            return;
        }

        mIsInAnimation = true;

        // The style changes happen on every real start, while the animation objects below are
        // created once and reused.
        mSpeedRootView.setBackgroundResource(R.drawable.route_speed_limit);
        mSpeedAnimView.setVisibility(VISIBLE);
        mSpeedTv.setTextColor(Color.parseColor("#eb2e1e"));
        mSpeedUnitTv.setTextColor(Color.parseColor("#eb2e1e"));

        if (mSpeedZoomInAnimation == null) {
            // Scales both axes from 1.0 to 1.1 about the view's centre, with the pivot at 0.5 of
            // its own size. fillAfter holds it at 1.1 until the zoom-out takes over, so the box
            // does not snap back between halves.
            mSpeedZoomInAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mSpeedZoomInAnimation.setDuration(SPEED_ANIMATION_TIME);
            mSpeedZoomInAnimation.setFillAfter(true);
            mSpeedZoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Built on the first zoom-in end and reused afterwards. Its end listener
                    // restarts the zoom-in and the first ripple stage, which closes the loop.
                    if (mSpeedZoomOutAnimation == null) {
                        mSpeedZoomOutAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        mSpeedZoomOutAnimation.setDuration(SPEED_ANIMATION_TIME);
                        mSpeedZoomOutAnimation.setFillAfter(true);
                        mSpeedZoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (mIsInAnimation) {
                                    mSpeedRootView.startAnimation(mSpeedZoomInAnimation);
                                    mSpeedAnimView.startAnimation(mRippleAnimationSet1);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    // Checked after building, so a stop during the zoom-in does not go on to start
                    // a zoom-out.
                    if (mIsInAnimation) {
                        mSpeedRootView.startAnimation(mSpeedZoomOutAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (mRippleAnimationSet1 == null) {
            // The true argument makes the scale and alpha share one interpolator; the set's
            // duration applies 166 ms to both children.
            mRippleAnimationSet1 = new AnimationSet(true);
            // A centre-pivoted scale to 1.35: a 100 px wide ripple view grows to 135 px, 17.5 px
            // past each side, while its alpha falls from 1.0 to 0.2.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.35f, 1.0f, 1.35f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(RIPPLE_ANIMATION_TIME);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, RIPPLE_ANIMATION_TARGET_ALPHA);
            alphaAnimation.setDuration(RIPPLE_ANIMATION_TIME);
            mRippleAnimationSet1.addAnimation(scaleAnimation);
            mRippleAnimationSet1.addAnimation(alphaAnimation);
            mRippleAnimationSet1.setDuration(RIPPLE_ANIMATION_TIME);
            mRippleAnimationSet1.setFillAfter(false);
            mRippleAnimationSet1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The second stage is created lazily and has no listener. The ripple chain
                    // therefore stops after it until the next zoom-out end starts stage one again.
                    if (mRippleAnimationSet2 == null) {
                        mRippleAnimationSet2 = new AnimationSet(true);
                        // Grows further, to 1.5: the same 100 px view reaches 150 px, 25 px past
                        // each side.
                        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f,
                                RIPPLE_ANIMATION_TARGET_ALPHA);
                        scaleAnimation1.setDuration(RIPPLE_ANIMATION_TIME);
                        alphaAnimation1.setDuration(RIPPLE_ANIMATION_TIME);
                        mRippleAnimationSet2.addAnimation(scaleAnimation1);
                        mRippleAnimationSet2.addAnimation(alphaAnimation1);
                        mRippleAnimationSet2.setFillAfter(false);
                        mRippleAnimationSet2.setDuration(RIPPLE_ANIMATION_TIME);
                    }
                    mSpeedAnimView.startAnimation(mRippleAnimationSet2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        mSpeedRootView.startAnimation(mSpeedZoomInAnimation);
        mSpeedAnimView.startAnimation(mRippleAnimationSet1);
    }

    public void stopSpeedAnimation() {
        if (!mIsInAnimation) {
            return;
        }

        // Cleared first, so zoom end callbacks that arrive during or after the clears below do not
        // restart the loop.
        mIsInAnimation = false;

        mSpeedRootView.setBackgroundResource(R.drawable.naving_view_speed_bg);
        mSpeedAnimView.setVisibility(GONE);
        mSpeedTv.setTextColor(Color.parseColor("#3c78ff"));
        mSpeedUnitTv.setTextColor(Color.parseColor("#3c78ff"));

        // Clearing the animations drops the held 1.1 scale and returns the box to its normal size.
        mSpeedRootView.clearAnimation();
        mSpeedAnimView.clearAnimation();
    }

    public void setSpeed(String speed) {
        tv_speed.setText(speed);
    }
}
