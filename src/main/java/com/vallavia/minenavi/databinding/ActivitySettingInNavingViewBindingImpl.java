/*
 * Locates every view of the activity_setting_in_naving_view layout and hands it to the
 * ActivitySettingInNavingViewBinding constructor. It then keeps two included-layout bindings, the
 * bar header and the route-plan preference, in step with this one. The static block maps includes
 * and ids to slots of a 41-entry array that mapBindings fills from the root, and the private
 * constructor casts each slot to its field. Dirty state is one long guarded by synchronized(this):
 * bit 0x1 tracks the header, 0x2 the route-plan binding and 0x4 a whole-layout refresh.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on both
 * child bindings.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavia.minenavi.BR;

@SuppressWarnings("unchecked")
public class ActivitySettingInNavingViewBindingImpl extends ActivitySettingInNavingViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 41 slots: 0 is the root, 1 is normalContainer, 2 and 3 hold the two
        // include bindings, and 4 through 40 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // The layout_bar include sits inside the root view in slot 0, and its binding goes to slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bar"},
            new int[] {2},
            new int[] {com.vallavia.minenavi.R.layout.layout_bar});
        // The route-plan include sits inside the slot-1 view, normalContainer. That view has no id
        // entry below, so mapBindings finds it by its tag; the include's binding goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"route_plan_preference_setting_view"},
            new int[] {3},
            new int[] {com.vallavia.minenavi.R.layout.route_plan_preference_setting_view});
        // Each id maps to the slot the constructor reads for the matching field; for example,
        // R.id.bottomSpace maps to slot 40, which is cast to the bottomSpace parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallavia.minenavi.R.id.ll_setSmallTmcType, 4);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.iv_setSmallMap, 5);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.iv_setTmcBar, 6);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_3dHeading, 7);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_northHeading, 8);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_2dCarHeadingUp, 9);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.ll_setReportMode, 10);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_voice_report_title, 11);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_standerReport, 12);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_SimpleReport, 13);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_AllReport, 14);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_closeReport, 15);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_dart_day_title, 16);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_day, 17);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_night, 18);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_auto, 19);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_zoom_level_title, 20);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.intelligence_scale_toggle, 21);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_electricity_mode_title, 22);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.intelligence_openConservePowerMode, 23);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.more_container, 24);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_highway_title, 25);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.highway_guide_show_ic_toggle, 26);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_volume_channel_title, 27);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_media, 28);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_call, 29);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_notice, 30);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.tv_mjo_title, 31);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.real3d_view_toggle, 32);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.other_music_app_volume_cover_title, 33);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.other_music_app_volume_cover_toggle, 34);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.expand_view_real_view_container, 35);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.expand_view_real_view_title, 36);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.expand_view_real_view_toggle, 37);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.low_volume_alert_title, 38);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.low_volume_toggle, 39);
        sViewsWithIds.put(com.vallavia.minenavi.R.id.bottomSpace, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingInNavingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivitySettingInNavingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, which is alphabetical by field
        // name, not slot order, so each index is picked per field. Swapping two TextView indices
        // would still compile and run but wire the wrong views. The 2 means two observed local
        // fields, with ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[37]
            , (com.vallavia.minenavi.databinding.LayoutBarBinding) bindings[2]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[26]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[23]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.vallavia.minenavi.databinding.RoutePlanPreferenceSettingViewBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[39]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[34]
            , (com.vallavia.minenavi.widget.MyCheckButton) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            );
        // Makes this binding the container of both include bindings, so their rebinds are driven
        // from here.
        setContainedBinding(this.header);
        setContainedBinding(this.llRoutePlanPreference);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and normalContainer were both located through tags. Clearing them frees the
        // plain view tag, and setRootTag then attaches this binding to the root.
        this.normalContainer.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so the all-ones start value of mDirtyFlags becomes
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, because a full refresh supersedes any pending
                // per-child bits.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        llRoutePlanPreference.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either child has work; for example, flags of 0 with the
        // header still pending returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (llRoutePlanPreference.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so both include bindings observe the same lifecycle as this one.
        llRoutePlanPreference.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids match the flag bits: 0 is the header and 1 is llRoutePlanPreference.
            // Any other id returns false.
            case 0 :
                return onChangeHeader((com.vallavia.minenavi.databinding.LayoutBarBinding) object, fieldId);
            case 1 :
                return onChangeLlRoutePlanPreference((com.vallavia.minenavi.databinding.RoutePlanPreferenceSettingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.vallavia.minenavi.databinding.LayoutBarBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlRoutePlanPreference(com.vallavia.minenavi.databinding.RoutePlanPreferenceSettingViewBinding LlRoutePlanPreference, int fieldId) {
        // Only a change to all properties counts. It ORs in 0x2, so right after invalidateAll the
        // flags read 0x6 until the next executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
              return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, then each child runs its own pending bindings, header
            // before route-plan; nothing else is bound here.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(llRoutePlanPreference);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): llRoutePlanPreference
        flag 2 (0x4L): null
    flag mapping end*/
}
