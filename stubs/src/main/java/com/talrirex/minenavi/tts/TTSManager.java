// Stand-in for the closed SDK's TTSManager: speech settings. Player volume goes to TTSPlayer; with
// audio focus enabled, other audio is ducked (transient focus) while the guidance speaks.
package com.talrirex.minenavi.tts;

import android.content.Context;
import android.media.AudioManager;

import com.talrirex.minenavi.SDKInitializer;

public class TTSManager {
    private static boolean sRequestAudioFocus;
    private static boolean sHasFocus;
    private static final AudioManager.OnAudioFocusChangeListener sFocusListener = change -> {
    };

    public static void enableRequestAudioFocus(boolean enable) {
        sRequestAudioFocus = enable;
    }

    public static void setPlayerVolume(float left, float right) {
        TTSPlayer.getInstance().setVolume(left, right);
    }

    static void onSpeechStart() {
        if (sRequestAudioFocus && !sHasFocus) {
            sHasFocus = audio().requestAudioFocus(sFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    static void onSpeechDone() {
        if (sHasFocus && !TTSPlayer.getInstance().isSpeaking()) {
            audio().abandonAudioFocus(sFocusListener);
            sHasFocus = false;
        }
    }

    private static AudioManager audio() {
        return (AudioManager) SDKInitializer.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
