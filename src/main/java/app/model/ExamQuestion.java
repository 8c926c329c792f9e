package app.model;

/**
 * One exam question as read from the question bank and stored (as Gson JSON) in the exams table.
 */
public class ExamQuestion implements java.io.Serializable {

    public String text;
    public String option1;
    public String option2;
    public String option3;
    public String option4;

    // 1-based index of the correct option
    public int correctAnswer;

    // 0-based index of the chosen option, -1 while unanswered
    public int selectedAnswer = -1;

    // QuestType: 1 signals, 2 traffic rules, 3 mechanics, 4 general only
    public int type;
}
