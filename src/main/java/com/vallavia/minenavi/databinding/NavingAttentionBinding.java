/*
 * Gives typed access to the naving_attention layout: three RelativeLayout blocks, each holding an
 * indicator, inside the rlNavingAttention container. Each field is set once in the constructor.
 * NavigationGuidanceTextBindingImpl creates an instance of this class for its included
 * naving_attention layout and keeps it in its rlNavingAttention field. The static inflate and bind
 * overloads create or attach a binding directly, passing DataBindingUtil's default component to
 * ViewDataBinding's inflateInternal or bind with R.layout.naving_attention.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavia.minenavi.R;

@SuppressWarnings("unchecked")
public abstract class NavingAttentionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDrifting;
    @NonNull
    public final ImageView ivGpsSearching;
    /**
     * Declared as a ProgressBar despite its iv prefix, so ImageView methods are not available on
     * it.
     */
    @NonNull
    public final ProgressBar ivRerouting;
    @NonNull
    public final RelativeLayout rlDrifting;
    @NonNull
    public final RelativeLayout rlGpsSearching;
    /**
     * Shares its name with the parent binding's field, but here it is a RelativeLayout inside this
     * layout, not a binding.
     */
    @NonNull
    public final RelativeLayout rlNavingAttention;
    @NonNull
    public final RelativeLayout rlRerouting;
    /**
     * The view arguments arrive already located and cast, and are stored in the same order as the
     * fields.
     */
    protected NavingAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDrifting, ImageView ivGpsSearching, ProgressBar ivRerouting,
        RelativeLayout rlDrifting, RelativeLayout rlGpsSearching, RelativeLayout rlNavingAttention,
        RelativeLayout rlRerouting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDrifting = ivDrifting;
        this.ivGpsSearching = ivGpsSearching;
        this.ivRerouting = ivRerouting;
        this.rlDrifting = rlDrifting;
        this.rlGpsSearching = rlGpsSearching;
        this.rlNavingAttention = rlNavingAttention;
        this.rlRerouting = rlRerouting;
    }
    /**
     * With attachToRoot true the tree is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static NavingAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavingAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NavingAttentionBinding>inflateInternal(inflater, R.layout.naving_attention, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout parameters come only when the caller adds the root
     * somewhere.
     */
    @NonNull
    public static NavingAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavingAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NavingAttentionBinding>inflateInternal(inflater, R.layout.naving_attention, null, false, component);
    }
    /**
     * The view must have been inflated from naving_attention, since bind looks it up by that
     * layout id.
     */
    public static NavingAttentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NavingAttentionBinding bind(@NonNull View view, @Nullable Object component) {
        return (NavingAttentionBinding)bind(component, view, R.layout.naving_attention);
    }
}
