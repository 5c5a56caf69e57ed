/*
 * Declares typed handles for the data stores screen: a search field with clear and icon views, an
 * expandable list, a no-result label, a bottom bar of download, pause and delete actions, and an
 * included top-bar binding. The concrete subclass resolves each view from the inflated tree once,
 * and the constructor stores it in a public final field for callers. The inflate overloads without
 * a component take DataBindingUtil's default and forward to the deprecated overloads, which
 * inflate activity_data_stores through ViewDataBinding.inflateInternal; bind wraps a root that is
 * already inflated.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.widget.EditTextWithKeyboard;

public abstract class ActivityDataStoresBinding extends ViewDataBinding {
  /**
   * The layout's root LinearLayout; the subclass passes slot 0 here.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout dataStoreContainer;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final TextView downloadAll;

  /**
   * Bound from slot 8; the layout holds no adapter, so items must be supplied from outside.
   */
  @NonNull
  public final ExpandableListView expandLv;

  /**
   * A custom EditText type from the app's widget package, bound from slot 6.
   */
  @NonNull
  public final EditTextWithKeyboard findEdit;

  @NonNull
  public final ImageView ivClearText;

  /**
   * The bottom bar in slot 10 holding the downloadAll, pauseAll and deleteAll labels from slots 11
   * to 13.
   */
  @NonNull
  public final LinearLayout llDownloadManageBottomBar;

  @NonNull
  public final TextView pauseAll;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchTitleContainer;

  /**
   * A binding of the included layout_bar rather than a View, and the only local field the subclass
   * observes.
   */
  @NonNull
  public final LayoutBarBinding topBarInclude;

  @NonNull
  public final TextView tvNoSearchResult;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order; the subclass's
   * fourteen casts must match this order.
   */
  protected ActivityDataStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout dataStoreContainer, TextView deleteAll,
      TextView downloadAll, ExpandableListView expandLv, EditTextWithKeyboard findEdit,
      ImageView ivClearText, LinearLayout llDownloadManageBottomBar, TextView pauseAll,
      RelativeLayout searchContainer, ImageView searchIcon, LinearLayout searchTitleContainer,
      LayoutBarBinding topBarInclude, TextView tvNoSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dataStoreContainer = dataStoreContainer;
    this.deleteAll = deleteAll;
    this.downloadAll = downloadAll;
    this.expandLv = expandLv;
    this.findEdit = findEdit;
    this.ivClearText = ivClearText;
    this.llDownloadManageBottomBar = llDownloadManageBottomBar;
    this.pauseAll = pauseAll;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchTitleContainer = searchTitleContainer;
    this.topBarInclude = topBarInclude;
    this.tvNoSearchResult = tvNoSearchResult;
  }

  @NonNull
  public static ActivityDataStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDataStoresBinding>inflateInternal(inflater, R.layout.activity_data_stores, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityDataStoresBinding>inflateInternal(inflater, R.layout.activity_data_stores, null, false, component);
  }

  public static ActivityDataStoresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataStoresBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing activity_data_stores root instead of inflating a new one.
    return (ActivityDataStoresBinding)bind(component, view, R.layout.activity_data_stores);
  }
}
