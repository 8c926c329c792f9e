// Stand-in for the themed colour-list cache that d.e_2.g (src/main/java/d/e_2.java) reads and fills:
// no public class of a served library exposes this cache.
package z;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public class g_2 {

    /** One scratch TypedValue per thread. */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    /** Cached colour lists by (resources, theme), then by resource id. */
    public static final WeakHashMap<b_2, SparseArray<a_2>> b = new WeakHashMap<>();

    /** Guards b. */
    public static final Object c = new Object();

    /** A cached colour list and the configuration it was loaded under. */
    public static class a_2 {
        public final ColorStateList a;
        public final Configuration b;

        public a_2(ColorStateList a, Configuration b) {
            this.a = a;
            this.b = b;
        }
    }

    /** Cache key: the resources and the theme. */
    public static class b_2 {
        public final Resources a;
        public final Resources.Theme b;

        public b_2(Resources a, Resources.Theme b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            b_2 other = (b_2) o;
            return a.equals(other.a) && Objects.equals(b, other.b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }
}
