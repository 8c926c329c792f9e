package com.pelrolia.user_pelrolia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolia.user_pelrolia.R;

import app.fragments.ExamResultFragment;

/**
 * Hosts the list of saved exam results.
 */
public class ResultForExamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_for_exam);
        // after a recreation the fragment manager restores the fragment itself
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.result_container, new ExamResultFragment()).commit();
    }
}
