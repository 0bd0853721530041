/*
 * Hands out GlideRequest builders from a Glide RequestManager: as creates each one directly, while
 * the asBitmap, asGif, asDrawable, load and download methods forward to RequestManager and cast
 * the result, which holds only if those superclass paths build their requests through as. Default
 * options pass through setRequestOptions, which applies plain RequestOptions onto a GlideOptions
 * before handing them on. Methods that change defaults return GlideRequests so calls chain without
 * casts.
 */
package com.torrodex.coach.presentation.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestManager} whose request builders are {@link
 * com.torrodex.coach.presentation.common.GlideRequest} instances.
 */
public class GlideRequests extends RequestManager {
  /**
   * All four arguments go to RequestManager unchanged; the lifecycle decides when this manager
   * pauses, resumes and clears its requests.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Each call builds a new GlideRequest bound to this manager, so options set on one request do
   * not carry over to the next.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> com.torrodex.coach.presentation.common.GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    return new com.torrodex.coach.presentation.common.GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * applyDefaultRequestOptions merges into the manager's defaults, while setDefaultRequestOptions
   * replaces them; both hold this manager's lock while they run.
   */
  @NonNull
  @Override
  public synchronized com.torrodex.coach.presentation.common.GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (com.torrodex.coach.presentation.common.GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized com.torrodex.coach.presentation.common.GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (com.torrodex.coach.presentation.common.GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * The listener is added to every request this manager starts.
   */
  @NonNull
  @Override
  public com.torrodex.coach.presentation.common.GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
    return (com.torrodex.coach.presentation.common.GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  /**
   * asBitmap, asGif and asDrawable fix the decoded resource type; asGif yields only animated GIFs
   * and fails the load for other sources.
   */
  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Bitmap> asBitmap() {
    return (com.torrodex.coach.presentation.common.GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<GifDrawable> asGif() {
    return (com.torrodex.coach.presentation.common.GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> asDrawable() {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * Each load here is shorthand for asDrawable().load(model) in RequestManager.
   */
  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable String string) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable File file) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer id) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(id);
  }

  @NonNull
  @CheckResult
  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable URL url) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable byte[] bytes) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(bytes);
  }

  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<Drawable> load(@Nullable Object o) {
    return (com.torrodex.coach.presentation.common.GlideRequest<Drawable>) super.load(o);
  }

  /**
   * downloadOnly and download fetch the source data into the disk cache and hand back its File;
   * asFile starts an empty File request for load to fill.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<File> downloadOnly() {
    return (com.torrodex.coach.presentation.common.GlideRequest<File>) super.downloadOnly();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<File> download(@Nullable Object o) {
    return (com.torrodex.coach.presentation.common.GlideRequest<File>) super.download(o);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public com.torrodex.coach.presentation.common.GlideRequest<File> asFile() {
    return (com.torrodex.coach.presentation.common.GlideRequest<File>) super.asFile();
  }

  /**
   * A GlideOptions instance is passed on as is; any other RequestOptions is first applied onto a
   * new GlideOptions, so the superclass receives a GlideOptions that carries the caller's
   * settings.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof com.torrodex.coach.presentation.common.GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new com.torrodex.coach.presentation.common.GlideOptions().apply(toSet));
    }
  }
}
