/*
 * Speaks the text of the question at currentIndex through the activity's SpeechHelper, which cuts
 * off any speech still playing.
 */
package listener;

import android.view.View;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

/**
 * Reads the current question's text aloud.
 */
public class PlaySoundClickListener implements View.OnClickListener {

    public final ExamActivity activity;

    public PlaySoundClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.speechHelper.speak(activity.questions.get(activity.currentIndex).text);
    }
}
