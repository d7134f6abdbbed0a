/*
 * Feeds touch events over a RecyclerView child to a GestureDetector, reports a completed tap from
 * onInterceptTouchEvent and a long press from the detector's own callback, each with the child's
 * adapter position. It never takes over the touch stream, so scrolling and child clicks carry on
 * as usual.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a RecyclerView (the filter strip, the more-apps grid) into tap and long-press
 * callbacks with the adapter position of the child under the finger.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public interface ItemClickListener {
        void onClick(View view, int position);

        /**
         * The default body lets callers implement only onClick, in which case long presses are
         * ignored.
         */
        default void onLongClick(View view, int position) {
        }
    }

    private GestureDetector gestureDetector;
    private ItemClickListener clickListener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        clickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the tap on finger up, which is when
                // onInterceptTouchEvent dispatches onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long-press callback gets no view, so the child is looked up again at the
                // press point; a press over a gap reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition gives RecyclerView.NO_POSITION for a child without
                    // an adapter position, and that value is passed on as it is.
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // With this && order the detector only sees events that land over a child while a listener
        // is set.
        if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(childView, view.getChildAdapterPosition(childView));
        }
        // Never intercepts, so the RecyclerView still scrolls and handles its own touches.
        return false;
    }

    /**
     * RecyclerView routes events here only after onInterceptTouchEvent has returned true, which
     * never happens, so nothing is needed.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

    }
}
