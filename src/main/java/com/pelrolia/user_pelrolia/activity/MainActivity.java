/*
 * Routes each launch. If "isFirst" in prefs "login" is unset or true, it opens ViewBager;
 * otherwise, if no student is stored, it opens LoginActivity; either way it finishes itself.
 * Otherwise it shows the main layout with HomeFragment, and the four nav buttons swap the section.
 */
package com.pelrolia.user_pelrolia.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelrolia.user_pelrolia.R;

import app.fragments.AboutUsFragment;
import app.fragments.ExamMenuFragment;
import app.fragments.HomeFragment;
import app.fragments.ProfileFragment;
import utils.StudentPrefs;

/**
 * Launcher: onboarding on first start, then sign-in while no student is stored, else the main
 * screen with its four sections.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isFirst defaults to true, so a fresh install sees onboarding before sign-in. Each return
        // keeps setContentView and the nav wiring from running on a finishing activity.
        if (getSharedPreferences("login", MODE_PRIVATE).getBoolean("isFirst", true)) {
            startActivity(new Intent(this, ViewBager.class));
            finish();
            return;
        }
        if (StudentPrefs.getStudent(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        // after a recreation the fragment manager restores the shown section itself
        if (savedInstanceState == null)
            show(new HomeFragment());

        findViewById(R.id.nav_home).setOnClickListener(v -> show(new HomeFragment()));
        findViewById(R.id.nav_exams).setOnClickListener(v -> show(new ExamMenuFragment()));
        findViewById(R.id.nav_profile).setOnClickListener(v -> show(new ProfileFragment()));
        findViewById(R.id.nav_about).setOnClickListener(v -> show(new AboutUsFragment()));
    }

    /**
     * replace removes whichever section is in main_container. Each tap builds a fresh fragment
     * instance, even for the section already shown.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
