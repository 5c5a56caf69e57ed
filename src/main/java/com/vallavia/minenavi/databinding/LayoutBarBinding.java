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

/**
 * Gives typed access to each view with an id in layout_bar. All fields are final, are set once in
 * the constructor, and are annotated non-null.
 */
public abstract class LayoutBarBinding extends ViewDataBinding {

  /**
  * The following fields are from IDs that can be used in data binding expressions.
  */
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final LinearLayout llStatus;
  @NonNull
  public final RelativeLayout rlBack;
  @NonNull
  public final RelativeLayout rlDo;
  @NonNull
  public final RelativeLayout rlRight;
  @NonNull
  public final RelativeLayout rlTopBar;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView tvDo;
  @NonNull
  public final View viewStatus;

  /**
   * The argument order must match the casts in the implementing class. Five RelativeLayouts and
   * two ImageViews sit side by side, so swapping two of the same type compiles silently but binds
   * the wrong views.
   */
  protected LayoutBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView ivBack, ImageView ivDelete, LinearLayout llStatus,
      RelativeLayout rlBack, RelativeLayout rlDo, RelativeLayout rlRight, RelativeLayout rlTopBar,
      TextView title, TextView tvDo, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llStatus = llStatus;
    this.rlBack = rlBack;
    this.rlDo = rlDo;
    this.rlRight = rlRight;
    this.rlTopBar = rlTopBar;
    this.title = title;
    this.tvDo = tvDo;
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
  public static LayoutBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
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
  public static LayoutBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
    // Inflates layout_bar and binds it in one step. The result is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutBarBinding>inflateInternal(inflater, R.layout.layout_bar, root, attachToRoot, bindingComponent);
  }

  /**
  * Inflate a view hierarchy without a parent, using the default component.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  */
  @NonNull
  public static LayoutBarBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static LayoutBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not resolved
    // against any parent, and the caller must add the view itself.
    return ViewDataBinding.<LayoutBarBinding>inflateInternal(inflater, R.layout.layout_bar, null, false, bindingComponent);
  }

  /**
  * Binds the given {@link View} to a new {@link LayoutBarBinding} instance.
  *
  * @param view The root view of the layout.
  */
  @NonNull
  public static LayoutBarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * Binds the given {@link View} to a new {@link LayoutBarBinding} instance,
  * using the given component.
  *
  * @param view The root view of the layout.
  */
  @NonNull
  @Deprecated
  public static LayoutBarBinding bind(@NonNull final View view,
        @Nullable final Object bindingComponent) {
    // The cast holds only for a view inflated from layout_bar.
    return (LayoutBarBinding)bind(bindingComponent, view, R.layout.layout_bar);
  }
}
