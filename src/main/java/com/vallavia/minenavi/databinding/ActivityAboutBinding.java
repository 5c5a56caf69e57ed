/*
 * Declares typed handles for the about screen's layout and the static factories that create them.
 * The concrete subclass resolves each view from the inflated tree once, and the constructor stores
 * it in a public final field that callers use in place of findViewById. The inflate overloads
 * without a component take DataBindingUtil's default and forward to the deprecated overloads,
 * which inflate activity_about through ViewDataBinding.inflateInternal; bind wraps a root view
 * that is already inflated.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * header holds the binding of the included bar layout rather than a View, so the bar's own
   * widgets are reached through it.
   */
  @NonNull
  public final LayoutBarBinding header;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutServiceTerms;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order, and the
   * subclass's casts must supply them in the same order; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBarBinding header, LinearLayout layoutPrivacyPolicy, LinearLayout layoutServiceTerms,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutServiceTerms = layoutServiceTerms;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_about root instead of inflating a new one.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
