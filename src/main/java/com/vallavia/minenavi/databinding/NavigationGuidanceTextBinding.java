/*
 * Gives typed access to the navigation_guidance_text layout. It has two plain containers and two
 * nested bindings for included layouts: navingInfo for guidance_text_naving_info_top_bar and
 * rlNavingAttention for naving_attention. The fields are set once in the constructor. The inflate
 * and bind overloads create or attach an instance in the same way as the other bindings, passing
 * the default component through to ViewDataBinding's inflateInternal or bind.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

@SuppressWarnings("unchecked")
public abstract class NavigationGuidanceTextBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout guidanceText;
    /**
     * A binding object, not a view. Its views are reached through its own fields or getRoot().
     */
    @NonNull
    public final GuidanceTextNavingInfoTopBarBinding navingInfo;
    @NonNull
    public final RelativeLayout rl3dRealContainer;
    /**
     * Holds the nested NavingAttentionBinding, not a RelativeLayout. Its root view comes from
     * getRoot().
     */
    @NonNull
    public final NavingAttentionBinding rlNavingAttention;
    /**
     * The subclass passes 2 as _localFieldCount, one slot for each nested binding it observes.
     */
    protected NavigationGuidanceTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout guidanceText, GuidanceTextNavingInfoTopBarBinding navingInfo,
        RelativeLayout rl3dRealContainer, NavingAttentionBinding rlNavingAttention) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidanceText = guidanceText;
        this.navingInfo = navingInfo;
        this.rl3dRealContainer = rl3dRealContainer;
        this.rlNavingAttention = rlNavingAttention;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static NavigationGuidanceTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationGuidanceTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NavigationGuidanceTextBinding>inflateInternal(inflater, R.layout.navigation_guidance_text, root, attachToRoot, component);
    }
    @NonNull
    public static NavigationGuidanceTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationGuidanceTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NavigationGuidanceTextBinding>inflateInternal(inflater, R.layout.navigation_guidance_text, null, false, component);
    }
    /**
     * The view must come from navigation_guidance_text, or the layout-id lookup in bind does not
     * match it.
     */
    public static NavigationGuidanceTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NavigationGuidanceTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (NavigationGuidanceTextBinding)bind(component, view, R.layout.navigation_guidance_text);
    }
}
