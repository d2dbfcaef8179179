package com.zenlefen.kb_common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import v1.Option;
import v1.Transformation;
import v1.b_2;

/**
 * Typed builder whose overrides only narrow the return type from RequestBuilder to GlideRequest,
 * so chained calls keep this type. Each cast holds because the superclass methods return this
 * builder or a clone of it, which is still a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Package-private: instances come from GlideRequests.as, which passes its own Glide, manager and
   * context.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Like every override here, marked CheckResult: the result must be used, since the call may hand
   * back a different object than the receiver.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> m0(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.m0(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> n0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.n0(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> priority(@NonNull
      Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option,
      @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> v0(@NonNull
      b_2 key) {
    return (GlideRequest<TranscodeType>) super.v0(key);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> w0(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.w0(sizeMultiplier);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> x0(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.x0(skipMemoryCache);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> B0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.B0(transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> D0(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.D0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> E0(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.E0(isTransformationRequired);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> F0(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.F0(requestListener);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> c() {
    return (GlideRequest<TranscodeType>) super.c();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> f() {
    return (GlideRequest<TranscodeType>) super.f();
  }

  /**
   * Overrides Object.clone with a covariant return so a copied builder can be chained without
   * casting at the call site.
   */
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> i() {
    return (GlideRequest<TranscodeType>) super.i();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> m(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.m(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> n(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.n(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> p() {
    return (GlideRequest<TranscodeType>) super.p();
  }

  /**
   * Same contract as F0 on RequestBuilder, narrowed to this type so listener setup stays in one
   * chain.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> T0(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.T0(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> U0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.U0(drawable);
  }

  /**
   * Three load overloads are kept so overload resolution by argument type still picks the narrowed
   * return type; without them, calls would fall back to RequestBuilder.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * Carries no CheckResult, unlike the other overrides here, so its result can be dropped without
   * a lint warning.
   */
  @Override
  @NonNull
  public GlideRequest<TranscodeType> e0() {
    return (GlideRequest<TranscodeType>) super.e0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> f0(boolean cloneOptions) {
    return (GlideRequest<TranscodeType>) super.f0(cloneOptions);
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> g0() {
    return (GlideRequest<TranscodeType>) super.g0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> h0() {
    return (GlideRequest<TranscodeType>) super.h0();
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> i0() {
    return (GlideRequest<TranscodeType>) super.i0();
  }
}
