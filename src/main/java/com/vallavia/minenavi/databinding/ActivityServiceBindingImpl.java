/*
 * Binds a layout whose root RelativeLayout holds an included bar layout, a ProgressBar and a
 * WebView. Static tables tell mapBindings which of four slots each view fills. The private
 * constructor casts the slots into the base fields, links the header binding and queues a first
 * rebind. One long of dirty bits, read and written under a lock on this object, tracks pending
 * work: invalidateAll and header change events set bits, and executeBindings clears them before
 * running the header's bindings.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavia.minenavi.BR;

@SuppressWarnings("unchecked")
public class ActivityServiceBindingImpl extends ActivityServiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains the layout_bar include, whose binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {1},
            new int[] {com.vallavia.minenavi.R.layout.layout_bar});
        // Views matched by id: progressBar fills slot 2 and webview fills slot 3, as the
        // constructor casts expect.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallavia.minenavi.R.id.progressBar, 2);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.webview, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: id 0 is the header binding, which onFieldChange routes to
        // onChangeHeader.
        super(bindingComponent, root, 1
            , (com.vallavia.minenavi.databinding.LayoutBarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (WebView) bindings[3]
            );
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so the all-ones start value of mDirtyFlags becomes
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.vallavia.minenavi.databinding.LayoutBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.vallavia.minenavi.databinding.LayoutBarBinding Header, int fieldId) {
        // Only a change to all properties sets bit 0x1 and returns true; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
              return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the header runs, so a header change reported during
            // that run sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
