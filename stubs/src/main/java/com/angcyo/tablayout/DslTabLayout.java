// Stand-in for angcyo's DslTabLayout (not served): a horizontal row of tab views; a tap selects a tab, the selected
// tab is marked selected (and its text styled when configured), and an indicator is drawn under it.
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Extends LinearLayout, so tabs too wide for the strip are clipped rather than scrolled as in the
 * library, and none of the library's tab or indicator XML attributes are read.
 */
public class DslTabLayout extends LinearLayout {
    private final DslTabIndicator tabIndicator = new DslTabIndicator(this);
    private DslTabLayoutConfig tabLayoutConfig;
    private ViewPagerDelegate viewPagerDelegate;
    private boolean drawIndicator = true;
    private int currentItemIndex = -1;
    private int scrollPosition;
    private float scrollOffset;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setDrawIndicator(boolean drawIndicator) {
        this.drawIndicator = drawIndicator;
        invalidate();
    }

    public DslTabIndicator getTabIndicator() {
        return tabIndicator;
    }

    public void configTabLayoutConfig(Function1<DslTabLayoutConfig, Unit> config) {
        if (tabLayoutConfig == null) tabLayoutConfig = new DslTabLayoutConfig();
        config.invoke(tabLayoutConfig);
        updateTabLayout();
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        viewPagerDelegate = delegate;
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    /** Re-reads the tab views: keeps the selection in range and restyles every tab. */
    public void updateTabLayout() {
        if (currentItemIndex >= getChildCount()) currentItemIndex = getChildCount() - 1;
        if (currentItemIndex < 0 && getChildCount() > 0) currentItemIndex = 0;
        scrollPosition = Math.max(0, currentItemIndex);
        scrollOffset = 0;
        updateStyle();
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) return;
        int from = currentItemIndex;
        currentItemIndex = index;
        scrollPosition = index;
        scrollOffset = 0;
        updateStyle();
        invalidate();
        if (notify && viewPagerDelegate != null) viewPagerDelegate.onSetCurrentItem(from, index, from == index, fromUser);
    }

    /** Moves the indicator along with a pager that is being dragged. */
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true, true));
        if (currentItemIndex < 0) currentItemIndex = 0;
        updateStyle();
    }

    private void updateStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == currentItemIndex;
            child.setSelected(selected);
            TextView text = findText(child);
            if (text == null || tabLayoutConfig == null) continue;
            if (tabLayoutConfig.tabEnableTextColor) {
                text.setTextColor(selected ? tabLayoutConfig.tabSelectColor : tabLayoutConfig.tabDeselectColor);
            }
            if (tabLayoutConfig.tabEnableTextBold) {
                text.setTypeface(Typeface.create(text.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** As the library measures: in a strip of fixed height each tab takes that whole height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) return;
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawIndicator && scrollPosition < getChildCount()) {
            View from = getChildAt(scrollPosition);
            View to = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : from;
            float center = (from.getLeft() + from.getRight()) / 2f * (1 - scrollOffset)
                    + (to.getLeft() + to.getRight()) / 2f * scrollOffset;
            tabIndicator.draw(canvas, center, from.getWidth(), getHeight());
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** The indicator under the selected tab: a drawable at its own size, or a 3dp bar as wide as the tab. */
    public static class DslTabIndicator {
        private final DslTabLayout tabLayout;
        private Drawable indicatorDrawable;

        DslTabIndicator(DslTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        public void setIndicatorDrawable(Drawable drawable) {
            indicatorDrawable = drawable;
            tabLayout.invalidate();
        }

        void draw(Canvas canvas, float centerX, int tabWidth, int height) {
            Drawable drawable = indicatorDrawable;
            float density = tabLayout.getResources().getDisplayMetrics().density;
            int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : tabWidth;
            int barHeight = drawable != null && drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicHeight() : Math.round(3 * density);
            if (drawable == null) {
                drawable = new ColorDrawable(tabLayout.tabLayoutConfig != null
                        ? tabLayout.tabLayoutConfig.tabSelectColor : DslTabLayoutConfig.DEFAULT_SELECT_COLOR);
            }
            int left = Math.round(centerX - width / 2f);
            drawable.setBounds(left, height - barHeight, left + width, height);
            drawable.draw(canvas);
        }
    }
}
