/*
 * Binds the collapsing contents screen, a FrameLayout that holds a PDF viewer and a
 * nested-scrolling web view. inflate creates the layout and delegates to bind, which requires both
 * children and names the first one it cannot find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.web.collapsing.NestedScrollingWebView;
import com.geonaute.geonaute.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class CollapsingContentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfContainer;

  @NonNull
  public final NestedScrollingWebView webView;

  private CollapsingContentsBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfContainer,
      @NonNull NestedScrollingWebView webView) {
    this.rootView = rootView;
    this.pdfContainer = pdfContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. Attaching, when requested, happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_information_collapsing_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingContentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error text: pdfContainer is checked first, so if both views are
    // absent the exception names R.id.pdfContainer, not R.id.webView.
    missingId: {
      id = R.id.pdfContainer;
      PDFView pdfContainer = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      // The cast happens at lookup, so a view with this id but another class throws
      // ClassCastException rather than reaching the missing-view message.
      NestedScrollingWebView webView = (NestedScrollingWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CollapsingContentsBinding((FrameLayout) rootView, pdfContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
