// Stand-in for the closed SDK's NaviSpeaker: the app's and the guidance's voice prompts, queued on
// TTSPlayer (Android TextToSpeech).
package com.talrirex.minenavi.tts;

public class NaviSpeaker {
    public static void enqueue(String text) {
        if (text != null && !text.isEmpty()) {
            TTSPlayer.getInstance().speak(text);
        }
    }

    public static boolean isPlaying() {
        return TTSPlayer.getInstance().isSpeaking();
    }

    /** Cuts the prompt being spoken (and those queued behind it). */
    public static void stopPlaying() {
        TTSPlayer.getInstance().stop();
    }

    /** Stops the speaker: nothing queued is spoken any more. */
    public static void stop() {
        TTSPlayer.getInstance().stop();
    }
}
