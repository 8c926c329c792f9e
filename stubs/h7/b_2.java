// Stand-in for the countdown view's ticking state (EasyCountDownTextview.G): the easycountdowntimer
// library is not served on Maven Central, and no public class exposes this under the name its caller uses.
package h7;

import android.os.Handler;

public class b_2 {

    /** Delivers the tick message (what = 1) once a second on the main looper. */
    public Handler g;

    /** True while the countdown is not running (not started, paused or finished). */
    public boolean e = true;
}
