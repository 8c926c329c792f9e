package utils;

import android.content.Context;

import com.google.gson.Gson;
import com.pelrolia.user_pelrolia.model.Student;

/**
 * Reads the signed-in student, stored as Gson JSON under "student" in prefs "login".
 */
public class StudentPrefs {

    // null when no student is stored
    public static Student getStudent(Context context) {
        String json = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("student", null);
        if (json == null)
            return null;
        return new Gson().fromJson(json, Student.class);
    }
}
