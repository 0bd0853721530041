/*
 * Binds the manual session editing layout to typed fields: a CircularPageIndicator, two
 * FrameLayout containers for content and the offline bar, a step title and an error text. inflate
 * builds the layout and passes its root to bind. bind resolves the five ids in order and returns
 * an instance only when all are present. A missing id ends binding with a NullPointerException
 * naming it, while a root that is not a LinearLayout fails at the cast instead.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;

public final class FragmentEditManualSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularPageIndicator circularPageIndicator;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout offlineBarContainer;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final TextView textError;

  private FragmentEditManualSessionBinding(@NonNull LinearLayout rootView,
      @NonNull CircularPageIndicator circularPageIndicator,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout offlineBarContainer,
      @NonNull TextView stepTitle, @NonNull TextView textError) {
    this.rootView = rootView;
    this.circularPageIndicator = circularPageIndicator;
    this.contentContainer = contentContainer;
    this.offlineBarContainer = offlineBarContainer;
    this.stepTitle = stepTitle;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditManualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditManualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the returned view is the layout's root and bind
    // can cast it.
    View root = inflater.inflate(R.layout.fragment_edit_manual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditManualSessionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // The break statements jump past the return to the error lines below, carrying the id of the
    // lookup that failed.
    missingId: {
      id = R.id.circularPageIndicator;
      // findViewById returns the type of the receiving variable, so a view of another type under
      // this id fails here with ClassCastException.
      CircularPageIndicator circularPageIndicator = rootView.findViewById(id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.offline_bar_container;
      FrameLayout offlineBarContainer = rootView.findViewById(id);
      if (offlineBarContainer == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      // Every field is set from a verified non-null view, so the instance never holds a null
      // reference.
      return new FragmentEditManualSessionBinding((LinearLayout) rootView, circularPageIndicator,
          contentContainer, offlineBarContainer, stepTitle, textError);
    }
    // The message names only the first missing view: if stepTitle and text_error are both absent,
    // it names stepTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
