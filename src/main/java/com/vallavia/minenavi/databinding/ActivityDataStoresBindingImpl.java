/*
 * Concrete binding for the data stores layout. Static tables give mapBindings a fourteen-slot
 * layout of the view tree, and the private constructor casts each slot into the matching
 * base-class field. No variables are bound, so the flag logic only tracks the included top bar:
 * invalidation, pending checks, lifecycle owner and execution are forwarded to topBarInclude.
 * mDirtyFlags is read and written inside synchronized blocks on this instance.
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

public class ActivityDataStoresBindingImpl extends ActivityDataStoresBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Fourteen slots: 0 is the root container, 1 the included layout_bar, and 2 to 13 the views
    // with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The root in slot 0 includes layout_bar, whose binding lands in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_bar"},
        new int[] {1},
        new int[] {R.layout.layout_bar});
    // Each id gets a fixed slot; for example find_edit maps to 6, and the constructor reads
    // bindings[6] for findEdit.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.data_store_container, 2);
    sViewsWithIds.put(R.id.search_title_container, 3);
    sViewsWithIds.put(R.id.search_container, 4);
    sViewsWithIds.put(R.id.search_icon, 5);
    sViewsWithIds.put(R.id.find_edit, 6);
    sViewsWithIds.put(R.id.iv_clearText, 7);
    sViewsWithIds.put(R.id.expandLv, 8);
    sViewsWithIds.put(R.id.tv_no_search_result, 9);
    sViewsWithIds.put(R.id.ll_downloadManageBottomBar, 10);
    sViewsWithIds.put(R.id.downloadAll, 11);
    sViewsWithIds.put(R.id.pauseAll, 12);
    sViewsWithIds.put(R.id.deleteAll, 13);
  }

  public ActivityDataStoresBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the fourteen-slot array from one walk of the tree, and the private
    // constructor unpacks it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityDataStoresBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow constructor parameter order, so container reads slot 0, dataStoreContainer slot
    // 2 and deleteAll slot 13.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ExpandableListView) bindings[8]
        , (com.vallavia.minenavi.widget.EditTextWithKeyboard) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (com.vallavia.minenavi.databinding.LayoutBarBinding) bindings[1]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the layout tag the root container carried for mapBindings.
    this.container.setTag(null);
    // Registers the included top-bar binding as a child of this one.
    setContainedBinding(this.topBarInclude);
    // Stores this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending top-bar bit with only bit 1 (0x2L); the top bar is invalidated on
        // its own on the next line.
        mDirtyFlags = 0x2L;
    }
    topBarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the top bar also counts, so this binding reports pending until the child is
    // bound.
    if (topBarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the top bar the same lifecycle owner as this binding.
    topBarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the top bar, is observed; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeTopBarInclude((com.vallavia.minenavi.databinding.LayoutBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopBarInclude(LayoutBarBinding TopBarInclude, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0; property-specific ids return false.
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
      // No expressions read the flags, so they are cleared and the top bar runs its own pending
      // bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(topBarInclude);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id, although the layout declares no variables and nothing is stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): topBarInclude
      flag 1 (0x2L): null
    flag mapping end*/
}
