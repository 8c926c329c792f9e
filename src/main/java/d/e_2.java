package d;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.WithHint;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.Objects;
import java.util.WeakHashMap;

import z.g_2;

/**
 * Static helpers for permission checks, themed color and drawable loading, editor hints, and
 * argument and state preconditions.
 */
public class e_2 {

    /**
     * Checks whether the given permission is granted to this app, taking app-ops into account.
     * Returns 0 when granted, -1 when denied and -2 when denied by app-ops.
     */
    public static int e(Context context, String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();

        // A runtime denial returns at once. App-ops are consulted only after the plain check
        // grants.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // Below API 23 there is no permission-to-op mapping, so a plain grant stands. A null op,
        // meaning the permission has no app-op, also counts as granted.
        final String op =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? AppOpsManager.permissionToOp(
                        permission) : null;
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // If there is no package name, the first package sharing this uid is used. A uid with no
        // packages is denied.
        if (packageName == null) {
            final String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        // uid was taken from myUid, so the first test holds. The flag depends only on packageName
        // matching this context's package.
        final boolean isSelfCheck = (android.os.Process.myUid() == uid)
                && Objects.equals(context.getPackageName(), packageName);
        int mode;
        // On API 29 and up, the op must be allowed both for the calling uid and for this uid with
        // the package from getOpPackageName. The second check runs only if the first allows.
        if (isSelfCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final AppOpsManager aom = context.getSystemService(AppOpsManager.class);
            mode = aom.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
                mode = aom.checkOpNoThrow(op, uid, context.getOpPackageName());
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // Every app-op mode other than allowed, including ignored and default, ends here.
        return -2;
    }

    /**
     * Loads a themed ColorStateList for the given resource id, using a per-theme cache.
     *
     * @param context    a context used to retrieve the colors and theme
     * @param id         the id of the color resource to load
     * @return the themed ColorStateList
     */
    public static ColorStateList g(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        g_2.b_2 key = new g_2.b_2(resources, theme);
        ColorStateList colorStateList = null;
        // The lock covers only cache reads and writes. Inflation happens outside it, so two
        // threads may both inflate the same id and both store it.
        synchronized (g_2.c) {
            SparseArray<g_2.a_2> sparseArray = g_2.b.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                g_2.a_2 coLrStateListAnchorInfo = sparseArray.get(id);
                if (coLrStateListAnchorInfo != null) {
                    if (coLrStateListAnchorInfo.b.equals(resources.getConfiguration())) {
                        colorStateList = coLrStateListAnchorInfo.a;
                    } else {
                        // An entry cached under a different configuration is dropped, so the color
                        // is reloaded and cached again below.
                        sparseArray.remove(id);
                    }
                }
            }
        }

        if (colorStateList != null) {
            return colorStateList;
        }

        // One TypedValue per thread is reused to avoid allocating on each call. resolveRefs=true
        // follows references to their final value.
        ThreadLocal<TypedValue> tl = g_2.a;
        TypedValue tv = tl.get();
        if (tv == null) {
            tv = new TypedValue();
            tl.set(tv);
        }
        resources.getValue(id, tv, true);
        // Plain color values are left to the framework; only XML resources are inflated here
        if (!((tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT))) {
            XmlResourceParser parser = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the "
                        + "framework", e);
            }
        }
        if (colorStateList != null) {
            synchronized (g_2.c) {
                final WeakHashMap<g_2.b_2, SparseArray<g_2.a_2>> weakHashMap = g_2.b;
                SparseArray<g_2.a_2> sparseArray = weakHashMap.get(key);
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                    weakHashMap.put(key, sparseArray);
                }
                // The configuration is recorded at store time so the check above can spot
                // stale entries.
                g_2.a_2 coLrStateListAnchorInfo = new g_2.a_2(colorStateList,
                        key.a.getConfiguration());
                sparseArray.append(id, coLrStateListAnchorInfo);
            }
        } else {
            // The themed overload exists only from API 23. Older versions load without the theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorStateList = resources.getColorStateList(id, theme);
            } else {
                colorStateList = resources.getColorStateList(id);
            }
        }
        return colorStateList;
    }

    public static Drawable h(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    /**
     * Fills in a missing hint text of the editor from the nearest enclosing hint-providing layout.
     */
    public static InputConnection i(final InputConnection inputConnection,
                                    final EditorInfo outAttrs,
                                    final View view) {
        // Runs only when there is a connection and no hint is set yet. The walk stops at the first
        // non-View parent or the first WithHint ancestor.
        if (inputConnection != null && outAttrs.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent =
                    parent.getParent()) {
                if (parent instanceof WithHint) {
                    WithHint textInputLayout = (WithHint) parent;
                    outAttrs.hintText = textInputLayout.getHint();
                    return inputConnection;
                }
            }
            return inputConnection;
        }
        return inputConnection;
    }

    /**
     * Returns the reference unchanged so it can be used inline. String.valueOf turns a null
     * message into "null".
     */
    public static <T> T d(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void a(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void f(boolean expression, String string) {
        if (!expression) {
            throw new IllegalStateException(string);
        }
    }

    /**
     * Zero passes, and only negatives throw. c behaves the same but carries a message.
     */
    public static int b(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int c(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
