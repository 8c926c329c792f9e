/*
 * Lists past exams saved in the local database and opens the answers of a chosen one. onCreateView
 * binds an animation view and a RecyclerView. onViewCreated opens QuestionDatabase, reads every
 * row of the exams table, turns each blob back into a question list with Gson, and closes the
 * database on both branches. Tapping a summary swaps this fragment for an AnswersResultFragment in
 * the same container and records the swap on the back stack.
 */
package app.fragments;

import com.google.gson.Gson;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.exam.adapter.ExamSummaryAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.user_pelrolia.R;

import java.util.ArrayList;
import java.util.Collections;

import storage.QuestionDatabase;

import listeners.ResultListener;

import app.model.ExamCategory;
import app.model.ExamQuestion;

import databinding.FragmentResultForExamBinding;
import utils.QuestionListToken;

public class ExamResultFragment extends Fragment {

    public FragmentResultForExamBinding binding;
    public QuestionDatabase dbHelper;
    public ExamSummaryAdapter resultsAdapter;


    public ExamResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_for_exam, container, false);

        int i_d = R.id.animationView1;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i_d);
        if (animationView != null) {
            i_d = R.id.exam_result_recyclerview;

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i_d);
            if (recyclerView != null) {
                binding = new FragmentResultForExamBinding((ConstraintLayout) view, animationView, recyclerView);
                return binding.rootView;
            }
        }

        // Reached when either lookup fails; i_d then names the first missing view.
        String missingId = view.getResources().getResourceName(i_d);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The local variable shadows the field; both refer to the same helper, and the close calls
        // below go through the field.
        QuestionDatabase dbHelper = new QuestionDatabase(getActivity());
        this.dbHelper = dbHelper;
        dbHelper.open();
        ArrayList<ExamCategory> results = new ArrayList<>();
        // Column 0 is read as the exam id and column 1 as the JSON blob, so select * on exams must
        // keep that column order.
        Cursor cursor = dbHelper.db.rawQuery("select * from exams", null);
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            int examId = cursor.getInt(0);
            byte[] blob = cursor.getBlob(1);
            // each row stores the exam's questions as JSON
            String json = new String(blob);
            // The raw ArrayList holds whatever element type QuestionListToken's getType reports;
            // the cast on the next line expects ExamQuestion.
            ArrayList questions = new Gson().fromJson(json, new QuestionListToken().getType());
            Log.d("ttt", ((ExamQuestion) questions.get(0)).text);
            results.add(new ExamCategory(examId, questions));
        }
        cursor.close();
        // Reversing the cursor order puts the last-read row first; for example, rows read as ids
        // 1, 2, 3 are listed as 3, 2, 1.
        Collections.reverse(results);
        // With no rows the animation shows, and no adapter is attached.
        if (results.isEmpty()) {
            binding.animationView1.setVisibility(View.VISIBLE);
            this.dbHelper.close();
        } else {
            ExamSummaryAdapter examSummaryAdapter = new ExamSummaryAdapter(results, getActivity());
            this.resultsAdapter = examSummaryAdapter;
            RecyclerView recyclerView = binding.examResultRecyclerview;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            binding.examResultRecyclerview.setAdapter(resultsAdapter);
            this.dbHelper.close();
            resultsAdapter.resultHost = new ResultListener() {
                @Override
                public void onResultClick(ArrayList<ExamQuestion> questions) {
                    // getId() is this fragment's container id, so replace puts the answers screen
                    // in the same slot; addToBackStack(null) lets Back return here, which rebuilds
                    // the view and rereads the database.
                    getParentFragmentManager().beginTransaction().replace(getId(), new AnswersResultFragment(questions)).addToBackStack(null).commit();
                }
            };
        }
    }

}
