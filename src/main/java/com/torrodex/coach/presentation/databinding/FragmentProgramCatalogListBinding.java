/*
 * Wraps the program catalog list layout: a LinearLayout root with a RecyclerView of programs, a
 * FrameLayout called progress and a step title text. inflate creates the view tree and passes its
 * root to bind. bind checks the three views in a fixed order and either builds the binding or
 * throws with the resource name of the first one missing.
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

public final class FragmentProgramCatalogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView programRecycler;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView stepTitle;

  private FragmentProgramCatalogListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView programRecycler, @NonNull FrameLayout progress,
      @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.programRecycler = programRecycler;
    this.progress = progress;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from a container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramCatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_program_catalog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCatalogListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.programRecycler;
      RecyclerView programRecycler = (RecyclerView) rootView.findViewById(id);
      if (programRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is cast to FrameLayout, so the view under this id must be a FrameLayout or a
      // subclass of it, or the cast throws.
      FrameLayout progress = (FrameLayout) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      // For example, if the recycler and progress views exist but the title does not, id ends as
      // R.id.stepTitle and the message ends with id/stepTitle.
      TextView stepTitle = (TextView) rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      // This point is reached only when all three views are found, so none of the public fields is
      // null.
      return new FragmentProgramCatalogListBinding((LinearLayout) rootView, programRecycler,
          progress, stepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
