/*
 * Fills the abstract container binding from a four-slot array built by mapBindings. Slot 0 is the
 * root, and sViewsWithIds puts ll_location, ll_collection and ll_select in slots 1 to 3. No
 * variables or observed fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one dirty bit.
 */
package com.vallavia.minenavi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public class SelectPositionContainerBindingImpl extends SelectPositionContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // ll_location is slot 1 but the second constructor argument. As a result, bindings[1]
        // becomes llLocation and bindings[2] becomes llCollection.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_location, 1);
        sViewsWithIds.put(R.id.ll_collection, 2);
        sViewsWithIds.put(R.id.ll_select, 3);
    }

    /**
     * Starts with every bit set, so work is pending from construction until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public SelectPositionContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 4: the root plus three views with ids, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectPositionContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
        );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rlSelectPositionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings so the dirty bit is cleared on the next pass.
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
