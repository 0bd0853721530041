/*
 * Wraps the program details layout, a LinearLayout root with a bottom row, a RecyclerView of
 * details and a question view. Callers reach bind through inflate, or call it directly on an
 * inflated view. bind checks the three children in a fixed order and builds the binding only when
 * all three exist. Otherwise it throws with the resource name of the first one absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCQuestionView;

public final class FragmentProgramDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout programDetailsBottomParts;

  @NonNull
  public final RecyclerView programDetailsRecycler;

  @NonNull
  public final DCQuestionView questionView;

  private FragmentProgramDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout programDetailsBottomParts,
      @NonNull RecyclerView programDetailsRecycler, @NonNull DCQuestionView questionView) {
    this.rootView = rootView;
    this.programDetailsBottomParts = programDetailsBottomParts;
    this.programDetailsRecycler = programDetailsRecycler;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no layout parameters from a container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These ids use underscores while the fields use camelCase, so errors name the id form, for
      // example program_details_bottom_parts.
      id = R.id.program_details_bottom_parts;
      LinearLayout programDetailsBottomParts = (LinearLayout) rootView.findViewById(id);
      if (programDetailsBottomParts == null) {
        break missingId;
      }

      id = R.id.program_details_recycler;
      RecyclerView programDetailsRecycler = (RecyclerView) rootView.findViewById(id);
      if (programDetailsRecycler == null) {
        break missingId;
      }

      id = R.id.question_view;
      // questionView is cast to the project's DCQuestionView; a view of another type under this id
      // throws ClassCastException.
      DCQuestionView questionView = (DCQuestionView) rootView.findViewById(id);
      if (questionView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check and fails if the layout declares another
      // root type.
      return new FragmentProgramDetailsBinding((LinearLayout) rootView, programDetailsBottomParts,
          programDetailsRecycler, questionView);
    }
    // Only a break reaches this point, so id is the id of the first view among the three that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
