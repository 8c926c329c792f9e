/*
 * Lists each exam category as a row showing a numbered label, a title and icon derived from its
 * question types, and a passed or failed score. Binding works through adapter-level fields (flags,
 * score, title, icon) that are reset or overwritten for each row, so each row must finish binding
 * before the next one starts. A click on a row hands that category's questions to resultHost
 * through a ResultClickListener.
 */
package app.exam.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.user_pelrolia.R;

import java.util.List;

import app.listener.ExamResultListener;
import app.model.ExamCategory;

public class ExamSummaryAdapter extends RecyclerView.Adapter {

    public List<ExamCategory> items;
    public Activity activity;
    /**
     * Working state for the row being bound. Nothing here persists per item.
     */
    public Boolean hasSignals = false, hasRules = false, hasMekaneka = false;
    public int score;
    public String title;
    public Drawable icon;
    /**
     * Has to be assigned before any row is clicked, because the click listener reads it without
     * checking it.
     */
    public ExamResultListener resultHost;

    public ExamSummaryAdapter(List<ExamCategory> items , Activity activity){
        this.items = items;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = android.view.LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_exam,parent,false);

        return new SummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryViewHolder vh = (SummaryViewHolder) holder;
        ExamCategory item = items.get(position);

        // Resets the per-row flags and score, which are fields shared by all rows.
        hasSignals = false;
        hasRules = false;
        hasMekaneka = false;
        score = 0;

        vh.num.setText((position+1)+"-");

        //set show type of exam
        for (int i = 0 ; i < item.questions.size() ; i++){

            // Types 1, 2 and 3 each set their flag, and each one overwrites the title and icon, so
            // the last typed question wins. For example, types 1, 1, 2 end with the type-2 title.
            int type = item.questions.get(i).type;

            Log.d("ttt", type+"");

            switch (type){
                case 1:
                    hasSignals = true;
                    title = "اشارات";
                    icon = activity.getDrawable(R.drawable.ic_signal);
                    break;

                case 2:
                    hasRules = true;
                    title = "قوانين سير";
                    icon = activity.getDrawable(R.drawable.ic_policeman);
                    break;

                case 3:
                    hasMekaneka = true;
                    title = "ميكانيكا";
                    icon = activity.getDrawable(R.drawable.ic_mekaneka);
                    break;
            }
            // When all three types have been seen, the general title and icon replace them and the
            // scan stops. For example, types 2, 3, 1 break out at the third question.
            if (hasSignals & hasRules & hasMekaneka) {
                title = "عام";
                icon = activity.getDrawable(R.drawable.ic_resource_public);

                break;
            }

        }

        //get questions score
        for (int i = 0 ; i < item.questions.size() ; i++){
            // Compares the 1-based correct answer minus one with the 0-based selection, so an
            // unanswered -1 never matches any correctAnswer of 1 or more.
            if ((item.questions.get(i).correctAnswer-1) == item.questions.get(i).selectedAnswer){
                score++;
            }
        }


        vh.questionType.setText(title);
        vh.icon.setImageDrawable(icon);
        // The total is the exam's question count. A score of 25 or more passes, so 25/30 passes
        // and 24/30 fails.
        vh.resultNum.setText(score+"/"+item.questions.size());
        if ( score >= 25) {
            vh.resultText.setText("نـاجح");
            vh.resultText.setTextColor(activity.getColor(R.color.green));
        }
        else {
            vh.resultText.setText("راسـب");
            vh.resultText.setTextColor(activity.getColor(R.color.red));
        }

        // Each bind attaches a new listener that holds this row's category, so a recycled row
        // never opens the category it showed before.
        vh.container.setOnClickListener(new ResultClickListener(vh , item));



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The adapter reference is how ResultClickListener reaches resultHost.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder{

        // lets the click listener reach the adapter that bound this holder
        public final ExamSummaryAdapter adapter = ExamSummaryAdapter.this;

        public TextView num;
        public TextView questionType;
        public TextView resultNum;
        public TextView resultText;
        public ImageView icon;
        public ConstraintLayout container;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            questionType = itemView.findViewById(R.id.question_type);
            icon = itemView.findViewById(R.id.icon);
            resultText = itemView.findViewById(R.id.resulttext);
            resultNum = itemView.findViewById(R.id.resultnum);
            container = itemView.findViewById(R.id.container);
        }
    }
}
