/*
 * Concrete binding for the about layout. Its static tables tell mapBindings which of five array
 * slots each view goes into, and the private constructor unpacks those slots into the base class's
 * fields. The layout binds no variables, so its dirty-flag handling exists only to keep the
 * included header binding in step: invalidation, pending checks, lifecycle owner and execution are
 * all forwarded to header. mDirtyFlags is read and written inside synchronized blocks on this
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

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root LinearLayout, 1 the included layout_bar, and 2 to 4 the views with
    // ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root in slot 0 includes layout_bar, whose binding lands in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_bar"},
        new int[] {1},
        new int[] {R.layout.layout_bar});
    // Maps resource ids to slots, so bindings[2] is tv_version, [3] layout_service_terms and [4]
    // layout_privacy_policy, matching the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_version, 2);
    sViewsWithIds.put(R.id.layout_service_terms, 3);
    sViewsWithIds.put(R.id.layout_privacy_policy, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills the five-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 covers the header, which is observed as local field 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (com.vallavia.minenavi.databinding.LayoutBarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Registers header as a child binding of this one.
    setContainedBinding(this.header);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag the root carried for mapBindings.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending header bit with only bit 1 (0x2L); the header is invalidated on
        // its own on the next line.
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
    // Pending work in the included header also counts, so a rebind is not skipped while only the
    // header has changes.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the header the same lifecycle owner as this binding.
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header, is observed; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((com.vallavia.minenavi.databinding.LayoutBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(LayoutBarBinding Header, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0 and returns true; property-specific ids
    // return false and leave the flags alone.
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
      // No expressions read the flags, so they are just cleared, and the header then runs its own
      // pending bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(header);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, yet every id returns true, so no value is ever stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
    flag mapping end*/
}
