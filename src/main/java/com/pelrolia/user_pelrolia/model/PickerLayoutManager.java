package com.pelrolia.user_pelrolia.model;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

/**
 * Picker-style layout manager. It scales, and optionally fades, children by their distance from
 * the centre, snaps after scrolling, and reports the settled item.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    // Scale factor for selected item
    public float scaleFactor = 5.0f;
    // Check if alpha is needed for non selected items
    public boolean alphaEnabled = true;
    // N visible items
    public int visibleItemCount = -1;
    // View orientation
    public int orientation;
    // Width of an item view
    public int itemWidth;
    // Height of an item view
    public int itemHeight;
    // Listeners
    public OnItemSelectedListener onItemSelectedListener;
    // Snap helper
    public q_2 snapHelper = new q_2();
    // Recycler view
    public RecyclerView recyclerView;

    /**
     * The orientation given here drives both the scaling axis and the padding and size set in o0.
     * Values other than 0 and 1 skip both.
     */
    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout, int visibleItemCount, float scaleFactor, boolean alphaEnabled) {
        super(orientation, reverseLayout);
        this.visibleItemCount = visibleItemCount;
        this.orientation = orientation;
        this.recyclerView = recyclerView;
        this.alphaEnabled = alphaEnabled;
        this.scaleFactor = scaleFactor;
        // A fixed number of visible items disables auto-measure
        if (visibleItemCount != 0) {
            h = false;
        }
    }

    @Override
    public int C0(int dx, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        // Children are rescaled before this scroll's offset is applied, so the scale reflects the
        // position before the move.
        scaleChildrenVertically();
        return q == 0 ? 0 : q1(dx, recycler, state);
    }

    @Override
    public void m0(RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        super.m0(recycler, state);

        if (I() >= 0) {
            if (!state.g) {
                if (orientation == 0) {
                    scaleChildrenHorizontally();
                } else if (orientation == 1) {
                    scaleChildrenVertically();
                }
            }
        }
    }

    @Override
    public void o0(RecyclerView.s_2 recycler, RecyclerView.x_2 state, int widthSpec, int heightSpec) {
        if (I() == 0 || visibleItemCount == 0) {
            b.o(widthSpec, heightSpec);
        } else {
            // Only the first item is measured, and its size is used for every slot, so items of
            // different sizes get wrong padding and picker size.
            View child = recycler.e(0);
            X(child, widthSpec, heightSpec);
            itemWidth = child.getMeasuredWidth();
            itemHeight = child.getMeasuredHeight();

            int parentWidth;
            int parentHeight;
            if (orientation == 0) {
                // Padding of (n-1)/2 items lets the first and last item reach the centre. With 5
                // visible items 100 px wide, padding is 200 px per side and width 500 px. An even
                // count of 4 pads only 1 item, because 3/2 = 1.
                int padding = ((visibleItemCount - 1) / 2) * itemWidth;
                // With clipping off, items inside the padding still draw.
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(padding, 0, padding, 0);
                parentWidth = itemWidth * visibleItemCount;
                parentHeight = itemHeight;
            } else if (orientation == 1) {
                int padding = ((visibleItemCount - 1) / 2) * itemHeight;
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(0, padding, 0, padding);
                parentWidth = itemWidth;
                parentHeight = itemHeight * visibleItemCount;
            } else {
                return;
            }

            RecyclerView.e(b, parentWidth, parentHeight);
        }
    }

    public final void scaleChildrenVertically() {
        float viewCenterY = p / 2.0f;

        for (int i = 0; i < x(); i++) {
            View childView1 = w(i);
            int childPositionX = G(childView1);
            int childWidth = A(childView1);
            float childCenterXRv = (childPositionX + childWidth) / 2.0f;
            float distanceToViewCenter = Math.min(viewCenterY, Math.abs(viewCenterY - childCenterXRv));
            // Scale runs linearly from 1 at the centre to scaleFactor at half the view's extent or
            // farther, because the distance is capped by min. With scaleFactor 0.6, a child a
            // quarter of the extent away gets 0.8.
            float scale = (((-(1 - scaleFactor))) * distanceToViewCenter / viewCenterY) + 1.0f;
            childView1.setScaleX(scale);
            childView1.setScaleY(scale);
            if (alphaEnabled) {
                // Alpha reuses the scale, so fading follows the same curve.
                childView1.setAlpha(scale);
            }
        }
    }

    public final void scaleChildrenHorizontally() {
        float viewCenterX = o / 2.0f;

        for (int i = 0; i < x(); i++) {
            View childView1 = w(i);
            int childPositionX = C(childView1);
            int childWidth = F(childView1);
            float childCenterXRv = (childPositionX + childWidth) / 2.0f;
            float distanceToViewCenter = Math.min(viewCenterX, Math.abs(viewCenterX - childCenterXRv));
            float scale = (((-(1 - scaleFactor))) * distanceToViewCenter / viewCenterX) + 1.0f;
            childView1.setScaleX(scale);
            childView1.setScaleY(scale);
            if (alphaEnabled) {
                childView1.setAlpha(scale);
            }
        }
    }

    @Override
    public int A0(int dx, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        scaleChildrenHorizontally();
        return super.A0(dx, recycler, state);
    }

    @Override
    public void a0(RecyclerView view) {
        snapHelper.a(view);
    }

    @Override
    public void r0(int state) {
        // 0 is the idle scroll state
        if (state == 0) {
            // The listener fires only once scrolling is idle, and only when one has been set.
            // Position comes from the view chosen by snapHelper.d.
            if (onItemSelectedListener != null) {
                q_2 snapHelper = this.snapHelper;
                if (snapHelper != null) {
                    View view = snapHelper.d(this);
                    int position = Q(view);
                    onItemSelectedListener.onItemSelected(view, position);
                }
            }
        }
    }

    /**
     * Receives the view the picker settled on and its position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
