/*
 * Toggles the countdown view: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE. GONE
 * also frees the layout space it took.
 */
package listener;

import android.view.View;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

/**
 * Shows or hides the countdown.
 */
public class ShowTimerClickListener implements View.OnClickListener {

    public final ExamActivity activity;

    public ShowTimerClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View timer = activity.binding.countDownTimer;
        timer.setVisibility(timer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
