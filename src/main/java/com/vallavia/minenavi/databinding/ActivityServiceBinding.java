/*
 * Gives typed access to the views of the activity_service layout: an included header bar binding,
 * a progress bar and a web view. Callers either inflate the layout through one of the static
 * inflate overloads or wrap an already inflated view with bind. Every path ends in a
 * ViewDataBinding helper keyed by R.layout.activity_service. The three fields are final and are
 * assigned once in the constructor.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

public abstract class ActivityServiceBinding extends ViewDataBinding {
    /**
     * This is the binding of an included bar layout rather than a plain view, so the bar's own
     * views are reached through it.
     */
    @NonNull
    public final LayoutBarBinding header;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webview;

    /**
     * Only subclasses call this, passing views already found in the layout; the local field count
     * tells the base class how many observed fields to track.
     */
    protected ActivityServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBarBinding header, ProgressBar progressBar, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.progressBar = progressBar;
        this.webview = webview;
    }

    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, null, false, component);
    }

    public static ActivityServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_service layout, because the cast assumes the
        // helper returned a binding for that layout.
        return (ActivityServiceBinding)bind(component, view, R.layout.activity_service);
    }
}
