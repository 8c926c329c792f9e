package utils;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Sets Arabic on the helper's engine once it is ready.
 */
public class SpeechInitListener implements TextToSpeech.OnInitListener {

    public final SpeechHelper helper;

    public SpeechInitListener(SpeechHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS)
            helper.tts.setLanguage(new Locale("ar"));
    }
}
