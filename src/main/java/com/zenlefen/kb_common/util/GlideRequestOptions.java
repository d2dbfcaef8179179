package com.zenlefen.kb_common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import v1.b_2;

/**
 * Glide 请求配置，各方法返回本类类型以便链式调用
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each override only casts the parent's result to this type so chained calls keep
     * GlideRequestOptions; behavior is inherited unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The cast holds because Object.clone keeps the runtime class of this instance.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions m(@DrawableRes int resId) {
        return (GlideRequestOptions) super.m(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions n(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.n(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public GlideRequestOptions e0() {
        return (GlideRequestOptions) super.e0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions f0(boolean flag) {
        return (GlideRequestOptions) super.f0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions g0() {
        return (GlideRequestOptions) super.g0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h0() {
        return (GlideRequestOptions) super.h0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions i0() {
        return (GlideRequestOptions) super.i0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions m0(@DrawableRes int resId) {
        return (GlideRequestOptions) super.m0(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions n0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.n0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * The parameter type b_2 is used as it stands; the call is passed straight to the superclass.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions v0(@NonNull b_2 key) {
        return (GlideRequestOptions) super.v0(key);
    }

    /**
     * The multiplier must lie between 0 and 1 inclusive, per the annotation.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x0(boolean flag) {
        return (GlideRequestOptions) super.x0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.B0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions E0(boolean flag) {
        return (GlideRequestOptions) super.E0(flag);
    }
}
