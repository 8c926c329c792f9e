/*
 * Holds the root scroll view and seven text views of fragment_exam as final fields.
 * ExamMenuFragment looks them up and hands them to the constructor; no lookup or null check
 * happens here.
 */
package databinding;

import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of fragment_exam, looked up by ExamMenuFragment.
 */
public class FragmentExamBinding {

    public final ScrollView rootView;
    public final TextView mecaneka;
    public final TextView publicExam;
    public final TextView resultforexam;
    public final TextView resulttext;
    public final TextView reviewForExam;
    public final TextView sign;
    public final TextView trafficLaws;

    /**
     * Arguments follow field order, and all seven after the root are TextViews, so a swapped pair
     * still compiles.
     */
    public FragmentExamBinding(ScrollView rootView, TextView mecaneka, TextView publicExam, TextView resultforexam,
                               TextView resulttext, TextView reviewForExam, TextView sign, TextView trafficLaws) {
        this.rootView = rootView;
        this.mecaneka = mecaneka;
        this.publicExam = publicExam;
        this.resultforexam = resultforexam;
        this.resulttext = resulttext;
        this.reviewForExam = reviewForExam;
        this.sign = sign;
        this.trafficLaws = trafficLaws;
    }
}
