/*
 * Gives typed access to the views of the poi_search_fragment layout: one included layout exposed
 * as its own binding, a custom flow layout, four image views, six linear layouts, a coordinator
 * layout, two recycler views and three text views. The static inflate overloads build the layout,
 * and bind wraps a view already inflated from it. Each path reaches a ViewDataBinding helper keyed
 * by R.layout.poi_search_fragment. All eighteen fields are final and are assigned once in the
 * constructor.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavia.minenavi.widget.FlowLayout;
import com.vallavia.minenavi.R;

public abstract class PoiSearchFragmentBinding extends ViewDataBinding {
    /**
     * Typed as the app's own FlowLayout widget, so its specific methods are reachable without a
     * cast.
     */
    @NonNull
    public final FlowLayout flSearchHistory;
    @NonNull
    public final ImageView ivDeleteSearchHistory;
    @NonNull
    public final ImageView ivSearchResultBack;
    @NonNull
    public final ImageView ivTitleBack;
    @NonNull
    public final ImageView ivTitleDelete;
    @NonNull
    public final LinearLayout layoutAllSearchResult;
    @NonNull
    public final LinearLayout llNearSearchView;
    @NonNull
    public final LinearLayout llPoiTitle;
    @NonNull
    public final LinearLayout llSearchResultTitle;
    @NonNull
    public final LinearLayout llStatus;
    /**
     * This is the binding of an included layout rather than a view, so its views are reached
     * through it.
     */
    @NonNull
    public final TitleMainSearchBinding rlSearchBar;
    /**
     * Typed as CoordinatorLayout, which makes it the only container field here that is not a
     * LinearLayout.
     */
    @NonNull
    public final CoordinatorLayout rlSearchResult;
    @NonNull
    public final LinearLayout rlSuggestionSearch;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rvSuggestion;
    @NonNull
    public final TextView tvCheckMore;
    @NonNull
    public final TextView tvSearchResultTitle;
    @NonNull
    public final TextView tvTitleSearchKey;

    /**
     * Subclasses pass views already found in the layout, in exactly this parameter order. Several
     * parameters share a type, such as the four ImageViews, so swapping two of them compiles but
     * binds the wrong views.
     */
    protected PoiSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flSearchHistory, ImageView ivDeleteSearchHistory, ImageView ivSearchResultBack, ImageView ivTitleBack, ImageView ivTitleDelete, LinearLayout layoutAllSearchResult, LinearLayout llNearSearchView, LinearLayout llPoiTitle, LinearLayout llSearchResultTitle, LinearLayout llStatus, TitleMainSearchBinding rlSearchBar, CoordinatorLayout rlSearchResult, LinearLayout rlSuggestionSearch, RecyclerView rv, RecyclerView rvSuggestion, TextView tvCheckMore, TextView tvSearchResultTitle, TextView tvTitleSearchKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSearchHistory = flSearchHistory;
        this.ivDeleteSearchHistory = ivDeleteSearchHistory;
        this.ivSearchResultBack = ivSearchResultBack;
        this.ivTitleBack = ivTitleBack;
        this.ivTitleDelete = ivTitleDelete;
        this.layoutAllSearchResult = layoutAllSearchResult;
        this.llNearSearchView = llNearSearchView;
        this.llPoiTitle = llPoiTitle;
        this.llSearchResultTitle = llSearchResultTitle;
        this.llStatus = llStatus;
        this.rlSearchBar = rlSearchBar;
        this.rlSearchResult = rlSearchResult;
        this.rlSuggestionSearch = rlSuggestionSearch;
        this.rv = rv;
        this.rvSuggestion = rvSuggestion;
        this.tvCheckMore = tvCheckMore;
        this.tvSearchResultTitle = tvSearchResultTitle;
        this.tvTitleSearchKey = tvTitleSearchKey;
    }

    @NonNull
    public static PoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root as well as being
        // returned through the binding.
        return ViewDataBinding.<PoiSearchFragmentBinding>inflateInternal(inflater, R.layout.poi_search_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the caller places the returned root itself.
        return ViewDataBinding.<PoiSearchFragmentBinding>inflateInternal(inflater, R.layout.poi_search_fragment, null, false, component);
    }

    public static PoiSearchFragmentBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PoiSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a poi_search_fragment layout for the cast to hold.
        return (PoiSearchFragmentBinding)bind(component, view, R.layout.poi_search_fragment);
    }
}
