package androidx.fragment.app;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of fragment_result_for_exam: root b, c the empty-results animation, d the list.
 */
public class j0_2 {

    public final ConstraintLayout b;
    public final LottieAnimationView c;
    public final RecyclerView d;

    public j0_2(ConstraintLayout b, LottieAnimationView c, RecyclerView d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
