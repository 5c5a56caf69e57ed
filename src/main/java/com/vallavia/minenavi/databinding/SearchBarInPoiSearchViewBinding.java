/*
 * Exposes the views of the search_bar_in_poi_search_view layout as final, non-null fields: one
 * EditTextWithKeyboard, two ImageViews, a LinearLayout, a RelativeLayout and a TextView. Callers
 * get an instance in one of two ways: an inflate overload inflates the layout and builds the
 * binding, and bind wraps a view already inflated from that layout. Every path passes
 * R.layout.search_bar_in_poi_search_view to the ViewDataBinding helpers, and
 * SearchBarInPoiSearchViewBindingImpl hands the looked-up views to the protected constructor.
 */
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
import com.vallavia.minenavi.widget.EditTextWithKeyboard;

public abstract class SearchBarInPoiSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithKeyboard etKeyWord;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearchViewBack;

  @NonNull
  public final LinearLayout llKeywordSearchViewTopBar;

  @NonNull
  public final RelativeLayout rlShowSearchView;

  @NonNull
  public final TextView tvShowSearchButtonClickView;

  /**
   * Only stores the views it is given. _localFieldCount tells the base class how many observable
   * fields to track, and the Impl passes 0.
   */
  protected SearchBarInPoiSearchViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextWithKeyboard etKeyWord, ImageView ivClearText,
      ImageView ivSearchViewBack, LinearLayout llKeywordSearchViewTopBar,
      RelativeLayout rlShowSearchView, TextView tvShowSearchButtonClickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etKeyWord = etKeyWord;
    this.ivClearText = ivClearText;
    this.ivSearchViewBack = ivSearchViewBack;
    this.llKeywordSearchViewTopBar = llKeywordSearchViewTopBar;
    this.rlShowSearchView = rlShowSearchView;
    this.tvShowSearchButtonClickView = tvShowSearchButtonClickView;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the returned root view stays detached.
   */
  @NonNull
  public static SearchBarInPoiSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarInPoiSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the two-argument variant. The layout id picks the
    // binding class that is built.
    return ViewDataBinding.<SearchBarInPoiSearchViewBinding>inflateInternal(inflater, R.layout.search_bar_in_poi_search_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarInPoiSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarInPoiSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout parameters are applied to the root view until the
    // caller adds it to one.
    return ViewDataBinding.<SearchBarInPoiSearchViewBinding>inflateInternal(inflater, R.layout.search_bar_in_poi_search_view, null, false, component);
  }

  public static SearchBarInPoiSearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBarInPoiSearchViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of search_bar_in_poi_search_view, because the layout id here decides
    // which binding is built before the cast.
    return (SearchBarInPoiSearchViewBinding)bind(component, view, R.layout.search_bar_in_poi_search_view);
  }
}
