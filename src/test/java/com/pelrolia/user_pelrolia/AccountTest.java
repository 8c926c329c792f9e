/*
 * Robolectric tests of the account flow. They cover launcher routing by what prefs "login" hold,
 * each login refusal and its toast, the four main sections, and the profile's labels and logout.
 * add writes a student straight into the "student" collection, and field reads one document field
 * back by mobile, so tests can check what LoginActivity and logout wrote.
 */
package com.pelrolia.user_pelrolia;

import static com.pelrolia.user_pelrolia.AppStartTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrolia.user_pelrolia.activity.LoginActivity;
import com.pelrolia.user_pelrolia.activity.MainActivity;
import com.pelrolia.user_pelrolia.activity.ViewBager;
import com.pelrolia.user_pelrolia.model.Student;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.fragments.*;
import utils.StudentPrefs;

/** Start routing, login refusals, the main screen's sections and the profile with logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // The same prefs file that LoginActivity, MainActivity and StudentPrefs use; tests set
        // isFirst here and check "student".
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    /** Adds a student to the stand-in (mobile m, password "pw") and returns it with its document id. */
    static Student add(String m, int exam, int licence, boolean enable) {
        Student s = new Student();
        s.setName("name " + m);
        s.setMobile(m);
        s.setPassword("pw");
        s.setTypeExam(exam);
        s.setTypeLicense(licence);
        s.setEnable(enable);
        // The new document's id is kept on the student so a test can update that same document
        // later, as the logout test does with active.
        s.setDocumentId(FirebaseFirestore.getInstance().collection("student").add(s).getId());
        return s;
    }

    static Object field(String mobile, String name) {
        // Reads a field of the first document whose mobile matches. A mobile with no document
        // makes get(0) throw, so call this only for mobiles added through add.
        return FirebaseFirestore.getInstance().collection("student").whereEqualTo("mobile", mobile).get(0).get(name);
    }

    /** The main screen of a student already signed in. */
    MainActivity main(Student s) {
        return AppStartTest.signedIn(s);
    }

    Fragment shown(MainActivity main, int nav) {
        main.findViewById(nav).performClick();
        // The click only schedules the replace transaction; idling the main looper runs it, so
        // findFragmentById sees the new section.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void launcherRoutesByWhatIsStored() {
        start(Robolectric.buildActivity(MainActivity.class).setup().get(), ViewBager.class);
        // With onboarding done and no student stored, the next launch must route to sign-in and
        // finish itself.
        prefs.edit().putBoolean("isFirst", false).commit();
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        start(launcher, LoginActivity.class);
        assertTrue(launcher.isFinishing());
        MainActivity main = main(add("0591000001", 1, 1, true));
        // A stored student passes both redirects, so nothing is started and HomeFragment fills the
        // container.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
    }

    @Test
    public void loginRefusesEmptyWrongAndDisabled() {
        add("0591000002", 1, 1, true);
        add("0591000003", 1, 1, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a mobile, a password and the expected toast. The rows cover an empty
        // mobile, an empty password, a wrong password, an unknown mobile and a disabled account.
        String[][] tries = {{"", "pw", "الرجاء إدخال رقم الهاتف وكلمة المرور"},
                {"0591000002", "", "الرجاء إدخال رقم الهاتف وكلمة المرور"},
                {"0591000002", "bad", "رقم الهاتف أو كلمة المرور غير صحيحة"},
                {"0591000009", "pw", "رقم الهاتف أو كلمة المرور غير صحيحة"},
                {"0591000003", "pw", "الحساب غير مفعل"}};
        for (String[] t : tries) {
            ((EditText) login.findViewById(R.id.mobile)).setText(t[0]);
            ((EditText) login.findViewById(R.id.password)).setText(t[1]);
            login.findViewById(R.id.login).performClick();
            assertEquals(t[0] + "/" + t[1], t[2], ShadowToast.getTextOfLatestToast());
        }
        // No attempt may get through: nothing starts, no student is stored, and the disabled
        // student's active field is not true.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(StudentPrefs.getStudent(login));
        assertNotEquals(true, field("0591000003", "active"));
    }

    @Test
    public void eachSectionShowsItsFragment() {
        MainActivity main = main(add("0591000004", 2, 2, true));
        assertTrue(shown(main, R.id.nav_exams) instanceof ExamMenuFragment);
        assertTrue(shown(main, R.id.nav_profile) instanceof ProfileFragment);
        Fragment about = shown(main, R.id.nav_about);
        assertTrue(about instanceof AboutUsFragment);
        // isResumed shows the About transaction ran to the end. Its first child's text is then
        // checked by its opening words.
        assertTrue(about.isResumed());
        assertTrue(((TextView) ((android.view.ViewGroup) about.getView()).getChildAt(0)).getText().toString()
                .startsWith("تطبيق للتدرّب"));
        assertTrue(shown(main, R.id.nav_home) instanceof HomeFragment);
    }

    @Test
    public void profileShowsTheStudentAndLogsOut() {
        Student s = add("0591000005", 1, 2, true);
        // active is set true first, so the logout step can be seen turning it false.
        FirebaseFirestore.getInstance().collection("student").document(s.getDocumentId()).update("active", true);
        MainActivity main = main(s);
        ProfileFragment profile = (ProfileFragment) shown(main, R.id.nav_profile);
        // Exam type 1 with licence type 2 gives these two labels; texts joins name, mobile, exam
        // type and licence with bars.
        assertEquals("name 0591000005|0591000005|تحريري|تجاري", texts(profile));
        // Logout must mark the document inactive, remove the stored student, and send the main
        // screen to sign-in while finishing it.
        profile.binding.logOut.performClick();
        assertEquals(false, field("0591000005", "active"));
        assertFalse(prefs.contains("student"));
        start(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileLabelsFollowExamAndLicenceTypes() {
        // Each row pairs an exam type with a licence type, and labels holds the expected text for
        // each. Types 0 and 0 give empty text in both fields, so the profile ends in two bars.
        int[][] types = {{2, 1}, {0, 0}};
        String[] labels = {"شفوي|ملاكي", "|"};
        for (int i = 0; i < types.length; i++) {
            // "059100001" + i gives the first row mobile 0591000010 and the second 0591000011, so
            // each row's student has its own mobile.
            ProfileFragment profile = (ProfileFragment) shown(main(add("059100001" + i, types[i][0], types[i][1], true)), R.id.nav_profile);
            assertTrue(texts(profile).endsWith("|" + labels[i]));
        }
    }

    static String texts(ProfileFragment p) {
        return p.binding.userName.getText() + "|" + p.binding.numberPhone.getText() + "|"
                + p.binding.examType.getText() + "|" + p.binding.typeLinc.getText();
    }
}
