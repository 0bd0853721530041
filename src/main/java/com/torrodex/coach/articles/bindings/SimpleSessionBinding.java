package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCQuestionView;
import com.geonaute.geonaute.R;

public final class SimpleSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collapsingRecycler;

  @NonNull
  public final DCQuestionView questionView;

  @NonNull
  public final LinearLayout bottomParts;

  private SimpleSessionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collapsingRecycler, @NonNull DCQuestionView questionView,
      @NonNull LinearLayout bottomParts) {
    this.rootView = rootView;
    this.collapsingRecycler = collapsingRecycler;
    this.questionView = questionView;
    this.bottomParts = bottomParts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always works on this
    // layout's own root. The addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_simple_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSessionBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Children are fetched in declaration order, so a layout missing both the recycler and the
      // question view reports only the recycler.
      id = R.id.collapsing_recycler;
      RecyclerView collapsingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collapsingRecycler == null) {
        break missingId;
      }

      id = R.id.question_view;
      DCQuestionView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      // bottomParts is found by the simple_session_details_bottom_parts id. Because the field name
      // and id differ, search for the id when editing the layout.
      id = R.id.simple_session_details_bottom_parts;
      LinearLayout bottomParts = ViewBindings.findChildViewById(rootView, id);
      if (bottomParts == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even after all three children
      // were found.
      return new SimpleSessionBinding((LinearLayout) rootView, collapsingRecycler, questionView,
          bottomParts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
