package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.model.ExamQuestion;

/**
 * The question bank and the saved exams. The database is created from assets/questions.sql.
 */
public class QuestionDatabase extends SQLiteOpenHelper {

    public SQLiteDatabase db;
    public Cursor cursor;

    private final Context context;

    public QuestionDatabase(Context context) {
        super(context, "questions.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs the SQL file one statement at a time; a statement ends with ";" at a line end.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("questions.sql"), StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    database.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /**
     * Reads every row of the cursor into questions and closes it. oral_questions rows have two
     * options, so only option1 and option2 are read there.
     */
    public ArrayList<ExamQuestion> loadQuestions(Cursor cursor, String tableName) {
        ArrayList<ExamQuestion> questions = new ArrayList<>();
        while (cursor.moveToNext()) {
            ExamQuestion question = new ExamQuestion();
            question.text = cursor.getString(cursor.getColumnIndexOrThrow("question"));
            question.option1 = cursor.getString(cursor.getColumnIndexOrThrow("option1"));
            question.option2 = cursor.getString(cursor.getColumnIndexOrThrow("option2"));
            if (!tableName.equals("oral_questions")) {
                question.option3 = cursor.getString(cursor.getColumnIndexOrThrow("option3"));
                question.option4 = cursor.getString(cursor.getColumnIndexOrThrow("option4"));
            }
            question.correctAnswer = cursor.getInt(cursor.getColumnIndexOrThrow("correct_answer"));
            question.type = cursor.getInt(cursor.getColumnIndexOrThrow("QuestType"));
            questions.add(question);
        }
        cursor.close();
        return questions;
    }
}
