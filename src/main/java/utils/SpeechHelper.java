package utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Holds the text-to-speech engine; callers create tts with a SpeechInitListener.
 */
public class SpeechHelper {

    public Context context;
    public TextToSpeech tts;

    public SpeechHelper(Context context) {
        this.context = context;
    }

    // QUEUE_FLUSH cuts off any speech in progress
    public void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
