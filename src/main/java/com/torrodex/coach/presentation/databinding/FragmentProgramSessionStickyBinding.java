/*
 * Gives typed access to the views of the session sticky layout: a start button, mark-as-done and
 * replan text views, two progress bars, a controls container and two separators. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up eight children in
 * order and constructs the holder only when all of them are present.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProgramSessionStickyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like separator, so any view with its id passes the lookup.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ProgressBar buttonsProgress;

  @NonNull
  public final LinearLayout controlsContainer;

  /**
   * Bound as a TextView, so a Button with this id would also satisfy the lookup, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView markAsDone;

  @NonNull
  public final ProgressBar programSessionDownloadProgress;

  @NonNull
  public final Button programSessionStartButton;

  @NonNull
  public final TextView replanSession;

  @NonNull
  public final View separator;

  private FragmentProgramSessionStickyBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull ProgressBar buttonsProgress,
      @NonNull LinearLayout controlsContainer, @NonNull TextView markAsDone,
      @NonNull ProgressBar programSessionDownloadProgress,
      @NonNull Button programSessionStartButton, @NonNull TextView replanSession,
      @NonNull View separator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.buttonsProgress = buttonsProgress;
    this.controlsContainer = controlsContainer;
    this.markAsDone = markAsDone;
    this.programSessionDownloadProgress = programSessionDownloadProgress;
    this.programSessionStartButton = programSessionStartButton;
    this.replanSession = replanSession;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSessionStickyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramSessionStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_session_sticky, parent, false);
    // This dereferences parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSessionStickyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block gives one failure exit: id always holds the id being searched for, so a
    // break reports the first absent view. If buttonsProgress is missing, the six lookups after it
    // never run.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = rootView.findViewById(R.id.bottomSeparator);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.buttonsProgress;
      ProgressBar buttonsProgress = rootView.findViewById(R.id.buttonsProgress);
      if (buttonsProgress == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = rootView.findViewById(R.id.controlsContainer);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.markAsDone;
      TextView markAsDone = rootView.findViewById(R.id.markAsDone);
      if (markAsDone == null) {
        break missingId;
      }

      id = R.id.programSessionDownloadProgress;
      // As with each typed lookup, a found view of the wrong type throws ClassCastException on
      // assignment rather than breaking out.
      ProgressBar programSessionDownloadProgress = rootView.findViewById(R.id.programSessionDownloadProgress);
      if (programSessionDownloadProgress == null) {
        break missingId;
      }

      id = R.id.programSessionStartButton;
      Button programSessionStartButton = rootView.findViewById(R.id.programSessionStartButton);
      if (programSessionStartButton == null) {
        break missingId;
      }

      id = R.id.replanSession;
      TextView replanSession = rootView.findViewById(R.id.replanSession);
      if (replanSession == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast fails with ClassCastException.
      return new FragmentProgramSessionStickyBinding((LinearLayout) rootView, bottomSeparator,
          buttonsProgress, controlsContainer, markAsDone, programSessionDownloadProgress,
          programSessionStartButton, replanSession, separator);
    }
    // Maps the numeric id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
