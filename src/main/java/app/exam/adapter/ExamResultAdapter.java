/*
 * Renders each answered exam question as a read-only review row that shows the question, its
 * options and how the student's answer compares with the correct one. The questions are held in an
 * ExamQuestion list, and the student is read once from StudentPrefs so that every row shows either
 * two or four options. onBindViewHolder first clears any state left on a recycled row. It then
 * picks one of three paths: a correct answer, a wrong answer, or no answer.
 */
package app.exam.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.model.Student;

import java.util.ArrayList;

import app.model.ExamQuestion;
import utils.StudentPrefs;

public class ExamResultAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<ExamQuestion> questions;
    public Student student;

    /**
     * Scratch references that each bind overwrites; they carry no meaning between rows.
     */
    public RadioButton selectedButton;
    public RadioButton correctButton;

    /**
     * Reads the student once at construction, so a change to the exam type saved later is not seen
     * by this adapter.
     */
    public ExamResultAdapter(ArrayList<ExamQuestion> qus , Activity activity){
        this.questions = qus;
        this.activity = activity;
        student = StudentPrefs.getStudent(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = android.view.LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_answer_for_result,parent,false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
        ExamQuestion item = questions.get(position);
        // Clears the icon first because the no-answer path sets none, and a recycled row would
        // otherwise keep the previous row's tick or cross.
        answerHolder.icon.setImageDrawable(null);
        Log.d("ttt", item.selectedAnswer+"");
        answerHolder.questionText.setText((position+1)+"-"+item.text);
        answerHolder.answer1.setText(item.option1);
        answerHolder.answer2.setText(item.option2);

        // An exam type of 1 fills all four options. Any other value hides the last two, leaving a
        // true/false style row.
        if (student.getTypeExam() == 1){
            answerHolder.answer3.setText(item.option3);
            answerHolder.answer4.setText(item.option4);
        }
        else{
            answerHolder.answer3.setVisibility(View.GONE);
            answerHolder.answer4.setVisibility(View.GONE);
        }

        //Uncheck all buttons first
        for (int i = 0 ; i < answerHolder.answerGroup.getChildCount() ; i++){
            // Removes icons and checks left by the row this view last showed, before this item's
            // state is applied.
            selectedButton = (RadioButton) answerHolder.answerGroup.getChildAt(i);
            selectedButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            selectedButton.setChecked(false);
        }
        answerHolder.answerGroup.clearCheck();

        // selectedAnswer is 0-based with -1 for no answer, while correctAnswer is 1-based. For
        // example, correctAnswer 3 matches selectedAnswer 2, which is the third button. Each
        // branch calls mutate() on the background so the stroke colour applies to this row only,
        // not to other rows that share the drawable's state.
        if (item.selectedAnswer > -1){ // an answer is selected

            // check if correct or false


            if ((item.correctAnswer - 1) == item.selectedAnswer ) { // ( correct )
                // change the color in correct option
                ((GradientDrawable) answerHolder.container.getBackground().mutate()).setStroke(2,activity.getColor(R.color.green));
                answerHolder.icon.setImageDrawable(activity.getDrawable(R.drawable.ic_icons8_checked));
                // The child index is correctAnswer minus 1, so a correctAnswer of 1 points at the
                // first button.
                correctButton = (RadioButton)answerHolder.answerGroup.getChildAt(item.correctAnswer-1);
                correctButton.setChecked(true);
                correctButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct_symbol_icon_icons_com_73609, 0, 0, 0);
                // Returns early because the chosen button is also the correct one and already has
                // its tick, so the shared marking at the end is skipped.
                return;

            } else {
                //change the color in false option
                ((GradientDrawable) answerHolder.container.getBackground().mutate()).setStroke(2,activity.getColor(R.color.red));
                answerHolder.icon.setImageDrawable(activity.getDrawable(R.drawable.ic_icons8_cancel));
                // getChildAt returns null for an index outside the group. The null check below
                // then leaves the row with only its red outline and cross icon.
                selectedButton = (RadioButton)answerHolder.answerGroup.getChildAt(item.selectedAnswer);
                correctButton = (RadioButton)answerHolder.answerGroup.getChildAt(item.correctAnswer-1);
                if (selectedButton == null || correctButton == null) {
                    return;
                }
                selectedButton.setChecked(true);
                selectedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_essential_false_no_x_web_ui_close_icon_210538, 0, 0, 0);
                selectedButton.setCompoundDrawablePadding(4);
            }
        }
        else { // not selected answer
            ((GradientDrawable) answerHolder.container.getBackground().mutate()).setStroke(2,activity.getColor(R.color.purple_500));
            // With no answer nothing is checked. The correct option only gets the tick icon that
            // is applied below.
            correctButton = (RadioButton)answerHolder.answerGroup.getChildAt(item.correctAnswer-1);
        }
        // Reached on the wrong-answer and no-answer paths, and marks the correct option with a
        // tick beside the red cross or the plain purple outline.
        correctButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct_symbol_icon_icons_com_73609, 0, 0, 0);
        correctButton.setCompoundDrawablePadding(4);

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder{

        public TextView questionText;
        public ConstraintLayout container;
        public RadioGroup answerGroup;
        public RadioButton answer1;
        public RadioButton answer2;
        public RadioButton answer3;
        public RadioButton answer4;
        public ImageView icon;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.qustion);
            container = itemView.findViewById(R.id.container);
            answer1 = itemView.findViewById(R.id.answer1);
            answer2 = itemView.findViewById(R.id.answer2);
            answer3 = itemView.findViewById(R.id.answer3);
            answer4 = itemView.findViewById(R.id.answer4);
            icon = itemView.findViewById(R.id.icon);
            answerGroup = itemView.findViewById(R.id.group);
        }
    }
}
