/*
 * Gives typed access to the fragment_naving layout: the speed, lane, road-switch, traffic-bar,
 * small-map and bottom-bar views, plus the binding of the included guidance-text layout. The
 * inflate overloads all pass R.layout.fragment_naving to ViewDataBinding.inflateInternal and use
 * the default component when none is given. bind attaches to a tree that has already been
 * inflated. The fields are final and are set once by a subclass constructor, after that subclass
 * has located each view.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.widget.CarSpeedView;
import com.vallavia.minenavi.widget.MainSideRoadSwitchView;
import com.vallavia.minenavi.widget.NaviBottomBarView;
import com.common.ui.SquareLinearLayout;
import com.talrirex.minenavi.addons.TmcBar;
import com.talrirex.minenavi.navi.LaneView;

/**
 * FragmentNavingBindingImpl extends this class and supplies the located views through the
 * protected constructor.
 */
public abstract class FragmentNavingBinding extends ViewDataBinding {
    @NonNull
    public final CarSpeedView carSpeedView;
    @NonNull
    public final NaviBottomBarView flNavingInfoBottom;
    /**
     * Holds the binding of the included navigation_guidance_text layout rather than a view, so
     * that layout's views are reached through it.
     */
    public final NavigationGuidanceTextBinding guidanceText;
    @NonNull
    public final ImageView ivSmallMap;
    @NonNull
    public final LaneView laneView;
    @NonNull
    public final LinearLayout llMainSideView;
    @NonNull
    public final LinearLayout llStatus;
    /**
     * mainRoadView and sideRoadView share the type MainSideRoadSwitchView, so the constructor's
     * argument order alone decides which view becomes which field.
     */
    @NonNull
    public final MainSideRoadSwitchView mainRoadView;
    @NonNull
    public final RelativeLayout rlCarLand;
    @NonNull
    public final SquareLinearLayout rlSmallMapViewContainer;
    @NonNull
    public final MainSideRoadSwitchView sideRoadView;
    @NonNull
    public final TmcBar tmcBarView;
    @NonNull
    public final View viewStatus;

    /**
     * The arguments follow the field order; FragmentNavingBindingImpl passes 1 for
     * _localFieldCount, because guidanceText is observed.
     */
    protected FragmentNavingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CarSpeedView carSpeedView, NaviBottomBarView flNavingInfoBottom,
        NavigationGuidanceTextBinding guidanceText, ImageView ivSmallMap, LaneView laneView,
        LinearLayout llMainSideView, LinearLayout llStatus, MainSideRoadSwitchView mainRoadView,
        RelativeLayout rlCarLand, SquareLinearLayout rlSmallMapViewContainer,
        MainSideRoadSwitchView sideRoadView, TmcBar tmcBarView, View viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carSpeedView = carSpeedView;
        this.flNavingInfoBottom = flNavingInfoBottom;
        this.guidanceText = guidanceText;
        this.ivSmallMap = ivSmallMap;
        this.laneView = laneView;
        this.llMainSideView = llMainSideView;
        this.llStatus = llStatus;
        this.mainRoadView = mainRoadView;
        this.rlCarLand = rlCarLand;
        this.rlSmallMapViewContainer = rlSmallMapViewContainer;
        this.sideRoadView = sideRoadView;
        this.tmcBarView = tmcBarView;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static FragmentNavingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so callers with no custom component use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The tree is attached to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<FragmentNavingBinding>inflateInternal(inflater, R.layout.fragment_naving, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates without a parent and detached; the caller must add the root to a parent
        // itself.
        return ViewDataBinding.<FragmentNavingBinding>inflateInternal(inflater, R.layout.fragment_naving, null, false, component);
    }

    public static FragmentNavingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_naving instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNavingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this type, so it relies on the view coming from
        // fragment_naving.
        return (FragmentNavingBinding)bind(component, view, R.layout.fragment_naving);
    }
}
