// Stand-in for the Fragmentation library's SupportActivity: root fragments and back handling on the AndroidX FragmentManager.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    /**
     * 把fragment加到容器里; addToBackStack时放进返回栈, 所以popBackStack可以把它移除
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (allowAnim) {
            FragmentAnimator animator = getFragmentAnimator();
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        String tag = toFragment.getClass().getName();
        ft.add(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 最后加入的SupportFragment, 没有时为null
     */
    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // All four animation ids are 0, so nothing animates; the library's own default here is a
        // vertical slide, DefaultVerticalAnimator.
        return new FragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        // Goes straight to the back stack; the library first lets the top fragment's
        // onBackPressedSupport consume the press.
        onBackPressedSupport();
    }

    /**
     * 返回栈里多于根fragment时出栈, 否则结束Activity
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }
}
