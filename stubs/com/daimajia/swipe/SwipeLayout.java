// Stands in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout), which no registry here serves.
// Only what the app calls: inflation from layouts, setShowMode(ShowMode.LayDown). As the library
// expects, the bottom view comes first and the surface view last; swiping the surface to the left
// uncovers the bottom view lying beneath it (placed at the end edge by the layout).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown }

    private final int mTouchSlop;
    private float mDownX;
    private float mStartX;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** LayDown, the one mode the app uses, is how this stand-in always swipes. */
    public void setShowMode(ShowMode mode) {
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                mDownX = ev.getX();
                mStartX = surface().getTranslationX();
                mDragging = false;
            }
            case MotionEvent.ACTION_MOVE -> {
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return super.onTouchEvent(ev);
        // The surface moves over the bottom view, which stays where it lies (LayDown).
        int open = -getChildAt(0).getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                mDownX = ev.getX();
                mStartX = surface().getTranslationX();
            }
            case MotionEvent.ACTION_MOVE -> {
                mDragging = true;
                surface().setTranslationX(Math.max(open, Math.min(0, mStartX + ev.getX() - mDownX)));
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mDragging) surface().animate().translationX(surface().getTranslationX() < open / 2f ? open : 0);
                mDragging = false;
            }
        }
        return true;
    }
}
