/*
 * Declares the public view fields for the activity_setting_in_naving_view layout and the static
 * factories that create a binding for it. Each field is final and set once by the protected
 * constructor, which ActivitySettingInNavingViewBindingImpl calls after locating the views. The
 * fields header and llRoutePlanPreference hold the bindings of included layouts rather than plain
 * views. The inflate overloads build a new view hierarchy from the layout resource, while the bind
 * overloads attach to a hierarchy that already exists. The overloads without a component use
 * DataBindingUtil's default component.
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
import com.vallavia.minenavi.widget.MyCheckButton;

/**
 * A collection of {@link View}s which are laid out in a specific pattern.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySettingInNavingViewBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This is the only field typed as a bare View; in the subclass it comes from slot 40, found by
     * R.id.bottomSpace.
     */
    @NonNull
    public final View bottomSpace;
    @NonNull
    public final LinearLayout expandViewRealViewContainer;
    @NonNull
    public final TextView expandViewRealViewTitle;
    @NonNull
    public final MyCheckButton expandViewRealViewToggle;
    /**
     * This is the binding of an included layout, not a view. It has its own pending bindings and
     * lifecycle owner, and the subclass forwards both to it.
     */
    @NonNull
    public final LayoutBarBinding header;
    @NonNull
    public final MyCheckButton highwayGuideShowIcToggle;
    @NonNull
    public final MyCheckButton intelligenceOpenConservePowerMode;
    @NonNull
    public final MyCheckButton intelligenceScaleToggle;
    @NonNull
    public final ImageView ivSetSmallMap;
    @NonNull
    public final ImageView ivSetTmcBar;
    /**
     * Despite its view-style name, this holds the RoutePlanPreferenceSettingViewBinding of an
     * included layout, not a LinearLayout.
     */
    @NonNull
    public final RoutePlanPreferenceSettingViewBinding llRoutePlanPreference;
    @NonNull
    public final LinearLayout llSetReportMode;
    @NonNull
    public final LinearLayout llSetSmallTmcType;
    @NonNull
    public final TextView lowVolumeAlertTitle;
    @NonNull
    public final MyCheckButton lowVolumeToggle;
    @NonNull
    public final LinearLayout moreContainer;
    /**
     * The subclass finds this container by its layout tag rather than by an id, and the route-plan
     * include sits inside it.
     */
    @NonNull
    public final LinearLayout normalContainer;
    @NonNull
    public final TextView otherMusicAppVolumeCoverTitle;
    @NonNull
    public final MyCheckButton otherMusicAppVolumeCoverToggle;
    @NonNull
    public final MyCheckButton real3dViewToggle;
    @NonNull
    public final TextView tv2dCarHeadingUp;
    @NonNull
    public final TextView tv3dHeading;
    @NonNull
    public final TextView tvAllReport;
    @NonNull
    public final TextView tvAuto;
    @NonNull
    public final TextView tvCall;
    @NonNull
    public final TextView tvCloseReport;
    @NonNull
    public final TextView tvDartDayTitle;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvElectricityModeTitle;
    @NonNull
    public final TextView tvHighwayTitle;
    @NonNull
    public final TextView tvMedia;
    @NonNull
    public final TextView tvMjoTitle;
    @NonNull
    public final TextView tvNight;
    @NonNull
    public final TextView tvNorthHeading;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvSimpleReport;
    @NonNull
    public final TextView tvStanderReport;
    @NonNull
    public final TextView tvVoiceReportTitle;
    @NonNull
    public final TextView tvVolumeChannelTitle;
    @NonNull
    public final TextView tvZoomLevelTitle;

  /**
   * Parameters follow the field order exactly, so callers must pass each view in the matching
   * position. Swapping two arguments of the same type compiles but wires the wrong view.
   * _localFieldCount is the number of observable local fields the subclass tracks, which is two
   * for the Impl.
   */
  protected ActivitySettingInNavingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomSpace, LinearLayout expandViewRealViewContainer, TextView expandViewRealViewTitle
        , MyCheckButton expandViewRealViewToggle, LayoutBarBinding header, MyCheckButton highwayGuideShowIcToggle
        , MyCheckButton intelligenceOpenConservePowerMode, MyCheckButton intelligenceScaleToggle
        , ImageView ivSetSmallMap, ImageView ivSetTmcBar, RoutePlanPreferenceSettingViewBinding llRoutePlanPreference
        , LinearLayout llSetReportMode, LinearLayout llSetSmallTmcType, TextView lowVolumeAlertTitle
        , MyCheckButton lowVolumeToggle, LinearLayout moreContainer, LinearLayout normalContainer
        , TextView otherMusicAppVolumeCoverTitle, MyCheckButton otherMusicAppVolumeCoverToggle
        , MyCheckButton real3dViewToggle, TextView tv2dCarHeadingUp, TextView tv3dHeading
        , TextView tvAllReport, TextView tvAuto, TextView tvCall, TextView tvCloseReport
        , TextView tvDartDayTitle, TextView tvDay, TextView tvElectricityModeTitle, TextView tvHighwayTitle
        , TextView tvMedia, TextView tvMjoTitle, TextView tvNight, TextView tvNorthHeading
        , TextView tvNotice, TextView tvSimpleReport, TextView tvStanderReport, TextView tvVoiceReportTitle
        , TextView tvVolumeChannelTitle, TextView tvZoomLevelTitle) {
    // The superclass constructor runs first, so every final field below is still null while it
    // executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.expandViewRealViewContainer = expandViewRealViewContainer;
    this.expandViewRealViewTitle = expandViewRealViewTitle;
    this.expandViewRealViewToggle = expandViewRealViewToggle;
    this.header = header;
    this.highwayGuideShowIcToggle = highwayGuideShowIcToggle;
    this.intelligenceOpenConservePowerMode = intelligenceOpenConservePowerMode;
    this.intelligenceScaleToggle = intelligenceScaleToggle;
    this.ivSetSmallMap = ivSetSmallMap;
    this.ivSetTmcBar = ivSetTmcBar;
    this.llRoutePlanPreference = llRoutePlanPreference;
    this.llSetReportMode = llSetReportMode;
    this.llSetSmallTmcType = llSetSmallTmcType;
    this.lowVolumeAlertTitle = lowVolumeAlertTitle;
    this.lowVolumeToggle = lowVolumeToggle;
    this.moreContainer = moreContainer;
    this.normalContainer = normalContainer;
    this.otherMusicAppVolumeCoverTitle = otherMusicAppVolumeCoverTitle;
    this.otherMusicAppVolumeCoverToggle = otherMusicAppVolumeCoverToggle;
    this.real3dViewToggle = real3dViewToggle;
    this.tv2dCarHeadingUp = tv2dCarHeadingUp;
    this.tv3dHeading = tv3dHeading;
    this.tvAllReport = tvAllReport;
    this.tvAuto = tvAuto;
    this.tvCall = tvCall;
    this.tvCloseReport = tvCloseReport;
    this.tvDartDayTitle = tvDartDayTitle;
    this.tvDay = tvDay;
    this.tvElectricityModeTitle = tvElectricityModeTitle;
    this.tvHighwayTitle = tvHighwayTitle;
    this.tvMedia = tvMedia;
    this.tvMjoTitle = tvMjoTitle;
    this.tvNight = tvNight;
    this.tvNorthHeading = tvNorthHeading;
    this.tvNotice = tvNotice;
    this.tvSimpleReport = tvSimpleReport;
    this.tvStanderReport = tvStanderReport;
    this.tvVoiceReportTitle = tvVoiceReportTitle;
    this.tvVolumeChannelTitle = tvVolumeChannelTitle;
    this.tvZoomLevelTitle = tvZoomLevelTitle;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, the root only supplies layout
   * parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivitySettingInNavingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated variant takes an explicit component. inflateInternal inflates the layout by
   * resource id and returns the binding, typed by the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingInNavingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingInNavingViewBinding>inflateInternal(inflater, R.layout.activity_setting_in_naving_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * to a view tree.
   */
  @NonNull
  public static ActivitySettingInNavingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingInNavingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingInNavingViewBinding>inflateInternal(inflater, R.layout.activity_setting_in_naving_view, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, instead of inflating a new one, using the
   * default component.
   */
  public static ActivitySettingInNavingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingInNavingViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's resource id, which selects the
    // matching binding class, and casts the result.
    return (ActivitySettingInNavingViewBinding)bind(component, view, R.layout.activity_setting_in_naving_view);
  }
}
