/*
 * Gives typed access to the fragment_map_cn layout: the map view, two status views, and the
 * binding of the included tool layout. The inflate overloads all pass R.layout.fragment_map_cn to
 * ViewDataBinding.inflateInternal and use the default component when none is given. bind wraps a
 * tree that already exists. A subclass constructor fills the fields once.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.widget.MyMapView;

/**
 * FragmentMapCnBindingImpl is the subclass that finds these views and calls the protected
 * constructor.
 */
public abstract class FragmentMapCnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final MyMapView map;

  /**
   * Not a view but the binding of an included layout, so its own views are reached through this
   * object.
   */
  @NonNull
  public final MapToolViewBinding rlMapViewToolContainer;

  @NonNull
  public final View viewStatus;

  /**
   * FragmentMapCnBindingImpl passes 1 for _localFieldCount, because it observes the included
   * binding.
   */
  protected FragmentMapCnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llStatus, MyMapView map, MapToolViewBinding rlMapViewToolContainer,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStatus = llStatus;
    this.map = map;
    this.rlMapViewToolContainer = rlMapViewToolContainer;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static FragmentMapCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a caller needs only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMapCnBinding>inflateInternal(inflater, R.layout.fragment_map_cn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // parent.
    return ViewDataBinding.<FragmentMapCnBinding>inflateInternal(inflater, R.layout.fragment_map_cn, null, false, component);
  }

  public static FragmentMapCnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapCnBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, so it relies on the view having been inflated from
    // fragment_map_cn.
    return (FragmentMapCnBinding)bind(component, view, R.layout.fragment_map_cn);
  }
}
