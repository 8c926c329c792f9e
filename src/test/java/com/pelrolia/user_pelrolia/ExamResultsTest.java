/*
 * Robolectric tests of ResultForExamActivity. save writes exams straight into QuestionDatabase's
 * exams table in the Gson form the app reads; results opens the screen for a student of the given
 * exam type; row, text, stroke and shown read list rows and the fragment in result_container.
 * Clicking a saved exam replaces ExamResultFragment with AnswersResultFragment, and back restores
 * it. Robolectric gives each test fresh app data, so a test lists only the exams it saved itself.
 */
package com.pelrolia.user_pelrolia;

import static com.pelrolia.user_pelrolia.ExamFlowTest.idle;
import static com.pelrolia.user_pelrolia.ExamFlowTest.menu;
import static com.pelrolia.user_pelrolia.ExamFlowTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrolia.user_pelrolia.activity.MainActivity;
import com.pelrolia.user_pelrolia.activity.ResultForExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.fragments.AnswersResultFragment;
import app.fragments.ExamResultFragment;
import app.model.ExamQuestion;
import storage.QuestionDatabase;

/** Jobs 13-14: the saved exams list and the answers of one saved exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultsTest {

    /** Saves an exam of 30 questions of the given types: `right` answered right, the next one wrong, the rest unanswered. */
    static void save(int right, int... types) {
        ArrayList<ExamQuestion> exam = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            ExamQuestion q = new ExamQuestion();
            q.text = "q" + i;
            q.option1 = "a";
            q.option2 = "b";
            q.option3 = "c";
            q.option4 = "d";
            // correctAnswer cycles through 1 to 4 with i.
            q.correctAnswer = 1 + i % 4;
            // Types cycle through the given list, so save(30, 1, 2, 3) produces an exam with three
            // types mixed.
            q.type = types[i % types.length];
            // Below right the stored choice is the correct 0-based index; at right it is
            // correctAnswer % 4, which is never correct; after that it is -1. For example,
            // save(24, 2) has 24 right answers, one wrong and five unanswered.
            q.selectedAnswer = i < right ? q.correctAnswer - 1 : i == right ? q.correctAnswer % 4 : -1;
            exam.add(q);
        }
        QuestionDatabase db = new QuestionDatabase(RuntimeEnvironment.getApplication());
        db.open();
        ContentValues values = new ContentValues();
        // The JSON is stored as bytes so that readers using getBlob, such as
        // ExamFlowTest.savedExams, can decode it.
        values.put("exam", new Gson().toJson(exam).getBytes());
        db.db.insert("exams", null, values);
        db.close();
    }

    static ResultForExamActivity results(int typeExam) {
        return open(menu(typeExam, 1), R.id.resultforexam, ResultForExamActivity.class);
    }

    static View row(ResultForExamActivity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Scrolling first makes sure a view holder is bound for the position, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int stroke(View row) {
        return shadowOf((GradientDrawable) row.getBackground()).getStrokeColor();
    }

    static Fragment shown(ResultForExamActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.result_container);
    }

    @Test
    public void savedExamsListNewestFirstWithCategoryScoreAndPass() {
        // The list shows the newest exam first, so row 0 is the mixed exam saved last. 25 of 30
        // passes and 24 fails, so rows 0 and 3 pass, which is why i % 3 == 0 expects green.
        save(25, 1);
        save(24, 2);
        save(0, 3);
        save(30, 1, 2, 3);
        ResultForExamActivity a = results(1);
        // The empty-list animation is hidden as soon as any exam is saved.
        assertEquals(View.GONE, a.findViewById(R.id.animationView1).getVisibility());
        String[][] expected = {{"عام", "30/30", "نـاجح"}, {"ميكانيكا", "0/30", "راسـب"},
                {"قوانين سير", "24/30", "راسـب"}, {"اشارات", "25/30", "نـاجح"}};
        for (int i = 0; i < 4; i++) {
            View row = row(a, R.id.exam_result_recyclerview, i);
            assertEquals(expected[i][0], text(row, R.id.question_type));
            assertEquals(expected[i][1], text(row, R.id.resultnum));
            assertEquals(expected[i][2], text(row, R.id.resulttext));
            assertEquals(a.getColor(i % 3 == 0 ? R.color.green : R.color.red),
                    ((TextView) row.findViewById(R.id.resulttext)).getCurrentTextColor());
        }
    }

    @Test
    public void withNoSavedExamTheAnimationShows() {
        assertEquals(View.VISIBLE, results(1).findViewById(R.id.animationView1).getVisibility());
    }

    @Test
    public void savedExamShowsItsAnswersMarkedAndBackReturns() {
        save(1, 1);
        ResultForExamActivity a = results(1);
        row(a, R.id.exam_result_recyclerview, 0).performClick();
        idle();
        assertTrue(shown(a) instanceof AnswersResultFragment);
        // A right answer gives a green border with a check icon, a wrong one red with a cancel
        // icon, and an unanswered one purple_500 with no drawable.
        int[] strokes = {R.color.green, R.color.red, R.color.purple_500};
        int[] icons = {R.drawable.ic_icons8_checked, R.drawable.ic_icons8_cancel, 0};
        int[] checked = {R.id.answer1, R.id.answer3, View.NO_ID}; // q0 right (1), q1 wrong (chose 3 of 2), q2 none
        for (int i = 0; i < 3; i++) {
            View row = row(a, R.id.answer_result_recyclerview, i);
            // Each row's text is the 1-based question number, a dash and the question text.
            assertEquals("" + (i + 1) + "-q" + i, text(row, R.id.qustion));
            assertEquals(a.getColor(strokes[i]), stroke(row));
            ImageView icon = row.findViewById(R.id.icon);
            assertEquals(icons[i], icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(checked[i], ((RadioGroup) row.findViewById(R.id.group)).getCheckedRadioButtonId());
            // All four options are visible for written exams; the oral test below expects options
            // 3 and 4 hidden.
            assertEquals(View.VISIBLE, row.findViewById(R.id.answer4).getVisibility());
        }
        // each row's border keeps its own colour, not the one of the row bound last
        assertNotSame(row(a, R.id.answer_result_recyclerview, 0).getBackground().getConstantState(),
                row(a, R.id.answer_result_recyclerview, 1).getBackground().getConstantState());
        // A reused row bound again with the same option chosen keeps that option checked.
        RecyclerView list = a.findViewById(R.id.answer_result_recyclerview);
        RecyclerView.ViewHolder reused = list.getChildViewHolder(row(a, R.id.answer_result_recyclerview, 0));
        // Binding position 0 again into its own holder is how the reuse case is reproduced without
        // scrolling.
        list.getAdapter().onBindViewHolder(reused, 0);
        assertTrue(((RadioButton) reused.itemView.findViewById(R.id.answer1)).isChecked());
        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown(a) instanceof ExamResultFragment);
    }

    @Test
    public void answersStayShownWhenTheScreenIsRecreated() {
        save(1, 1);
        MainActivity main = menu(1, 1);
        main.findViewById(R.id.resultforexam).performClick();
        // The activity is built through a controller instead of open so that recreate can destroy
        // and rebuild it, with the fragment manager restoring the answers fragment.
        ActivityController<ResultForExamActivity> c =
                Robolectric.buildActivity(ResultForExamActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        row(c.get(), R.id.exam_result_recyclerview, 0).performClick();
        idle();
        ResultForExamActivity a = c.recreate().get();
        idle();
        assertTrue(shown(a) instanceof AnswersResultFragment);
        assertEquals("1-q0", text(row(a, R.id.answer_result_recyclerview, 0), R.id.qustion));
    }

    @Test
    public void oralAnswersHideOptionsThreeAndFour() {
        // save(0, 2) read by a student with exam type 2 shows the oral form of the answer rows.
        save(0, 2);
        ResultForExamActivity a = results(2);
        row(a, R.id.exam_result_recyclerview, 0).performClick();
        idle();
        View row = row(a, R.id.answer_result_recyclerview, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.answer2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.answer3).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.answer4).getVisibility());
    }
}
