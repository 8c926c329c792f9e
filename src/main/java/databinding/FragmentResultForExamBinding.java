/*
 * Holds the saved-results screen's root layout, a Lottie animation view and the RecyclerView of
 * saved exams, as ExamResultFragment looks them up and passes them to the constructor.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of fragment_result_for_exam, looked up by ExamResultFragment.
 */
public class FragmentResultForExamBinding {

    public final ConstraintLayout rootView;
    public final LottieAnimationView animationView1;
    public final RecyclerView examResultRecyclerview;

    public FragmentResultForExamBinding(ConstraintLayout rootView, LottieAnimationView animationView1,
                                        RecyclerView examResultRecyclerview) {
        this.rootView = rootView;
        this.animationView1 = animationView1;
        this.examResultRecyclerview = examResultRecyclerview;
    }
}
