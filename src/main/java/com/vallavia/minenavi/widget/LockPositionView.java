/*
 * A map button that moves the camera lock through three states, one step per click: from free to
 * 2D north-up, from 2D north-up to 3D car-up, and from 3D car-up back to north-up. In either
 * locked state it recentres the map on each location update. In 3D it also turns the map heading
 * with the compass angle, except while a map animation is running. The switch into 3D is committed
 * only after the 0.5 s camera animation plus 100 ms, and only if the state has not changed in the
 * meantime. State changes go through setState, which notifies the optional
 * OnLockStateChangeListener.
 */
package com.vallavia.minenavi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.manager.PresenterManager;
import com.vallavia.minenavi.presenter.LocationPresenter;
import com.common.utils.Utils;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class LockPositionView extends AppCompatImageView implements View.OnClickListener {
    /**
     * Created once and reused for every switch into 3D.
     */
    private Runnable mRunnable;
    /**
     * In seconds for the map animator, and converted to ms for the delayed state switch.
     */
    private static final float ANIMATION_TIME = 0.5F;
    private int mState;
    /**
     * A snapshot of mState taken when the 3D animation starts; the delayed runnable compares it
     * with the current state.
     */
    private int mBeforeStartAnimationStatus = mState;
    private Context mContext;
    private LocationPresenter.OnLocationChangedListener mOnLocationChangedListener;
    private LocationPresenter.OnMagneticFieldAngleChangedListener mOnMagneticFieldAngleChangedListener;
    private boolean mEnableLockCarStatus = true;

    // 设置当前页的3种定位模式
    public static class State {
        public static final int FREE_MODE = 0;
        public static final int MAP_2D_NORTH_UP = 1;
        public static final int MAP_3D_CAR_UP = 2;
    }

    public LockPositionView(Context context) {
        super(context);
        init(context);
    }

    public LockPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both presenter listeners are registered at construction, removed when the view leaves its
     * window and registered again when it is attached once more.
     */
    private void init(Context context) {
        mContext = context;
        setImageResource(R.drawable.my_position);
        addLocationChangedListener();
        addMagneticFieldAngleChangedListener();
        mState = State.FREE_MODE;
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Does nothing while the listeners from init are still held, because the add methods only
        // register when their field is null.
        addLocationChangedListener();
        addMagneticFieldAngleChangedListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PresenterManager.getInstance().getLocationPresenter().removeOnLocationChangedListener(mOnLocationChangedListener);
        PresenterManager.getInstance().getLocationPresenter().removeOnMagneticFieldAngleChangedListener(mOnMagneticFieldAngleChangedListener);
        // Clearing the fields lets the null checks in the add methods register fresh listeners on
        // the next attach.
        mOnLocationChangedListener = null;
        mOnMagneticFieldAngleChangedListener = null;
    }

    @Override
    public void onClick(View v) {
        enableChecked();
    }

    public void enableChecked() {
        // Free to 2D north-up: shows the user's position and changes state at once, with no camera
        // animation.
        if (mState == State.FREE_MODE) {
            setImageResource(R.drawable.compass_locking);
            PresenterManager.getInstance().getMapPresenter().showMyPosition(true);
            setState(State.MAP_2D_NORTH_UP);
        } else if (mState == State.MAP_2D_NORTH_UP) {
            // 设置 3d 模式
            setImageResource(R.drawable.car_3d);

            // 记录当前状态，参照本状态是否发生改变而作出进一步的操作
            mBeforeStartAnimationStatus = mState;
            // Tilts to elevation 45 at zoom 15 and sets the heading to minus the compass angle,
            // the same sign the compass listener uses in 3D.
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMapAnimator().beginAnimation()
                    .setDuration(ANIMATION_TIME)
                    .setElevation(45.0f)
                    .setZoomLevel(15.0f)
                    .setHeading(-PresenterManager.getInstance().getLocationPresenter().getMagneticFieldAngle())
                    .commitAnimation();
            if (mRunnable == null) {
                mRunnable = () -> {
                    // If unLock or anything else has moved mState away from north-up during the
                    // 600 ms wait (500 ms animation plus 100 ms), the switch to 3D is dropped.
                    if (mBeforeStartAnimationStatus == mState) {
                        setState(State.MAP_3D_CAR_UP);
                    }
                };
            }
            // The state stays north-up until this runnable runs, so the compass listener does not
            // steer the heading during the tilt.
            Utils.getInstance().doDelayedViewOperate(mRunnable, (long) ((ANIMATION_TIME * 1000 + 100)));
        } else if (mState == State.MAP_3D_CAR_UP) {
            // 3D to 2D: the state changes first, so the compass listener stops before the
            // animation back to elevation 90, zoom 13 and heading 0 begins.
            setImageResource(R.drawable.compass_locking);
            setState(State.MAP_2D_NORTH_UP);
            PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMapAnimator().beginAnimation().setElevation(90.0f)
                    .setDuration(ANIMATION_TIME)
                    .setZoomLevel(13.0f)
                    .setHeading(0.0f)
                    .commitAnimation();
        }
    }

    private void addLocationChangedListener(){
        if(mOnLocationChangedListener == null){
            mOnLocationChangedListener = (locationSource, point, accuracy) -> {
                // 如果当前处于自由移动模式下且定位点可自动移动视野中心，则执行2D正北模式
                if (PresenterManager.getInstance().getLocationPresenter().isMyPositionCanAutoMoveWorldCenter() && mState == State.FREE_MODE) {
                    enableChecked();
                }

                // 有物理值更新时，视野自动移动位置进行相应的位置适配
                if (mState != State.FREE_MODE) {
                    // 有物理值更新时，视野自动移动位置进行相应的位置适配
                    PresenterManager.getInstance().getMapPresenter().getMapRenderer().setWorldCenterNds(new NdsPoint(PresenterManager.getInstance().getLocationPresenter().getMyPosition()));
                }
            };
            PresenterManager.getInstance().getLocationPresenter().addOnLocationChangedListener(mOnLocationChangedListener);
        }
    }

    private void addMagneticFieldAngleChangedListener(){
        if(mOnMagneticFieldAngleChangedListener == null){
            mOnMagneticFieldAngleChangedListener = (angle) -> {
                // Skipping updates during an animation keeps compass readings from overriding the
                // heading that the animation sets.
                if (mState == State.MAP_3D_CAR_UP &&
                        !PresenterManager.getInstance().getMapPresenter().getMapRenderer().getMapAnimator().isInAnimation()) {
                    PresenterManager.getInstance().getMapPresenter().getMapRenderer().setHeading(-angle);
                }
            };
            PresenterManager.getInstance().getLocationPresenter().addOnMagneticFieldAngleChangedListener(mOnMagneticFieldAngleChangedListener);
        }
    }

    /**
     * Only the state and the icon change; the camera stays where it is.
     */
    public void unLock(){
        setState(State.FREE_MODE);
        setImageResource(R.drawable.my_position);
    }

    /**
     * Every state change passes through here, so the listener sees each one, including a repeat of
     * the same state.
     */
    private void setState(int state){
        mState = state;
        if(mStateListener != null) mStateListener.onStateChange(mState);
    }

    /**
     * set on state listener
     */
    private OnLockStateChangeListener mStateListener;
    /**
     * on lock state changed listener
     */
    public interface OnLockStateChangeListener{
        void onStateChange(int lockState);
    }

    /**
     * 设置锁定状态改变监听器
     */
    public void setOnLockStateChangeListener(OnLockStateChangeListener stateChangeListener){
        mStateListener = stateChangeListener;
    }

    /**
     * 获取状态改变监听器
     */
    public OnLockStateChangeListener getOnLockStateChangeListener(){
        return mStateListener;
    }

}
