/*
 * Exposes the four LinearLayouts of the select_position_container layout as final, non-null
 * fields. Instances come from an inflate overload, which inflates the layout, or from bind, which
 * wraps an existing root view. Both resolve through the ViewDataBinding helpers with
 * R.layout.select_position_container, and SelectPositionContainerBindingImpl passes the mapped
 * views to the protected constructor.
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

public abstract class SelectPositionContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * The layout's root view, taken from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout rlSelectPositionView;

  /**
   * Only stores the views. The Impl passes a local field count of 0, since nothing here is
   * observed.
   */
  protected SelectPositionContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCollection, LinearLayout llLocation, LinearLayout llSelect,
      LinearLayout rlSelectPositionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCollection = llCollection;
    this.llLocation = llLocation;
    this.llSelect = llSelect;
    this.rlSelectPositionView = rlSelectPositionView;
  }

  /**
   * Default-component overload. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static SelectPositionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPositionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectPositionContainerBinding>inflateInternal(inflater, R.layout.select_position_container, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPositionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPositionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets container layout parameters only once the caller adds it
    // somewhere.
    return ViewDataBinding.<SelectPositionContainerBinding>inflateInternal(inflater, R.layout.select_position_container, null, false, component);
  }

  public static SelectPositionContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPositionContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of select_position_container, because that layout id decides the
    // binding built before the cast.
    return (SelectPositionContainerBinding)bind(component, view, R.layout.select_position_container);
  }
}
