/*
 * Binds the collapsing variant of the information contents, a PDF container and a
 * NestedScrollingWebView, found by ID in bind once inflate has expanded the layout; bind throws on
 * the first absent view.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.web.collapsing.NestedScrollingWebView;

public final class FragmentInformationCollapsingContentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pdfContainer;

  /**
   * Typed as NestedScrollingWebView, so a plain WebView under this ID would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollingWebView webView;

  private FragmentInformationCollapsingContentsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pdfContainer, @NonNull NestedScrollingWebView webView) {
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
  public static FragmentInformationCollapsingContentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationCollapsingContentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. The parent is
    // added to afterward only on request and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_information_collapsing_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationCollapsingContentsBinding bind(@NonNull View rootView) {
    // The ID of the current lookup; when webView is missing, it equals R.id.webView as the block
    // exits, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.pdfContainer;
      FrameLayout pdfContainer = (FrameLayout) rootView.findViewById(id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      NestedScrollingWebView webView = (NestedScrollingWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentInformationCollapsingContentsBinding((FrameLayout) rootView, pdfContainer,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
