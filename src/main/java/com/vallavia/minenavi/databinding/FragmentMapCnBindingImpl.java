/*
 * Concrete binding for fragment_map_cn. mapBindings fills five slots: the root ConstraintLayout,
 * the included map_tool_view binding, and three views by id. The included binding is the one
 * observed local field. Its BR._all changes set bit 0 of mDirtyFlags, and each pass runs the
 * child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each act on
 * both this binding and the child, so the two stay in step.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vallavia.minenavi.BR;
import com.vallavia.minenavi.R;

public class FragmentMapCnBindingImpl extends FragmentMapCnBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Size 5 matches the five binding slots. Entry 0, the root, includes map_tool_view, whose
    // binding goes to slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
    new String[] {"map_tool_view"}, 
    new int[] {1}, 
    new int[] {R.layout.map_tool_view});
    // Views found by id take the slots after the include: map 2, ll_status 3, view_status 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.map, 2);
    sViewsWithIds.put(R.id.ll_status, 3);
    sViewsWithIds.put(R.id.view_status, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentMapCnBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 5 must cover slots 0 through 4 from sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentMapCnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 is the count of observed local fields, which is only the included binding at field id
    // 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (com.vallavia.minenavi.widget.MyMapView) bindings[2]
        , (com.vallavia.minenavi.databinding.MapToolViewBinding) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the included binding to this one, so its rebind requests go through this binding.
    setContainedBinding(this.rlMapViewToolContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 (0x2L), which lies above bit 0 (the included binding), so a full pass is
        // pending without marking the child as changed.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so the next pass refreshes both layouts.
    rlMapViewToolContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding also counts as pending while the included binding has unrun work, even when its
    // own flags are zero.
    if (rlMapViewToolContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding so both follow one lifecycle.
    rlMapViewToolContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding, and any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeRlMapViewToolContainer((com.vallavia.minenavi.databinding.MapToolViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRlMapViewToolContainer(
      com.vallavia.minenavi.databinding.MapToolViewBinding RlMapViewToolContainer, int fieldId) {
    // Only a BR._all change, which replaces the whole object, marks bit 0; other field ids return
    // false and leave the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
        }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work inside this pass, after this binding's flags are
    // cleared.
    executeBindingsOn(rlMapViewToolContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rlMapViewToolContainer
    flag mapping end*/
}
