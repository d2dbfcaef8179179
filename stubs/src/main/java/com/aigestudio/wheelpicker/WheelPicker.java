// Stand-in for aigestudio's WheelPicker (not served): a vertical wheel of text items that scrolls and flings by touch
// and settles on the item nearest the centre, which is the current item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /**
     * The count is fixed in this stub, while the library's setVisibleItemCount changes how many
     * items the wheel shows.
     */
    private static final int VISIBLE_ITEMS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private int offset;
    private float lastY;
    private VelocityTracker velocityTracker;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View in this stub, so XML settings have no effect here; the library
     * reads its own styled attributes from them, such as its data, text size, text colours and
     * visible item count.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(paint.getTextSize() * 2);
        scroller = new Scroller(context);
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        offset = Math.min(offset, maxOffset());
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        int target = Math.max(0, Math.min(data.size() - 1, position)) * itemHeight;
        scroller.forceFinished(true);
        if (animated) {
            scroller.startScroll(0, offset, 0, target - offset);
        } else {
            offset = Math.max(0, target);
        }
        invalidate();
    }

    public int getCurrentItemPosition() {
        int target = scroller.isFinished() ? offset : scroller.getFinalY();
        return data.isEmpty() ? 0 : Math.max(0, Math.min(data.size() - 1, Math.round((float) target / itemHeight)));
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float textMiddle = (paint.descent() + paint.ascent()) / 2;
        int current = getCurrentItemPosition();
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 1));
            if (distance >= 1) continue;
            paint.setColor(i == current ? Color.BLACK : Color.GRAY);
            paint.setAlpha(Math.round(255 * (1 - distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - textMiddle, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(maxOffset(), offset + Math.round(lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                scroller.fling(0, offset, 0, -Math.round(velocityTracker.getYVelocity()), 0, 0, 0, maxOffset());
                int settled = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                scroller.setFinalY(Math.max(0, Math.min(maxOffset(), settled)));
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }
}
