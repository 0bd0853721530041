/*
 * Holds the fragment_external_application layout, a LinearLayout root with two TextViews, one for
 * a heading and one for body text. inflate creates the tree under an optional parent and passes it
 * to bind. bind looks up both text views and throws if either one is absent, so a returned
 * instance always has both fields set.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentExternalApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final TextView textView;

  private FragmentExternalApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headingView = headingView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent is applied by the addView call below.
    View root = inflater.inflate(R.layout.fragment_external_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalApplicationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when both text views are missing the exception names
      // headingView, the first one checked.
      id = R.id.headingView;
      TextView headingView = rootView.findViewById(id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentExternalApplicationBinding((LinearLayout) rootView, headingView, textView);
    }
    // This line is reached only through a break, so id always holds the ID of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
