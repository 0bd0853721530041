/*
 * Makes the request manager hand out AppRequestBuilder instances and pass options to its
 * superclass only as AppRequestOptions. The factory b builds the subclass builder, the typed entry
 * points cast what the superclass returns, and y wraps any other options object before handing it
 * on.
 */
package com.torrodex.coach.articles.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class AppRequestManager extends RequestManager {
  public AppRequestManager(Glide glide, com.torrodex.coach.articles.q8.e lifecycle,
          com.torrodex.coach.articles.q8.i treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
      // Passes this manager plus the inherited a and b fields unchanged into the package-private
      // builder constructor.
      return new AppRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public AppRequestBuilder<Bitmap> e() {
      // Each cast in these entry points needs the superclass to return an AppRequestBuilder;
      // otherwise it throws ClassCastException.
      return (AppRequestBuilder<Bitmap>) super.e();
  }

  @Override
  public AppRequestBuilder<Drawable> i() {
      return (AppRequestBuilder<Drawable>) super.i();
  }

  @Override
  public AppRequestBuilder<Drawable> q(Drawable drawable) {
      return (AppRequestBuilder<Drawable>) super.q(drawable);
  }

  @Override
  public AppRequestBuilder<Drawable> r(Uri uri) {
      return (AppRequestBuilder<Drawable>) super.r(uri);
  }

  @Override
  public AppRequestBuilder<Drawable> s(Integer integer) {
      return (AppRequestBuilder<Drawable>) super.s(integer);
  }

  @Override
  public AppRequestBuilder<Drawable> t(String string) {
      return (AppRequestBuilder<Drawable>) super.t(string);
  }

  @Override
  protected void y(com.bumptech.glide.request.RequestOptions options) {
      // this check allows to globally force AppRequestOptions usage
    if (options instanceof AppRequestOptions) {
       super.y(options);
    } else {
        // Example: a plain RequestOptions argument leads to a fresh AppRequestOptions, and the
        // result of calling a(options) on it is what super.y receives instead of the argument.
        super.y(new AppRequestOptions().a(options));
    }
  }
}
