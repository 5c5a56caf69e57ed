/*
 * Gives typed access to the views of the fragment_event_info layout and provides the static entry
 * points that create or attach that access. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_event_info and fills in the default
 * component when none is passed. bind instead attaches to a view tree that has already been
 * inflated. A subclass constructor sets the fields once, after it has located each view, so
 * callers read them directly instead of searching by id.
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
import com.vallavia.minenavi.widget.MyScrollView;

/**
 * Abstract so that a subclass such as FragmentEventInfoBindingImpl locates the views and passes
 * them up through the protected constructor.
 */
public abstract class FragmentEventInfoBinding extends ViewDataBinding {
    @NonNull
    public final MyScrollView eventInfoSv;
    @NonNull
    public final ImageView ivCloseEvent;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final ImageView trafficIcon;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRemoveEvent;
    @NonNull
    public final TextView tvUpdateTime;

    /**
     * _localFieldCount tells the base class how many observed local fields to track;
     * FragmentEventInfoBindingImpl passes 0, because this layout observes nothing.
     */
    protected FragmentEventInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MyScrollView eventInfoSv, ImageView ivCloseEvent, LinearLayout llName, ImageView trafficIcon,
        TextView tvFrom, TextView tvInfo, TextView tvName, TextView tvRemoveEvent, TextView tvUpdateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventInfoSv = eventInfoSv;
        this.ivCloseEvent = ivCloseEvent;
        this.llName = llName;
        this.trafficIcon = trafficIcon;
        this.tvFrom = tvFrom;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvRemoveEvent = tvRemoveEvent;
        this.tvUpdateTime = tvUpdateTime;
    }

    /**
     * Takes the component from DataBindingUtil.getDefaultComponent, so callers with no custom
     * component use this overload.
     */
    @NonNull
    public static FragmentEventInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; a null root leaves the
        // tree detached and without parent layout params.
        return ViewDataBinding.<FragmentEventInfoBinding>inflateInternal(inflater, R.layout.fragment_event_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is always detached and its root
        // gets no layout params from a parent.
        return ViewDataBinding.<FragmentEventInfoBinding>inflateInternal(inflater, R.layout.fragment_event_info, null, false, component);
    }

    /**
     * For a view already inflated from this layout; nothing is inflated here.
     */
    public static FragmentEventInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, so it relies on the view belonging to
        // fragment_event_info.
        return (FragmentEventInfoBinding)bind(component, view, R.layout.fragment_event_info);
    }
}
