package app.exam.adapter;

import android.view.View;

import app.listener.OnItemClickListener;
import app.model.SignalItem;

/**
 * Hands the tapped signal to the adapter's speaker. speaker is read at click time, so it must be
 * set before the first tap.
 */
public class SignalSpeakClickListener implements View.OnClickListener {

    public final SignalAdapter.SignalViewHolder holder;
    public final SignalItem signal;

    public SignalSpeakClickListener(SignalAdapter.SignalViewHolder holder, SignalItem signal){
        this.holder = holder;
        this.signal = signal;
    }

    @Override
    public void onClick(View view) {
        OnItemClickListener listener = holder.adapter.speaker;
        // the activity stops any speech in progress and hands on the signal's description
        listener.onItemClick(signal);
    }
}
