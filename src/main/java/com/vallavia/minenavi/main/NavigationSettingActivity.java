/*
 * Shows the settings screen used during navigation, where options form either mutually exclusive
 * groups or on/off toggles. initEventAndData restores the route preference rows from the code
 * string saved by the navi presenter. registerListener sends every option's clicks to onClick,
 * which updates the selection. For some options, onClick also passes the new state to the TTS
 * player, the TTS manager, the screen utility or ExpandView3. getTempSettingPreferences encodes
 * the route preference rows in the same code string, and onDestroy writes it back to the
 * presenter, so the string travels both ways.
 */
package com.vallavia.minenavi.main;

import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallavia.minenavi.R;
import com.vallavia.minenavi.databinding.ActivitySettingInNavingViewBinding;
import com.vallavia.minenavi.manager.PresenterManager;
import com.common.base.SimpleActivity;
import com.common.utils.ScreenUtils;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.tts.TTSManager;
import com.talrirex.minenavi.tts.TTSPlayer;

public class NavigationSettingActivity extends SimpleActivity<ActivitySettingInNavingViewBinding> implements View.OnClickListener {
    @Override
    protected int getLayout() {
        return R.layout.activity_setting_in_naving_view;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ScreenUtils.setStatusBarHeight(this, mBinding.header.viewStatus);
        setStatusBar(true);
        mBinding.header.title.setText("导航设置");
        // The small map option starts selected. Its partner, the TMC bar option, is not touched
        // here, and after this onClick keeps exactly one of the two selected.
        mBinding.ivSetSmallMap.setSelected(true);
        // The route preference rows start from the preference already saved, as the route
        // planning panel's rows do.
        String preference = PresenterManager.getInstance().getNaviPresenter().getRoutePlanPreference();
        // Matching is by substring on the comma code string. For example, ",1,4" selects avoid jam
        // and highway first and clears the other two rows. An empty or null string leaves all four
        // rows as the layout inflated them.
        if (!TextUtils.isEmpty(preference)) {
            mBinding.llRoutePlanPreference.llAvoidJam.setSelected(preference.contains("1"));
            mBinding.llRoutePlanPreference.llAvoidToll.setSelected(preference.contains("2"));
            mBinding.llRoutePlanPreference.llAvoidHighway.setSelected(preference.contains("3"));
            mBinding.llRoutePlanPreference.llHighway.setSelected(preference.contains("4"));
        }
    }

    @Override
    protected void registerListener() {
        mBinding.header.rlBack.setOnClickListener(this);
        mBinding.llRoutePlanPreference.llAvoidJam.setOnClickListener(this);
        mBinding.llRoutePlanPreference.llAvoidToll.setOnClickListener(this);
        mBinding.llRoutePlanPreference.llAvoidHighway.setOnClickListener(this);
        mBinding.llRoutePlanPreference.llHighway.setOnClickListener(this);
        mBinding.ivSetSmallMap.setOnClickListener(this);
        mBinding.ivSetTmcBar.setOnClickListener(this);
        mBinding.tv3dHeading.setOnClickListener(this);
        mBinding.tv2dCarHeadingUp.setOnClickListener(this);
        mBinding.tvNorthHeading.setOnClickListener(this);
        mBinding.tvStanderReport.setOnClickListener(this);
        mBinding.tvSimpleReport.setOnClickListener(this);
        mBinding.tvAllReport.setOnClickListener(this);
        mBinding.tvCloseReport.setOnClickListener(this);
        mBinding.tvDay.setOnClickListener(this);
        mBinding.tvNight.setOnClickListener(this);
        mBinding.tvAuto.setOnClickListener(this);
        mBinding.intelligenceScaleToggle.setOnClickListener(this);
        mBinding.intelligenceOpenConservePowerMode.setOnClickListener(this);
        mBinding.highwayGuideShowIcToggle.setOnClickListener(this);
        mBinding.tvMedia.setOnClickListener(this);
        mBinding.tvCall.setOnClickListener(this);
        mBinding.tvNotice.setOnClickListener(this);
        mBinding.real3dViewToggle.setOnClickListener(this);
        mBinding.otherMusicAppVolumeCoverToggle.setOnClickListener(this);
        mBinding.expandViewRealViewToggle.setOnClickListener(this);
        mBinding.lowVolumeToggle.setOnClickListener(this);
    }

    /**
     * Makes exactly one of the day, night and auto labels selected for state 0, 1 or 2
     * respectively. Any other value changes nothing.
     */
    public void setViewState(int state){
        switch (state) {
            case 0:
                mBinding.tvDay.setSelected(true);
                mBinding.tvNight.setSelected(false);
                mBinding.tvAuto.setSelected(false);
                break;
            case 1:
                mBinding.tvNight.setSelected(true);
                mBinding.tvDay.setSelected(false);
                mBinding.tvAuto.setSelected(false);
                break;
            case 2:
                mBinding.tvAuto.setSelected(true);
                mBinding.tvDay.setSelected(false);
                mBinding.tvNight.setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.ll_avoid_jam || view.getId() == R.id.ll_avoid_toll
                || view.getId() == R.id.ll_avoid_highway || view.getId() == R.id.ll_highway) {
            // Each route preference row toggles. As in the route planning panel, highway first
            // deselects avoid toll and avoid highway, and either of those deselects highway first.
            view.setSelected(!view.isSelected());
            // For example, with only avoid toll selected (",2"), tapping highway first gives ",4",
            // and then tapping avoid highway gives ",3". Deselecting a row never changes the
            // others, and avoid jam combines freely with any row.
            if (view.isSelected() && view.getId() == R.id.ll_highway) {
                mBinding.llRoutePlanPreference.llAvoidToll.setSelected(false);
                mBinding.llRoutePlanPreference.llAvoidHighway.setSelected(false);
            } else if (view.isSelected() && view.getId() != R.id.ll_avoid_jam) {
                mBinding.llRoutePlanPreference.llHighway.setSelected(false);
            }
        } else if (view.getId() == R.id.iv_setSmallMap) {
            // Small map and TMC bar form a two-way choice. Tapping either one selects it, even if
            // it is already selected.
            mBinding.ivSetSmallMap.setSelected(true);
            mBinding.ivSetTmcBar.setSelected(false);
        } else if (view.getId() == R.id.iv_setTmcBar) {
            mBinding.ivSetSmallMap.setSelected(false);
            mBinding.ivSetTmcBar.setSelected(true);
        } else if (view.getId() == R.id.tv_3dHeading) {
            // The three heading modes are exclusive. Tapping the mode that is already selected
            // does nothing, so a tap never leaves the group with none selected.
            if (!mBinding.tv3dHeading.isSelected()) {
                mBinding.tv2dCarHeadingUp.setSelected(false);
                mBinding.tvNorthHeading.setSelected(false);
                mBinding.tv3dHeading.setSelected(true);
            }
        } else if (view.getId() == R.id.tv_northHeading) {
            if (!mBinding.tvNorthHeading.isSelected()) {
                mBinding.tv3dHeading.setSelected(false);
                mBinding.tv2dCarHeadingUp.setSelected(false);
                mBinding.tvNorthHeading.setSelected(true);
            }
        } else if (view.getId() == R.id.tv_2dCarHeadingUp) {
            if (!mBinding.tv2dCarHeadingUp.isSelected()) {
                mBinding.tv3dHeading.setSelected(false);
                mBinding.tvNorthHeading.setSelected(false);
                mBinding.tv2dCarHeadingUp.setSelected(true);
            }
        } else if (view.getId() == R.id.tv_standerReport) {
            // The four voice report levels follow the same exclusive pattern. saveSoundType is
            // called only when the selection actually changes.
            if (!mBinding.tvStanderReport.isSelected()) {
                mBinding.tvSimpleReport.setSelected(false);
                mBinding.tvAllReport.setSelected(false);
                mBinding.tvCloseReport.setSelected(false);
                mBinding.tvStanderReport.setSelected(true);

                saveSoundType();
            }
        } else if (view.getId() == R.id.tv_SimpleReport) {
            if (!mBinding.tvSimpleReport.isSelected()) {
                mBinding.tvStanderReport.setSelected(false);
                mBinding.tvAllReport.setSelected(false);
                mBinding.tvCloseReport.setSelected(false);
                mBinding.tvSimpleReport.setSelected(true);

                saveSoundType();
            }
        } else if (view.getId() == R.id.tv_AllReport) {
            if (!mBinding.tvAllReport.isSelected()) {
                mBinding.tvStanderReport.setSelected(false);
                mBinding.tvSimpleReport.setSelected(false);
                mBinding.tvCloseReport.setSelected(false);
                mBinding.tvAllReport.setSelected(true);

                saveSoundType();
            }
        } else if (view.getId() == R.id.tv_closeReport) {
            if (!mBinding.tvCloseReport.isSelected()) {
                mBinding.tvStanderReport.setSelected(false);
                mBinding.tvSimpleReport.setSelected(false);
                mBinding.tvAllReport.setSelected(false);
                mBinding.tvCloseReport.setSelected(true);

                saveSoundType();
            }
        } else if (view.getId() == R.id.tv_day) {
            // Day, night and auto act only on a change. setViewState updates the three labels, and
            // setMapStyle receives the same code: 0 day, 1 night, 2 auto.
            if (!mBinding.tvDay.isSelected()) {
                setViewState(0);
                setMapStyle(0);
            }
        } else if (view.getId() == R.id.tv_night) {
            if (!mBinding.tvNight.isSelected()) {
                setViewState(1);
                setMapStyle(1);
            }
        } else if (view.getId() == R.id.tv_auto) {
            if (!mBinding.tvAuto.isSelected()) {
                setViewState(2);
                setMapStyle(2);
            }
        } else if (view.getId() == R.id.intelligence_scale_toggle) {
            // Switch-style toggles flip their checked state with
            // enableChecked(!isEnableChecked()). This one, like the highway IC, real 3D and low
            // volume toggles, changes only the widget here.
            mBinding.intelligenceScaleToggle.enableChecked(!mBinding.intelligenceScaleToggle.isEnableChecked());
        } else if (view.getId() == R.id.intelligence_openConservePowerMode) {
            mBinding.intelligenceOpenConservePowerMode.enableChecked(!mBinding.intelligenceOpenConservePowerMode.isEnableChecked());
            // The state is read back after the flip, so the screen utility's brightness dark
            // strategy receives the value now shown on the toggle.
            PresenterManager.getInstance().getScreenUtil().enableScreenBrightnessDarkStrategy(mBinding.intelligenceOpenConservePowerMode.isEnableChecked());
        } else if (view.getId() == R.id.highway_guide_show_ic_toggle) {
            mBinding.highwayGuideShowIcToggle.enableChecked(!mBinding.highwayGuideShowIcToggle.isEnableChecked());
        } else if (view.getId() == R.id.tv_media) {
            // The TTS stream choice is exclusive and reapplied on every tap, even a tap on the
            // selected label. Media uses STREAM_MUSIC, call uses STREAM_VOICE_CALL and notice uses
            // STREAM_NOTIFICATION.
            mBinding.tvMedia.setSelected(true);
            mBinding.tvCall.setSelected(false);
            mBinding.tvNotice.setSelected(false);
            TTSPlayer.getInstance().setStreamType(AudioManager.STREAM_MUSIC);
        } else if (view.getId() == R.id.tv_call) {
            mBinding.tvMedia.setSelected(false);
            mBinding.tvCall.setSelected(true);
            mBinding.tvNotice.setSelected(false);
            TTSPlayer.getInstance().setStreamType(AudioManager.STREAM_VOICE_CALL);
        } else if (view.getId() == R.id.tv_notice) {
            mBinding.tvMedia.setSelected(false);
            mBinding.tvCall.setSelected(false);
            mBinding.tvNotice.setSelected(true);
            TTSPlayer.getInstance().setStreamType(AudioManager.STREAM_NOTIFICATION);
        } else if (view.getId() == R.id.real3d_view_toggle) {
            mBinding.real3dViewToggle.enableChecked(!mBinding.real3dViewToggle.isEnableChecked());
        } else if (view.getId() == R.id.other_music_app_volume_cover_toggle) {
            mBinding.otherMusicAppVolumeCoverToggle.enableChecked(!mBinding.otherMusicAppVolumeCoverToggle.isEnableChecked());
            // As with the power mode toggle, the value is read after the flip, so TTSManager
            // receives the state now shown.
            TTSManager.enableRequestAudioFocus(mBinding.otherMusicAppVolumeCoverToggle.isEnableChecked());
        } else if (view.getId() == R.id.expand_view_real_view_toggle) {
            mBinding.expandViewRealViewToggle.enableChecked(!mBinding.expandViewRealViewToggle.isEnableChecked());
            // One reading of the new state is applied to both event types 2 and 1, so the two
            // always receive the same value from this toggle.
            boolean enableRealView = mBinding.expandViewRealViewToggle.isEnableChecked();
            ExpandView3.enableRealViewForEvType(2, enableRealView);
            ExpandView3.enableRealViewForEvType(1, enableRealView);
        } else if (view.getId() == R.id.low_volume_toggle) {
            mBinding.lowVolumeToggle.enableChecked(!mBinding.lowVolumeToggle.isEnableChecked());
        }
    }

    public void saveSoundType(){

    }

    /**
     * The codes of the selected route preference rows, 1 avoid jam, 2 avoid toll, 3 avoid highway
     * and 4 highway first, each preceded by a comma, for example ",1,2".
     */
    public String getTempSettingPreferences() {
        // Codes are appended in the fixed order 1 to 4, whatever order the rows were tapped in.
        // With no row selected the result is an empty string, and on the next start
        // initEventAndData then leaves the rows as inflated.
        StringBuilder stringBuilder = new StringBuilder();
        if (mBinding.llRoutePlanPreference.llAvoidJam.isSelected()) {
            stringBuilder.append(",1");
        }
        if (mBinding.llRoutePlanPreference.llAvoidToll.isSelected()) {
            stringBuilder.append(",2");
        }
        if (mBinding.llRoutePlanPreference.llAvoidHighway.isSelected()) {
            stringBuilder.append(",3");
        }
        if (mBinding.llRoutePlanPreference.llHighway.isSelected()) {
            stringBuilder.append(",4");
        }
        return stringBuilder.toString();
    }

    public void saveRoutePlanPreference() {
        // Within this class, onDestroy is the only caller. The string goes to the presenter
        // unchanged, and initEventAndData reads it back through getRoutePlanPreference.
        PresenterManager.getInstance().getNaviPresenter().saveRoutePlanPreference(this.getTempSettingPreferences());
    }

    public void setMapStyle(int style){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this activity. It stores the route preference rows' selection.
        saveRoutePlanPreference();
    }
}
