/*
 * Typed view holder for R.layout.activity_favorite. Its public fields expose the layout's views,
 * and header is the nested binding of an included bar layout. The static inflate and bind
 * overloads create or attach an instance. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work. The concrete
 * subclass supplies the views to the constructor.
 */
package com.vallavia.minenavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavia.minenavi.R;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final TextView allCity;
    @NonNull
    public final EditText etSearchCollect;
    /**
     * This is a binding of the included bar layout rather than a plain view, so that layout's own
     * views are reached through it.
     */
    @NonNull
    public final LayoutBarBinding header;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout rlView;
    @NonNull
    public final RecyclerView rvCollectList;
    @NonNull
    public final SwipeRefreshLayout srLayout;

    /**
     * The view arguments arrive in field-name order, not layout order. _localFieldCount is the
     * number of observed fields the subclass tracks, which is 1 for header.
     */
    protected ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allCity, EditText etSearchCollect, LayoutBarBinding header, ImageView ivClose, RelativeLayout rlView, RecyclerView rvCollectList, SwipeRefreshLayout srLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCity = allCity;
        this.etSearchCollect = etSearchCollect;
        this.header = header;
        this.ivClose = ivClose;
        this.rlView = rlView;
        this.rvCollectList = rvCollectList;
        this.srLayout = srLayout;
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view comes back unattached and without parent
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, null, false, component);
    }

    public static ActivityFavoriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds views already inflated from activity_favorite. The cast relies on the layout id
        // selecting this binding type.
        return (ActivityFavoriteBinding)bind(component, view, R.layout.activity_favorite);
    }
}
