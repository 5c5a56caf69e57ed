/*
 * Fills the abstract search bar binding by mapping the inflated view tree into a six-slot array.
 * Slot 0 holds the root, and sViewsWithIds places each view with an id in slots 1 to 5. The layout
 * has no variables or observed fields, so the dirty-flag cycle only keeps the ViewDataBinding
 * contract: invalidateAll sets a bit and schedules a rebind, and executeBindings clears it.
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
import com.vallavia.minenavi.widget.EditTextWithKeyboard;

public class SearchBarInPoiSearchViewBindingImpl extends SearchBarInPoiSearchViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots must match the indices the private constructor reads. For example,
        // R.id.iv_clearText maps to 3, so bindings[3] becomes ivClearText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_searchViewBack, 1);
        sViewsWithIds.put(R.id.et_keyWord, 2);
        sViewsWithIds.put(R.id.iv_clearText, 3);
        sViewsWithIds.put(R.id.rl_showSearchView, 4);
        sViewsWithIds.put(R.id.tv_showSearchButtonClickView, 5);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SearchBarInPoiSearchViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 6: the root plus five views with ids. There are no includes, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchBarInPoiSearchViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditTextWithKeyboard) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[5]
        );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.llKeywordSearchViewTopBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // With a local field count of 0 no observable is registered, so no field change ever
        // dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so clearing the flags is the whole job. After
            // this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
