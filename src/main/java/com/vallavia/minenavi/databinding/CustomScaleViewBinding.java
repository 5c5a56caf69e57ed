/*
 * Declares the two view fields of the custom_scale_view layout, an ImageView and a ScaleView, and
 * the static factories that inflate that layout or bind to an already inflated copy. The fields
 * are final and set once by the protected constructor, which CustomScaleViewBindingImpl calls with
 * views it found by id. Overloads without a component use DataBindingUtil's default component.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;
import com.talrirex.minenavi.map.ScaleView;

/**
 * A collection of {@link View}s which are laid out in a specific pattern.
 */
@SuppressWarnings("unchecked")
public abstract class CustomScaleViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ScaleView scaleView;

  /**
   * Argument order is ivLogo then scaleView, the reverse of their slot numbers in
   * CustomScaleViewBindingImpl, which reads slot 2 and then slot 1.
   */
  protected CustomScaleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLogo, ScaleView scaleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.scaleView = scaleView;
  }

  @NonNull
  public static CustomScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomScaleViewBinding>inflateInternal(inflater, R.layout.custom_scale_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomScaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // view tree.
    return ViewDataBinding.<CustomScaleViewBinding>inflateInternal(inflater, R.layout.custom_scale_view, null, false, component);
  }

  public static CustomScaleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomScaleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Selects the binding by this layout's resource id and casts the result.
    return (CustomScaleViewBinding)bind(component, view, R.layout.custom_scale_view);
  }
}
