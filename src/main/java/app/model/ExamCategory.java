package app.model;

import java.util.ArrayList;

/**
 * A saved exam: its row id in the exams table and its questions.
 */
public class ExamCategory {

    public int examId;
    public ArrayList<ExamQuestion> questions;

    public ExamCategory(int examId, ArrayList<ExamQuestion> questions) {
        this.examId = examId;
        this.questions = questions;
    }
}
