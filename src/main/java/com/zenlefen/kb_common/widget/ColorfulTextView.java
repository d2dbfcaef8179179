/*
 * TextView that sets a transparent highlight color, so selected or tapped text shows no colored
 * background. Every constructor chains to the three-argument one, which runs init after the
 * superclass has been set up.
 */
package com.zenlefen.kb_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ColorfulTextView extends AppCompatTextView {
    private Context context;

    public ColorfulTextView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so init runs
        // exactly once.
        this(context, null);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this.context = context;
        //选中文字时不显示高亮背景
        setHighlightColor(Color.TRANSPARENT);
    }

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
}
