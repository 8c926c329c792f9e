/*
 * Builds a one-list screen in three steps. The constructor stores the question list both in a
 * field and in the argument Bundle, and onCreate reads it back from the arguments. onCreateView
 * then binds the RecyclerView by hand, and onViewCreated attaches the adapter. The order matters
 * because onViewCreated reads both binding and answers.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.exam.adapter.ExamResultAdapter;
import com.pelrolia.user_pelrolia.R;
import app.model.ExamQuestion;

import java.util.ArrayList;

import databinding.ListBinding;

/**
 * Shows the answered questions passed to the constructor as one scrolling list, with an
 * ExamResultAdapter over that same list. The list is kept in the arguments, so a recreated
 * fragment shows it again.
 */
public class AnswersResultFragment extends Fragment {


    public ListBinding binding;
    public ArrayList<ExamQuestion> answers;

    /**
     * This constructor sets no arguments, so requireArguments in onCreate throws
     * IllegalStateException if it is used directly; on recreation the system calls it and then
     * restores the saved arguments.
     */
    public AnswersResultFragment() {
    }

    public AnswersResultFragment(ArrayList<ExamQuestion> answers) {

        this.answers=answers;
        Bundle arguments = new Bundle();
        arguments.putSerializable("answers", answers);
        setArguments(arguments);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments rather than the field keeps a recreated fragment working,
        // since the field starts null but the Bundle survives; each ExamQuestion must be
        // serializable for that Bundle to be saved.
        answers = (ArrayList<ExamQuestion>) requireArguments().getSerializable("answers");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answers_result_for_exam, container, false);

        int i_d = R.id.answer_result_recyclerview;
        RecyclerView answerResultRecyclerview = (RecyclerView) ViewBindings.findChildViewById(view, i_d);
        // A missing RecyclerView fails here with its resource name in the message, instead of
        // failing later in onViewCreated.
        if (answerResultRecyclerview == null) {
            String missingId = view.getResources().getResourceName(i_d);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        FrameLayout rootView = (FrameLayout) view;
        binding = new ListBinding(rootView, answerResultRecyclerview);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ExamResultAdapter resultAdapter = new ExamResultAdapter(answers, getActivity());
        RecyclerView recyclerView = binding.list;
        // Reverse layout is off, so the first
        // answer is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        binding.list.setAdapter(resultAdapter);
    }

}
