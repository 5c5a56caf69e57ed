/*
 * Fills the abstract route-type binding from a five-slot array. Slot 0 is the root RelativeLayout,
 * and sViewsWithIds puts the views with ids ll, iv_car_routePlan, iv_walkRoutePlan and
 * tv_routePlanType in slots 1 to 4. With no variables or observed fields, the dirty flag only lets
 * ViewDataBinding track pending work between invalidateAll and executeBindings.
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

import com.vallavia.minenavi.R;

public class SetRouteTypeContainerBindingImpl extends SetRouteTypeContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots must match the constructor's indices. For example, R.id.iv_car_routePlan is 2, so
        // bindings[2] becomes ivCarRoutePlan.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.iv_car_routePlan, 2);
        sViewsWithIds.put(R.id.iv_walkRoutePlan, 3);
        sViewsWithIds.put(R.id.tv_routePlanType, 4);
    }

    /**
     * -1 sets every bit, so work is pending from construction until executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SetRouteTypeContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 5: the root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SetRouteTypeContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
        );
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rlRouteTypeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the bit set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
