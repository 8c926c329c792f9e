/*
 * Turns a RecyclerView into a picker: each child is scaled, and optionally faded, by its distance
 * from the view's centre, a LinearSnapHelper snaps the nearest item to the centre, and when
 * scrolling goes idle the snapped view and its adapter position go to onItemSelectedListener. When
 * visibleItemCount is nonzero, onMeasure sizes the view to that many items, using the first item's
 * size, and pads both ends so the first and last items can reach the centre. Scaling is reapplied
 * after each non-pre-layout pass and on every scroll step. The recyclerView passed in receives the
 * padding, so it should be the view this manager lays out.
 */
package com.pelrolia.user_pelrolia.model;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
    public LinearSnapHelper snapHelper = new LinearSnapHelper();
    // Recycler view
    public RecyclerView recyclerView;

    /**
     * The orientation given here drives both the scaling axis and the padding and size set in onMeasure.
     * Values other than 0 and 1 skip both.
     */
    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout, int visibleItemCount, float scaleFactor, boolean alphaEnabled) {
        super(context, orientation, reverseLayout);
        this.visibleItemCount = visibleItemCount;
        this.orientation = orientation;
        this.recyclerView = recyclerView;
        this.alphaEnabled = alphaEnabled;
        this.scaleFactor = scaleFactor;
        // A fixed number of visible items disables auto-measure
        if (visibleItemCount != 0) {
            setAutoMeasureEnabled(false);
        }
    }

    // LinearLayoutManager answers true here whatever setAutoMeasureEnabled was given
    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false only when visibleItemCount is nonzero is what lets the custom sizing in
        // onMeasure take effect.
        return visibleItemCount == 0;
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Children are scaled at their current positions, before super moves them by this step's
        // offset.
        scaleChildrenVertically();
        return super.scrollVerticallyBy(dx, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        if (getItemCount() >= 0) {
            // Pre-layout is a scratch pass for animations, so scaling is applied only to the real
            // layout.
            if (!state.isPreLayout()) {
                // 0 and 1 are the LinearLayoutManager HORIZONTAL and VERTICAL constants.
                if (orientation == 0) {
                    scaleChildrenHorizontally();
                } else if (orientation == 1) {
                    scaleChildrenVertically();
                }
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() == 0 || visibleItemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            // Only item 0 is measured, so every item is treated as having the same size.
            View child = recycler.getViewForPosition(0);
            measureChildWithMargins(child, widthSpec, heightSpec);
            itemWidth = child.getMeasuredWidth();
            itemHeight = child.getMeasuredHeight();

            int parentWidth;
            int parentHeight;
            if (orientation == 0) {
                // Integer division: with visibleItemCount 5 and itemWidth 100, padding is 2 * 100
                // = 200 per side and the width is 500, so the middle slot spans 200 to 300. With a
                // count of 4, padding is 1 * 100 and the width is 400.
                int padding = ((visibleItemCount - 1) / 2) * itemWidth;
                // Turning off padding clipping lets items scroll into the padding area instead of
                // being cut off at its edge.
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

            setMeasuredDimension(parentWidth, parentHeight);
        }
    }

    public final void scaleChildrenVertically() {
        float viewCenterY = getHeight() / 2.0f;

        for (int i = 0; i < getChildCount(); i++) {
            View childView1 = getChildAt(i);
            int childTop = getDecoratedTop(childView1);
            int childBottom = getDecoratedBottom(childView1);
            float childCenterY = (childTop + childBottom) / 2.0f;
            // The distance is capped at half the view's height, so children further out get the
            // same scale as one at the edge.
            float distanceToViewCenter = Math.min(viewCenterY, Math.abs(viewCenterY - childCenterY));
            // This equals 1 + (scaleFactor - 1) * d / c. With scaleFactor 0.5 and a centre of 300,
            // a child 150 away gets 1 - 0.5 * 0.5 = 0.75, the centred child gets 1 and an edge
            // child gets 0.5.
            float scale = (((-(1 - scaleFactor))) * distanceToViewCenter / viewCenterY) + 1.0f;
            childView1.setScaleX(scale);
            childView1.setScaleY(scale);
            if (alphaEnabled) {
                // Alpha reuses the scale value, so items fade in the same ratio as they shrink.
                childView1.setAlpha(scale);
            }
        }
    }

    public final void scaleChildrenHorizontally() {
        float viewCenterX = getWidth() / 2.0f;

        for (int i = 0; i < getChildCount(); i++) {
            View childView1 = getChildAt(i);
            int childPositionX = getDecoratedLeft(childView1);
            int childRight = getDecoratedRight(childView1);
            float childCenterXRv = (childPositionX + childRight) / 2.0f;
            // This is the same formula as the vertical version, measured along x from the view's
            // horizontal centre.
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
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scaleChildrenHorizontally();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Snapping is wired up only once the manager's RecyclerView is attached to a window.
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The listener fires only once scrolling is idle, and only when one has been set.
            // Position comes from the view chosen by snapHelper.findSnapView.
            if (onItemSelectedListener != null) {
                if (snapHelper != null) {
                    View view = snapHelper.findSnapView(this);
                    int position = getPosition(view);
                    onItemSelectedListener.onItemSelected(view, position);
                }
            }
        }
    }

    /**
     * Receives the centred view and its adapter position each time scrolling settles.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
