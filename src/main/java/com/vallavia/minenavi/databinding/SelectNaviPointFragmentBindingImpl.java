/*
 * Builds the select-point binding from an eleven-slot array. Slot 0 is the root RelativeLayout,
 * slot 1 is the binding of the included layout_bar, and slots 2 to 10 are the views with ids from
 * sViewsWithIds. Because it contains another binding, each lifecycle call is passed on:
 * invalidateAll and setLifecycleOwner forward to topBarInclude, hasPendingBindings also asks it,
 * and executeBindings runs its pending bindings after clearing this one's flags. Bit 0x1 marks a
 * change reported by the included binding, and bit 0x2 marks a full invalidation.
 */
package com.vallavia.minenavi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallavia.minenavi.BR;
import com.vallavia.minenavi.R;

public class SelectNaviPointFragmentBindingImpl extends SelectNaviPointFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include lives inside slot 0, the root. Its layout_bar binding goes to slot 1, which
        // the constructor casts to LayoutBarBinding.
        sIncludes.setIncludes(0, new String[]{"layout_bar"},
                new int[]{1}, new int[]{R.layout.layout_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom_view, 2);
        sViewsWithIds.put(R.id.rl_geocoder_info, 3);
        sViewsWithIds.put(R.id.tv_loading, 4);
        sViewsWithIds.put(R.id.ll_point, 5);
        sViewsWithIds.put(R.id.tv_point, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.tv_selectPoint, 8);
        sViewsWithIds.put(R.id.rl_container, 9);
        sViewsWithIds.put(R.id.iv_position, 10);
    }

    /**
     * -1 sets both the 0x1 and 0x2 bits, so the binding reports pending work from construction
     * onward.
     */
    private long mDirtyFlags = -1L;

    public SelectNaviPointFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers the root, one include and nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SelectNaviPointFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (LayoutBarBinding) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
        );
        this.rlSelectNaviPointOnMapContainer.setTag(null);
        // Marks topBarInclude as contained by this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.topBarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its own views are rebound on the next pass.
        topBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // flags are 0.
        if (topBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both bindings share one lifecycle owner.
        topBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is topBarInclude, matching the local field count of 1 passed to the
            // constructor.
            case 0: {
                return onChangeTopBarInclude((LayoutBarBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTopBarInclude(LayoutBarBinding TopBarInclude, int fieldId) {
        // Only a BR._all notification sets the 0x1 bit. Other field ids return false and leave the
        // flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the included layout_bar views are brought up to
        // date in the same pass.
        executeBindingsOn(topBarInclude);
    }
}
