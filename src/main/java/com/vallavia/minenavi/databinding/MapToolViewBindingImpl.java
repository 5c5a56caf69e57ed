/*
 * Builds the map_tool_view binding by locating its views in an inflated tree. The constructor runs
 * mapBindings once, which fills a 14-slot array with the root at slot 0 and each id from
 * sViewsWithIds at its mapped slot. The private constructor then casts those slots into the
 * parent's fields in the parent's parameter order. The layout binds no variables, so mDirtyFlags
 * only records whether a binding pass is still pending: invalidateAll sets it, and requestRebind
 * schedules executeBindings, which clears it.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public class MapToolViewBindingImpl extends MapToolViewBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the array indices read in the private constructor. For
        // example, iv_tmc maps to 3, and bindings[3] becomes ivTmc.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_enterRoutePlanView, 1);
        sViewsWithIds.put(R.id.ll_tmcLayer, 2);
        sViewsWithIds.put(R.id.iv_tmc, 3);
        sViewsWithIds.put(R.id.iv_layer, 4);
        sViewsWithIds.put(R.id.layout_search, 5);
        sViewsWithIds.put(R.id.iv_user_icon, 6);
        sViewsWithIds.put(R.id.tv_keyword, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.zoomView, 9);
        sViewsWithIds.put(R.id.compassView_container, 10);
        sViewsWithIds.put(R.id.compassView, 11);
        sViewsWithIds.put(R.id.customScaleView, 12);
        sViewsWithIds.put(R.id.lockPositionView, 13);
    }

    public MapToolViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: slot 0 for the root plus the 13 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MapToolViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talrirex.minenavi.map.CompassView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.vallavia.minenavi.widget.CustomScaleView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.vallavia.minenavi.widget.LockPositionView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.talrirex.minenavi.map.ZoomView) bindings[9]
            );
        // mapBindings read the root container's tag to place it in slot 0, and the tag is cleared
        // here. setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding(root) returns it.
        this.rlMapViewToolContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, the whole-layout bit listed in the flag mapping.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            // Nothing is bound, so a pass only needs to clear the flags for hasPendingBindings to
            // report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
