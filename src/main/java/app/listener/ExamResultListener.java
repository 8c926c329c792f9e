package app.listener;

import java.util.ArrayList;

import app.model.ExamQuestion;

/**
 * Opens the answers of one saved exam.
 */
public interface ExamResultListener {

    void onResultClick(ArrayList<ExamQuestion> questions);
}
