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

/**
 * Gives typed access to each view with an id in guidance_text_naving_info_top_bar. All fields are
 * final and set once in the constructor.
 */
public abstract class GuidanceTextNavingInfoTopBarBinding extends ViewDataBinding {

  /**
  * The following fields are from IDs that can be used in data binding expressions.
  */
  @NonNull
  public final LinearLayout llDetails;
  @NonNull
  public final LinearLayout navingInfo;
  @NonNull
  public final TextView tvNavingExitPort;
  @NonNull
  public final TextView tvTurnAction;
  @NonNull
  public final TextView tvTurnDistance;
  @NonNull
  public final TextView tvTurnRoadName;

  /**
   * The argument order must match the casts in the implementing class. Four of the arguments are
   * TextViews, so swapping two of them still compiles but wires each field to the wrong view.
   */
  protected GuidanceTextNavingInfoTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDetails, LinearLayout navingInfo, TextView tvNavingExitPort, TextView tvTurnAction,
      TextView tvTurnDistance, TextView tvTurnRoadName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetails = llDetails;
    this.navingInfo = navingInfo;
    this.tvNavingExitPort = tvNavingExitPort;
    this.tvTurnAction = tvTurnAction;
    this.tvTurnDistance = tvTurnDistance;
    this.tvTurnRoadName = tvTurnRoadName;
  }

  /**
  * Inflate a view hierarchy with the default component, optionally attaching it to {@code root}.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  * @param root The parent ViewGroup of the view hierarchy.
  * @param attachToRoot True to attach to the root or false otherwise.
  */
  @NonNull
  public static GuidanceTextNavingInfoTopBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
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
  public static GuidanceTextNavingInfoTopBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
    // Inflates the layout and binds it in one step. The root is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<GuidanceTextNavingInfoTopBarBinding>inflateInternal(inflater, R.layout.guidance_text_naving_info_top_bar, root, attachToRoot, bindingComponent);
  }

  /**
  * Inflate a view hierarchy without a parent, using the default component.
  *
  * @param inflater The layout inflater used to inflate the view hierarchy.
  */
  @NonNull
  public static GuidanceTextNavingInfoTopBarBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static GuidanceTextNavingInfoTopBarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is not attached to any parent,
    // and its layout_ attributes are not resolved against one.
    return ViewDataBinding.<GuidanceTextNavingInfoTopBarBinding>inflateInternal(inflater, R.layout.guidance_text_naving_info_top_bar, null, false, bindingComponent);
  }

  /**
  * Binds the given {@link View} to a new {@link GuidanceTextNavingInfoTopBarBinding} instance.
  *
  * @param view The root view of the layout.
  */
  @NonNull
  public static GuidanceTextNavingInfoTopBarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * Binds the given {@link View} to a new {@link GuidanceTextNavingInfoTopBarBinding} instance,
  * using the given component.
  *
  * @param view The root view of the layout.
  */
  @NonNull
  @Deprecated
  public static GuidanceTextNavingInfoTopBarBinding bind(@NonNull final View view,
        @Nullable final Object bindingComponent) {
    // The cast holds only for a view inflated from guidance_text_naving_info_top_bar.
    return (GuidanceTextNavingInfoTopBarBinding)bind(bindingComponent, view, R.layout.guidance_text_naving_info_top_bar);
  }
}
