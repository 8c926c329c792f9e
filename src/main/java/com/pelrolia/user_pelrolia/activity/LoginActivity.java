/*
 * Signs a student in. The login button hands both fields to login, which checks them in order: an
 * empty field, then an unknown mobile or wrong password, then a disabled account. Each failed
 * check shows its own toast and stops there. On success it marks the student's document active and
 * stores the student, with its document id, as JSON under "student" in prefs "login", where
 * StudentPrefs reads it. It then opens MainActivity and finishes itself.
 */
package com.pelrolia.user_pelrolia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.model.Student;

import java.util.List;

/**
 * Signs a student in by mobile and password against the "student" collection.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        EditText mobileText = findViewById(R.id.mobile);
        EditText passwordText = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(
                v -> login(mobileText.getText().toString(), passwordText.getText().toString()));
    }

    private void login(String mobile, String password) {
        if (mobile.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "الرجاء إدخال رقم الهاتف وكلمة المرور", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first document matching the mobile is checked. An empty list and a document
        // that maps to null both end in the same message as a wrong password, so the toast never
        // tells which one failed.
        List<DocumentSnapshot> found = FirebaseFirestore.getInstance().collection("student").whereEqualTo("mobile", mobile);
        Student student = found.isEmpty() ? null : found.get(0).toObject(Student.class);
        if (student == null || !password.equals(student.getPassword())) {
            Toast.makeText(this, "رقم الهاتف أو كلمة المرور غير صحيحة", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!student.isEnable()) {
            Toast.makeText(this, "الحساب غير مفعل", Toast.LENGTH_SHORT).show();
            return;
        }

        // the stored copy keeps the document id, which logout uses to mark the student inactive
        String documentId = found.get(0).getId();
        student.setDocumentId(documentId);
        student.setActive(true);
        FirebaseFirestore.getInstance().collection("student").document(documentId).update("active", true);
        // commit writes before returning, so the stored student is in place before MainActivity
        // starts and routes on it.
        getSharedPreferences("login", MODE_PRIVATE).edit()
                .putString("student", new Gson().toJson(student)).commit();

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
