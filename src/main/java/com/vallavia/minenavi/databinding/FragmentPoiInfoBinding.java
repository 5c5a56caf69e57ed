/*
 * Gives typed access to the views of the fragment_poi_info layout: the title and subtitle texts,
 * the type text, the favorite icon and text, a divider, and the row of action containers. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with R.layout.fragment_poi_info and
 * take the default component when none is given. bind attaches to a tree that has already been
 * inflated. The fields are final and are set only through the protected constructor, which a
 * subclass calls with the located views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

/**
 * Abstract, so the views are located by whichever subclass calls the protected constructor.
 */
public abstract class FragmentPoiInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFavorite;
    /**
     * llAction is one of six LinearLayout fields, alongside llCallPhone, llCollect, llInfo,
     * llNavigation and llNearSearch, so they differ only by name and argument order.
     */
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final LinearLayout llCallPhone;
    @NonNull
    public final LinearLayout llCollect;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final LinearLayout llNavigation;
    @NonNull
    public final LinearLayout llNearSearch;
    @NonNull
    public final LinearLayout llRoute;
    @NonNull
    public final TextView tvFavorite;
    @NonNull
    public final TextView tvPoiType;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * A plain View, not a widget subclass, so only View methods are available on it.
     */
    @NonNull
    public final View vLine;

    /**
     * The arguments must follow the field order; several share a type (six LinearLayouts and four
     * TextViews), so a swap would not be caught by the compiler.
     */
    protected FragmentPoiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivFavorite, LinearLayout llAction, LinearLayout llCallPhone,
        LinearLayout llCollect, LinearLayout llInfo, LinearLayout llNavigation,
        LinearLayout llNearSearch, LinearLayout llRoute, TextView tvFavorite, TextView tvPoiType,
        TextView tvSubtitle, TextView tvTitle, View vLine) {
        // _localFieldCount is handed to the base class unchanged; this class observes nothing
        // itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFavorite = ivFavorite;
        this.llAction = llAction;
        this.llCallPhone = llCallPhone;
        this.llCollect = llCollect;
        this.llInfo = llInfo;
        this.llNavigation = llNavigation;
        this.llNearSearch = llNearSearch;
        this.llRoute = llRoute;
        this.tvFavorite = tvFavorite;
        this.tvPoiType = tvPoiType;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @NonNull
    public static FragmentPoiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent, so callers without a custom component use
        // this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPoiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The tree joins root only when attachToRoot is true; with a null root it stays detached.
        return ViewDataBinding.<FragmentPoiInfoBinding>inflateInternal(inflater, R.layout.fragment_poi_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPoiInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPoiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the caller must attach the returned root itself.
        return ViewDataBinding.<FragmentPoiInfoBinding>inflateInternal(inflater, R.layout.fragment_poi_info, null, false, component);
    }

    public static FragmentPoiInfoBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_poi_info, without inflating
        // anything.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPoiInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, so the view must come from fragment_poi_info.
        return (FragmentPoiInfoBinding)bind(component, view, R.layout.fragment_poi_info);
    }
}
