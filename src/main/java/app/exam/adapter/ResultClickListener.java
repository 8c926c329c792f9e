/*
 * Sends a category row's click to the summary adapter's result host along with that category's
 * questions.
 */
package app.exam.adapter;

import android.view.View;

import java.util.ArrayList;

import app.listener.ExamResultListener;
import app.model.ExamCategory;
import app.model.ExamQuestion;

public class ResultClickListener implements View.OnClickListener {

    public final ExamSummaryAdapter.SummaryViewHolder holder;
    public final ExamCategory categoty;

    public ResultClickListener(ExamSummaryAdapter.SummaryViewHolder holder, ExamCategory categoty){
        this.holder = holder;
        this.categoty = categoty;
    }


    @Override
    public void onClick(View view) {
        // Read at click time rather than at bind time, so a host assigned after binding is still
        // used, though it must not be null.
        ExamResultListener activity = holder.adapter.resultHost;
        ArrayList<ExamQuestion> qustions = categoty.questions;
        // the hosting fragment shows the answers of these questions in place of the current screen
        activity.onResultClick(qustions);
    }
}
