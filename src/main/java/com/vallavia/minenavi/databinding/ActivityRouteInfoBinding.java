/*
 * Typed view holder for R.layout.activity_route_info. Its public fields expose seven views of the
 * layout, and header is the nested binding of an included bar layout. Static inflate and bind
 * overloads create or attach an instance. The overloads without a component hand
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which do the work.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallavia.minenavi.R;

public abstract class ActivityRouteInfoBinding extends ViewDataBinding {
    @NonNull
    public final LayoutBarBinding header;
    @NonNull
    public final LinearLayout llStartSimNavi;
    @NonNull
    public final RecyclerView rvRouteDetail;
    @NonNull
    public final TextView tvRouteEnd;
    @NonNull
    public final TextView tvRouteLength;
    @NonNull
    public final TextView tvRouteStart;
    @NonNull
    public final TextView tvRouteTime;

    /**
     * Arguments follow field-name order, and the subclass reorders them from its slot array. For
     * example, tvRouteStart comes from slot 2 although it is sixth here.
     */
    protected ActivityRouteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBarBinding header, LinearLayout llStartSimNavi, RecyclerView rvRouteDetail, TextView tvRouteEnd, TextView tvRouteLength, TextView tvRouteStart, TextView tvRouteTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.llStartSimNavi = llStartSimNavi;
        this.rvRouteDetail = rvRouteDetail;
        this.tvRouteEnd = tvRouteEnd;
        this.tvRouteLength = tvRouteLength;
        this.tvRouteStart = tvRouteStart;
        this.tvRouteTime = tvRouteTime;
    }

    @NonNull
    public static ActivityRouteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root still lends layout parameters but the returned tree stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRouteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRouteInfoBinding>inflateInternal(inflater, R.layout.activity_route_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRouteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRouteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to inflate(inflater, null, false, component).
        return ViewDataBinding.<ActivityRouteInfoBinding>inflateInternal(inflater, R.layout.activity_route_info, null, false, component);
    }

    public static ActivityRouteInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRouteInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from activity_route_info. The layout id picks the binding class
        // that is cast here.
        return (ActivityRouteInfoBinding)bind(component, view, R.layout.activity_route_info);
    }
}
