/*
 * Holds typed references to the views of the route_plan_preference_setting_view layout. The views
 * form four groups, each made of a LinearLayout, an ImageView and a TextView, named AvoidJam,
 * AvoidToll, AvoidHighway and Highway. The static inflate and bind factories pass that layout id
 * to ViewDataBinding. ViewDataBinding creates the concrete subclass, which fills these final
 * fields through the protected constructor. Callers use inflate to create new views and bind when
 * views from this layout already exist.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class RoutePlanPreferenceSettingViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvoidHighway;

  @NonNull
  public final ImageView ivAvoidJam;

  @NonNull
  public final ImageView ivAvoidToll;

  @NonNull
  public final ImageView ivHighway;

  @NonNull
  public final LinearLayout llAvoidHighway;

  @NonNull
  public final LinearLayout llAvoidJam;

  @NonNull
  public final LinearLayout llAvoidToll;

  @NonNull
  public final LinearLayout llHighway;

  @NonNull
  public final TextView tvAvoidHighway;

  @NonNull
  public final TextView tvAvoidJam;

  @NonNull
  public final TextView tvAvoidToll;

  @NonNull
  public final TextView tvHighway;

  /**
   * Only stores the views it receives. The subclass decides which slot of its mapped view array
   * feeds each parameter, so this parameter order must match that subclass's argument list.
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  protected RoutePlanPreferenceSettingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvoidHighway, ImageView ivAvoidJam, ImageView ivAvoidToll,
      ImageView ivHighway, LinearLayout llAvoidHighway, LinearLayout llAvoidJam,
      LinearLayout llAvoidToll, LinearLayout llHighway, TextView tvAvoidHighway, TextView tvAvoidJam,
      TextView tvAvoidToll, TextView tvHighway) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvoidHighway = ivAvoidHighway;
    this.ivAvoidJam = ivAvoidJam;
    this.ivAvoidToll = ivAvoidToll;
    this.ivHighway = ivHighway;
    this.llAvoidHighway = llAvoidHighway;
    this.llAvoidJam = llAvoidJam;
    this.llAvoidToll = llAvoidToll;
    this.llHighway = llHighway;
    this.tvAvoidHighway = tvAvoidHighway;
    this.tvAvoidJam = tvAvoidJam;
    this.tvAvoidToll = tvAvoidToll;
    this.tvHighway = tvHighway;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component, so callers need
   * not supply one.
   */
  @NonNull
  public static RoutePlanPreferenceSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanPreferenceSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it, which is standard LayoutInflater behaviour.
    return ViewDataBinding.<RoutePlanPreferenceSettingViewBinding>inflateInternal(inflater, R.layout.route_plan_preference_setting_view, root, attachToRoot, component);
  }

  @NonNull
  public static RoutePlanPreferenceSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanPreferenceSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new root has no parent and the caller
    // must add it to a container.
    return ViewDataBinding.<RoutePlanPreferenceSettingViewBinding>inflateInternal(inflater, R.layout.route_plan_preference_setting_view, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  public static RoutePlanPreferenceSettingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePlanPreferenceSettingViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to a binding of this type.
    return (RoutePlanPreferenceSettingViewBinding)bind(component, view, R.layout.route_plan_preference_setting_view);
  }
}
