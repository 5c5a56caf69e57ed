// Stand-in for the closed SDK's TTSPlayer: the speech output. It hands texts to Android's
// TextToSpeech (created lazily with the app context, queued with QUEUE_ADD) with the chosen audio
// stream, volume, pan and pitch; texts refused before the engine is ready are spoken once it is.
package com.talrirex.minenavi.tts;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.talrirex.minenavi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TTSPlayer {
    private static final TTSPlayer sInstance = new TTSPlayer();
    private TextToSpeech mTts;
    private Context mContext;
    private final List<String> mWaiting = new ArrayList<>();
    private int mStreamType = AudioManager.STREAM_MUSIC;
    private float mAmplitude = 0f;
    private float mLeft = 1f, mRight = 1f;
    private int mUtterance;
    private boolean mReady;

    public static TTSPlayer getInstance() {
        return sInstance;
    }

    /** Gain on top of the player volume (0 = none); TextToSpeech caps the volume at 1. */
    public void enlargeTTSAmplitude(float amplitude) {
        mAmplitude = amplitude;
    }

    /** Pitch change in thousandths: -1000 lowers the pitch by 10 %. */
    public void setTTSPitchRelative(int pitch) {
        engine().setPitch(Math.max(0.1f, 1f + pitch / 10000f));
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    void setVolume(float left, float right) {
        mLeft = left;
        mRight = right;
    }

    void speak(String text) {
        if (engine().speak(text, TextToSpeech.QUEUE_ADD, params(), "navi-" + (++mUtterance)) != TextToSpeech.SUCCESS
                && !mReady) {
            mWaiting.add(text);
        }
    }

    boolean isSpeaking() {
        return mTts != null && mTts.isSpeaking();
    }

    void stop() {
        mWaiting.clear();
        if (mTts != null) {
            mTts.stop();
        }
    }

    private Bundle params() {
        Bundle params = new Bundle();
        float volume = Math.max(mLeft, mRight);
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, mStreamType);
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, volume * (1f + mAmplitude)));
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_PAN, volume == 0 ? 0 : (mRight - mLeft) / volume);
        return params;
    }

    private void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && mTts != null) {
            mReady = true;
            mTts.setLanguage(Locale.CHINA);
            List<String> waiting = new ArrayList<>(mWaiting);
            mWaiting.clear();
            for (String text : waiting) {
                speak(text);
            }
        }
    }

    /** A new engine also when the app (its context) was started again in this process. */
    private TextToSpeech engine() {
        Context context = SDKInitializer.getContext();
        if (mTts == null || mContext != context) {
            mContext = context;
            mReady = false;
            mTts = new TextToSpeech(context, this::onInit);
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String id) {
                    TTSManager.onSpeechStart();
                }

                @Override
                public void onDone(String id) {
                    TTSManager.onSpeechDone();
                }

                @Override
                public void onError(String id) {
                    TTSManager.onSpeechDone();
                }
            });
        }
        return mTts;
    }
}
