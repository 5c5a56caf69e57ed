/*
 * Concrete binding for the preference-setting layout. A static table maps each view id to a slot
 * in the array that mapBindings fills by walking the root view, and the private constructor hands
 * those slots to the parent's fields. The layout has no variables or observed fields, so the
 * dirty-flag cycle only marks the binding pending after creation and clears it when
 * executeBindings runs.
 */
package com.vallavia.minenavi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public class RoutePlanPreferenceSettingViewBindingImpl extends RoutePlanPreferenceSettingViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_avoid_jam, 1);
    sViewsWithIds.put(R.id.iv_avoid_jam, 2);
    sViewsWithIds.put(R.id.tv_avoid_jam, 3);
    sViewsWithIds.put(R.id.ll_avoid_toll, 4);
    sViewsWithIds.put(R.id.iv_avoid_toll, 5);
    sViewsWithIds.put(R.id.tv_avoid_toll, 6);
    sViewsWithIds.put(R.id.ll_avoid_highway, 7);
    sViewsWithIds.put(R.id.iv_avoid_highway, 8);
    sViewsWithIds.put(R.id.tv_avoid_highway, 9);
    sViewsWithIds.put(R.id.ll_highway, 10);
    sViewsWithIds.put(R.id.iv_highway, 11);
    sViewsWithIds.put(R.id.tv_highway, 12);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public RoutePlanPreferenceSettingViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private RoutePlanPreferenceSettingViewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A field count of 0 matches onFieldChange, which returns false for every field. Casts follow
    // the id table, for example slot 8 (iv_avoid_highway) becomes ivAvoidHighway and slot 1
    // becomes llAvoidJam.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // After mapping, the root's tag is cleared. setRootTag then records this binding on the root
    // so that a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single pending bit and asks for a rebind; executeBindings later resets it.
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
    // The layout has no expressions to evaluate, so a rebind only zeroes the flags, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
