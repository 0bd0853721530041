/*
 * Wraps the fragment_program_catalog_list layout: a LinearLayout root holding a step title, a
 * RecyclerView and a progress frame. inflate builds the tree without attaching, adds it to parent
 * when asked, and passes the root to bind. bind looks up the three children in a fixed order and
 * either returns a binding holding all of them or throws NullPointerException naming the first id
 * it could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ProgramCatalogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView programRecycler;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView stepTitle;

  private ProgramCatalogListBinding(@NonNull LinearLayout rootView,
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
  public static ProgramCatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_catalog_list, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCatalogListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.programRecycler;
      RecyclerView programRecycler = ViewBindings.findChildViewById(rootView, id);
      if (programRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException, and only after
      // all three lookups have succeeded.
      return new ProgramCatalogListBinding((LinearLayout) rootView, programRecycler, progress,
          stepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
