package listener;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

import ir.samanjafari.easycountdowntimer.CountDownInterface;

/**
 * Keeps timerRunning in step with the countdown and hands the exam in when the time runs out.
 */
public class TimerTickListener implements CountDownInterface {

    public final ExamActivity activity;

    public TimerTickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long timeLeftMillis) {
        activity.timerRunning = true;
    }

    @Override
    public void onFinish() {
        activity.timerRunning = false;
        // same path as the submit button's dialog, with its positive button pressed at once
        activity.showExitDialog("انتهى وقت الاختبار", "تسليم الاختبار");
        activity.resultDialog.callback.onPositive();
    }
}
