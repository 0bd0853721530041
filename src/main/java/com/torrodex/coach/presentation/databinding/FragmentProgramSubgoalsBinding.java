/*
 * Wraps the fragment_program_subgoals layout: a LinearLayout root with a FrameLayout, a TextView
 * and a RecyclerView, each required. inflate builds the tree and passes the root to bind, which
 * finds the three views by id in the order progress, stepTitle, subgoalsTable. The first view that
 * is missing ends the block and leads to a NullPointerException naming its resource id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProgramSubgoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final RecyclerView subgoalsTable;

  private FragmentProgramSubgoalsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout progress, @NonNull TextView stepTitle,
      @NonNull RecyclerView subgoalsTable) {
    this.rootView = rootView;
    this.progress = progress;
    this.stepTitle = stepTitle;
    this.subgoalsTable = subgoalsTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, the root is inflated without parent-derived layout
   * params and is left unattached.
   */
  @NonNull
  public static FragmentProgramSubgoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root with addView, so the
   * returned binding always wraps this layout's LinearLayout. attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentProgramSubgoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_subgoals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSubgoalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.subgoalsTable;
      RecyclerView subgoalsTable = rootView.findViewById(id);
      if (subgoalsTable == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new FragmentProgramSubgoalsBinding((LinearLayout) rootView, progress, stepTitle,
          subgoalsTable);
    }
    // For example, if stepTitle is absent, id still holds R.id.stepTitle when the block is left,
    // and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
