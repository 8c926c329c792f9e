/*
 * Jumps the exam to the question whose number was tapped. It turns the 1-based number back into an
 * index, then updates the exam activity's current index, scrolls the picker, and shows that
 * question, in that order.
 */
package app.exam.adapter;

import android.view.View;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

import listener.AnswerSelectionListener;
import app.listener.ExamNavigator;
import app.model.ExamQuestion;

public class QuestionNumberClickListener implements View.OnClickListener {

    public final QuestionNumberAdapter.QuestionNumberViewHolder holder;
    public final int position ;

    public QuestionNumberClickListener(QuestionNumberAdapter.QuestionNumberViewHolder holder, ExamQuestion question , int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's navigator is cast to AnswerSelectionListener to reach the exam activity,
        // and a navigator of any other type throws ClassCastException.
        ExamNavigator activity = holder.adapter.examNavigator;
        // Turns the 1-based label back into a list index, so a tap on 1 opens index 0.
        int index = position - 1;
        AnswerSelectionListener listener = (AnswerSelectionListener) activity;
        ExamActivity examActivity = listener.activity;
        // The current index is set before showQuestion so that the state and the displayed
        // question agree.
        examActivity.currentIndex = index;
        examActivity.pickerManager.scrollToPosition(index);
        listener.activity.showQuestion(index);
    }
}
