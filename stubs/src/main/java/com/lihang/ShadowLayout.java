// Stand-in for lihangleo2's ShadowLayout (not served): a FrameLayout drawn on a rounded background with a fill and a
// stroke colour, casting its shadow through elevation.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private final int strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are ignored here: corners are always 8dp and the stroke about 1dp wide,
     * whereas the library reads its corner radius, stroke and shadow settings from layout
     * attributes.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, Math.round(density));
        background.setCornerRadius(8 * density);
        background.setColor(0);
        setBackground(background);
    }

    public void setLayoutBackground(int color) {
        background.setColor(color);
    }

    public void setStrokeColor(int color) {
        background.setStroke(strokeWidth, color);
    }
}
