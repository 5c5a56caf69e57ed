/*
 * Declares typed handles for the main navigation layout: a drawer root, fragment containers, a
 * turn icon, three traffic-light items, crossing views and an included map-settings binding. The
 * concrete subclass resolves each view from the inflated tree once, and the constructor stores it
 * in a public final field that callers use in place of findViewById. The inflate overloads without
 * a component take DataBindingUtil's default and forward to the deprecated overloads, which
 * inflate activity_cn_main through ViewDataBinding.inflateInternal. bind wraps a root that is
 * already inflated.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.v2p.view.TrafficLightItemView;
import com.vallavia.minenavi.v2p.view.V2PManThroughCrossingView;
import com.vallavia.minenavi.v2p.view.V2PRampCrossingView;
import com.vallavia.minenavi.v2p.view.V2XGreenSpeedView;
import com.talrirex.minenavi.navi.TurnIconView;

public abstract class ActivityCnMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView crossingName;

  /**
   * The layout's root view; the subclass passes slot 0 here.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * One of four FrameLayouts (POI event, POI info, route plan, search), bound from slots 8, 7, 9
   * and 6.
   */
  @NonNull
  public final FrameLayout fragmentContainerPoiEventView;

  @NonNull
  public final FrameLayout fragmentContainerPoiInfoView;

  @NonNull
  public final FrameLayout fragmentContainerRoutePlanView;

  @NonNull
  public final FrameLayout fragmentContainerSearchView;

  /**
   * The three traffic-light items come from slots 14, 15 and 16, in that order.
   */
  @NonNull
  public final TrafficLightItemView lightItem1;

  @NonNull
  public final TrafficLightItemView lightItem2;

  @NonNull
  public final TrafficLightItemView lightItem3;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Its type comes from a package outside this app's databinding package.
   */
  @NonNull
  public final TurnIconView navingTurnIconView;

  @NonNull
  public final RelativeLayout rl3dRealContainer;

  /**
   * A binding of the included map_setting_view layout rather than a View, and the only local field
   * the subclass observes.
   */
  @NonNull
  public final MapSettingViewBinding rlMapSettingView;

  /**
   * v2pManThroughCrossing, v2pRampCrossing and v2xGreenSpeed are custom view types, bound from
   * slots 18, 19 and 17.
   */
  @NonNull
  public final V2PManThroughCrossingView v2pManThroughCrossing;

  @NonNull
  public final V2PRampCrossingView v2pRampCrossing;

  @NonNull
  public final V2XGreenSpeedView v2xGreenSpeed;

  @NonNull
  public final ConstraintLayout viewLight;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order; the subclass's
   * twenty casts must match this order one for one.
   */
  protected ActivityCnMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, TextView crossingName, DrawerLayout drawerLayout,
      FrameLayout fragmentContainerPoiEventView, FrameLayout fragmentContainerPoiInfoView,
      FrameLayout fragmentContainerRoutePlanView, FrameLayout fragmentContainerSearchView,
      TrafficLightItemView lightItem1, TrafficLightItemView lightItem2,
      TrafficLightItemView lightItem3, LinearLayout llLight, LinearLayout llStatus,
      TurnIconView navingTurnIconView, RelativeLayout rl3dRealContainer,
      MapSettingViewBinding rlMapSettingView, V2PManThroughCrossingView v2pManThroughCrossing,
      V2PRampCrossingView v2pRampCrossing, V2XGreenSpeedView v2xGreenSpeed,
      ConstraintLayout viewLight, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.crossingName = crossingName;
    this.drawerLayout = drawerLayout;
    this.fragmentContainerPoiEventView = fragmentContainerPoiEventView;
    this.fragmentContainerPoiInfoView = fragmentContainerPoiInfoView;
    this.fragmentContainerRoutePlanView = fragmentContainerRoutePlanView;
    this.fragmentContainerSearchView = fragmentContainerSearchView;
    this.lightItem1 = lightItem1;
    this.lightItem2 = lightItem2;
    this.lightItem3 = lightItem3;
    this.llLight = llLight;
    this.llStatus = llStatus;
    this.navingTurnIconView = navingTurnIconView;
    this.rl3dRealContainer = rl3dRealContainer;
    this.rlMapSettingView = rlMapSettingView;
    this.v2pManThroughCrossing = v2pManThroughCrossing;
    this.v2pRampCrossing = v2pRampCrossing;
    this.v2xGreenSpeed = v2xGreenSpeed;
    this.viewLight = viewLight;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityCnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityCnMainBinding>inflateInternal(inflater, R.layout.activity_cn_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityCnMainBinding>inflateInternal(inflater, R.layout.activity_cn_main, null, false, component);
  }

  public static ActivityCnMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCnMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is an activity_cn_main root; bind looks up the binding by that
    // layout id.
    return (ActivityCnMainBinding)bind(component, view, R.layout.activity_cn_main);
  }
}
