package utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.ExamQuestion;

/**
 * The Gson type of a stored exam's question list.
 */
public class QuestionListToken extends TypeToken<ArrayList<ExamQuestion>> {
}
