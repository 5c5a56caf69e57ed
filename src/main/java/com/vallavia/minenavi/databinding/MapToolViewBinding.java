/*
 * Gives typed access to the views of the map_tool_view layout. Each final field holds one view
 * from that layout, set once in the constructor and never reassigned. The static methods create an
 * instance in one of two ways: inflate builds a new view tree from the layout, and bind attaches
 * to a tree that was already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding's inflateInternal or bind, which return the concrete subclass.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.widget.CustomScaleView;
import com.vallavia.minenavi.widget.LockPositionView;
import com.talrirex.minenavi.map.CompassView;
import com.talrirex.minenavi.map.ZoomView;

/**
 * Abstract so callers only see the public view fields and the static factories, while
 * MapToolViewBindingImpl supplies how the views are found in the tree.
 */
public abstract class MapToolViewBinding extends ViewDataBinding {
  @NonNull
  public final CompassView compassView;

  @NonNull
  public final RelativeLayout compassViewContainer;

  @NonNull
  public final CustomScaleView customScaleView;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTmc;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final View llEnterRoutePlanView;

  @NonNull
  public final LinearLayout llTmcLayer;

  @NonNull
  public final LockPositionView lockPositionView;

  @NonNull
  public final RelativeLayout rlMapViewToolContainer;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final ZoomView zoomView;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable slots to reserve. The
   * views arrive already located and cast, so this constructor only stores them in order.
   */
  protected MapToolViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompassView compassView, RelativeLayout compassViewContainer, CustomScaleView customScaleView,
      ImageView ivLayer, ImageView ivSearch, ImageView ivTmc, ImageView ivUserIcon,
      FrameLayout layoutSearch, View llEnterRoutePlanView, LinearLayout llTmcLayer,
      LockPositionView lockPositionView, RelativeLayout rlMapViewToolContainer, TextView tvKeyword,
      ZoomView zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassView = compassView;
    this.compassViewContainer = compassViewContainer;
    this.customScaleView = customScaleView;
    this.ivLayer = ivLayer;
    this.ivSearch = ivSearch;
    this.ivTmc = ivTmc;
    this.ivUserIcon = ivUserIcon;
    this.layoutSearch = layoutSearch;
    this.llEnterRoutePlanView = llEnterRoutePlanView;
    this.llTmcLayer = llTmcLayer;
    this.lockPositionView = lockPositionView;
    this.rlMapViewToolContainer = rlMapViewToolContainer;
    this.tvKeyword = tvKeyword;
    this.zoomView = zoomView;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, following LayoutInflater's usual contract.
   */
  @NonNull
  public static MapToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless overload below, with R.layout.map_tool_view
   * fixed as the layout.
   */
  @NonNull
  @Deprecated
  public static MapToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapToolViewBinding>inflateInternal(inflater, R.layout.map_tool_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until the caller adds it to
   * a container.
   */
  @NonNull
  public static MapToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapToolViewBinding>inflateInternal(inflater, R.layout.map_tool_view, null, false, component);
  }

  /**
   * The view must have been inflated from map_tool_view, because the lookup inside bind is keyed
   * by R.layout.map_tool_view.
   */
  public static MapToolViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapToolViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapToolViewBinding)bind(component, view, R.layout.map_tool_view);
  }
}
