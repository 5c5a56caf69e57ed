/*
 * Gives typed access to the views of the navi_bottom_bar_view layout. These are two linear roots,
 * several text labels, a traffic-light image with its number, and three plain separator views.
 * Each field is set once in the constructor from the view slots that NaviBottomBarViewBindingImpl
 * locates. The inflate overloads either create a new tree or, through bind, wrap one already
 * inflated from this layout. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated versions, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.navi_bottom_bar_view.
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

@SuppressWarnings("unchecked")
public abstract class NaviBottomBarViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBarHideRoot;
    @NonNull
    public final LinearLayout bottomBarShowRoot;
    @NonNull
    public final TextView cancel;
    /**
     * The layout's root view, which the subclass fills from slot 0 of the mapped array, so it is
     * the view the binding was created on.
     */
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final LinearLayout distanceContainer;
    @NonNull
    public final TextView distanceMessage;
    @NonNull
    public final TextView hintExit;
    /**
     * line1, line2 and line3 are declared as plain View, so only View methods are reachable
     * without a cast.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final TextView lockTv;
    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final TextView pause;
    @NonNull
    public final TextView setting;
    @NonNull
    public final TextView showExit;
    @NonNull
    public final TextView speed;
    @NonNull
    public final TextView timeMessage;
    @NonNull
    public final ImageView trafficLight;
    @NonNull
    public final TextView trafficLightNumber;
    /**
     * The parameters are in alphabetical order of field name, not in layout order. The subclass
     * must pass its array slots in exactly this order; for example, bottomBarHideRoot comes first
     * and is read from slot 15.
     */
    protected NaviBottomBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomBarHideRoot, LinearLayout bottomBarShowRoot, TextView cancel,
        RelativeLayout content, LinearLayout distanceContainer, TextView distanceMessage,
        TextView hintExit, View line1, View line2, View line3, TextView lockTv,
        LinearLayout messageContainer, TextView pause, TextView setting, TextView showExit,
        TextView speed, TextView timeMessage, ImageView trafficLight, TextView trafficLightNumber) {
        // The base constructor must run before the fields are assigned, as Java requires. The
        // local field count passed through here is 0 from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarHideRoot = bottomBarHideRoot;
        this.bottomBarShowRoot = bottomBarShowRoot;
        this.cancel = cancel;
        this.content = content;
        this.distanceContainer = distanceContainer;
        this.distanceMessage = distanceMessage;
        this.hintExit = hintExit;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.lockTv = lockTv;
        this.messageContainer = messageContainer;
        this.pause = pause;
        this.setting = setting;
        this.showExit = showExit;
        this.speed = speed;
        this.timeMessage = timeMessage;
        this.trafficLight = trafficLight;
        this.trafficLightNumber = trafficLightNumber;
    }
    /**
     * With attachToRoot false, root only provides layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static NaviBottomBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NaviBottomBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths converge here or on the parentless overload, so the layout id is fixed
        // in one place per path.
        return ViewDataBinding.<NaviBottomBarViewBinding>inflateInternal(inflater, R.layout.navi_bottom_bar_view, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root view gets layout parameters only when the caller
     * attaches it.
     */
    @NonNull
    public static NaviBottomBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NaviBottomBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NaviBottomBarViewBinding>inflateInternal(inflater, R.layout.navi_bottom_bar_view, null, false, component);
    }
    /**
     * Wraps a view already inflated from navi_bottom_bar_view. A view from another layout does not
     * match the layout id passed to bind.
     */
    public static NaviBottomBarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NaviBottomBarViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (NaviBottomBarViewBinding)bind(component, view, R.layout.navi_bottom_bar_view);
    }
}
