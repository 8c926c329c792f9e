/*
 * Shows the exam menu and turns each tapped entry into an ExamActivity launch. onCreateView looks
 * up seven TextViews by id, stops at the first missing one, and otherwise builds the binding.
 * onViewCreated reads the stored Student, picks the question table from its exam type, and wires
 * the click listeners. Five entries go through launchExam with their own icon, title and numeric
 * type, while the result entry opens ResultForExamActivity instead. student and examTableName are
 * fields so the listeners read them at click time.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.activity.ExamActivity;
import com.pelrolia.user_pelrolia.activity.ResultForExamActivity;
import com.pelrolia.user_pelrolia.model.Student;

import java.util.Objects;

import databinding.FragmentExamBinding;
import utils.StudentPrefs;

public class ExamMenuFragment extends Fragment {
    public Student student;
    public FragmentExamBinding binding;
    public String examTableName;

    public ExamMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);

        // i_d always holds the id being looked up, so when a lookup fails the code drops out of
        // the nested ifs with that id still set and reports it below.
        int i_d = R.id.mecaneka;

        TextView mecaneka = (TextView) ViewBindings.findChildViewById(view, i_d);
        if (mecaneka != null) {
            i_d = R.id.public_exam;

            TextView publicExam = (TextView) ViewBindings.findChildViewById(view, i_d);
            if (publicExam != null) {
                i_d = R.id.resultforexam;

                TextView resultforexam = (TextView) ViewBindings.findChildViewById(view, i_d);
                if (resultforexam != null) {
                    i_d = R.id.resulttext;

                    TextView resulttext = (TextView) ViewBindings.findChildViewById(view, i_d);
                    if (resulttext != null) {
                        i_d = R.id.review_for_exam;

                        TextView reviewForExam = (TextView) ViewBindings.findChildViewById(view, i_d);
                        if (reviewForExam != null) {
                            i_d = R.id.sign;

                            TextView sign = (TextView) ViewBindings.findChildViewById(view, i_d);
                            if (sign != null) {
                                i_d = R.id.traffic_laws;

                                TextView trafficLaws = (TextView) ViewBindings.findChildViewById(view, i_d);
                                if (trafficLaws != null) {
                                    // The root is cast to ScrollView, so the layout's root element
                                    // must be one.
                                    this.binding = new FragmentExamBinding((ScrollView) view, mecaneka, publicExam, resultforexam, resulttext, reviewForExam, sign, trafficLaws);
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the seven lookups returned null; for example, if R.id.sign is
        // absent, i_d is R.id.sign and the message names that resource.
        String missingId = view.getResources().getResourceName(i_d);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        student = StudentPrefs.getStudent(getContext());
        // typeExam 1 selects editorial_questions and 2 selects oral_questions; any other value
        // matches no case, which leaves examTableName null, and null is then passed on as the
        // table_name extra.
        int typeExam = StudentPrefs.getStudent(getContext()).getTypeExam();
        String tableName = null;
        switch (typeExam) {
            case 1:
                tableName = "editorial_questions";
                examTableName = tableName;
                break;
            case 2:
                tableName = "oral_questions";
                examTableName = tableName;
                break;
        }

        // Each listener reads student and examTableName when clicked, not when registered, and
        // passes the button's current text as the exam title.
        binding.reviewForExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 goes with the true-exam icon; the other entries use 4, 1, 3 and 2, so
                // each button maps to a distinct type value.
                launchExam(ExamMenuFragment.this, R.drawable.ic_trueexams, binding.reviewForExam.getText(), 0, student.getTypeLicense(), examTableName);
            }
        });

        binding.resultforexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the results screen directly, with no extras.
                startActivity(new Intent(getActivity(), ResultForExamActivity.class));
            }
        });


        binding.publicExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchExam(ExamMenuFragment.this, R.drawable.ic_resource_public, binding.publicExam.getText(), 4, student.getTypeLicense(), examTableName);
            }
        });

        binding.sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchExam(ExamMenuFragment.this, R.drawable.ic_signal, binding.sign.getText(), 1, student.getTypeLicense(), examTableName);
            }
        });

        binding.mecaneka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchExam(ExamMenuFragment.this, R.drawable.ic_mekaneka, binding.mecaneka.getText(), 3, student.getTypeLicense(), examTableName);
            }
        });

        binding.trafficLaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchExam(ExamMenuFragment.this, R.drawable.ic_policeman, binding.trafficLaws.getText(), 2, student.getTypeLicense(), examTableName);
            }
        });
    }

    /**
     * Builds one explicit Intent for ExamActivity with five extras: icon, table_name, title, type
     * and class, where every caller passes the student's license type as class. requireNonNull
     * makes a null fragment throw NullPointerException before any Intent is built.
     */
    public static void launchExam( ExamMenuFragment fragment, int icon, CharSequence title, int type, int classNumber, String tableName) {
        Objects.requireNonNull(fragment);

        fragment.startActivity(
            new Intent( fragment.getActivity(), ExamActivity.class).putExtra(
                    "icon", icon).putExtra("table_name", tableName).putExtra(
                    "title", title).putExtra("type", type).putExtra("class", classNumber));
    }
}
