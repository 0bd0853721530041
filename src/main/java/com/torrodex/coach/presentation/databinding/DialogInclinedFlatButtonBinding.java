/*
 * Binds dialog_inclined_flat_button, a ConstraintLayout-rooted layout with the same six ids as the
 * other inclined dialogs: backButton, description, header, headerIcon, headerTitle and mainButton.
 * The static inflate methods create the view tree and defer to bind, which looks up each id in
 * turn and throws a NullPointerException naming the first absent one, so no binding is built with
 * a null field. The assignments in bind check the field types, so an id bound to the wrong widget
 * type surfaces there as ClassCastException.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogInclinedFlatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button mainButton;

  private DialogInclinedFlatButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backButton, @NonNull TextView description,
      @NonNull ConstraintLayout header, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle, @NonNull Button mainButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.header = header;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.mainButton = mainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attach, leaving the returned root
   * detached.
   */
  @NonNull
  public static DialogInclinedFlatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static DialogInclinedFlatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_inclined_flat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches rootView itself if it carries one of these ids, not only its
   * descendants.
   */
  @NonNull
  public static DialogInclinedFlatButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each check breaks out of this block on null, leaving id at the failed view; falling through
    // to the return means all six were found.
    missingId: {
      id = R.id.backButton;
      AppCompatTextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mainButton = rootView.findViewById(id);
      if (mainButton == null) {
        break missingId;
      }

      // Needs the root view to be a ConstraintLayout; otherwise this throws ClassCastException.
      return new DialogInclinedFlatButtonBinding((ConstraintLayout) rootView, backButton,
          description, header, headerIcon, headerTitle, mainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
