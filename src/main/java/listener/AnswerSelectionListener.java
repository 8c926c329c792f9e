package listener;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

import app.listener.ExamNavigator;

/**
 * The exam's navigator: QuestionNumberClickListener reaches the activity through it.
 */
public class AnswerSelectionListener implements ExamNavigator {

    public final ExamActivity activity;

    public AnswerSelectionListener(ExamActivity activity) {
        this.activity = activity;
    }
}
