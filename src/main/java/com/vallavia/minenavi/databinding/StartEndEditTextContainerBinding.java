/*
 * Gives typed access to the views of the start_end_edit_text_container layout: two
 * EditTextWithKeyboard fields for the start and end points, three image views, two linear layouts
 * and a RelativeLayout. The static inflate overloads build the layout, and bind wraps an already
 * inflated view. All paths reach a ViewDataBinding helper keyed by
 * R.layout.start_end_edit_text_container. The eight fields are final and are assigned once in the
 * constructor.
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

import com.vallavia.minenavi.widget.EditTextWithKeyboard;
import com.vallavia.minenavi.R;

public abstract class StartEndEditTextContainerBinding extends ViewDataBinding {
    /**
     * Typed as the app's own EditTextWithKeyboard widget, so its specific methods need no cast.
     */
    @NonNull
    public final EditTextWithKeyboard etEndPoint;
    @NonNull
    public final EditTextWithKeyboard etStartPoint;
    @NonNull
    public final ImageView ivAddWayPoint;
    @NonNull
    public final ImageView ivPointChange;
    @NonNull
    public final ImageView ivRoutePlanMainViewBack;
    @NonNull
    public final LinearLayout llChildView;
    @NonNull
    public final LinearLayout llNaviPointContainer;
    @NonNull
    public final RelativeLayout rlEditTextContainer;

    /**
     * Subclasses pass the views in exactly this order. The two EditTextWithKeyboard parameters and
     * the three ImageView parameters share types, so swapping them compiles but binds the wrong
     * views.
     */
    protected StartEndEditTextContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextWithKeyboard etEndPoint, EditTextWithKeyboard etStartPoint, ImageView ivAddWayPoint, ImageView ivPointChange, ImageView ivRoutePlanMainViewBack, LinearLayout llChildView, LinearLayout llNaviPointContainer, RelativeLayout rlEditTextContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEndPoint = etEndPoint;
        this.etStartPoint = etStartPoint;
        this.ivAddWayPoint = ivAddWayPoint;
        this.ivPointChange = ivPointChange;
        this.ivRoutePlanMainViewBack = ivRoutePlanMainViewBack;
        this.llChildView = llChildView;
        this.llNaviPointContainer = llNaviPointContainer;
        this.rlEditTextContainer = rlEditTextContainer;
    }

    @NonNull
    public static StartEndEditTextContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StartEndEditTextContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the layout is added to root as well as being returned through
        // the binding.
        return ViewDataBinding.<StartEndEditTextContainerBinding>inflateInternal(inflater, R.layout.start_end_edit_text_container, root, attachToRoot, component);
    }

    @NonNull
    public static StartEndEditTextContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StartEndEditTextContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attach, so the caller places the returned root itself.
        return ViewDataBinding.<StartEndEditTextContainerBinding>inflateInternal(inflater, R.layout.start_end_edit_text_container, null, false, component);
    }

    public static StartEndEditTextContainerBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StartEndEditTextContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a start_end_edit_text_container layout for the cast to
        // hold.
        return (StartEndEditTextContainerBinding)bind(component, view, R.layout.start_end_edit_text_container);
    }
}
