package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A root view and the one list inside it (activity_signals, fragment_answers_result_for_exam).
 */
public class ListBinding {

    public final View rootView;
    public final RecyclerView list;

    public ListBinding(View rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }
}
