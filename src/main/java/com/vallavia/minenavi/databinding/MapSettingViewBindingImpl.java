/*
 * Gathers references to the views of a layout whose root is a LinearLayout, also exposed as
 * llSetting, including custom check buttons, check image views and a setting item view. The layout
 * has no variables or binding expressions. Construction fills an 18-slot array, casts each slot
 * into its superclass field, moves the binding onto the root and marks it dirty. Later calls only
 * manage the single pending-rebind flag in mDirtyFlags.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public class MapSettingViewBindingImpl extends MapSettingViewBinding  {

    /**
     * The layout includes no other layouts, so null is passed on.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids fill slots 1 to 17. The root sits in slot 0 and has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_status, 1);
        sViewsWithIds.put(R.id.view_status, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.iv_map2d, 6);
        sViewsWithIds.put(R.id.iv_map3d, 7);
        sViewsWithIds.put(R.id.iv_satellite, 8);
        sViewsWithIds.put(R.id.ll_traffic_event, 9);
        sViewsWithIds.put(R.id.tv_traffic_event, 10);
        sViewsWithIds.put(R.id.btn_traffic_event, 11);
        sViewsWithIds.put(R.id.ll_hot_event, 12);
        sViewsWithIds.put(R.id.tv_hot_event, 13);
        sViewsWithIds.put(R.id.btn_hot_event, 14);
        sViewsWithIds.put(R.id.ll_setting_view, 15);
        sViewsWithIds.put(R.id.rl_clear, 16);
        sViewsWithIds.put(R.id.tv_clear, 17);
    }

    public MapSettingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is 17 mapped slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MapSettingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view class at that
        // id. For example, btnHotEvent, the first argument, expects a MyCheckButton in slot 14
        // from R.id.btn_hot_event, and llSetting takes the root from slot 0.
        super(bindingComponent, root, 0
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[14]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[11]
            , (com.vallavia.minenavi.widget.MyCheckImageView) bindings[6]
            , (com.vallavia.minenavi.widget.MyCheckImageView) bindings[7]
            , (com.vallavia.minenavi.widget.MyCheckImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (com.vallavia.minenavi.widget.SettingItemView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[2]
            );
        // The root's tag is cleared so that setRootTag can then attach this binding to it.
        this.llSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit and schedules executeBindings through requestRebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag; with no bound values, no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
