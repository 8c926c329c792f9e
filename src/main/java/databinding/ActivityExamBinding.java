/*
 * Inflates activity_exam and looks up the exam screen's views once, so ExamActivity and its
 * listeners reach them as final fields rather than through findViewById. inflate is the only way
 * to build one, and getRoot returns the inflated layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolia.user_pelrolia.R;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

/**
 * The views of activity_exam.
 */
public class ActivityExamBinding implements ViewBinding {

    private final View rootView;

    public final TextView titleText;
    public final Button showTimerButton;
    /**
     * The countdown that ShowTimerClickListener shows or hides by toggling its visibility, and
     * that TimerTickListener's callbacks follow.
     */
    public final EasyCountDownTextview countDownTimer;
    public final RecyclerView questionsList;
    public final Button playSoundButton;
    public final Button nextButton;
    /**
     * SubmitClickListener compares this button's label with the finishing label to choose between
     * handing the exam in and moving on.
     */
    public final Button submitButton;
    public final Button previousButton;
    public final RadioGroup optionsGroup;
    public final TextView questionNumberText;
    public final TextView questionText;

    private ActivityExamBinding(View rootView) {
        this.rootView = rootView;
        titleText = rootView.findViewById(R.id.title_text);
        showTimerButton = rootView.findViewById(R.id.show_timer_button);
        countDownTimer = rootView.findViewById(R.id.count_down_timer);
        questionsList = rootView.findViewById(R.id.questions_list);
        playSoundButton = rootView.findViewById(R.id.play_sound_button);
        nextButton = rootView.findViewById(R.id.next_button);
        submitButton = rootView.findViewById(R.id.submit_button);
        previousButton = rootView.findViewById(R.id.previous_button);
        optionsGroup = rootView.findViewById(R.id.options_group);
        questionNumberText = rootView.findViewById(R.id.question_number_text);
        questionText = rootView.findViewById(R.id.question_text);
    }

    public static ActivityExamBinding inflate(LayoutInflater inflater) {
        // With a null parent the layout is attached nowhere, so the caller must set getRoot as the
        // content view itself.
        return new ActivityExamBinding(inflater.inflate(R.layout.activity_exam, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
