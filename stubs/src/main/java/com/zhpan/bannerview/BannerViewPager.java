// Stand-in for zhpan's BannerViewPager (not served): a looping ViewPager2 banner that moves to the next page every
// interval, taking scrollDuration ms for the move, pausing while the user drags it or its lifecycle is paused.
package com.zhpan.bannerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = this::showNextPage;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private int interval = 3000;
    private int scrollDuration = 500;
    private boolean looping;
    private boolean userDragging;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes are ignored in this stub, so interval, scroll duration and auto-play come
     * only from the setters, unlike the library, which also reads them from XML.
     */
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && !viewPager.isFakeDragging()) {
                    userDragging = true;
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && userDragging) {
                    userDragging = false;
                    startLoop();
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public void create() {
        create(new ArrayList<>());
    }

    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        viewPager.setAdapter(adapter);
        refreshData(data);
    }

    public void refreshData(List<T> list) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        int start = 0;
        if (adapter.isLooping()) {
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            start = middle - middle % adapter.getListSize();
        }
        viewPager.setCurrentItem(start, false);
        startLoop();
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    public void startLoop() {
        if (!looping && autoPlay && adapter != null && adapter.getListSize() > 1) {
            looping = true;
            handler.postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private void showNextPage() {
        if (!looping || adapter == null) return;
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getItemCount()) {
            viewPager.setCurrentItem(0, false);
        } else if (viewPager.getWidth() > 0 && viewPager.beginFakeDrag()) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, viewPager.getWidth());
            animator.setDuration(scrollDuration);
            float[] dragged = {0f};
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) viewPager.fakeDragBy(dragged[0] - value);
                dragged[0] = value;
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                }
            });
            animator.start();
        } else {
            viewPager.setCurrentItem(next, true);
        }
        handler.postDelayed(loopTask, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }
}
