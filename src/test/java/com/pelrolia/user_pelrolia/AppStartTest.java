/*
 * Drives a first launch end to end under Robolectric: a student document is added to Firestore,
 * MainActivity is built, and each later screen is started by hand from the intent the previous one
 * fired. The test then pages through the three onboarding pages, fills in and submits the login
 * form, and checks the main screen. Because start reads the last started intent from the previous
 * activity's shadow, screens must be started in the same order the app launches them. signedIn,
 * start and print are shared with the other test classes, and print walks the view tree only when
 * the start.print property is true.
 */
package com.pelrolia.user_pelrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.pelrolia.user_pelrolia.activity.LoginActivity;
import com.pelrolia.user_pelrolia.activity.MainActivity;
import com.pelrolia.user_pelrolia.activity.ViewBager;
import com.pelrolia.user_pelrolia.model.Student;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.StudentPrefs;

/**
 * The start, as README's start command runs it: a first-time user pages through onboarding, logs
 * in with a student added to the Firestore stand-in and reaches the main screen. With
 * -Dstart.print=true each screen's texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartLeadsThroughOnboardingAndLoginToTheMainScreen() {
        // The mobile number and password can be set through system properties, and the student
        // added below is given the same values, so the login form and the stored document always
        // agree.
        String mobile = System.getProperty("start.mobile", "0590000000");
        String password = System.getProperty("start.password", "1234");
        Student student = new Student();
        student.setName("طالب تجريبي");
        student.setMobile(mobile);
        student.setPassword(password);
        student.setTypeExam(1);
        student.setTypeLicense(1);
        student.setEnable(true);
        FirebaseFirestore.getInstance().collection("student").add(student);

        // On a first start MainActivity launches the onboarding screen; start asserts that the
        // next intent targets ViewBager before building it.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewBager onboarding = start(launcher, ViewBager.class);
        // On each of the three pages the button label differs only on the last page (index 2), and
        // exactly the dot at the current index uses the active drawable. For example, on page 1
        // dot 1 is active and dots 0 and 2 are inactive.
        for (int page = 0; page < 3; page++) {
            print("onboarding page " + (page + 1), onboarding);
            assertEquals(page == 2 ? "ابدأ" : "التالي", onboarding.nextButton.getText().toString());
            for (int dot = 0; dot < 3; dot++)
                assertEquals(dot == page ? R.drawable.onboarding_indicator_active : R.drawable.onboarding_indicator_inactive,
                        shadowOf(((ImageView) onboarding.indicatorLayout.getChildAt(dot)).getDrawable()).getCreatedFromResId());
            onboarding.nextButton.performClick();
            // Idling the main looper runs the work posted by the click (the page change, or the
            // launch of login after the last page) before the next checks.
            shadowOf(Looper.getMainLooper()).idle();
        }

        LoginActivity login = start(onboarding, LoginActivity.class);
        // After the last page the isFirst flag in the login preferences is false, which is what
        // signedIn also writes to skip onboarding.
        assertFalse(onboarding.getSharedPreferences("login", 0).getBoolean("isFirst", true));
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        print("login", login);
        // The result of the click is read from the next started activity, so the click must come
        // after both fields are set.
        login.findViewById(R.id.login).performClick();

        MainActivity main = start(login, MainActivity.class);
        print("main screen", main);
        assertNotNull(main.findViewById(R.id.sign_board));
        // the signed-in student is stored with its document, which is marked active
        String id = StudentPrefs.getStudent(main).getDocumentId();
        assertEquals(true, FirebaseFirestore.getInstance().collection("student").whereEqualTo("mobile", mobile).stream()
                .filter(d -> d.getId().equals(id)).findFirst().get().get("active"));
    }

    /** The main screen of a student already signed in. */
    static MainActivity signedIn(Student student) {
        // Writes the state a finished login leaves behind: isFirst false and the student as Gson
        // JSON under "student". commit rather than apply makes the write finish before
        // MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putBoolean("isFirst", false)
                .putString("student", new Gson().toJson(student)).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be fetched only
        // once. If nothing was started, the next line fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the captured intent keeps its extras, so the started screen sees what the
        // caller put in, such as the "class" extra that the exam tests check.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void print(String screen, Activity activity) {
        // Boolean.getBoolean reads a system property, so nothing is printed unless the property is
        // set to true.
        if (!Boolean.getBoolean("start.print"))
            return;
        StringBuilder out = new StringBuilder("== " + screen + " (" + activity.getClass().getSimpleName() + ")\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree, so only text a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Subclasses of TextView such as Button and EditText are printed too; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
