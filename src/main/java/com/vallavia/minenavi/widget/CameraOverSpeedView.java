/*
 * Plays a looping over-speed alert. The four frame views fade out, then the two lines and the two
 * square views appear and run animations loaded from resources. When the line animation ends, the
 * lines and squares are hidden and the frames fade back in, which starts the next fade-out. Each
 * step is started from the previous animation's end listener, and every listener first checks
 * mIsInAnimation. That is why stopAnimation only has to clear the flag, clear the animations and
 * hide everything.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.vallavia.minenavi.R;

/**
 * 车辆超出限速的提示控件。
 * <p>
 * 这个提示窗口包含上下左右四个边框、左右两条线以及两组闪动的小方块。
 */
public class CameraOverSpeedView extends RelativeLayout {

    private static final String TAG = CameraOverSpeedView.class.getSimpleName();
    private Context mContext;

    private View mLeftView, mTopView, mRightView, mBottomView;

    private CameraOverSpeedSquareView mSquareViewLeft, mSquareViewRight;

    private View mLineLeft, mLineRight;

    /**
     * A single instance of each is started on both the left and the right view.
     */
    private Animation mSquareAnimation;
    private Animation mLineAnimation;

    /**
     * True from startAnimation until stopAnimation. It turns repeated start or stop calls into
     * no-ops and stops every pending end listener from starting the next step.
     */
    private boolean mIsInAnimation;

    private AlphaAnimation mViewAnimationIn; // 四个边框渐隐动画
    private AlphaAnimation mViewAnimationOut; // 四个边框渐显动画
    private AlphaAnimation mSquareViewAnimationIn; // 小方块渐隐动画
    private AlphaAnimation mSquareViewAnimationOut; // 小方块渐显动画

    /**
     * Milliseconds for each frame fade. One frame fade-out plus fade-in takes 1400 ms, not
     * counting the line animation between them.
     */
    public static final int DURATION = 700;

    public CameraOverSpeedView(Context context) {
        this(context, null);
    }

    public CameraOverSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraOverSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.camera_speed_limit_view, this);
        mSquareViewLeft = rootView.findViewById(R.id.square_view_left);
        mSquareViewLeft.setLeft(true);
        mSquareViewRight = rootView.findViewById(R.id.square_view_right);
        mSquareViewRight.setLeft(false);

        mLeftView = rootView.findViewById(R.id.left_view);
        mTopView = rootView.findViewById(R.id.top_view);
        mRightView = rootView.findViewById(R.id.right_view);
        mBottomView = rootView.findViewById(R.id.bottom_view);

        mLineLeft = rootView.findViewById(R.id.line_left);
        mLineRight = rootView.findViewById(R.id.line_right);

        // Runs alpha from 1 to 0 so the frames vanish. fillAfter keeps them transparent while the
        // lines and squares play, until mViewAnimationOut replaces it.
        mViewAnimationIn = new AlphaAnimation(1.0f, 0.0f);
        mViewAnimationIn.setDuration(DURATION);
        mViewAnimationIn.setFillAfter(true);
        mViewAnimationIn.setAnimationListener(mViewInListener);

        // Runs alpha from 0 to 1 without fillAfter; ending at full opacity matches the views' own
        // alpha, so nothing jumps when it ends.
        mViewAnimationOut = new AlphaAnimation(0.0f, 1.0f);
        mViewAnimationOut.setDuration(DURATION);
        mViewAnimationOut.setAnimationListener(mViewOutListener);

        // Fades from 0 to 0.7 over 1500 ms. Its listener performs the same hide-and-fade-in step
        // as the line animation's listener.
        mSquareViewAnimationOut = new AlphaAnimation(0.0f, 0.7f);
        mSquareViewAnimationOut.setDuration(1500);
        mSquareViewAnimationOut.setFillAfter(false);
        mSquareViewAnimationOut.setAnimationListener(mSquareViewOutListener);

        mSquareViewAnimationIn = new AlphaAnimation(0.55f, 0.0f);
        mSquareViewAnimationIn.setDuration(DURATION);
        mSquareViewAnimationIn.setFillAfter(false);

        mSquareAnimation = AnimationUtils.loadAnimation(mContext, R.anim.camera_speed_square_anim);
        mLineAnimation = AnimationUtils.loadAnimation(mContext, R.anim.camera_speed_line_anim);
        // fillAfter holds the lines at the animation's final state until the end listener hides
        // them.
        mLineAnimation.setFillAfter(true);

        // 线条动画结束后，隐藏线条和小方块，四个边框渐显
        mLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The line animation's end decides when the cycle returns to the frames, not the
                // squares' end. So the squares' animation is cleared here, wherever it has
                // reached.
                if (mIsInAnimation) {
                    mSquareViewLeft.clearAnimation();
                    mSquareViewRight.clearAnimation();
                    mLineLeft.setVisibility(View.GONE);
                    mLineRight.setVisibility(View.GONE);
                    mSquareViewLeft.setVisibility(View.GONE);
                    mSquareViewRight.setVisibility(View.GONE);

                    mLeftView.startAnimation(mViewAnimationOut);
                    mTopView.startAnimation(mViewAnimationOut);
                    mRightView.startAnimation(mViewAnimationOut);
                    mBottomView.startAnimation(mViewAnimationOut);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 四个边框渐隐结束后，显示线条和小方块并开始它们的动画
     */
    private Animation.AnimationListener mViewInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Lines and squares are made visible before their animations start, since the previous
            // cycle or stopAnimation left them GONE.
            if (mIsInAnimation) {
                mLineLeft.setVisibility(View.VISIBLE);
                mLineRight.setVisibility(View.VISIBLE);

                mLineLeft.startAnimation(mLineAnimation);
                mLineRight.startAnimation(mLineAnimation);

                mSquareViewLeft.setVisibility(View.VISIBLE);
                mSquareViewRight.setVisibility(View.VISIBLE);

                mSquareViewLeft.startAnimation(mSquareAnimation);
                mSquareViewRight.startAnimation(mSquareAnimation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * 四个边框渐显结束后，重新开始渐隐
     */
    private Animation.AnimationListener mViewOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Starting the 1-to-0 fade again closes the loop: frames fade out, lines and squares
            // play, frames fade in, repeat.
            if (mIsInAnimation) {
                mLeftView.startAnimation(mViewAnimationIn);
                mTopView.startAnimation(mViewAnimationIn);
                mRightView.startAnimation(mViewAnimationIn);
                mBottomView.startAnimation(mViewAnimationIn);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * 小方块渐显结束后，隐藏线条和小方块，四个边框渐显
     */
    private Animation.AnimationListener mSquareViewOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mIsInAnimation) {
                mLineLeft.setVisibility(View.GONE);
                mLineRight.setVisibility(View.GONE);
                mSquareViewLeft.setVisibility(View.GONE);
                mSquareViewRight.setVisibility(View.GONE);

                mLeftView.startAnimation(mViewAnimationOut);
                mTopView.startAnimation(mViewAnimationOut);
                mRightView.startAnimation(mViewAnimationOut);
                mBottomView.startAnimation(mViewAnimationOut);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public void startAnimation() {
        if (mIsInAnimation) {
            return;
        }

        // Set before any animation starts, so the first end listener to fire already sees it true.
        mIsInAnimation = true;

        // stopAnimation leaves the frames GONE, so they are shown again before their animation.
        mLeftView.setVisibility(View.VISIBLE);
        mTopView.setVisibility(View.VISIBLE);
        mRightView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        mLeftView.startAnimation(mViewAnimationIn);
        mTopView.startAnimation(mViewAnimationIn);
        mRightView.startAnimation(mViewAnimationIn);
        mBottomView.startAnimation(mViewAnimationIn);
    }

    public void stopAnimation() {
        if (!mIsInAnimation) {
            return;
        }

        // Cleared before the animations are cleared, so any end callback that still fires
        // afterwards finds it false and starts nothing.
        mIsInAnimation = false;

        mLeftView.clearAnimation();
        mTopView.clearAnimation();
        mRightView.clearAnimation();
        mBottomView.clearAnimation();

        mLineLeft.clearAnimation();
        mLineRight.clearAnimation();

        mSquareViewLeft.clearAnimation();
        mSquareViewRight.clearAnimation();

        mLineLeft.setVisibility(View.GONE);
        mLineRight.setVisibility(View.GONE);

        mSquareViewLeft.setVisibility(View.GONE);
        mSquareViewRight.setVisibility(View.GONE);

        // Hiding the frames removes the alert entirely, instead of leaving them at whatever alpha
        // the cycle had reached.
        mLeftView.setVisibility(View.GONE);
        mTopView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
    }
}
