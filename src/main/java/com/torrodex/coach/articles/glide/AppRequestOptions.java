/*
 * Narrows the return type of each inherited option setter to AppRequestOptions, so chained calls
 * keep the subclass type. Every override calls the matching RequestOptions method and casts the
 * result, adding no state. The cast throws ClassCastException if the inherited method returns an
 * object of another class. AppRequestManager.y turns any other options object into this type
 * before passing it to its superclass.
 */
package com.torrodex.coach.articles.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torrodex.coach.articles.a8.f;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.Key;

/**
 * Being final, the class admits no subclass; instances come from the implicit no-argument
 * constructor, as in AppRequestManager.y.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
  @Override
  public AppRequestOptions c() {
      return (AppRequestOptions) super.c();
  }

  @Override
  public AppRequestOptions d() {
      return (AppRequestOptions) super.d();
  }

  @Override
  public AppRequestOptions e() {
      return (AppRequestOptions) super.e();
  }

  @Override
  public AppRequestOptions clone() {
      // Needs the inherited clone to return the same runtime class for the cast to hold.
      return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions g(Class<?> resourceClass) {
      return (AppRequestOptions) super.g(resourceClass);
  }

  @Override
  public AppRequestOptions i(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
      return (AppRequestOptions) super.i(strategy);
  }

  @Override
  public AppRequestOptions k(com.torrodex.coach.articles.k8.q transformation) {
      return (AppRequestOptions) super.k(transformation);
  }

  @Override
  public AppRequestOptions l(int resourceId) {
      return (AppRequestOptions) super.l(resourceId);
  }

  @Override
  public AppRequestOptions m(Drawable drawable) {
      return (AppRequestOptions) super.m(drawable);
  }

  @Override
  public AppRequestOptions n() {
      return (AppRequestOptions) super.n();
  }

  @Override
  public AppRequestOptions R() {
      return (AppRequestOptions) super.R();
  }

  @Override
  public AppRequestOptions S() {
      return (AppRequestOptions) super.S();
  }

  @Override
  public AppRequestOptions T() {
      return (AppRequestOptions) super.T();
  }

  @Override
  public AppRequestOptions U() {
      return (AppRequestOptions) super.U();
  }

  @Override
  public AppRequestOptions X(int value) {
      return (AppRequestOptions) super.X(value);
  }

  /**
   * Width and height pass through untouched; any range rule on them belongs to the superclass.
   */
  @Override
  public AppRequestOptions Y(int width, int height) {
      return (AppRequestOptions) super.Y(width, height);
  }

  @Override
  public AppRequestOptions Z(int value) {
      return (AppRequestOptions) super.Z(value);
  }

  @Override
  public AppRequestOptions a0(Key key) {
      return (AppRequestOptions) super.a0(key);
  }

  /**
   * Y binds the option and its value to one type, so the compiler rejects a value of the wrong
   * type.
   */
  @Override
  public <Y> AppRequestOptions f0(Option<Y> option, Y value) {
      return (AppRequestOptions) super.f0(option, value);
  }

  @Override
  public AppRequestOptions g0(f option) {
      return (AppRequestOptions) super.g0(option);
  }

  @Override
  public AppRequestOptions h0(float value) {
      return (AppRequestOptions) super.h0(value);
  }

  @Override
  public AppRequestOptions i0(boolean value) {
      return (AppRequestOptions) super.i0(value);
  }

  @Override
  public AppRequestOptions j0(com.torrodex.coach.articles.a8.m<Bitmap> transformation) {
      return (AppRequestOptions) super.j0(transformation);
  }

  @Override
  public AppRequestOptions n0(boolean value) {
      return (AppRequestOptions) super.n0(value);
  }

  @Override
  public AppRequestOptions a(BaseRequestOptions<?> other) {
      // AppRequestManager.y calls this on a new instance with the plain options it received, so
      // that path depends on this cast holding.
      return (AppRequestOptions) super.a(other);
  }

  @Override
  public AppRequestOptions b() {
      // A newly inherited setter needs the same narrowing override to stay chainable as
      // AppRequestOptions.
      return (AppRequestOptions) super.b();
  }
}
