// Stand-in for SwipeRevealLayout: a layout of a secondary view (first child) under a main view
// (second child). Closed, the main view covers the layout and the secondary view is hidden;
// opened (by open() or a swipe to the left), the main view moves left by the secondary view's
// width and the secondary view shows at the right edge. No animation.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop;
    private boolean opened;
    private boolean lockDrag;
    private int dragOffset;
    private boolean dragging;
    private float downX;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the secondary view. */
    public void open(boolean animation) {
        setOpened(true);
    }

    /** Covers the secondary view with the main view. */
    public void close(boolean animation) {
        setOpened(false);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    /** With the drag locked, swipes do nothing; open and close still work. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public View getMainView() {
        return getChildAt(getChildCount() > 1 ? 1 : 0);
    }

    public View getSecondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    private void setOpened(boolean open) {
        dragOffset = 0;
        boolean changed = opened != open;
        opened = open;
        placeChildren(getWidth());
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, open);
        }
    }

    private int secondaryWidth() {
        View secondary = getSecondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    /** How far the main view is moved left: 0 closed, the secondary width open. */
    private int mainShift() {
        int shift = (opened ? secondaryWidth() : 0) - dragOffset;
        return Math.max(0, Math.min(secondaryWidth(), shift));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l);
    }

    private void placeChildren(int width) {
        View secondary = getSecondaryView();
        if (secondary != null) {
            secondary.layout(width - secondary.getMeasuredWidth(), 0, width,
                    secondary.getMeasuredHeight());
            secondary.setVisibility(mainShift() > 0 ? VISIBLE : INVISIBLE);
        }
        View main = getMainView();
        if (main != null) {
            int left = -mainShift();
            main.layout(left, 0, left + main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || getSecondaryView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getX() - downX) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || getSecondaryView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // a move to the left (negative) opens, to the right closes
                dragOffset = (int) (event.getX() - downX);
                placeChildren(getWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = mainShift() > secondaryWidth() / 2;
                dragging = false;
                setOpened(open);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
