/*
 * Gives typed access to the nearby_search_view layout: an included header bar binding and a list
 * view. The static inflate overloads build the layout, and bind wraps a view already inflated from
 * it. All of them reach a ViewDataBinding helper keyed by R.layout.nearby_search_view. Both fields
 * are final and are assigned once in the constructor.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class NearbySearchViewBinding extends ViewDataBinding {
    /**
     * This is the binding of the included bar layout, not a view, and the concrete subclass
     * watches it for changes.
     */
    @NonNull
    public final LayoutBarBinding header;
    @NonNull
    public final ListView nearSearchList;

    /**
     * Called only by subclasses, with views already located in the layout.
     */
    protected NearbySearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBarBinding header, ListView nearSearchList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.nearSearchList = nearSearchList;
    }

    @NonNull
    public static NearbySearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NearbySearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NearbySearchViewBinding>inflateInternal(inflater, R.layout.nearby_search_view, root, attachToRoot, component);
    }

    @NonNull
    public static NearbySearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NearbySearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attaching, so the returned root is detached.
        return ViewDataBinding.<NearbySearchViewBinding>inflateInternal(inflater, R.layout.nearby_search_view, null, false, component);
    }

    public static NearbySearchViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NearbySearchViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of a nearby_search_view layout, because the cast relies on the
        // helper returning a binding for that layout.
        return (NearbySearchViewBinding)bind(component, view, R.layout.nearby_search_view);
    }
}
