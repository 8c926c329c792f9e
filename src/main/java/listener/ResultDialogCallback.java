/*
 * Serves as a ResultDialog's callback. Either button dismisses that dialog and finishes the exam
 * screen, so cancelling does not return to the exam.
 */
package listener;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

import callback.DialogCallback;
import dialog.ResultDialog;

/**
 * Either button of the result dialog closes it and the exam screen.
 */
public class ResultDialogCallback implements DialogCallback {

    public final ExamActivity activity;
    public final ResultDialog resultDialog;

    public ResultDialogCallback(ExamActivity activity, ResultDialog resultDialog) {
        this.activity = activity;
        this.resultDialog = resultDialog;
    }

    @Override
    public void onPositive() {
        // The dialog must have been shown first, since show is what sets resultDialog.dialog.
        resultDialog.dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onNegative() {
        resultDialog.dialog.dismiss();
        activity.finish();
    }
}
