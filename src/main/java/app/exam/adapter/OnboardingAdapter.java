/*
 * Binds a list of onboarding pages, each with a title, a description and an image, into a
 * RecyclerView. It does so with one view holder type and no click handling.
 */
package app.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.user_pelrolia.R;

import java.util.List;

import app.model.OnboardingItem;

public class OnboardingAdapter extends RecyclerView.Adapter {

    /**
     * The list is used as given. Changes made to it later are shown only after the adapter is
     * notified.
     */
    public List<OnboardingItem> items;
    public OnboardingAdapter(List<OnboardingItem> items){
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the page picks up the theme of the host that owns
        // the parent.
        return new OnboardingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_containe , parent , false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardingViewHolder viewHolder = (OnboardingViewHolder) holder;
        // Every page is rebound in full, so recycled views keep nothing from earlier pages.
        OnboardingItem item = items.get(position);

        viewHolder.titleView.setText(item.title);
        viewHolder.descriptionView.setText(item.description);
        // item.imageRes is a drawable resource id, not a file path.
        viewHolder.imageView.setImageResource(item.imageRes);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OnboardingViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;

        public OnboardingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            descriptionView = itemView.findViewById(R.id.textDescription);
            imageView = itemView.findViewById(R.id.imageOnboarding);
        }
    }
}
