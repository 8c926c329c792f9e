package listener;

import android.view.View;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

/**
 * Moves one question on, unless the current one is the last.
 */
public class NextClickListener implements View.OnClickListener {

    public final ExamActivity activity;

    public NextClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentIndex < activity.questions.size() - 1) {
            // currentIndex first, so answers restored by showQuestion land on the shown question
            activity.currentIndex++;
            activity.pickerManager.scrollToPosition(activity.currentIndex);
            activity.showQuestion(activity.currentIndex);
        }
    }
}
