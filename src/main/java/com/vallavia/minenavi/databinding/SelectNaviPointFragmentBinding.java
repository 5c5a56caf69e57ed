/*
 * Exposes the views of the select_navi_point_fragment layout as final, non-null fields. One of
 * them, topBarInclude, is the binding of an included layout_bar rather than a plain view.
 * Instances come from an inflate overload or from bind, each resolved through the ViewDataBinding
 * helpers with R.layout.select_navi_point_fragment. SelectNaviPointFragmentBindingImpl maps the
 * view tree and hands the eleven results to the protected constructor.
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

public abstract class SelectNaviPointFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlGeocoderInfo;

  @NonNull
  public final RelativeLayout rlSelectNaviPointOnMapContainer;

  /**
   * A nested binding for the included layout_bar; its views are reached through it. The Impl
   * forwards invalidation, pending checks, rebinding and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSelectPoint;

  /**
   * Stores the views in the given order. _localFieldCount is 1 from the Impl because topBarInclude
   * is watched as an observable field.
   */
  protected SelectNaviPointFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPosition, LinearLayout llBottomView, LinearLayout llPoint,
      RelativeLayout rlContainer, RelativeLayout rlGeocoderInfo,
      RelativeLayout rlSelectNaviPointOnMapContainer, LayoutBarBinding topBarInclude,
      TextView tvAddress, TextView tvLoading, TextView tvPoint, TextView tvSelectPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPosition = ivPosition;
    this.llBottomView = llBottomView;
    this.llPoint = llPoint;
    this.rlContainer = rlContainer;
    this.rlGeocoderInfo = rlGeocoderInfo;
    this.rlSelectNaviPointOnMapContainer = rlSelectNaviPointOnMapContainer;
    this.topBarInclude = topBarInclude;
    this.tvAddress = tvAddress;
    this.tvLoading = tvLoading;
    this.tvPoint = tvPoint;
    this.tvSelectPoint = tvSelectPoint;
  }

  /**
   * Default-component overload. With attachToRoot false, root only contributes layout parameters.
   */
  @NonNull
  public static SelectNaviPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectNaviPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the two-argument variant. The layout id selects the
    // binding class behind the returned instance.
    return ViewDataBinding.<SelectNaviPointFragmentBinding>inflateInternal(inflater, R.layout.select_navi_point_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelectNaviPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectNaviPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container layout parameters are applied to the root view.
    return ViewDataBinding.<SelectNaviPointFragmentBinding>inflateInternal(inflater, R.layout.select_navi_point_fragment, null, false, component);
  }

  public static SelectNaviPointFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectNaviPointFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of select_navi_point_fragment so that the binding built for it
    // matches this cast.
    return (SelectNaviPointFragmentBinding)bind(component, view, R.layout.select_navi_point_fragment);
  }
}
