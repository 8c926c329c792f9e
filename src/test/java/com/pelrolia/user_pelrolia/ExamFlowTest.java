/*
 * Robolectric tests of the exam screens opened from the main screen's exam menu. menu signs a
 * student in through AppStartTest.signedIn and shows the exams tab; open clicks an entry and
 * starts the activity it asked for. The remaining helpers wrap the paused main looper, the latest
 * AlertDialog and the exams table of QuestionDatabase. Timers and dialogs advance only when a test
 * calls idle or wait. The tests read ExamActivity's fields directly (type, questions,
 * currentIndex, binding, tableName) instead of going through the UI.
 */
package com.pelrolia.user_pelrolia;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrolia.user_pelrolia.activity.ExamActivity;
import com.pelrolia.user_pelrolia.activity.MainActivity;
import com.pelrolia.user_pelrolia.activity.ResultForExamActivity;
import com.pelrolia.user_pelrolia.model.Student;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.model.ExamQuestion;
import storage.QuestionDatabase;
import utils.QuestionListToken;

/** Jobs 9-12: the exam menu, the review, the timed exam and the oral exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamFlowTest {

    /**
     * The position in this array is the exam type ExamActivity receives: 0 is the review and 1 to
     * 4 are the timed exams, as menuEntriesOpenTheirScreens asserts.
     */
    static final int[] ENTRIES = {R.id.review_for_exam, R.id.sign, R.id.traffic_laws, R.id.mecaneka, R.id.public_exam};

    /** Stores a signed-in student and shows the exam menu on the main screen. */
    static MainActivity menu(int typeExam, int typeLicense) {
        Student s = new Student();
        s.setTypeExam(typeExam);
        s.setTypeLicense(typeLicense);
        MainActivity main = AppStartTest.signedIn(s);
        // The entry views in ENTRIES are clicked only after this tab is shown and the looper has
        // run.
        main.findViewById(R.id.nav_exams).performClick();
        idle();
        return main;
    }

    static <T extends Activity> T open(MainActivity main, int entry, Class<T> type) {
        main.findViewById(entry).performClick();
        T started = AppStartTest.start(main, type);
        // Idling after start lets the confirmation dialogs and lists set up during creation appear
        // before a test reads them.
        idle();
        return started;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int seconds) {
        // idleFor moves the paused clock forward and runs whatever falls due, which drives the
        // countdown. For example, wait(2) turns 30:00 into 29:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static AlertDialog dialog() {
        // Only the most recently created dialog is returned, so message and press always act on
        // the dialog opened last.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static String timer(ExamActivity e) {
        return e.binding.countDownTimer.getText().toString();
    }

    static ArrayList<ArrayList<ExamQuestion>> savedExams() {
        QuestionDatabase db = new QuestionDatabase(RuntimeEnvironment.getApplication());
        db.open();
        ArrayList<ArrayList<ExamQuestion>> exams = new ArrayList<>();
        // Each row's exam column holds one saved exam as Gson JSON bytes, decoded with the same
        // list type token the app uses. The list keeps the query's row order.
        try (Cursor c = db.db.rawQuery("select exam from exams", null)) {
            while (c.moveToNext())
                exams.add(new Gson().fromJson(new String(c.getBlob(0)), new QuestionListToken().getType()));
        }
        db.close();
        return exams;
    }

    static void touch(View v, float x) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, v.getHeight() / 2f, 0));
        idle();
    }

    /** Shows index i, with the correct option checked in the review. */
    static void assertShown(ExamActivity e, int i) {
        // currentIndex and the shown question text must agree, so a move that updates one without
        // the other fails here.
        assertEquals(i, e.currentIndex);
        assertEquals(e.questions.get(i).text, e.binding.questionText.getText().toString());
        // In the review (type 0) the correct option is checked. The radio buttons' ids equal their
        // 0-based position while correctAnswer counts from 1, so correctAnswer 3 means id 2.
        if (e.type == 0)
            assertEquals(e.questions.get(i).correctAnswer - 1, e.binding.optionsGroup.getCheckedRadioButtonId());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity main = menu(1, 2);
        int[] icons = {R.drawable.ic_trueexams, R.drawable.ic_signal, R.drawable.ic_policeman, R.drawable.ic_mekaneka,
                R.drawable.ic_resource_public};
        // For each entry the title is built from the entry's own label. The student from menu(1,
        // 2) makes every exam use editorial_questions and pass licence class 2 as the "class"
        // extra.
        for (int type = 0; type < 5; type++) {
            ExamActivity e = open(main, ENTRIES[type], ExamActivity.class);
            assertEquals(type, e.type);
            assertEquals("اختبار " + ((TextView) main.findViewById(ENTRIES[type])).getText(), e.binding.titleText.getText().toString());
            assertEquals(icons[type], e.iconRes);
            assertEquals("editorial_questions", e.tableName);
            assertEquals(2, e.getIntent().getIntExtra("class", 0));
        }
        open(main, R.id.resultforexam, ResultForExamActivity.class);
    }

    @Test
    public void reviewShowsAnswersMovesAndResumesWhereSaved() {
        MainActivity main = menu(1, 1);
        ExamActivity review = open(main, R.id.review_for_exam, ExamActivity.class);
        Set<Integer> types = new HashSet<>();
        for (ExamQuestion q : review.questions)
            types.add(q.type);
        // The review mixes questions of types 1, 2 and 3.
        assertEquals(Set.of(1, 2, 3), types);
        // Pressing previous on the first question stays at index 0.
        review.binding.previousButton.performClick();
        assertShown(review, 0);
        review.binding.nextButton.performClick();
        review.binding.nextButton.performClick();
        review.binding.previousButton.performClick();
        assertShown(review, 1);
        // A tap on row 5 of the question list jumps straight to question 5.
        review.binding.questionsList.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertShown(review, 5);

        review.onBackPressed();
        assertEquals("حفظ وانهاء المراجعة", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        // Saving stores the current index under current_position in a preferences file named
        // "save" plus the table name, then finishes the review.
        press(BUTTON_POSITIVE);
        assertEquals(5, review.getSharedPreferences("saveeditorial_questions", 0).getInt("current_position", -1));
        assertTrue(review.isFinishing());

        ExamActivity again = open(main, R.id.review_for_exam, ExamActivity.class);
        // With a position saved, reopening asks whether to continue, and accepting resumes at
        // index 5.
        assertEquals("هل تريد استكمال المراجعة ؟", message());
        press(BUTTON_POSITIVE);
        assertShown(again, 5);

        // the oral table's review has its own saved position, so it starts at its first question
        ExamActivity oral = open(menu(2, 1), R.id.review_for_exam, ExamActivity.class);
        assertFalse(dialog().isShowing());
        assertShown(oral, 0);
    }

    @Test
    public void reviewPickerSettlesAndDeclinedResumeStartsOver() {
        MainActivity main = menu(1, 1);
        ExamActivity review = open(main, R.id.review_for_exam, ExamActivity.class);
        RecyclerView list = review.binding.questionsList;
        // Scrolling by three row heights and letting two seconds pass lets the list settle on a
        // row. The question shown follows that row, and its border turns green.
        list.smoothScrollBy(0, 3 * list.getChildAt(0).getHeight());
        wait(2);
        assertTrue(review.currentIndex > 0);
        assertShown(review, review.currentIndex);
        View settled = review.pickerManager.findViewByPosition(review.currentIndex);
        assertEquals(review.getColor(R.color.green),
                shadowOf((GradientDrawable) settled.getBackground()).getStrokeColor());

        // A saved position written directly is enough to make the reopened review ask to resume.
        review.getSharedPreferences("saveeditorial_questions", 0).edit().putInt("current_position", 7).commit();
        ExamActivity again = open(main, R.id.review_for_exam, ExamActivity.class);
        // Declining starts at index 0 and removes the saved key, so the next open does not ask
        // again.
        press(BUTTON_NEGATIVE);
        assertShown(again, 0);
        assertFalse(again.getSharedPreferences("saveeditorial_questions", 0).contains("current_position"));
    }

    @Test
    public void examRecordsAnswersAndHandsInThirty() {
        ExamActivity exam = open(menu(1, 1), R.id.sign, ExamActivity.class);
        // The exam first asks for confirmation, and the timer shows the full 30 minutes without
        // running until it is accepted.
        assertEquals("تأكيد بدأ الاختبار", message());
        assertEquals("30:00", timer(exam));
        press(BUTTON_POSITIVE);
        assertEquals("بدأ الاختبار", ShadowToast.getTextOfLatestToast());
        wait(2);
        assertEquals("29:58", timer(exam));

        ArrayList<ExamQuestion> qs = exam.questions;
        // Clicking an option stores its 0-based position in selectedAnswer.
        exam.binding.optionsGroup.getChildAt(qs.get(0).correctAnswer - 1).performClick();
        assertEquals(qs.get(0).correctAnswer - 1, qs.get(0).selectedAnswer);
        exam.binding.submitButton.performClick();
        // For correctAnswer 1 to 4, correctAnswer % 4 never equals correctAnswer - 1 (for example
        // 4 gives 0 instead of 3), so question 1 is answered wrong.
        exam.binding.optionsGroup.getChildAt(qs.get(1).correctAnswer % 4).performClick();
        // After the first submit moved to index 1, 28 more submits reach index 29, the last one.
        // There the submit label changes and next no longer moves.
        for (int i = 2; i < 30; i++)
            exam.binding.submitButton.performClick();
        assertShown(exam, 29);
        assertEquals("انهاءوتسليم", exam.binding.submitButton.getText().toString());
        exam.binding.nextButton.performClick();
        assertShown(exam, 29);

        // Submitting on the last question asks for confirmation, then scores and saves the exam:
        // one right answer out of 30 gives 1/30, and unanswered questions are stored with -1.
        exam.binding.submitButton.performClick();
        press(BUTTON_POSITIVE);
        assertEquals("النتيجة1/30", message());
        ArrayList<ExamQuestion> saved = savedExams().get(0);
        assertEquals(30, saved.size());
        assertEquals(qs.get(1).correctAnswer % 4, saved.get(1).selectedAnswer);
        assertEquals(-1, saved.get(2).selectedAnswer);
        press(BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void examsDrawThirtyByTypeAndClass() {
        // Each pair is {typeExam, typeLicense} for the signed-in student.
        for (int[] s : new int[][]{{1, 1}, {1, 2}, {2, 1}, {2, 2}}) {
            MainActivity main = menu(s[0], s[1]);
            for (int type = 1; type <= 4; type++) {
                ExamActivity e = open(main, ENTRIES[type], ExamActivity.class);
                // Every draw holds 30 questions. Entries 1 to 3 draw only their own type, while
                // entry 4 may draw any type.
                assertEquals(30, e.questions.size());
                for (ExamQuestion q : e.questions) {
                    if (type < 4)
                        assertEquals(type, q.type);
                    // placeholder texts name the rows' class: class 1 draws no class 2, oral no labelled class
                    boolean excluded = s[0] == 2 ? q.text.matches(".*(حمولة|عمومي).*") : s[1] == 1 && q.text.contains("فئة 2");
                    assertFalse(q.text, excluded);
                }
            }
        }
    }

    @Test
    public void shortDrawEndsOnItsLastQuestionAndScoresOutOfItsCount() {
        QuestionDatabase db = new QuestionDatabase(RuntimeEnvironment.getApplication());
        db.open();
        // Deleting every type 1 row with an id above 3 leaves three, so the sign exam can draw
        // only three questions.
        db.db.delete("editorial_questions", "QuestType=1 AND id>?", new String[]{"3"});
        db.close();
        MainActivity main = menu(1, 1);
        ExamActivity exam = open(main, R.id.sign, ExamActivity.class);
        press(BUTTON_POSITIVE);
        // Two submits reach index 2, the last of three, where the hand-in label appears. The score
        // is out of the drawn count, 3, not 30.
        exam.binding.submitButton.performClick();
        exam.binding.submitButton.performClick();
        assertEquals("انهاءوتسليم", exam.binding.submitButton.getText().toString());
        exam.binding.submitButton.performClick();
        press(BUTTON_POSITIVE);
        assertEquals("النتيجة0/3", message());
        press(BUTTON_POSITIVE);
        ResultForExamActivity results = open(main, R.id.resultforexam, ResultForExamActivity.class);
        // The short exam is saved and listed in the results with the same 0/3 score.
        assertEquals("0/3", ExamResultsTest.text(ExamResultsTest.row(results, R.id.exam_result_recyclerview, 0), R.id.resultnum));
    }

    @Test
    public void backPausesTheExamAndCanEndItUnsaved() {
        MainActivity main = menu(1, 1);
        ExamActivity exam = open(main, R.id.traffic_laws, ExamActivity.class);
        press(BUTTON_POSITIVE);
        wait(1);
        // Back pauses the exam: the timer stays the same for three seconds while the dialog is
        // open, and the negative button resumes it.
        exam.onBackPressed();
        String paused = timer(exam);
        wait(3);
        assertEquals(paused, timer(exam));
        press(BUTTON_NEGATIVE);
        wait(2);
        assertNotEquals(paused, timer(exam));
        exam.onBackPressed();
        // Ending through the dialog after a second back press finishes without saving, so the
        // exams table stays empty.
        press(BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());
        assertTrue(savedExams().isEmpty());

        ExamActivity declined = open(main, R.id.mecaneka, ExamActivity.class);
        // Declining the start confirmation closes the exam screen.
        press(BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
    }

    @Test
    public void timeRunningOutHandsTheExamIn() {
        ExamActivity exam = open(menu(1, 1), R.id.public_exam, ExamActivity.class);
        press(BUTTON_POSITIVE);
        exam.binding.optionsGroup.getChildAt(exam.questions.get(0).correctAnswer - 1).performClick();
        // 31 minutes is past the 30-minute limit, so the exam hands itself in, is scored 1/30 and
        // is saved once.
        wait(31 * 60);
        assertEquals("النتيجة1/30", message());
        assertEquals(1, savedExams().size());
    }

    @Test
    @Config(qualifiers = "ar") // right to left, as the app's users see it
    public void oralExamShowsTwoOptionsAndSpeaksTheQuestion() {
        ExamActivity oral = open(menu(2, 1), R.id.sign, ExamActivity.class);
        assertEquals("oral_questions", oral.tableName);
        press(BUTTON_POSITIVE);
        oral.binding.nextButton.performClick();
        assertEquals(2, oral.binding.optionsGroup.getChildCount());
        oral.binding.playSoundButton.performClick();
        assertEquals(oral.questions.get(1).text, shadowOf(oral.tts).getLastSpokenText());
        // a tap on an option's text chooses it; one on its speaker icon reads it out
        RadioButton option = (RadioButton) oral.binding.optionsGroup.getChildAt(1);
        wait(1); // lays the new options out
        // Halfway between getTotalPaddingLeft and the right edge lands on the option's text. x = 1
        // lands inside the left padding area, which gives the other result checked below.
        touch(option, (option.getTotalPaddingLeft() + option.getWidth()) / 2f);
        assertEquals(1, oral.questions.get(1).selectedAnswer);
        touch(option, 1);
        assertEquals(option.getText().toString(), shadowOf(oral.tts).getLastSpokenText());
    }
}
