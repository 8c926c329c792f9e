package callback;

/**
 * The two buttons of a ResultDialog.
 */
public interface DialogCallback {

    void onPositive();

    void onNegative();
}
