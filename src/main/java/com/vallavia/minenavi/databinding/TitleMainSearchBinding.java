/*
 * Gives typed access to the six views of the title_main_search layout and creates bindings for it.
 * Callers either inflate the layout through the static inflate overloads or wrap an already
 * inflated view through bind. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which hand R.layout.title_main_search to ViewDataBinding. The
 * concrete subclass fills the final view fields once, through the protected constructor, so they
 * never change after construction.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class TitleMainSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final EditText etSearchInput;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClearInput;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final View layoutDivider;

    /**
     * The view arguments arrive in the order btnSearch, etSearchInput, ivBack, ivClearInput,
     * ivSearch, layoutDivider. A subclass must pass them in exactly this order, since the three
     * ImageView arguments could be swapped without any compile error.
     */
    protected TitleMainSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSearch, EditText etSearchInput, ImageView ivBack, ImageView ivClearInput, ImageView ivSearch, View layoutDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etSearchInput = etSearchInput;
        this.ivBack = ivBack;
        this.ivClearInput = ivClearInput;
        this.ivSearch = ivSearch;
        this.layoutDivider = layoutDivider;
    }

    @NonNull
    public static TitleMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitleMainSearchBinding>inflateInternal(inflater, R.layout.title_main_search, root, attachToRoot, component);
    }

    @NonNull
    public static TitleMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleMainSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attaching, so the inflated root is returned on its own
        // and the caller must add it to a view hierarchy.
        return ViewDataBinding.<TitleMainSearchBinding>inflateInternal(inflater, R.layout.title_main_search, null, false, component);
    }

    public static TitleMainSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleMainSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (TitleMainSearchBinding)bind(component, view, R.layout.title_main_search);
    }
}
