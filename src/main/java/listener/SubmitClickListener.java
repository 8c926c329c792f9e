package listener;

import android.view.View;

import com.pelrolia.user_pelrolia.activity.ExamActivity;

/**
 * On the last question (where showQuestion sets the finishing label) pauses the countdown and asks
 * to hand the exam in; elsewhere moves on like Next.
 */
public class SubmitClickListener implements View.OnClickListener {

    public final ExamActivity activity;

    public SubmitClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.binding.submitButton.getText().toString().equals("انهاءوتسليم")) {
            activity.binding.countDownTimer.a();
            // the label contains "تسليم", so the positive button scores and saves the exam
            activity.showExitDialog("هل تريد انهاء وتسليم الاختبار؟", "تسليم الاختبار");
        } else {
            new NextClickListener(activity).onClick(view);
        }
    }
}
