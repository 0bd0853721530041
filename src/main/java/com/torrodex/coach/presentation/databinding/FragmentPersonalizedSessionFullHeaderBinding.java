/*
 * Holds typed references to a header layout with two text views, the exercise type and its
 * creation date, under a LinearLayout root. inflate builds the layout and passes the root to bind,
 * which requires both views by id and only then calls the private constructor.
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

public final class FragmentPersonalizedSessionFullHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exerciseCreationDate;

  @NonNull
  public final TextView exerciseType;

  private FragmentPersonalizedSessionFullHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exerciseCreationDate, @NonNull TextView exerciseType) {
    this.rootView = rootView;
    this.exerciseCreationDate = exerciseCreationDate;
    this.exerciseType = exerciseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionFullHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout params are not derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedSessionFullHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.fragment_personalized_session_full_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionFullHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being checked, so if exerciseCreationDate is missing the message names it
    // and exerciseType is never looked up.
    missingId: {
      id = R.id.exerciseCreationDate;
      TextView exerciseCreationDate = (TextView) rootView.findViewById(id);
      if (exerciseCreationDate == null) {
        break missingId;
      }

      id = R.id.exerciseType;
      TextView exerciseType = (TextView) rootView.findViewById(id);
      if (exerciseType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both views were
      // found.
      return new FragmentPersonalizedSessionFullHeaderBinding((LinearLayout) rootView,
          exerciseCreationDate, exerciseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
