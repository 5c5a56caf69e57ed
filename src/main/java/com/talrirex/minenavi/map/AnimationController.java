/*
 * Wraps one ValueAnimator that moves a float between two values and reports each frame, with an
 * opaque user-data object, to a single AnimationEventHandler, along with start, end and cancel
 * events. The shape of the motion is chosen by swapping TypeEvaluators. Linear is computed in
 * Java, while the natural, ease-in and ease-out evaluators turn the animator's fraction back into
 * elapsed time and call native curve functions. Setters return this so calls can be chained, and
 * the curve evaluators read the duration again on every frame.
 */
package com.talrirex.minenavi.map;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

class AnimationController
{
    private static final String TAG="[AnimationController]";
    private AnimationEventHandler mEventHandler = null;
    private Object mUserData = null;//自定义数据，用于标识是哪个的AnimationController
    private ValueAnimator mValueAnimator = null;

    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener()
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            // The cast holds because setFloatValues feeds Floats and every evaluator returns a
            // Float.
            if (mEventHandler != null)
                mEventHandler.onAnimationUpdated((float)animation.getAnimatedValue(), mUserData);
            else if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[AnimationController] -> outer eventHandler not initialized");
        }
    };

    private Animator.AnimatorListener mAnimationListener = new Animator.AnimatorListener()
    {
        @Override
        public void onAnimationStart(Animator animation)
        {
            if (mEventHandler != null)
                mEventHandler.onAnimationStart();
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            if (mEventHandler != null)
                mEventHandler.onAnimationEnd();
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
            if (mEventHandler != null)
                mEventHandler.onAnimationCancel();
        }

        // Repeats are not forwarded to the handler.
        @Override
        public void onAnimationRepeat(Animator animation)
        {

        }
    };

    /**
     * These are inner, non-static classes so that their evaluate methods can call this
     * controller's getDuration.
     */
    private final LinearEvaluator mLinearEvaluator = new LinearEvaluator();
    private final NaturalEvaluator mNaturalEvaluator = new NaturalEvaluator();
    private final EaseInEvaluator mEaseInEvaluator = new EaseInEvaluator();
    private final EaseOutEvaluator mEaseOutEvaluator = new EaseOutEvaluator();

    public interface AnimationEventHandler
    {
        void onAnimationStart();
        void onAnimationEnd();
        void onAnimationCancel();
        void onAnimationUpdated(float currentValue, Object userData);
    }

    /**
     * No constant uses 2, and any unknown value hits the default branch of setCurvature, which
     * keeps the current evaluator.
     */
    public class Curvature
    {
        public static final int linear = 0;//线性变换，匀速
        public static final int natural = 1;
        public static final int easeIn = 3;//先慢后快
        public static final int easeOut = 4;//先快后慢
    }

    //线性插值器
    public class LinearEvaluator implements TypeEvaluator<Float>
    {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue)
        {
            // For example, fraction 0.25 from 10 to 30 gives 10 + 0.25 × 20 = 15.
            return startValue + fraction * (endValue - startValue);
        }
    }

    //自然插值器
    public class NaturalEvaluator implements TypeEvaluator<Float>
    {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue)
        {
            // The fraction is turned back into elapsed time: with a duration of 400 and fraction
            // 0.5 the native curve gets currentTime 200. The fraction has already passed through
            // the animator's interpolator, which this class never sets, so the platform default
            // shapes it.
            return nativeNaturalCurve(startValue, endValue, (float)getDuration(), (float)getDuration()*fraction);
        }
    }

    public class EaseInEvaluator implements TypeEvaluator<Float>
    {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue)
        {
            return nativeEaseInCurve(startValue, endValue, (float)getDuration(), (float)getDuration()*fraction);
        }
    }

    //ease-in curve mirrored in time and value
    public class EaseOutEvaluator implements TypeEvaluator<Float>
    {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue)
        {
            // Time runs backwards: fraction 0.2 becomes 0.8 before the ease-in curve is sampled.
            fraction = 1.0f - fraction;
            float value = nativeEaseInCurve(startValue, endValue, (float)getDuration(), (float)getDuration()*fraction);
            // Flipping the value with start + end − value means that, if the ease-in curve goes
            // from start at time 0 to end at the full duration, fraction 0 yields start and
            // fraction 1 yields end.
            return startValue + endValue - value;
        }
    }

    public AnimationController(AnimationEventHandler eventHandler, Object userData)
    {
        mEventHandler = eventHandler;
        mUserData = userData;

        // The listeners are attached once here and stay for the controller's lifetime. Linear is
        // the evaluator until setCurvature changes it.
        mValueAnimator = new ValueAnimator();
        mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
        mValueAnimator.addListener(mAnimationListener);
        mValueAnimator.setEvaluator(mLinearEvaluator);
    }

    public AnimationController(AnimationEventHandler eventHandler)
    {
        this(eventHandler, null);
    }

    public AnimationController setFromTo(float startValue, float endValue)
    {
        // Replaces any earlier range. The evaluators receive these values as their start and end.
        mValueAnimator.setFloatValues(startValue, endValue);
        return this;
    }

    public AnimationController setDuration(long duration)
    {
        if (mValueAnimator != null)
            mValueAnimator.setDuration(duration);
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> setDuration not initialized");
        return this;
    }

    public long getDuration()
    {
        if (mValueAnimator != null)
            return mValueAnimator.getDuration();
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> getDuration not initialized");

        // -1 is returned only when no animator exists, and the curve evaluators would then see a
        // negative duration.
        return -1;
    }

    public AnimationController setDelay(long delay)
    {
        if (mValueAnimator != null)
            mValueAnimator.setStartDelay(delay);
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> setDelay not initialized");
        return this;
    }

    public long getDelay()
    {
        if (mValueAnimator != null)
            return mValueAnimator.getStartDelay();
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> getDelay not initialized");
        return -1;
    }

    /**
     * Any value without a matching case leaves the evaluator unchanged, and the controller is
     * still returned.
     */
    public AnimationController setCurvature(int curvature)
    {
        switch (curvature)
        {
            case Curvature.linear:
                mValueAnimator.setEvaluator(mLinearEvaluator);
                break;
            case Curvature.easeIn:
                mValueAnimator.setEvaluator(mEaseInEvaluator);
                break;
            case Curvature.easeOut:
                mValueAnimator.setEvaluator(mEaseOutEvaluator);
                break;
            case Curvature.natural:
                mValueAnimator.setEvaluator(mNaturalEvaluator);
                break;
            default:
                if (MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[setCurvature] -> currently unsupported curvature type!");
                break;
        }
        return this;
    }

    public void start()
    {
        if (mValueAnimator != null)
            mValueAnimator.start();
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> start not initialized");
    }

    public void cancel()
    {
        // Cancelling a running animator reports onAnimationCancel and then onAnimationEnd, so the
        // handler gets both.
        if (mValueAnimator != null)
            mValueAnimator.cancel();
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> cancel not initialized");
    }

    public long getCurrentPlayTime()
    {
        if (mValueAnimator != null)
            return mValueAnimator.getCurrentPlayTime();
        else if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[AnimationController] -> getCurrentPlayTime not initialized");
        // Returns 0 when no animator exists.
        return 0;
    }

    /**
     * Computes, per unit of ratio (not per millisecond), the derivative of 1.052116·r^p/(r^p +
     * k^p) scaled by endValue − startValue, where r = currentTime/duration, p = 2.950341 and k =
     * 0.3673883. At r = 0 the factor r^1.950341 is 0, so the slope is 0.
     */
    public static float naturalCurveSlope(float startValue, float endValue, float duration, float currentTime)
    {
        float ratio = currentTime / duration;
        float denominator = (float)(Math.pow(ratio, 2.950341f) + Math.pow(0.3673883f, 2.950341f));
        double s = (Math.pow(0.3673883f, 2.950341f) * -1.052116f * -2.950341f * Math.pow(ratio, 1.950341f)) / (denominator * denominator);
        return (float)s * (endValue - startValue);
    }

    public static float naturalCurve(float startValue, float endValue, float duration, float currentTime)
    {
        // Public entry point to the native natural curve, so callers can sample it without running
        // an animator.
        return nativeNaturalCurve(startValue, endValue, duration, currentTime);
    }

    private static native float nativeNaturalCurve(float startValue, float endValue, float duration, float currentTime);

    private static native float nativeEaseInCurve(float startValue, float endValue, float duration, float currentTime);
}
