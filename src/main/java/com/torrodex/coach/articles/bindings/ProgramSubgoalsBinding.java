/*
 * Binds the program subgoals layout. inflate builds it, attaches it to a parent when asked, and
 * passes the LinearLayout root to bind. bind requires a progress frame, a step title and a
 * RecyclerView of subgoals. The holder exists only when all three are found; otherwise bind throws
 * with the resource name of the first one missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.geonaute.geonaute.R;

public final class ProgramSubgoalsBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final RecyclerView subgoalsTable;

  private ProgramSubgoalsBinding(LinearLayout rootView, @NonNull FrameLayout progress,
      @NonNull TextView stepTitle, @NonNull RecyclerView subgoalsTable) {
    this.rootView = rootView;
    this.progress = progress;
    this.stepTitle = stepTitle;
    this.subgoalsTable = subgoalsTable;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSubgoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's LinearLayout; attaching happens on the next
    // line and only on request.
    View root = inflater.inflate(R.layout.fragment_program_subgoals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSubgoalsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Checked in the order progress, stepTitle, subgoalsTable. If stepTitle is absent, the table
      // is never looked up and the message names stepTitle.
      id = R.id.progress;
      FrameLayout progress = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.subgoalsTable;
      RecyclerView subgoalsTable = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (subgoalsTable == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check, so a root of another type fails here, after
      // all children were found.
      return new ProgramSubgoalsBinding((LinearLayout) view, progress, stepTitle, subgoalsTable);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
