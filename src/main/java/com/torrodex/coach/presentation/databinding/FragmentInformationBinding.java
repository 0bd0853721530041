/*
 * Exposes the information screen's PDF container, progress overlay and web view after bind
 * resolves them by ID within an inflated frame layout; if any of the three is absent, bind throws
 * with that view's resource name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pdfContainer;

  /**
   * Declared as a FrameLayout, not a progress widget, so the view with this ID must be a
   * FrameLayout or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final WebView webView;

  private FragmentInformationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pdfContainer, @NonNull FrameLayout progress, @NonNull WebView webView) {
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
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so inflate returns the root itself; parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup. The lookups run in field order, so the first absent view
    // is the one reported.
    int id;
    missingId: {
      id = R.id.pdfContainer;
      FrameLayout pdfContainer = (FrameLayout) rootView.findViewById(id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = (FrameLayout) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All three lookups succeeded to reach this point; the root must be a FrameLayout for this
      // cast.
      return new FragmentInformationBinding((FrameLayout) rootView, pdfContainer, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
