package app.listener;

import app.model.SignalItem;

/**
 * Receives tapped signals; the signal's description is handed to play.
 */
public interface OnItemClickListener {

    void play(String text);

    default void onItemClick(SignalItem signal) {
        play(signal.description);
    }
}
