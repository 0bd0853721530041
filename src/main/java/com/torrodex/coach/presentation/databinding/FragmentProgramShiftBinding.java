/*
 * Holds typed references to the views of the fragment_program_shift layout, whose root is a
 * ScrollView. Either inflate overload builds the tree and passes its root to bind, and bind can
 * also be called on an existing tree. bind looks up seven required child views in a fixed order
 * and treats the root itself as instructionsRootScroll. It throws a NullPointerException naming
 * the first id that is not found; otherwise it builds the binding through the private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProgramShiftBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView commentary;

  @NonNull
  public final EditText datePicker;

  /**
   * Same object as the root returned by getRoot; bind assigns it with a cast rather than an id
   * lookup.
   */
  @NonNull
  public final ScrollView instructionsRootScroll;

  @NonNull
  public final Spinner nextSessionSpinner;

  @NonNull
  public final ProgressBar planProgress;

  /**
   * Found under the snake_case id save_container, unlike the camel-case ids of the other views.
   */
  @NonNull
  public final LinearLayout saveContainer;

  @NonNull
  public final Button shiftButton;

  private FragmentProgramShiftBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
      @NonNull TextView commentary, @NonNull EditText datePicker,
      @NonNull ScrollView instructionsRootScroll, @NonNull Spinner nextSessionSpinner,
      @NonNull ProgressBar planProgress, @NonNull LinearLayout saveContainer,
      @NonNull Button shiftButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commentary = commentary;
    this.datePicker = datePicker;
    this.instructionsRootScroll = instructionsRootScroll;
    this.nextSessionSpinner = nextSessionSpinner;
    this.planProgress = planProgress;
    this.saveContainer = saveContainer;
    this.shiftButton = shiftButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate while attaching later with addView lets the root get layout params
   * from parent, and keeps bind working on the ScrollView rather than on parent.
   */
  @NonNull
  public static FragmentProgramShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramShiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commentary;
      TextView commentary = rootView.findViewById(id);
      if (commentary == null) {
        break missingId;
      }

      id = R.id.datePicker;
      EditText datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, after the first three
      // lookups have succeeded. That failure does not go through the missing-id message.
      ScrollView instructionsRootScroll = (ScrollView) rootView;

      id = R.id.nextSessionSpinner;
      Spinner nextSessionSpinner = rootView.findViewById(id);
      if (nextSessionSpinner == null) {
        break missingId;
      }

      id = R.id.planProgress;
      ProgressBar planProgress = rootView.findViewById(id);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.save_container;
      LinearLayout saveContainer = rootView.findViewById(id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.shiftButton;
      Button shiftButton = rootView.findViewById(id);
      if (shiftButton == null) {
        break missingId;
      }

      return new FragmentProgramShiftBinding((ScrollView) rootView, cancel, commentary, datePicker,
          instructionsRootScroll, nextSessionSpinner, planProgress, saveContainer, shiftButton);
    }
    // Only a failed lookup reaches here, and the name reported is that of the first missing view
    // in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
