/*
 * Provides a binding for the real3d_view layout that exposes no views or nested bindings, only the
 * root held by the base class. The static inflate overloads build the layout, and bind wraps an
 * already inflated view. Each path reaches a ViewDataBinding helper keyed by R.layout.real3d_view.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class Real3dViewBinding extends ViewDataBinding {
    /**
     * Passes the local field count straight through; this class keeps no fields of its own.
     */
    protected Real3dViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static Real3dViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Real3dViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the layout is added to root as well as being returned through
        // the binding.
        return ViewDataBinding.<Real3dViewBinding>inflateInternal(inflater, R.layout.real3d_view, root, attachToRoot, component);
    }

    @NonNull
    public static Real3dViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Real3dViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach, so the caller must place the returned root.
        return ViewDataBinding.<Real3dViewBinding>inflateInternal(inflater, R.layout.real3d_view, null, false, component);
    }

    public static Real3dViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Real3dViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from a real3d_view layout for the cast to hold.
        return (Real3dViewBinding)bind(component, view, R.layout.real3d_view);
    }
}
