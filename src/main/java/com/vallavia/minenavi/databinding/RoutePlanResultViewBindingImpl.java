/*
 * Concrete binding for the route plan result layout. A static table maps view ids to slots 2 to
 * 15. mapBindings fills a 16-slot array by walking the root, and the private constructor hands the
 * slots to the parent's fields by position. The layout has no variables or observed fields, so the
 * dirty flags only mark the binding pending after creation until executeBindings clears them.
 */
package com.vallavia.minenavi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public class RoutePlanResultViewBindingImpl extends RoutePlanResultViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_info1, 2);
    sViewsWithIds.put(R.id.rl_info2, 3);
    sViewsWithIds.put(R.id.rl_info3, 4);
    sViewsWithIds.put(R.id.iv_tmc, 5);
    sViewsWithIds.put(R.id.ll_route_search, 6);
    sViewsWithIds.put(R.id.iv_refreshRoutePlanResult, 7);
    sViewsWithIds.put(R.id.ll_route_preferences, 8);
    sViewsWithIds.put(R.id.tv_choice_route, 9);
    sViewsWithIds.put(R.id.rl_routeDetailBottomViewContainer, 10);
    sViewsWithIds.put(R.id.route_navi_container_solid, 11);
    sViewsWithIds.put(R.id.rl_showRouteDetailView, 12);
    sViewsWithIds.put(R.id.iv_showRouteDetailView, 13);
    sViewsWithIds.put(R.id.tv_showRouteDetailView, 14);
    sViewsWithIds.put(R.id.ll_startNavi, 15);
  }
  /**
   * Starts with every bit set, so the binding reads as pending until the first executeBindings.
   * The constructor's invalidateAll narrows this to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public RoutePlanResultViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private RoutePlanResultViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A field count of 0 matches onFieldChange, which returns false for every field. Each cast
    // follows the table, for example slot 7 (iv_refreshRoutePlanResult) goes to
    // ivRefreshRoutePlanResult and slot 0 goes to rlPlanResult.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[15]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the tags of the two views that were mapped by tag. setRootTag then records this
    // binding on the root so that bind can retrieve it.
    this.llRouteList.setTag(null);
    this.rlPlanResult.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks one pending bit and requests a rebind; executeBindings later resets it.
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
    // There are no expressions to apply, so executing only zeroes the flags, and
    // hasPendingBindings then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
