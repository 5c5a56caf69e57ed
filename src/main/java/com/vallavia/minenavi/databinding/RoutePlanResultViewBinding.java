/*
 * Holds typed references to the views of the route_plan_result_view layout. These are a root
 * RelativeLayout, three info views, several LinearLayout rows, ImageView and TextView items, and
 * the container views for route detail and navigation. The static factories give ViewDataBinding
 * the layout id. ViewDataBinding then builds the concrete subclass, which fills every final field
 * through the protected constructor. The same binding type is also used as a nested field of
 * RoutePlanViewBinding, which invalidates it and executes it alongside its own rebinds.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class RoutePlanResultViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefreshRoutePlanResult;

  @NonNull
  public final ImageView ivShowRouteDetailView;

  @NonNull
  public final ImageView ivTmc;

  @NonNull
  public final LinearLayout llRouteList;

  @NonNull
  public final LinearLayout llRoutePreferences;

  @NonNull
  public final LinearLayout llRouteSearch;

  @NonNull
  public final LinearLayout llStartNavi;

  /**
   * Typed as a plain View, like rlInfo2 and rlInfo3, so only View methods are available on these
   * fields without a cast.
   */
  @NonNull
  public final View rlInfo1;

  @NonNull
  public final View rlInfo2;

  @NonNull
  public final View rlInfo3;

  /**
   * The subclass fills this from slot 0 of its mapped array, so it is the layout's root view.
   */
  @NonNull
  public final RelativeLayout rlPlanResult;

  @NonNull
  public final RelativeLayout rlRouteDetailBottomViewContainer;

  @NonNull
  public final RelativeLayout rlShowRouteDetailView;

  @NonNull
  public final RelativeLayout routeNaviContainerSolid;

  @NonNull
  public final TextView tvChoiceRoute;

  @NonNull
  public final TextView tvShowRouteDetailView;

  /**
   * Assigns each view as given. The subclass's argument list must keep this exact order, because
   * the views are matched by position and not by name.
   */
  protected RoutePlanResultViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRefreshRoutePlanResult, ImageView ivShowRouteDetailView, ImageView ivTmc,
      LinearLayout llRouteList, LinearLayout llRoutePreferences, LinearLayout llRouteSearch,
      LinearLayout llStartNavi, View rlInfo1, View rlInfo2, View rlInfo3, RelativeLayout rlPlanResult,
      RelativeLayout rlRouteDetailBottomViewContainer, RelativeLayout rlShowRouteDetailView,
      RelativeLayout routeNaviContainerSolid, TextView tvChoiceRoute,
      TextView tvShowRouteDetailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefreshRoutePlanResult = ivRefreshRoutePlanResult;
    this.ivShowRouteDetailView = ivShowRouteDetailView;
    this.ivTmc = ivTmc;
    this.llRouteList = llRouteList;
    this.llRoutePreferences = llRoutePreferences;
    this.llRouteSearch = llRouteSearch;
    this.llStartNavi = llStartNavi;
    this.rlInfo1 = rlInfo1;
    this.rlInfo2 = rlInfo2;
    this.rlInfo3 = rlInfo3;
    this.rlPlanResult = rlPlanResult;
    this.rlRouteDetailBottomViewContainer = rlRouteDetailBottomViewContainer;
    this.rlShowRouteDetailView = rlShowRouteDetailView;
    this.routeNaviContainerSolid = routeNaviContainerSolid;
    this.tvChoiceRoute = tvChoiceRoute;
    this.tvShowRouteDetailView = tvShowRouteDetailView;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not pass one.
   */
  @NonNull
  public static RoutePlanResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated view stays
    // detached, which is standard LayoutInflater behaviour.
    return ViewDataBinding.<RoutePlanResultViewBinding>inflateInternal(inflater, R.layout.route_plan_result_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static RoutePlanResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the inflated root gets no parent and no container-derived
    // layout parameters.
    return ViewDataBinding.<RoutePlanResultViewBinding>inflateInternal(inflater, R.layout.route_plan_result_view, null, false, component);
  }

  /**
   * Wraps views that are already inflated from this layout, using the default component.
   */
  public static RoutePlanResultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePlanResultViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id maps to a binding of this type.
    return (RoutePlanResultViewBinding)bind(component, view, R.layout.route_plan_result_view);
  }
}
