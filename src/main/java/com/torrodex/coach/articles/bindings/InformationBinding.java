/*
 * Wraps the fragment_information layout, a FrameLayout holding a PDFView, a WebView and a progress
 * frame. inflate builds the tree with parent only as a layout-params source and adds it on
 * request, then bind looks up the three children in turn and throws NullPointerException with the
 * resource name of the first absent one. All three are required, so the layout must contain both
 * viewers.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class InformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfContainer;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final WebView webView;

  private InformationBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfContainer,
      @NonNull FrameLayout progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pdfContainer = pdfContainer;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pdfContainer;
      PDFView pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is handed a root of another type,
      // even after all three lookups succeeded.
      return new InformationBinding((FrameLayout) rootView, pdfContainer, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
