/*
 * Holds typed references to the route_plan_view layout. Besides plain views and two RecyclerViews,
 * it keeps a PreferenceSettingDialog view and four nested bindings for included layouts. Those
 * nested bindings are the start/end edit-text container, the route-type container, the
 * position-selection container and the route plan result view. The static factories pass the
 * layout id to ViewDataBinding, which builds the concrete subclass that fills these fields. That
 * subclass forwards invalidation, pending checks, lifecycle owner and execution to the four nested
 * bindings.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.dialog.PreferenceSettingDialog;

public abstract class RoutePlanViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStatus;

  /**
   * A custom view class used directly in the layout. The subclass casts the view found at its
   * mapped slot to this type.
   */
  @NonNull
  public final PreferenceSettingDialog preferencesDialog;

  /**
   * A nested binding rather than a view. Its own fields reach the views of the included layout.
   */
  @NonNull
  public final StartEndEditTextContainerBinding rlEditTextContainer;

  @NonNull
  public final RelativeLayout rlList;

  /**
   * The same binding type used on its own for route_plan_result_view, here reached as an included
   * layout inside this screen.
   */
  @NonNull
  public final RoutePlanResultViewBinding rlRoutePlanContainer;

  @NonNull
  public final SetRouteTypeContainerBinding rlRouteTypeContainer;

  @NonNull
  public final SelectPositionContainerBinding rlSelectPositionView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Stores each argument as given. The subclass must pass views and nested bindings in this order
   * because they are matched by position.
   */
  protected RoutePlanViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llStatus, PreferenceSettingDialog preferencesDialog,
      StartEndEditTextContainerBinding rlEditTextContainer, RelativeLayout rlList,
      RoutePlanResultViewBinding rlRoutePlanContainer, SetRouteTypeContainerBinding rlRouteTypeContainer,
      SelectPositionContainerBinding rlSelectPositionView, RecyclerView rv, RecyclerView rvHistory,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStatus = llStatus;
    this.preferencesDialog = preferencesDialog;
    this.rlEditTextContainer = rlEditTextContainer;
    this.rlList = rlList;
    this.rlRoutePlanContainer = rlRoutePlanContainer;
    this.rlRouteTypeContainer = rlRouteTypeContainer;
    this.rlSelectPositionView = rlSelectPositionView;
    this.rv = rv;
    this.rvHistory = rvHistory;
    this.viewStatus = viewStatus;
  }

  /**
   * Delegates with DataBindingUtil's default component, so callers need not pass one.
   */
  @NonNull
  public static RoutePlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached, which is standard LayoutInflater behaviour.
    return ViewDataBinding.<RoutePlanViewBinding>inflateInternal(inflater, R.layout.route_plan_view, root, attachToRoot, component);
  }

  @NonNull
  public static RoutePlanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root themselves.
    return ViewDataBinding.<RoutePlanViewBinding>inflateInternal(inflater, R.layout.route_plan_view, null, false, component);
  }

  /**
   * Wraps views that are already inflated from this layout, using the default component.
   */
  public static RoutePlanViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePlanViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a binding of this type.
    return (RoutePlanViewBinding)bind(component, view, R.layout.route_plan_view);
  }
}
