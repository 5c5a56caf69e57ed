/*
 * Concrete binding for fragment_naving. mapBindings fills fourteen slots: the root RelativeLayout,
 * the included navigation_guidance_text binding, and twelve views by id. Each object is cast into
 * the parent constructor by slot number. guidanceText is the only observed local field. A BR._all
 * change on it sets bit 0, and every pass runs its pending work after this binding clears its
 * flags. invalidateAll, hasPendingBindings and setLifecycleOwner each cover both this binding and
 * guidanceText.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallavia.minenavi.BR;
import com.vallavia.minenavi.R;
import com.vallavia.minenavi.widget.CarSpeedView;
import com.vallavia.minenavi.widget.MainSideRoadSwitchView;
import com.vallavia.minenavi.widget.NaviBottomBarView;
import com.talrirex.minenavi.addons.TmcBar;
import com.talrirex.minenavi.navi.LaneView;

public class FragmentNavingBindingImpl extends FragmentNavingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 equals the number of binding slots; index 0 is the root that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The root includes navigation_guidance_text, whose binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"navigation_guidance_text"},
            new int[] {1},
            new int[] {R.layout.navigation_guidance_text});
        // Views found by id take slots 2 to 13, after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_status, 2);
        sViewsWithIds.put(R.id.view_status, 3);
        sViewsWithIds.put(R.id.carSpeedView, 4);
        sViewsWithIds.put(R.id.rl_car_land, 5);
        sViewsWithIds.put(R.id.laneView, 6);
        sViewsWithIds.put(R.id.ll_main_side_view, 7);
        sViewsWithIds.put(R.id.main_road_view, 8);
        sViewsWithIds.put(R.id.side_road_view, 9);
        sViewsWithIds.put(R.id.tmcBar_view, 10);
        sViewsWithIds.put(R.id.rl_smallMapViewContainer, 11);
        sViewsWithIds.put(R.id.iv_smallMap, 12);
        sViewsWithIds.put(R.id.fl_navingInfoBottom, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentNavingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must exceed the highest slot, 13; adding a view by id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNavingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the sViewsWithIds numbers; for example, slot 13 is
        // fl_navingInfoBottom and becomes flNavingInfoBottom, and slot 9 is side_road_view and
        // becomes sideRoadView.
        super(bindingComponent, root, 1
            , (CarSpeedView) bindings[4]
            , (NaviBottomBarView) bindings[13]
            , (NavigationGuidanceTextBinding) bindings[1]
            , (ImageView) bindings[12]
            , (LaneView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (MainSideRoadSwitchView) bindings[8]
            , (RelativeLayout) bindings[5]
            , (com.common.ui.SquareLinearLayout) bindings[11]
            , (MainSideRoadSwitchView) bindings[9]
            , (TmcBar) bindings[10]
            , (View) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Links guidanceText to this binding, so its rebind requests go through this one.
        setContainedBinding(this.guidanceText);
        setRootTag(root);
        // Runs last, after every field and link is in place, so the first scheduled pass can reach
        // guidanceText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2L) for a full pass; bit 0 is reserved for guidanceText changes.
                mDirtyFlags = 0x2L;
        }
        // guidanceText is invalidated as well, so one request refreshes both layouts.
        guidanceText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when mDirtyFlags is
        // zero.
        if (guidanceText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        guidanceText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id gets true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, guidanceText, is observed; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGuidanceText((com.vallavia.minenavi.databinding.NavigationGuidanceTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuidanceText(NavigationGuidanceTextBinding GuidanceText, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks bit 0 and reports true; other field ids change nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs guidanceText's pending bindings inside this pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(guidanceText);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guidanceText
    flag mapping end*/
}
