/*
 * Wraps an already inflated view tree so its web view, its progress bar and its root frame are
 * held as typed fields, found once by id in bind. Callers get an instance only through bind, which
 * checks each required child and throws when one is absent; getRoot and container both return the
 * same root object.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class AdviceDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView itemAdviceDetailsWeb;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  private AdviceDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull WebView itemAdviceDetailsWeb, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemAdviceDetailsWeb = itemAdviceDetailsWeb;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviceDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and reaches the
    // error below with id still set to the child that was not found.
    missingId: {
      id = R.id.item_advice_details_web;
      WebView itemAdviceDetailsWeb = ViewBindings.findChildViewById(rootView, id);
      if (itemAdviceDetailsWeb == null) {
        break missingId;
      }

      // container is the root itself cast to FrameLayout, not a looked-up child, so rootView must
      // be a FrameLayout or this cast throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.item_advice_details_web_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AdviceDetailsBinding((FrameLayout) rootView, itemAdviceDetailsWeb, container,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
