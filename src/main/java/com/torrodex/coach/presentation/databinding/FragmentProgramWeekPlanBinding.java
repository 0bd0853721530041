/*
 * Wraps the inflated week-plan layout in an object holding a typed reference to each of its
 * thirteen child views plus the LinearLayout root. A caller either inflates the layout through one
 * of the two inflate overloads or hands an already inflated view to bind. Both paths end in bind,
 * which looks up every view by its resource ID and throws at the first one it cannot find. All
 * fields are final and set once by the private constructor, so a binding only exists after every
 * view was found.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;

public final class FragmentProgramWeekPlanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which ViewBinding requires; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final View blockingView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final RelativeLayout coachingDayPickerSection;

  @NonNull
  public final DayPickerView coachingDayPickerView;

  @NonNull
  public final TextView commentary;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionEdit;

  @NonNull
  public final ProgressBar planProgress;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout saveContainer;

  @NonNull
  public final Button update;

  @NonNull
  public final TextView weekTitle;

  /**
   * Private so that instances come only from bind, after each view has been checked to be
   * non-null; the arguments are stored as given.
   */
  private FragmentProgramWeekPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backArrow, @NonNull View blockingView, @NonNull Button cancel,
      @NonNull RelativeLayout coachingDayPickerSection, @NonNull DayPickerView coachingDayPickerView,
      @NonNull TextView commentary, @NonNull TextView description, @NonNull TextView descriptionEdit,
      @NonNull ProgressBar planProgress, @NonNull Button save, @NonNull LinearLayout saveContainer,
      @NonNull Button update, @NonNull TextView weekTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.blockingView = blockingView;
    this.cancel = cancel;
    this.coachingDayPickerSection = coachingDayPickerSection;
    this.coachingDayPickerView = coachingDayPickerView;
    this.commentary = commentary;
    this.description = description;
    this.descriptionEdit = descriptionEdit;
    this.planProgress = planProgress;
    this.save = save;
    this.saveContainer = saveContainer;
    this.update = update;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until
   * something adds it.
   */
  @NonNull
  public static FragmentProgramWeekPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentProgramWeekPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout parameters from it;
    // attaching is refused here and done by hand below so that bind receives the layout's own
    // root, since an inflate call that attaches returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_program_week_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in a fixed order with findViewById, which searches rootView and its
   * descendants; that order decides which ID is reported when several are missing. If both cancel
   * and weekTitle were absent, id would still hold the cancel ID when the block is left, so only
   * cancel is named.
   */
  @NonNull
  public static FragmentProgramWeekPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.backArrow;
      ImageButton backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.blockingView;
      View blockingView = rootView.findViewById(id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerSection;
      RelativeLayout coachingDayPickerSection = rootView.findViewById(id);
      if (coachingDayPickerSection == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerView;
      DayPickerView coachingDayPickerView = rootView.findViewById(id);
      if (coachingDayPickerView == null) {
        break missingId;
      }

      id = R.id.commentary;
      TextView commentary = rootView.findViewById(id);
      if (commentary == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The layout names a few IDs in snake_case, this one and save_container, while the fields
      // use camelCase.
      id = R.id.description_edit;
      TextView descriptionEdit = rootView.findViewById(id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.planProgress;
      ProgressBar planProgress = rootView.findViewById(id);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_container;
      LinearLayout saveContainer = rootView.findViewById(id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      TextView weekTitle = rootView.findViewById(id);
      if (weekTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new FragmentProgramWeekPlanBinding((LinearLayout) rootView, backArrow, blockingView,
          cancel, coachingDayPickerSection, coachingDayPickerView, commentary, description,
          descriptionEdit, planProgress, save, saveContainer, update, weekTitle);
    }
    // Runs only after a break, so id holds the first ID whose lookup returned null;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
