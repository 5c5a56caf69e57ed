/*
 * A map scale bar with a logo that fades in once the map has stayed still for a while. Two things
 * count as map movement: camera changes whose type has bit 0x80 set, and scroll gestures forwarded
 * from the map view. Both post mHideLogoRunnable, which cancels any fade in progress, shows the
 * scale bar, hides the logo and restarts a 1500 ms Handler message. When that message arrives and
 * the logo is still invisible, a 500 ms animator fades the scale bar out and the logo in. Each new
 * movement therefore restarts the idle countdown.
 */
package com.vallavia.minenavi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vallavia.minenavi.R;
import com.common.utils.Utils;
import com.talrirex.minenavi.map.ScaleView;

public class CustomScaleView extends RelativeLayout implements MyMapView.OnCameraChangedListener{
    ScaleView scaleView;
    ImageView ivLogo;

    private View mContentView;
    private Context mContext;
    /**
     * The what-value of the single idle message; removeMessages uses it so that only one countdown
     * is ever pending.
     */
    private static final int MESSAGE_FLAG = 0;
    /**
     * Idle time in ms before the logo fades back in.
     */
    private static final int DELAYED_TIME = 1500;
    /**
     * Delay passed to Utils.doDelayedViewOperate when the hide runnable is scheduled.
     */
    private static final int DELAYED_TIME_HIDE_LOGO = 0;


    private GestureDetector mGestureDetector;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view. A
     * message that arrives while the logo is already visible is ignored, so a fade never restarts
     * over a logo that is already showing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_FLAG:
                    if (ivLogo.getVisibility() == View.INVISIBLE) {
                        showLogoWithAnimation();
                    }
                    break;
            }
        }
    };

    private ValueAnimator mValueAnimator;

    public CustomScaleView(Context context) {
        super(context);
        init(context);
    }

    public CustomScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        initView();
    }

    private void initView(){
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.custom_scale_view,this);
        scaleView = mContentView.findViewById(R.id.scaleView);
        ivLogo = mContentView.findViewById(R.id.iv_logo);
    }

    public ScaleView getScaleView(){
        return scaleView;
    }

    @Override
    public void onCameraChanged(int type) {
        // A hidden view skips the logo logic and keeps its last visibility state.
        if(getVisibility() != View.VISIBLE){
            return;
        }
        // Only camera-change types with bit 0x80 set start the hide; all other bits are ignored.
        if ((type & 0x80) == 128) {
            hideLogoAndUpdateScale();
        }
    }

    @Override
    public void onSurfaceChanged() {

    }

    @Override
    public void onMapViewTouchEvent(MotionEvent ev) {
        // The detector is created on the first forwarded touch. Only onScroll is handled, so a
        // plain tap does not reset the idle countdown.
        if (mGestureDetector==null){
            mGestureDetector=new GestureDetector(mContext,new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    hideLogoAndUpdateScale();
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
            });
        }
        mGestureDetector.onTouchEvent(ev);

    }

    private void showLogoWithAnimation() {
        // The animator is built once and reused; calling start again replays it from fraction 0.
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction runs from 0 to 1 and drives opposite alphas: at 0.3 the scale
                    // bar is at 0.7 and the logo at 0.3.
                    float fraction = animation.getAnimatedFraction();
                    scaleView.setAlpha(1- fraction);

                    ivLogo.setAlpha(fraction);
                }
            });

            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    showScaleView();
                    ivLogo.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    scaleView.setVisibility(View.INVISIBLE);
                    ivLogo.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Both views are made visible at the start so that each one shows during the
                    // cross-fade.
                    super.onAnimationStart(animation);
                    showScaleView();
                    ivLogo.setVisibility(View.VISIBLE);
                }
            });
            mValueAnimator.setDuration(500);
        }
        mValueAnimator.start();
    }

    private Runnable mHideLogoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mValueAnimator != null && mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            // These two steps also run after cancel because Android reports an end after a cancel,
            // and the end handler would otherwise leave the logo showing and the scale bar hidden.
            showScaleView();
            ivLogo.setVisibility(View.INVISIBLE);
            // Removing the pending message before sending a new one keeps a single 1500 ms
            // countdown that starts from the latest movement.
            mHandler.removeMessages(MESSAGE_FLAG);
            mHandler.sendEmptyMessageDelayed(MESSAGE_FLAG, DELAYED_TIME);
        }
    };

    private void hideLogoAndUpdateScale() {
        Utils.getInstance().doDelayedViewOperate(mHideLogoRunnable, DELAYED_TIME_HIDE_LOGO);
    }

    /**
     * 展示logo，比例尺隐藏
     */
    public void showLogo(){
        // Sets the end state directly, with no animation; the pending idle message and the scale
        // bar's alpha are left unchanged.
        scaleView.setVisibility(View.INVISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
    }

    private void showScaleView() {
        // The alpha must be reset because a fade leaves it at 0 or somewhere in between.
        scaleView.setAlpha(1f);
        scaleView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置日夜模式 true：夜间模式，false：白天模式
     */
    public void setDayNightMode(boolean value) {
        if (value) {//夜间模式
            scaleView.setScaleBorderColor(Color.WHITE);//比例尺边框
            scaleView.setScaleColor(Color.WHITE);      //比例尺线条颜色
            scaleView.updateScaleTextColor(Color.WHITE);   //文字颜色
        } else {//白天模式
            scaleView.setScaleBorderColor(Color.BLACK);//比例尺边框
            scaleView.setScaleColor(Color.BLACK);      //比例尺线条颜色
            scaleView.updateScaleTextColor(Color.BLACK);   //文字颜色
        }
    }
}
