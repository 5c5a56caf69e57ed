package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.widget.MyCheckButton;
import com.vallavia.minenavi.widget.MyCheckImageView;
import com.vallavia.minenavi.widget.SettingItemView;

/**
 * Gives typed access to each view with an id in map_setting_view, including the custom
 * MyCheckButton, MyCheckImageView and SettingItemView widgets.
 */
public abstract class MapSettingViewBinding extends ViewDataBinding {

  /**
  * The following fields are from IDs that can be used in data binding expressions.
  */
  @NonNull
  public final MyCheckButton btnHotEvent;
  @NonNull
  public final MyCheckButton btnTrafficEvent;
  @NonNull
  public final MyCheckImageView ivMap2d;
  @NonNull
  public final MyCheckImageView ivMap3d;
  @NonNull
  public final MyCheckImageView ivSatellite;
  @NonNull
  public final LinearLayout llContainer;
  /**
   * Despite the ll prefix, this view is a RelativeLayout, and treating it as a LinearLayout fails
   * at run time.
   */
  @NonNull
  public final RelativeLayout llHotEvent;
  @NonNull
  public final LinearLayout llSetting;
  /**
   * Despite the ll prefix, this view is a SettingItemView, not a LinearLayout.
   */
  @NonNull
  public final SettingItemView llSettingView;
  @NonNull
  public final LinearLayout llStatus;
  @NonNull
  public final RelativeLayout llTrafficEvent;
  @NonNull
  public final RelativeLayout rlClear;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView tvClear;
  @NonNull
  public final TextView tvHotEvent;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTrafficEvent;
  @NonNull
  public final View viewStatus;

  /**
   * The argument order must match the casts in the implementing class. There are 18 arguments,
   * including runs of MyCheckImageView, RelativeLayout and TextView, so swapping two of the same
   * type compiles but binds the wrong views.
   */
  protected MapSettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCheckButton btnHotEvent, MyCheckButton btnTrafficEvent, MyCheckImageView ivMap2d,
      MyCheckImageView ivMap3d, MyCheckImageView ivSatellite, LinearLayout llContainer,
      RelativeLayout llHotEvent, LinearLayout llSetting, SettingItemView llSettingView,
      LinearLayout llStatus, RelativeLayout llTrafficEvent, RelativeLayout rlClear,
      ScrollView scrollView, TextView tvClear, TextView tvHotEvent, TextView tvTitle,
      TextView tvTrafficEvent, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHotEvent = btnHotEvent;
    this.btnTrafficEvent = btnTrafficEvent;
    this.ivMap2d = ivMap2d;
    this.ivMap3d = ivMap3d;
    this.ivSatellite = ivSatellite;
    this.llContainer = llContainer;
    this.llHotEvent = llHotEvent;
    this.llSetting = llSetting;
    this.llSettingView = llSettingView;
    this.llStatus = llStatus;
    this.llTrafficEvent = llTrafficEvent;
    this.rlClear = rlClear;
    this.scrollView = scrollView;
    this.tvClear = tvClear;
    this.tvHotEvent = tvHotEvent;
    this.tvTitle = tvTitle;
    this.tvTrafficEvent = tvTrafficEvent;
    this.viewStatus = viewStatus;
  }

  /**
  * Inflate a view hierarchy with the default component, optionally attaching it to {@code root}.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  * @param root The parent ViewGroup of the view hierarchy.
  * @param attachToRoot True to attach to the root or false otherwise.
  */
  @NonNull
  public static MapSettingViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * Inflate a view hierarchy with the given component, optionally attaching it to {@code root}.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  * @param root The parent ViewGroup of the view hierarchy.
  * @param attachToRoot True to attach to the root or false otherwise.
  * @param bindingComponent The binding component to use.
  */
  @NonNull
  @Deprecated
  public static MapSettingViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
    // Inflates map_setting_view and binds it in one step. The result is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<MapSettingViewBinding>inflateInternal(inflater, R.layout.map_setting_view, root, attachToRoot, bindingComponent);
  }

  /**
  * Inflate a view hierarchy without a parent, using the default component.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  */
  @NonNull
  public static MapSettingViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
  * Inflate a view hierarchy without a parent, using the given component.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  * @param bindingComponent The binding component to use.
  */
  @NonNull
  @Deprecated
  public static MapSettingViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not resolved,
    // and the caller must add the view itself.
    return ViewDataBinding.<MapSettingViewBinding>inflateInternal(inflater, R.layout.map_setting_view, null, false, bindingComponent);
  }

  /**
  * Binds the given {@link View} to a new {@link MapSettingViewBinding} instance.
  *
  * @param view The root view of the layout.
  */
  @NonNull
  public static MapSettingViewBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * Binds the given {@link View} to a new {@link MapSettingViewBinding} instance,
  * using the given component.
  *
  * @param view The root view of the layout.
  */
  @NonNull
  @Deprecated
  public static MapSettingViewBinding bind(@NonNull final View view,
        @Nullable final Object bindingComponent) {
    // The cast holds only for a view inflated from map_setting_view.
    return (MapSettingViewBinding)bind(bindingComponent, view, R.layout.map_setting_view);
  }
}
