/*
 * Gives typed access to the item_personalized_exercise layout: a RelativeLayout root with eight
 * required children, namely several text views, an icon container and an indicator image. inflate
 * turns the layout into a view tree and passes its root to bind. bind resolves each child by id in
 * a fixed order. It either builds the binding or throws, naming the first absent id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemPersonalizedExerciseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field is set once by the private constructor from bind's lookups and is never
   * reassigned.
   */
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView exerciseRepetition;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView itemIndicator;

  @NonNull
  public final TextView repetition;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView title;

  private ItemPersonalizedExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView action, @NonNull TextView date, @NonNull TextView exerciseRepetition,
      @NonNull FrameLayout iconContainer, @NonNull ImageView itemIndicator,
      @NonNull TextView repetition, @NonNull TextView rest, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.date = date;
    this.exerciseRepetition = exerciseRepetition;
    this.iconContainer = iconContainer;
    this.itemIndicator = itemIndicator;
    this.repetition = repetition;
    this.rest = rest;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalizedExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is not part of any view group yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalizedExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation. The view is added to
    // it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_personalized_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalizedExerciseBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // The chain stops at the first null lookup. If action and date exist but exercise_repetition
    // does not, id is left at R.id.exercise_repetition and icon_container onward are never
    // searched.
    missingId: {
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.exercise_repetition;
      TextView exerciseRepetition = rootView.findViewById(id);
      if (exerciseRepetition == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.itemIndicator;
      ImageView itemIndicator = rootView.findViewById(id);
      if (itemIndicator == null) {
        break missingId;
      }

      id = R.id.repetition;
      TextView repetition = rootView.findViewById(id);
      if (repetition == null) {
        break missingId;
      }

      id = R.id.rest;
      TextView rest = rootView.findViewById(id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all eight lookups succeed. bind needs a
      // RelativeLayout root, or it fails with ClassCastException at this step.
      return new ItemPersonalizedExerciseBinding((RelativeLayout) rootView, action, date,
          exerciseRepetition, iconContainer, itemIndicator, repetition, rest, title);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/ followed by
    // the entry name, such as id/itemIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
