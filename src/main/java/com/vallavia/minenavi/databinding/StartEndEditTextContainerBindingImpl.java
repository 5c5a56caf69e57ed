/*
 * Binds start_end_edit_text_container. mapBindings fills an eight-slot array from the id table,
 * with the root at slot 0, and the constructor hands the slots to the superclass by index. The
 * layout has no variables, expressions, includes or observed fields. The dirty flags therefore
 * only record that a binding pass is pending, and executeBindings just clears them.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavia.minenavi.R;

@SuppressWarnings("unchecked")
public class StartEndEditTextContainerBindingImpl extends StartEndEditTextContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the seven ids fill slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_routePlanMainViewBack, 1);
        sViewsWithIds.put(R.id.ll_navi_point_container, 2);
        sViewsWithIds.put(R.id.et_start_point, 3);
        sViewsWithIds.put(R.id.ll_child_view, 4);
        sViewsWithIds.put(R.id.et_end_point, 5);
        sViewsWithIds.put(R.id.iv_add_way_point, 6);
        sViewsWithIds.put(R.id.iv_point_change, 7);
    }

    public StartEndEditTextContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StartEndEditTextContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The root at slot 0 becomes
        // rlEditTextContainer, and per the table bindings[5] is et_end_point and bindings[3] is
        // et_start_point, so changing the table means updating these indices.
        super(bindingComponent, root, 0
            , (com.vallavia.minenavi.widget.EditTextWithKeyboard) bindings[5]
            , (com.vallavia.minenavi.widget.EditTextWithKeyboard) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the lookup tag on the root before setRootTag ties the root to this binding.
        this.rlEditTextContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the single flag bit, and setting it replaces whatever was pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every id returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so resetting the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
