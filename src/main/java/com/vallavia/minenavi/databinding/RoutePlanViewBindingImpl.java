/*
 * Concrete binding for the route plan screen. A static include table and id table tell mapBindings
 * where each view and included layout lands in a 12-slot array. The constructor assigns the slots
 * and registers four child bindings as contained. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on every child in the
 * same fixed order. onFieldChange maps local field ids 0 to 3 to one child each and sets that
 * child's bit in mDirtyFlags.
 */
package com.vallavia.minenavi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallavia.minenavi.R;

public class RoutePlanViewBindingImpl extends RoutePlanViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the 12 slots that mapBindings fills. Only slot 1 has includes.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The four layouts included inside slot 1's view get their bindings in slots 2 to 5, in the
    // order of the names: edit text, route type, select position, then plan result.
    sIncludes.setIncludes(1, 
            new String[] {"start_end_edit_text_container", "set_route_type_container", "select_position_container", "route_plan_result_view"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.start_end_edit_text_container, R.layout.set_route_type_container, R.layout.select_position_container, R.layout.route_plan_result_view});
    sViewsWithIds = new SparseIntArray();
    // Plain views take slots 6 to 11 by id. Slots 0 and 1 are the root and the include host, which
    // are found by tag.
    sViewsWithIds.put(R.id.ll_status, 6);
    sViewsWithIds.put(R.id.view_status, 7);
    sViewsWithIds.put(R.id.rl_list, 8);
    sViewsWithIds.put(R.id.rv_history, 9);
    sViewsWithIds.put(R.id.rv, 10);
    sViewsWithIds.put(R.id.preferences_dialog, 11);
  }
  /**
   * Starts with every bit set, so the binding reads as pending until the constructor's
   * invalidateAll narrows it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public RoutePlanViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private RoutePlanViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four local fields, one per nested binding, matching the case ids 0 to 3 in onFieldChange.
    // Casts follow the tables, for example slot 5 becomes rlRoutePlanContainer and slot 11 becomes
    // preferencesDialog.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[6]
        , (com.vallavia.minenavi.dialog.PreferenceSettingDialog) bindings[11]
        , (com.vallavia.minenavi.databinding.StartEndEditTextContainerBinding) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        , (com.vallavia.minenavi.databinding.RoutePlanResultViewBinding) bindings[5]
        , (com.vallavia.minenavi.databinding.SetRouteTypeContainerBinding) bindings[3]
        , (com.vallavia.minenavi.databinding.SelectPositionContainerBinding) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links each child to this binding, so the child's rebind requests go through this binding
    // instead of scheduling on their own.
    setContainedBinding(this.rlEditTextContainer);
    setContainedBinding(this.rlRoutePlanContainer);
    setContainedBinding(this.rlRouteTypeContainer);
    setContainedBinding(this.rlSelectPositionView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies above the four child bits 0x1 to 0x8. It marks this binding pending without
        // claiming that any single child changed.
        mDirtyFlags = 0x10L;
    }
    // Each child is invalidated before this binding requests its rebind, so the next
    // executeBindings finds all four children pending.
    rlEditTextContainer.invalidateAll();
    rlRouteTypeContainer.invalidateAll();
    rlSelectPositionView.invalidateAll();
    rlRoutePlanContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flags first, then each child in order, and stops at the first one that is
    // pending. It returns false only when this binding and all four children are idle.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (rlEditTextContainer.hasPendingBindings()) {
        return true;
    }
    if (rlRouteTypeContainer.hasPendingBindings()) {
        return true;
    }
    if (rlSelectPositionView.hasPendingBindings()) {
        return true;
    }
    if (rlRoutePlanContainer.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rlEditTextContainer.setLifecycleOwner(lifecycleOwner);
    rlRouteTypeContainer.setLifecycleOwner(lifecycleOwner);
    rlSelectPositionView.setLifecycleOwner(lifecycleOwner);
    rlRoutePlanContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the registration order of the children. For example, id 2 is the
    // select-position child and sets bit 0x4. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeRlEditTextContainer((com.vallavia.minenavi.databinding.StartEndEditTextContainerBinding) object, fieldId);
      case 1 :
        return onChangeRlRouteTypeContainer((com.vallavia.minenavi.databinding.SetRouteTypeContainerBinding) object, fieldId);
      case 2 :
        return onChangeRlSelectPositionView((com.vallavia.minenavi.databinding.SelectPositionContainerBinding) object, fieldId);
      case 3 :
        return onChangeRlRoutePlanContainer((com.vallavia.minenavi.databinding.RoutePlanResultViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRlEditTextContainer(StartEndEditTextContainerBinding RlEditTextContainer, int fieldId) {
    // Only a change to all fields (BR._all) marks the child dirty. A single named field id returns
    // false and sets no bit.
    if (fieldId == com.vallavia.minenavi.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRlRouteTypeContainer(SetRouteTypeContainerBinding RlRouteTypeContainer, int fieldId) {
    if (fieldId == com.vallavia.minenavi.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRlSelectPositionView(SelectPositionContainerBinding RlSelectPositionView, int fieldId) {
    if (fieldId == com.vallavia.minenavi.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRlRoutePlanContainer(RoutePlanResultViewBinding RlRoutePlanContainer, int fieldId) {
    if (fieldId == com.vallavia.minenavi.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Own flags are cleared first. Each child is then executed in the same order used by
    // invalidateAll, so changes that children made to the parent's flags during that pass can
    // still mark it pending again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(rlEditTextContainer);
    executeBindingsOn(rlRouteTypeContainer);
    executeBindingsOn(rlSelectPositionView);
    executeBindingsOn(rlRoutePlanContainer);
  }
}
