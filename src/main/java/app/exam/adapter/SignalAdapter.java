/*
 * Lists traffic signals. Each row shows an image loaded from a file under AppPaths.rootPath, a
 * description and a number. A tap on a row passes its SignalItem to the adapter's speaker through
 * SignalSpeakClickListener.
 */
package app.exam.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.user_pelrolia.R;

import java.util.List;

import app.listener.OnItemClickListener;
import app.model.SignalItem;
import utils.AppPaths;

public class SignalAdapter extends RecyclerView.Adapter {

    public List<SignalItem> signals;
    public Activity activity;
    /**
     * Read when a row is tapped, so it has to be assigned before the first tap.
     */
    public OnItemClickListener speaker;

    public SignalAdapter(List<SignalItem> signals ,Activity activity){
        this.signals = signals ;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context, so the row does not pick up the activity's theme.
        View view = android.view.LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_signal,parent,false);
        return new SignalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignalViewHolder vh = (SignalViewHolder) holder;

        SignalItem item = signals.get(position);
        // Images are read from files under AppPaths.rootPath. The path is plain concatenation, so
        // the separator must be part of rootPath or fileName.
        vh.signalImage.setImageURI(android.net.Uri.fromFile(new java.io.File(AppPaths.rootPath + item.fileName)));
        vh.descriptionView.setText(item.description);
        vh.numberText.setText(item.number);

        // Each bind attaches a new listener that holds this row's signal.
        vh.container.setOnClickListener(new SignalSpeakClickListener(vh , item));

    }

    @Override
    public int getItemCount() {
        return signals.size();
    }

    /**
     * The adapter reference lets SignalSpeakClickListener reach speaker.
     */
    public class SignalViewHolder extends RecyclerView.ViewHolder{

        // lets the click listener reach the adapter that bound this holder
        public final SignalAdapter adapter = SignalAdapter.this;

        public ImageView signalImage;
        public TextView descriptionView;
        public TextView numberText;
        public ConstraintLayout container;

        public SignalViewHolder(View itemView) {
            super(itemView);
            signalImage = itemView.findViewById(R.id.signal);
            descriptionView = itemView.findViewById(R.id.descrption);
            numberText = itemView.findViewById(R.id.num);
            container = itemView.findViewById(R.id.cl_container_signal);
        }
    }
}
