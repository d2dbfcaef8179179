// Stand-in for libpag's PAGImageView (a renderer, not rebuilt): a plain View that, while a loaded file plays, shows
// one solid rounded square in place of the animation (96 dp when wrap_content), and nothing without a file.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGFile composition;
    private boolean playing;

    public PAGImageView(Context context) {
        this(context, null);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed fill for the placeholder, in place of the animation's own frames.
        paint.setColor(0xFFFFCA60);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
        playing = playing && composition != null;
        invalidate();
    }

    /** A still placeholder has nothing to repeat. */
    public void setRepeatCount(int repeatCount) {
    }

    public void play() {
        // Only marks the view for drawing: no frames advance, and unlike the library's playback it
        // never finishes on its own.
        playing = composition != null;
        invalidate();
    }

    /** wrap_content takes a plain 96 dp square, not the whole parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(Math.max(size, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(size, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!playing) return;
        float corner = Math.min(getWidth(), getHeight()) / 6f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), corner, corner, paint);
    }
}
