/*
 * Shows a strip of numbered buttons, one for each exam question, with a purple outline. Tapping a
 * number sends the exam screen to that question through QuestionNumberClickListener, which reaches
 * examNavigator via the holder's adapter reference. examNavigator has to be assigned before any
 * tap.
 */
package app.exam.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.user_pelrolia.R;

import java.util.List;

import app.listener.ExamNavigator;
import app.model.ExamQuestion;

public class QuestionNumberAdapter extends RecyclerView.Adapter  {

    public List<ExamQuestion> questions;
    /**
     * Has to also be an AnswerSelectionListener, because the click listener casts it to that type.
     */
    public ExamNavigator examNavigator;
    public Activity activity;

    public QuestionNumberAdapter( List<ExamQuestion> questions , Activity activity){
        this.questions = questions;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = android.view.LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_num_question,parent,false);
        return new QuestionNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionNumberViewHolder vh = (QuestionNumberViewHolder) holder;

        ExamQuestion item = questions.get(position);

        vh.numberText.setText(""+(position+1));
        // Sets the outline on the drawable cached in the holder at every bind, so each number is
        // drawn the same way.
        vh.background.setStroke(3,activity.getColor(R.color.purple_500));


        // Passes the 1-based number that is displayed, and the listener subtracts one from it.
        vh.numberText.setOnClickListener(new QuestionNumberClickListener(vh , item , position + 1));

    }

    /**
     * Uses the position as the item id, which is stable only while the question list does not
     * change order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class QuestionNumberViewHolder extends RecyclerView.ViewHolder {

        // lets the click listener reach the adapter that bound this holder
        public final QuestionNumberAdapter adapter = QuestionNumberAdapter.this;

        public TextView numberText;
        public GradientDrawable background;


        public QuestionNumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number_of_question);
            // Keeps the text view's background as a GradientDrawable so the bind can restyle its
            // stroke.
            background = (GradientDrawable) numberText.getBackground();

        }
    }
}
