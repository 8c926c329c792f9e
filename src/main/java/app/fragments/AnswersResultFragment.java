package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.m_2;
import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.adapter.ExamResultAdapter;
import com.pelrolia.user_pelrolia.R;
import models.ExamQuestion;

import java.util.ArrayList;

/**
 * Shows the answered questions passed to the constructor as one scrolling list, with an
 * ExamResultAdapter over that same list.
 */
public class AnswersResultFragment extends n_2 {


    public m_2 binding;
    public ArrayList<ExamQuestion> answers;

    public AnswersResultFragment(ArrayList<ExamQuestion> answers) {

        this.answers=answers;
    }


    @Override
    public void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
    }

    @Override
    public View J(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answers_result_for_exam, container, false);

        int i_d = R.id.answer_result_recyclerview;
        RecyclerView answerResultRecyclerview = (RecyclerView) b3.a_2.f(view, i_d);
        // The layout must contain answer_result_recyclerview; otherwise the view setup ends with
        // an exception naming that id.
        if (answerResultRecyclerview == null) {
            String missingId = view.getResources().getResourceName(i_d);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        FrameLayout rootView = (FrameLayout) view;
        binding = new m_2(rootView,  answerResultRecyclerview);
        return (FrameLayout) binding.k;
    }

    @Override
    public void S(View view, Bundle savedInstanceState) {
        ExamResultAdapter resultAdapter = new ExamResultAdapter(answers, g());
        RecyclerView recyclerView = (RecyclerView) binding.l;
        k();
        // 1 is the vertical orientation constant and false turns reverse layout off, so the first
        // answer is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.r1(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.l).setAdapter(resultAdapter);
    }

}
