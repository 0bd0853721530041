/*
 * Binds the article choice layout, a LinearLayout root holding an offline container, a recycler, a
 * step title and a CircularPageIndicator. inflate creates the tree from
 * R.layout.fragment_article_choice, optionally attaches it, and delegates to bind. bind finds all
 * four children by id and constructs the binding only when every one exists; otherwise it throws,
 * naming the first absent id.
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
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;

public final class FragmentArticleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout articleChoiceOfflineContainer;

  @NonNull
  public final RecyclerView articleChoiceRecycler;

  @NonNull
  public final TextView articleChoiceStepTitle;

  @NonNull
  public final CircularPageIndicator articleChoiceSteps;

  private FragmentArticleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout articleChoiceOfflineContainer,
      @NonNull RecyclerView articleChoiceRecycler, @NonNull TextView articleChoiceStepTitle,
      @NonNull CircularPageIndicator articleChoiceSteps) {
    this.rootView = rootView;
    this.articleChoiceOfflineContainer = articleChoiceOfflineContainer;
    this.articleChoiceRecycler = articleChoiceRecycler;
    this.articleChoiceStepTitle = articleChoiceStepTitle;
    this.articleChoiceSteps = articleChoiceSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's root, not parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_article_choice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleChoiceBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order. A null result jumps past the return to the error code, with id
    // set to the failing lookup.
    missingId: {
      id = R.id.articleChoiceOfflineContainer;
      FrameLayout articleChoiceOfflineContainer = rootView.findViewById(id);
      if (articleChoiceOfflineContainer == null) {
        break missingId;
      }

      id = R.id.article_choice_recycler;
      RecyclerView articleChoiceRecycler = rootView.findViewById(id);
      if (articleChoiceRecycler == null) {
        break missingId;
      }

      id = R.id.article_choice_step_title;
      TextView articleChoiceStepTitle = rootView.findViewById(id);
      if (articleChoiceStepTitle == null) {
        break missingId;
      }

      id = R.id.article_choice_steps;
      // A view with this id that is not a CircularPageIndicator fails with ClassCastException on
      // this assignment, not with the missing-view error.
      CircularPageIndicator articleChoiceSteps = rootView.findViewById(id);
      if (articleChoiceSteps == null) {
        break missingId;
      }

      return new FragmentArticleChoiceBinding((LinearLayout) rootView,
          articleChoiceOfflineContainer, articleChoiceRecycler, articleChoiceStepTitle,
          articleChoiceSteps);
    }
    // For example, if the step title is absent, the chain stops there, the indicator is never
    // looked up, and the message names article_choice_step_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
