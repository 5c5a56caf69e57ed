/*
 * Builds the navi_bottom_bar_view binding. The public constructor runs mapBindings over the
 * inflated tree, filling a 19-slot array with the root at slot 0 and the 18 registered ids at
 * slots 1 to 18. The private constructor casts each slot into the parent's alphabetically ordered
 * parameters and then prepares the root. The layout has no variables or included layouts, so
 * mDirtyFlags carries a single whole-layout bit. invalidateAll sets that bit and schedules
 * executeBindings, and executeBindings only clears it.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavia.minenavi.R;

public class NaviBottomBarViewBindingImpl extends NaviBottomBarViewBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must equal the index the private constructor reads for that view.
        // For example, traffic_light maps to 7, and bindings[7] becomes the ImageView
        // trafficLight.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar_show_root, 1);
        sViewsWithIds.put(R.id.show_exit, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.message_container, 4);
        sViewsWithIds.put(R.id.distance_container, 5);
        sViewsWithIds.put(R.id.distance_message, 6);
        sViewsWithIds.put(R.id.traffic_light, 7);
        sViewsWithIds.put(R.id.traffic_light_number, 8);
        sViewsWithIds.put(R.id.time_message, 9);
        sViewsWithIds.put(R.id.lock_tv, 10);
        sViewsWithIds.put(R.id.line2, 11);
        sViewsWithIds.put(R.id.setting, 12);
        sViewsWithIds.put(R.id.speed, 13);
        sViewsWithIds.put(R.id.pause, 14);
        sViewsWithIds.put(R.id.bottom_bar_hide_root, 15);
        sViewsWithIds.put(R.id.hint_exit, 16);
        sViewsWithIds.put(R.id.line3, 17);
        sViewsWithIds.put(R.id.cancel, 18);
    }
    public NaviBottomBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slot 0 for the root plus the 18 ids above. A smaller value would leave the
        // higher slots with no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NaviBottomBarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: this layout observes nothing, so onFieldChange is never given a slot to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root's layout tag has already been used by mapBindings to place it in slot 0, so it
        // is cleared. setRootTag then lets DataBindingUtil.getBinding(root) find this binding.
        this.content.setTag(null);
        setRootTag(root);
        // Sets the only flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any flag bit is set, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns true, whatever the variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
