/*
 * Shows the signed-in student's details and handles logout. onCreateView binds six views by id and
 * reports the first missing one. onViewCreated fills the fields from StudentPrefs.getStudent and
 * maps the numeric exam and license types to display labels. Logout marks the student's Firestore
 * document inactive, removes the stored student from the login preferences, then starts
 * LoginActivity and finishes the host activity.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.activity.LoginActivity;
import com.pelrolia.user_pelrolia.model.Student;

import databinding.FragmentProfileBinding;
import utils.StudentPrefs;

public class ProfileFragment extends Fragment {
    public FragmentProfileBinding binding;
    public Student student;
    /**
     * Labels are chosen in onViewCreated; a code outside the handled values leaves the label null
     * on a fresh fragment, and setText then shows empty text.
     */
    public String examTypeText, licenseTypeText;

    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);


        int i_d = R.id.exam_type;
        EditText examType = (EditText) ViewBindings.findChildViewById(rootView, i_d);
        if (examType != null) {
            i_d = R.id.imageView3;
            ImageView imageViewThree = (ImageView) ViewBindings.findChildViewById(rootView, i_d);
            if (imageViewThree != null) {
                i_d = R.id.log_out;
                Button logOut = (Button) ViewBindings.findChildViewById(rootView, i_d);
                if (logOut != null) {
                    i_d = R.id.number_phone;
                    EditText numberPhone = (EditText) ViewBindings.findChildViewById(rootView, i_d);
                    if (numberPhone != null) {
                        i_d = R.id.type_linc;
                        EditText typeLinc = (EditText) ViewBindings.findChildViewById(rootView, i_d);
                        if (typeLinc != null) {
                            i_d = R.id.user_name;
                            EditText userName = (EditText) ViewBindings.findChildViewById(rootView, i_d);
                            if (userName != null) {
                                ScrollView scrollView = (ScrollView) rootView;
                                this.binding = new FragmentProfileBinding(scrollView, examType, imageViewThree, logOut, numberPhone, typeLinc, userName);
                                return scrollView;
                            }
                        }
                    }
                }
            }
        }
        // Built only after a lookup fails, while i_d still names the missing view.
        String message = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i_d));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        student = StudentPrefs.getStudent(getContext());
        binding.userName.setText(student.getName());
        binding.numberPhone.setText(student.getMobile());
        // Exam codes 1 and 2 are the same ones ExamMenuFragment uses to choose editorial_questions
        // or oral_questions.
        if (student.getTypeExam() == 1) {
            examTypeText = "تحريري";
        } else if (student.getTypeExam() == 2) {
            examTypeText = "شفوي";
        }

        // Only license codes 2 and 1 get labels; any other code leaves licenseTypeText unchanged.
        if (student.getTypeLicense() == 2) {
            licenseTypeText = "تجاري";
        } else if (student.getTypeLicense() == 1) {
            licenseTypeText = "ملاكي";
        }

        binding.examType.setText(examTypeText);
        binding.typeLinc.setText(licenseTypeText);

        binding.logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The student is read again at click time rather than taken from the field, and
                // getDocumentId selects the Firestore document to update.
                Student student2 = StudentPrefs.getStudent(getContext());
                FirebaseFirestore.getInstance()
                        .collection("student").document(student2.getDocumentId()).
                        update("active", false);
                SharedPreferences.Editor editor = getContext().getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                // Only the student key is removed from the login preferences; other entries in
                // that file stay.
                editor.remove("student").commit();
                editor.apply();
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host activity means Back from LoginActivity does not return to it.
                getActivity().finish();
            }
        });
    }


}
