/*
 * Binds item_program_view_session_week, a RelativeLayout root with six children: an advice
 * TextView, an ImageButton, description, number and title TextViews, and a separator View. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up the six ids in a
 * fixed order and aborts at the first missing one; otherwise it builds the instance, so every
 * public field is resolved once at creation.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemProgramViewSessionWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast in bind as a TextView, so the layout must declare a TextView or a subclass under this id
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView weekAdviceButton;

  /**
   * An ImageButton, so the cast in bind fails if the layout uses a different view type here.
   */
  @NonNull
  public final ImageButton weekButton;

  @NonNull
  public final TextView weekDescription;

  @NonNull
  public final TextView weekNumberText;

  @NonNull
  public final View weekSeparator;

  @NonNull
  public final TextView weekTitle;

  private ItemProgramViewSessionWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView weekAdviceButton, @NonNull ImageButton weekButton,
      @NonNull TextView weekDescription, @NonNull TextView weekNumberText,
      @NonNull View weekSeparator, @NonNull TextView weekTitle) {
    this.rootView = rootView;
    this.weekAdviceButton = weekAdviceButton;
    this.weekButton = weekButton;
    this.weekDescription = weekDescription;
    this.weekNumberText = weekNumberText;
    this.weekSeparator = weekSeparator;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramViewSessionWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramViewSessionWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the week item itself. Attaching afterwards when
    // requested keeps that return value, while parent supplies the layout params.
    View root = inflater.inflate(R.layout.item_program_view_session_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramViewSessionWeekBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives six lookups a single exit: a null result breaks to the throw below
    // with id set to that lookup. For example, if weekDescription is missing, weekAdviceButton and
    // weekButton were already found and the lookups from weekNumberText onward are skipped.
    missingId: {
      id = R.id.weekAdviceButton;
      TextView weekAdviceButton = (TextView) rootView.findViewById(id);
      if (weekAdviceButton == null) {
        break missingId;
      }

      id = R.id.weekButton;
      ImageButton weekButton = (ImageButton) rootView.findViewById(id);
      if (weekButton == null) {
        break missingId;
      }

      id = R.id.weekDescription;
      TextView weekDescription = (TextView) rootView.findViewById(id);
      if (weekDescription == null) {
        break missingId;
      }

      id = R.id.weekNumberText;
      TextView weekNumberText = (TextView) rootView.findViewById(id);
      if (weekNumberText == null) {
        break missingId;
      }

      id = R.id.weekSeparator;
      // Stored as a View with no cast, so only a missing id can fail here.
      View weekSeparator = rootView.findViewById(id);
      if (weekSeparator == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = (TextView) rootView.findViewById(id);
      if (weekTitle == null) {
        break missingId;
      }

      return new ItemProgramViewSessionWeekBinding((RelativeLayout) rootView, weekAdviceButton,
          weekButton, weekDescription, weekNumberText, weekSeparator, weekTitle);
    }
    // getResourceName resolves the id through the root's resources into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
