/*
 * Binds the discover preview layout under a LinearLayout root: a back image button, a heading, a
 * scroll view, a main button, a screen title and a further text view. Callers either inflate the
 * layout through inflate, which always ends in bind, or pass an existing root to bind directly.
 * bind checks each of the six ids in field order and builds an instance only when every one
 * resolves. The first missing id is named in a NullPointerException, and the views found before it
 * are discarded.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDiscoverPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final ScrollView instructionsRootScroll;

  @NonNull
  public final Button mainBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView textView;

  private FragmentDiscoverPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView headingView,
      @NonNull ScrollView instructionsRootScroll, @NonNull Button mainBtn,
      @NonNull TextView screenTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headingView = headingView;
    this.instructionsRootScroll = instructionsRootScroll;
    this.mainBtn = mainBtn;
    this.screenTitle = screenTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in this call so the inflater returns the layout's root; the optional
    // addView below is the only place the parent gains the view.
    View root = inflater.inflate(R.layout.fragment_discover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverPreviewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Example: if instructions_root_scroll is absent, btn_back and headingView are found first,
    // then the break leaves id at R.id.instructions_root_scroll and mainBtn onward are never
    // looked up.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.headingView;
      TextView headingView = rootView.findViewById(id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.instructions_root_scroll;
      ScrollView instructionsRootScroll = rootView.findViewById(id);
      if (instructionsRootScroll == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = rootView.findViewById(id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new FragmentDiscoverPreviewBinding((LinearLayout) rootView, btnBack, headingView,
          instructionsRootScroll, mainBtn, screenTitle, textView);
    }
    // The exception carries only the first missing id, not the full set of absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
