/*
 * Gives typed access to the views of the program-end screen layout. The inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind finds each required child
 * by id and builds the holder only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so a holder never points
 * to a different view later.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class FragmentProgramEndBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; the public container field holds this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout endProgramProgress;

  @NonNull
  public final DCImageView header;

  @NonNull
  public final Button next;

  @NonNull
  public final Button share;

  @NonNull
  public final TextView subtitle;

  private FragmentProgramEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull DCCoachView coachView, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull FrameLayout endProgramProgress,
      @NonNull DCImageView header, @NonNull Button next, @NonNull Button share,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.coachView = coachView;
    this.container = container;
    this.description = description;
    this.endProgramProgress = endProgramProgress;
    this.header = header;
    this.next = next;
    this.share = share;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters from a
    // parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters for the root.
    // Attaching as a separate step keeps a single path into bind.
    View root = inflater.inflate(R.layout.fragment_program_end, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramEndBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent view. With
    // description and header both missing, the message names description, and the later views are
    // never looked up.
    missingId: {
      id = R.id.coach_view;
      DCCoachView coachView = rootView.findViewById(R.id.coach_view);
      if (coachView == null) {
        break missingId;
      }

      // container is the root cast, not searched for, so it needs no null check; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.endProgramProgress;
      FrameLayout endProgramProgress = rootView.findViewById(R.id.endProgramProgress);
      if (endProgramProgress == null) {
        break missingId;
      }

      id = R.id.header;
      DCImageView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      return new FragmentProgramEndBinding((ConstraintLayout) rootView, coachView, container,
          description, endProgramProgress, header, next, share, subtitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
