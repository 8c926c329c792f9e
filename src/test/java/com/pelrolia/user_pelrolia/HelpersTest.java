/*
 * Robolectric unit tests of static members of e_2 and of StyleState.hasRules, run against a real
 * Application and its shadows. Each test sets up platform state (granted permissions, app-op
 * modes, a view hierarchy, stylesheet fields), makes the call and asserts only the returned value,
 * the thrown exception or the changed field. No test depends on another.
 */
package com.pelrolia.user_pelrolia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Process;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.WithHint;

import com.caverock.androidsvg.StyleState;
import com.caverock.androidsvg.Styles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import d.e_2;
import z.g_2;

/** d.e_2's helpers and StyleState.hasRules. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * JUnit creates a new instance for each test, so every test reads the application Robolectric
     * set up for it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionCheckHonoursAppOps() {
        String perm = Manifest.permission.CAMERA;
        assertEquals(-1, e_2.e(app, perm));
        // grantPermissions on the application's shadow makes the permission report as granted;
        // before this, camera is not granted.
        shadowOf(app).grantPermissions(perm);
        assertEquals(0, e_2.e(app, perm));
        // Setting the camera op to MODE_IGNORED for this uid and package makes the app-op disagree
        // with the granted permission, which the next assertion checks.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.permissionToOp(perm),
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, e_2.e(app, perm));
        // AppOpsManager.permissionToOp returns null for INTERNET, so this case has a granted
        // permission with no app-op.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // no app-op
        assertEquals(0, e_2.e(app, Manifest.permission.INTERNET));
    }

    @Test
    public void colourListsAreCachedPerConfiguration() {
        int id = R.color.abc_primary_text_material_dark;
        ColorStateList first = e_2.g(app, id);
        assertTrue(first.isStateful());
        assertSame(first, e_2.g(app, id));
        // The entry is looked up with a key built from the same Resources and Theme the call used.
        SparseArray<g_2.a_2> cached = g_2.b.get(new g_2.b_2(app.getResources(), app.getTheme()));
        Configuration other = new Configuration(app.getResources().getConfiguration());
        // Doubling fontScale on a copy gives a configuration that differs from the current one,
        // and it is stored with the first list under the same id.
        other.fontScale *= 2;
        cached.put(id, new g_2.a_2(first, other));
        ColorStateList reloaded = e_2.g(app, id);
        assertNotSame(first, reloaded);
        assertEquals(first.getDefaultColor(), reloaded.getDefaultColor());
        // After the reload the stored entry's configuration is the current one again.
        assertEquals(app.getResources().getConfiguration(), cached.get(id).b);
        assertEquals(app.getColor(R.color.green), e_2.g(app, R.color.green).getDefaultColor());
        assertNotNull(e_2.h(app, R.drawable.ic_view1));
    }

    static class HintLayout extends FrameLayout implements WithHint {
        HintLayout(Context c) { super(c); }
        public CharSequence getHint() { return "hint"; }
    }

    @Test
    public void editorHintComesFromAWithHintAncestor() {
        // The EditText sits two levels below HintLayout with a plain FrameLayout between them, so
        // a hint can only be found by looking past a parent that is not WithHint.
        HintLayout layout = new HintLayout(app);
        FrameLayout middle = new FrameLayout(app);
        EditText edit = new EditText(app);
        layout.addView(middle);
        middle.addView(edit);
        InputConnection ic = edit.onCreateInputConnection(new EditorInfo());
        EditorInfo info = new EditorInfo();
        assertSame(ic, e_2.i(ic, info, edit));
        assertEquals("hint", info.hintText);
        info.hintText = "own";
        e_2.i(ic, info, edit);
        assertEquals("own", info.hintText);
        info = new EditorInfo();
        assertNull(e_2.i(null, info, edit));
        // A fresh EditText has no parent, so no WithHint ancestor exists and hintText stays null.
        e_2.i(ic, info, new EditText(app));
        assertNull(info.hintText);
    }

    @Test
    public void preconditionsThrowOnlyWhenBroken() {
        assertEquals("x", e_2.d("x", "m"));
        // The expected message is the string "null", matching String.valueOf of the null message
        // argument.
        assertEquals("null", assertThrows(NullPointerException.class, () -> e_2.d(null, null)).getMessage());
        e_2.a(true, "m");
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> e_2.a(false, "m")).getMessage());
        e_2.f(true, "m");
        assertEquals("m", assertThrows(IllegalStateException.class, () -> e_2.f(false, "m")).getMessage());
        assertEquals(0, e_2.b(0));
        assertThrows(IllegalArgumentException.class, () -> e_2.b(-1));
        assertEquals(5, e_2.c(5, "m"));
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> e_2.c(-1, "m")).getMessage());
    }

    @Test
    public void hasRulesNeedsAStylesheetWithRules() {
        // The assertions cover no stylesheet, a new stylesheet, a null rules field and a
        // one-element rules list, and only the last should report rules.
        StyleState state = new StyleState();
        assertFalse(state.hasRules());
        state.stylesheet = new Styles.Stylesheet();
        assertFalse(state.hasRules());
        state.stylesheet.rules = null;
        assertFalse(state.hasRules());
        state.stylesheet.rules = java.util.List.of("rule");
        assertTrue(state.hasRules());
    }
}
