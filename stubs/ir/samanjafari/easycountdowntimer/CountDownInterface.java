// Stand-in for the countdown library's listener: the easycountdowntimer library is not served on Maven Central.
package ir.samanjafari.easycountdowntimer;

public interface CountDownInterface {
    /** Called once a second while the countdown runs, with the time left. */
    void onTick(long timeLeftMillis);

    /** Called once, when the time left reaches zero. */
    void onFinish();
}
