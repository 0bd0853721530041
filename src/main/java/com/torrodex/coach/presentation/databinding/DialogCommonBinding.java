/*
 * Binds the common dialog layout: a LinearLayout root holding title, description and note
 * TextViews, a positive Button and a negative AppCompatTextView. inflate builds the view tree and
 * hands it to bind, which finds the five children by id and only then builds the binding through
 * its private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonDialogDescription;

  /**
   * Typed as AppCompatTextView while the positive action is a Button, so code that handles both
   * the same way must use a shared supertype such as TextView.
   */
  @NonNull
  public final AppCompatTextView commonDialogNegative;

  @NonNull
  public final TextView commonDialogNote;

  @NonNull
  public final Button commonDialogPositive;

  @NonNull
  public final TextView commonDialogTitle;

  private DialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonDialogDescription, @NonNull AppCompatTextView commonDialogNegative,
      @NonNull TextView commonDialogNote, @NonNull Button commonDialogPositive,
      @NonNull TextView commonDialogTitle) {
    this.rootView = rootView;
    this.commonDialogDescription = commonDialogDescription;
    this.commonDialogNegative = commonDialogNegative;
    this.commonDialogNote = commonDialogNote;
    this.commonDialogPositive = commonDialogPositive;
    this.commonDialogTitle = commonDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root is what bind receives. Attaching
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A missing child breaks out with id naming it. For example, if common_dialog_note is absent,
    // the description and negative lookups have already succeeded, and the exception names
    // common_dialog_note.
    missingId: {
      id = R.id.common_dialog_description;
      TextView commonDialogDescription = rootView.findViewById(R.id.common_dialog_description);
      if (commonDialogDescription == null) {
        break missingId;
      }

      id = R.id.common_dialog_negative;
      AppCompatTextView commonDialogNegative = rootView.findViewById(R.id.common_dialog_negative);
      if (commonDialogNegative == null) {
        break missingId;
      }

      id = R.id.common_dialog_note;
      TextView commonDialogNote = rootView.findViewById(R.id.common_dialog_note);
      if (commonDialogNote == null) {
        break missingId;
      }

      id = R.id.common_dialog_positive;
      Button commonDialogPositive = rootView.findViewById(R.id.common_dialog_positive);
      if (commonDialogPositive == null) {
        break missingId;
      }

      id = R.id.common_dialog_title;
      TextView commonDialogTitle = rootView.findViewById(R.id.common_dialog_title);
      if (commonDialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type appears as ClassCastException only
      // when all children exist.
      return new DialogCommonBinding((LinearLayout) rootView, commonDialogDescription,
          commonDialogNegative, commonDialogNote, commonDialogPositive, commonDialogTitle);
    }
    // getResourceName turns the int id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
