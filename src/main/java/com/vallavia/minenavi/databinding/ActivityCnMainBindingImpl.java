/*
 * Concrete binding for the main navigation layout. Static tables give mapBindings a twenty-slot
 * layout of the view tree, and the private constructor casts each slot into the matching
 * base-class field. No variables are bound, so the flag logic only tracks the included
 * map-settings binding: invalidation, pending checks, lifecycle owner and execution are forwarded
 * to rlMapSettingView. mDirtyFlags is read and written inside synchronized blocks on this
 * instance.
 */
package com.vallavia.minenavi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallavia.minenavi.BR;
import com.vallavia.minenavi.R;

public class ActivityCnMainBindingImpl extends ActivityCnMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Twenty slots: 0 is the DrawerLayout root, 1 the included map_setting_view, and 2 to 19 the
    // views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The root in slot 0 includes map_setting_view, whose binding lands in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"map_setting_view"},
        new int[] {1},
        new int[] {R.layout.map_setting_view});
    // Each id gets a fixed slot; for example crossing_name maps to 12, and the constructor reads
    // bindings[12] for crossingName.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.ll_status, 3);
    sViewsWithIds.put(R.id.view_status, 4);
    sViewsWithIds.put(R.id.rl_3d_realContainer, 5);
    sViewsWithIds.put(R.id.fragmentContainer_searchView, 6);
    sViewsWithIds.put(R.id.fragmentContainer_poiInfoView, 7);
    sViewsWithIds.put(R.id.fragmentContainer_poiEventView, 8);
    sViewsWithIds.put(R.id.fragmentContainer_routePlanView, 9);
    sViewsWithIds.put(R.id.naving_turnIconView, 10);
    sViewsWithIds.put(R.id.view_light, 11);
    sViewsWithIds.put(R.id.crossing_name, 12);
    sViewsWithIds.put(R.id.ll_light, 13);
    sViewsWithIds.put(R.id.light_item_1, 14);
    sViewsWithIds.put(R.id.light_item_2, 15);
    sViewsWithIds.put(R.id.light_item_3, 16);
    sViewsWithIds.put(R.id.v2x_green_speed, 17);
    sViewsWithIds.put(R.id.v2p_man_through_crossing, 18);
    sViewsWithIds.put(R.id.v2p_ramp_crossing, 19);
  }

  public ActivityCnMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the twenty-slot array from one walk of the tree, and the private
    // constructor unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityCnMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are listed in constructor parameter order, not slot order: content takes slot 2, then
    // crossingName slot 12, then drawerLayout slot 0.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[6]
        , (com.vallavia.minenavi.v2p.view.TrafficLightItemView) bindings[14]
        , (com.vallavia.minenavi.v2p.view.TrafficLightItemView) bindings[15]
        , (com.vallavia.minenavi.v2p.view.TrafficLightItemView) bindings[16]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (com.talrirex.minenavi.navi.TurnIconView) bindings[10]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.vallavia.minenavi.databinding.MapSettingViewBinding) bindings[1]
        , (com.vallavia.minenavi.v2p.view.V2PManThroughCrossingView) bindings[18]
        , (com.vallavia.minenavi.v2p.view.V2PRampCrossingView) bindings[19]
        , (com.vallavia.minenavi.v2p.view.V2XGreenSpeedView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.view.View) bindings[4]
        );
    // Clears the layout tag the root drawer carried for mapBindings.
    this.drawerLayout.setTag(null);
    // Registers the included map-settings binding as a child of this one.
    setContainedBinding(this.rlMapSettingView);
    // Stores this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending child bit with only bit 1 (0x2L); the child is invalidated on its
        // own on the next line.
        mDirtyFlags = 0x2L;
    }
    rlMapSettingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the included map-settings binding counts as pending for this binding
    // too.
    if (rlMapSettingView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the map-settings binding the same lifecycle owner as this binding.
    rlMapSettingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the map-settings binding, is observed; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeRlMapSettingView((com.vallavia.minenavi.databinding.MapSettingViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRlMapSettingView(MapSettingViewBinding RlMapSettingView, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0; property-specific ids are ignored.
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
      // No expressions read the flags, so they are cleared and the child runs its own pending
      // bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(rlMapSettingView);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id returns true, although none is declared or stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rlMapSettingView
      flag 1 (0x2L): null
    flag mapping end*/
}
