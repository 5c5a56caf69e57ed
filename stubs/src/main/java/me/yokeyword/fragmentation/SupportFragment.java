// Stand-in for the Fragmentation library's SupportFragment: start/pop/startForResult as AndroidX fragment transactions.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    // startForResult: 结果交给谁, 用哪个requestCode
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;

    /**
     * 在自己所在的容器里打开to, 隐藏自己, 放进返回栈; 出栈时恢复显示
     */
    public void start(SupportFragment to) {
        FragmentAnimator animator = to.onCreateFragmentAnimator();
        String tag = to.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(getId(), to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * 同start, to出栈时调用本fragment的onFragmentResult
     */
    public void startForResult(SupportFragment to, int requestCode) {
        // The target and request code live only in fields, so a fragment recreated by the system
        // loses them and delivers no result; the library keeps them in the fragment's arguments.
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(to);
    }

    /**
     * 弹出所在FragmentManager返回栈的栈顶
     */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 被移出(出栈)时把结果交给startForResult的调用者
        SupportFragment target = mResultTarget;
        mResultTarget = null;
        if (target != null && isRemoving() && target.isAdded()) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /**
     * 默认: 复制Activity的动画设置
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SupportActivity) {
            return ((SupportActivity) activity).getFragmentAnimator().copy();
        }
        return new FragmentAnimator();
    }

    protected void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showSoftInput(View view) {
        if (view == null || getContext() == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
