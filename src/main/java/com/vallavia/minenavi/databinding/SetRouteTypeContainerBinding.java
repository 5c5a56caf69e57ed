/*
 * Exposes the views of the set_route_type_container layout as final, non-null fields: two
 * ImageViews, the LinearLayout ll, the root RelativeLayout and a TextView. Callers get an instance
 * from an inflate overload or from bind, each resolved through the ViewDataBinding helpers with
 * R.layout.set_route_type_container. SetRouteTypeContainerBindingImpl looks up the views and
 * passes them to the protected constructor.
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

public abstract class SetRouteTypeContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCarRoutePlan;

  @NonNull
  public final ImageView ivWalkRoutePlan;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rlRouteTypeContainer;

  @NonNull
  public final TextView tvRoutePlanType;

  /**
   * Only stores the views in parameter order. The Impl passes a local field count of 0.
   */
  protected SetRouteTypeContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCarRoutePlan, ImageView ivWalkRoutePlan, LinearLayout ll,
      RelativeLayout rlRouteTypeContainer, TextView tvRoutePlanType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCarRoutePlan = ivCarRoutePlan;
    this.ivWalkRoutePlan = ivWalkRoutePlan;
    this.ll = ll;
    this.rlRouteTypeContainer = rlRouteTypeContainer;
    this.tvRoutePlanType = tvRoutePlanType;
  }

  /**
   * Default-component overload. With attachToRoot false, root only lends layout parameters and the
   * root view stays detached.
   */
  @NonNull
  public static SetRouteTypeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetRouteTypeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class that is built, so the result can be returned as this
    // type.
    return ViewDataBinding.<SetRouteTypeContainerBinding>inflateInternal(inflater, R.layout.set_route_type_container, root, attachToRoot, component);
  }

  @NonNull
  public static SetRouteTypeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetRouteTypeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout parameters are applied to the root view.
    return ViewDataBinding.<SetRouteTypeContainerBinding>inflateInternal(inflater, R.layout.set_route_type_container, null, false, component);
  }

  public static SetRouteTypeContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetRouteTypeContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of set_route_type_container so that the binding built from this
    // layout id matches the cast.
    return (SetRouteTypeContainerBinding)bind(component, view, R.layout.set_route_type_container);
  }
}
