package listener;

import android.widget.RadioGroup;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

/**
 * Records the checked option (its id is the 0-based option index) as the current question's answer.
 */
public class AnswerCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final ExamActivity activity;

    public AnswerCheckedListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.questions.get(activity.currentIndex).selectedAnswer = checkedId;
    }
}
