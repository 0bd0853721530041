/*
 * Gives typed access to the views of a session plan layout: a day picker, text views, an error
 * message, save and cancel buttons with a progress bar, and layout helpers. The inflate overloads
 * create the tree from the layout resource and always finish in bind. bind searches for ten
 * children in a fixed order and builds the holder only when every one is found; otherwise it
 * throws a NullPointerException with the name of the first missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;

public final class FragmentProgramSessionPlanBinding implements ViewBinding {
  /**
   * The NestedScrollView at the top of the tree. getRoot returns it with that type rather than as
   * a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final DayPickerView coachingDayPickerView;

  @NonNull
  public final TextView commentary;

  @NonNull
  public final TextView description;

  @NonNull
  public final DCTextView errorMessage;

  /**
   * Typed as plain View, so any view with the focus_stealer id satisfies the lookup.
   */
  @NonNull
  public final View focusStealer;

  @NonNull
  public final ProgressBar planProgress;

  @NonNull
  public final Button save;

  @NonNull
  public final ConstraintLayout saveContainer;

  @NonNull
  public final Guideline verticalGuideline;

  private FragmentProgramSessionPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancel, @NonNull DayPickerView coachingDayPickerView,
      @NonNull TextView commentary, @NonNull TextView description,
      @NonNull DCTextView errorMessage, @NonNull View focusStealer,
      @NonNull ProgressBar planProgress, @NonNull Button save,
      @NonNull ConstraintLayout saveContainer, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.coachingDayPickerView = coachingDayPickerView;
    this.commentary = commentary;
    this.description = description;
    this.errorMessage = errorMessage;
    this.focusStealer = focusStealer;
    this.planProgress = planProgress;
    this.save = save;
    this.saveContainer = saveContainer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSessionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramSessionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent only shapes the root's layout parameters,
    // and adding happens in the next step when requested.
    View root = inflater.inflate(R.layout.fragment_program_session_plan, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSessionPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so breaking out carries the id of the first view not
    // found. With both errorMessage and save missing, only errorMessage is reported, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerView;
      DayPickerView coachingDayPickerView = rootView.findViewById(R.id.coachingDayPickerView);
      if (coachingDayPickerView == null) {
        break missingId;
      }

      id = R.id.commentary;
      TextView commentary = rootView.findViewById(R.id.commentary);
      if (commentary == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      // Assigning to DCTextView casts the found view; a view with this id but a different type
      // throws ClassCastException instead of the missing-view error.
      DCTextView errorMessage = rootView.findViewById(R.id.errorMessage);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.focus_stealer;
      View focusStealer = rootView.findViewById(R.id.focus_stealer);
      if (focusStealer == null) {
        break missingId;
      }

      id = R.id.planProgress;
      ProgressBar planProgress = rootView.findViewById(R.id.planProgress);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_container;
      ConstraintLayout saveContainer = rootView.findViewById(R.id.save_container);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = rootView.findViewById(R.id.verticalGuideline);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; this cast runs only after all ten lookups succeed.
      return new FragmentProgramSessionPlanBinding((NestedScrollView) rootView, cancel,
          coachingDayPickerView, commentary, description, errorMessage, focusStealer, planProgress,
          save, saveContainer, verticalGuideline);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
