/*
 * Steps currentIndex back by one, scrolls the picker to it and shows that question; at index 0 a
 * tap does nothing.
 */
package listener;

import android.view.View;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

/**
 * Moves one question back, unless the current one is the first.
 */
public class PreviousClickListener implements View.OnClickListener {

    public final ExamActivity activity;

    public PreviousClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentIndex > 0) {
            // Decrementing first means the picker and showQuestion both get the new index.
            activity.currentIndex--;
            activity.pickerManager.scrollToPosition(activity.currentIndex);
            activity.showQuestion(activity.currentIndex);
        }
    }
}
