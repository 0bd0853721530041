/*
 * Inflates a frame layout that holds a web view and a progress bar, and keeps typed references to
 * them. Both inflate overloads end in bind, which finds each required child by ID and stops at the
 * first one that is absent with a NullPointerException naming it. The frame layout field is the
 * root itself, not a child found by lookup.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemAdviceDetailsHtmlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView itemAdviceDetailsWeb;

  @NonNull
  public final FrameLayout itemAdviceDetailsWebLayout;

  @NonNull
  public final ProgressBar itemAdviceDetailsWebProgress;

  private ItemAdviceDetailsHtmlBinding(@NonNull FrameLayout rootView,
      @NonNull WebView itemAdviceDetailsWeb, @NonNull FrameLayout itemAdviceDetailsWebLayout,
      @NonNull ProgressBar itemAdviceDetailsWebProgress) {
    this.rootView = rootView;
    this.itemAdviceDetailsWeb = itemAdviceDetailsWeb;
    this.itemAdviceDetailsWebLayout = itemAdviceDetailsWebLayout;
    this.itemAdviceDetailsWebProgress = itemAdviceDetailsWebProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceDetailsHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_advice_details_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceDetailsHtmlBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.item_advice_details_web;
      WebView itemAdviceDetailsWeb = rootView.findViewById(id);
      if (itemAdviceDetailsWeb == null) {
        break missingId;
      }
      // No lookup here: the layout field is the root view, so this cast throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout itemAdviceDetailsWebLayout = (FrameLayout) rootView;

      id = R.id.item_advice_details_web_progress;
      ProgressBar itemAdviceDetailsWebProgress = rootView.findViewById(id);
      if (itemAdviceDetailsWebProgress == null) {
        break missingId;
      }

      return new ItemAdviceDetailsHtmlBinding((FrameLayout) rootView, itemAdviceDetailsWeb,
          itemAdviceDetailsWebLayout, itemAdviceDetailsWebProgress);
    }
    // getResourceName gives the qualified name, of the form package:id/item_advice_details_web,
    // which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
