/*
 * Builds the navigation_guidance_text binding, which contains two nested bindings for included
 * layouts. mapBindings fills four slots: the root at 0, the include bindings at 1 and 2, and
 * rl_3d_realContainer at 3. mDirtyFlags has three bits: one per nested binding and 0x4 for the
 * whole layout. onFieldChange marks a child's bit when that child reports BR._all. Invalidation,
 * pending checks, lifecycle owner and execution are all passed on to both children, so they
 * refresh together with this binding.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.BR;
import com.vallavia.minenavi.R;

public class NavigationGuidanceTextBindingImpl extends NavigationGuidanceTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the binding array length passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 places both includes directly under the root view. The tag names pair with slots
        // 1 and 2 and with the layout ids used to create each nested binding.
        sIncludes.setIncludes(0, 
            new String[] {"guidance_text_naving_info_top_bar", "naving_attention"},
            new int[] {1, 2},
            new int[] {R.layout.guidance_text_naving_info_top_bar,
            R.layout.naving_attention});
        sViewsWithIds = new android.util.SparseIntArray();
        // rl_3d_realContainer is the only plain view with an id to map. It takes slot 3, after the
        // two include slots.
        sViewsWithIds.put(R.id.rl_3d_realContainer, 3);
    }

    public NavigationGuidanceTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavigationGuidanceTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the switch in onFieldChange: localFieldId 0 is
        // rlNavingAttention and 1 is navingInfo.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (com.vallavia.minenavi.databinding.GuidanceTextNavingInfoTopBarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.vallavia.minenavi.databinding.NavingAttentionBinding) bindings[2]
            );
        this.guidanceText.setTag(null);
        // Registers each child as contained in this binding, so its rebinds can run under this
        // one.
        setContainedBinding(this.navingInfo);
        setContainedBinding(this.rlNavingAttention);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit. Both children are invalidated as well, so
                // everything refreshes on the next pass.
                mDirtyFlags = 0x4L;
        }
        navingInfo.invalidateAll();
        rlNavingAttention.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or either nested binding still has work queued, checked in that
        // order.
        if (navingInfo.hasPendingBindings()) {
            return true;
        }
        if (rlNavingAttention.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the children the same owner as this binding, so all three share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        navingInfo.setLifecycleOwner(lifecycleOwner);
        rlNavingAttention.setLifecycleOwner(lifecycleOwner);
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Unknown slot ids fall through to false, so no rebind is requested for them.
            switch (localFieldId) {
            case 0 :
                return onChangeRlNavingAttention((com.vallavia.minenavi.databinding.NavingAttentionBinding) object, fieldId);
            case 1 :
                return onChangeNavingInfo((com.vallavia.minenavi.databinding.GuidanceTextNavingInfoTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlNavingAttention(com.vallavia.minenavi.databinding.NavingAttentionBinding RlNavingAttention, int fieldId) {
        // Only BR._all marks the child dirty and asks for a rebind. For example, navingInfo
        // reporting BR._all on slot 1 sets 0x2. Any other fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavingInfo(com.vallavia.minenavi.databinding.GuidanceTextNavingInfoTopBarBinding NavingInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's own flags are cleared first. Then navingInfo and rlNavingAttention
            // run their pending bindings, in that order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navingInfo);
        executeBindingsOn(rlNavingAttention);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlNavingAttention
        flag 1 (0x2L): navingInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
