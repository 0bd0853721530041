/*
 * Narrows the return type of the inherited request-builder calls, so a chain started from
 * AppRequestManager stays typed as AppRequestBuilder. Each override calls the same method on
 * RequestBuilder and casts what it returns, adding no state or logic of its own. The casts work
 * only if the inherited call hands back an AppRequestBuilder at run time; otherwise that call
 * throws ClassCastException.
 */
package com.torrodex.coach.articles.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.torrodex.coach.articles.a8.f;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.Key;

/**
 * TranscodeType is the result type of the request, which AppRequestManager sets to Bitmap or
 * Drawable.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so code outside this package cannot call it directly; AppRequestManager.b is
   * the caller shown.
   */
  AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> o0(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
      // The cast adds no check beyond the language's own: if super.o0 returns another
      // RequestBuilder subclass, this line throws ClassCastException.
      return (AppRequestBuilder<TranscodeType>) super.o0(listener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(BaseRequestOptions<?> other) {
      // Accepts options of any BaseRequestOptions subtype, including AppRequestOptions, and keeps
      // the builder type for further chaining.
      return (AppRequestBuilder<TranscodeType>) super.a(other);
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
      // Casting the copy needs the inherited clone to keep the runtime class, as a copy made by
      // Object.clone would.
      return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
      return (AppRequestBuilder<TranscodeType>) super.g(resourceClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> i(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
      return (AppRequestBuilder<TranscodeType>) super.i(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> k(com.torrodex.coach.articles.k8.q transformation) {
      return (AppRequestBuilder<TranscodeType>) super.k(transformation);
  }

  @Override
  public AppRequestBuilder<TranscodeType> l(int resourceId) {
      return (AppRequestBuilder<TranscodeType>) super.l(resourceId);
  }

  @Override
  public AppRequestBuilder<TranscodeType> m(Drawable drawable) {
      return (AppRequestBuilder<TranscodeType>) super.m(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> E0(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
      return (AppRequestBuilder<TranscodeType>) super.E0(listener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> G0(Drawable drawable) {
      return (AppRequestBuilder<TranscodeType>) super.G0(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> H0(Uri uri) {
      return (AppRequestBuilder<TranscodeType>) super.H0(uri);
  }

  @Override
  public AppRequestBuilder<TranscodeType> I0(Integer integer) {
      return (AppRequestBuilder<TranscodeType>) super.I0(integer);
  }

  @Override
  public AppRequestBuilder<TranscodeType> J0(Object model) {
      return (AppRequestBuilder<TranscodeType>) super.J0(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> K0(String string) {
      return (AppRequestBuilder<TranscodeType>) super.K0(string);
  }

  @Override
  public AppRequestBuilder<TranscodeType> R() {
      return (AppRequestBuilder<TranscodeType>) super.R();
  }

  @Override
  public AppRequestBuilder<TranscodeType> S() {
      return (AppRequestBuilder<TranscodeType>) super.S();
  }

  @Override
  public AppRequestBuilder<TranscodeType> T() {
      return (AppRequestBuilder<TranscodeType>) super.T();
  }

  @Override
  public AppRequestBuilder<TranscodeType> U() {
      return (AppRequestBuilder<TranscodeType>) super.U();
  }

  @Override
  public AppRequestBuilder<TranscodeType> Y(int width, int height) {
      return (AppRequestBuilder<TranscodeType>) super.Y(width, height);
  }

  @Override
  public AppRequestBuilder<TranscodeType> Z(int value) {
      return (AppRequestBuilder<TranscodeType>) super.Z(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a0(Key key) {
      return (AppRequestBuilder<TranscodeType>) super.a0(key);
  }

  /**
   * Y binds the option and its value to one type, so a mismatched pair fails at compile time
   * rather than here.
   */
  @Override
  public <Y> AppRequestBuilder<TranscodeType> f0(com.bumptech.glide.load.Option<Y> option, Y value) {
      return (AppRequestBuilder<TranscodeType>) super.f0(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> g0(f option) {
      return (AppRequestBuilder<TranscodeType>) super.g0(option);
  }

  @Override
  public AppRequestBuilder<TranscodeType> h0(float value) {
      return (AppRequestBuilder<TranscodeType>) super.h0(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> i0(boolean value) {
      return (AppRequestBuilder<TranscodeType>) super.i0(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> j0(com.torrodex.coach.articles.a8.m<Bitmap> transformation) {
      return (AppRequestBuilder<TranscodeType>) super.j0(transformation);
  }

  /**
   * The wildcard accepts transition options declared for a supertype of TranscodeType, for example
   * options typed for Object used on an AppRequestBuilder<Bitmap>.
   */
  @Override
  public AppRequestBuilder<TranscodeType> P0(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
      return (AppRequestBuilder<TranscodeType>) super.P0(transitionOptions);
  }

  /**
   * A newly added inherited method that returns RequestBuilder needs the same override here, or
   * chaining through it drops back to the base type.
   */
  @Override
  public AppRequestBuilder<TranscodeType> n0(boolean value) {
      return (AppRequestBuilder<TranscodeType>) super.n0(value);
  }
}
