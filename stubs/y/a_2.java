// Stand-in for the lock object that d.e_2 and HomeFragment read as y.a_2.a: no public class of a
// served library exposes it under a name its callers can use.
package y;

public class a_2 {
    public static final Object a = new Object();
}
