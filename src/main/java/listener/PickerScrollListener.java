/*
 * Reacts when the picker settles on a number. That position becomes currentIndex, the question at
 * it is shown, and the settled item's border is then drawn 2 px wide in green.
 */
package listener;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.activity.ExamActivity;
import com.pelrolia.user_pelrolia.model.PickerLayoutManager;

/**
 * The number the picker settles on becomes the current question, and its border turns green.
 */
public class PickerScrollListener implements PickerLayoutManager.OnItemSelectedListener {

    public final ExamActivity activity;

    public PickerScrollListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        activity.currentIndex = position;
        activity.showQuestion(position);
        // The cast needs each picker item's background to be a GradientDrawable; any other
        // drawable throws ClassCastException.
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.setStroke(2, activity.getColor(R.color.green));
    }
}
