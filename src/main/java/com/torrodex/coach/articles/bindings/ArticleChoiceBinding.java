/*
 * Holds typed references to the views of the fragment_article_choice layout: an offline container,
 * a RecyclerView, a step title and a CircularPageIndicator under a LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind resolves each child by id in a fixed order and
 * throws on the first one that is missing. The fields are final and are set once, in the private
 * constructor.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.geonaute.geonaute.R;

public final class ArticleChoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout offlineContainer;

  public final RecyclerView recycler;

  public final TextView stepTitle;

  public final CircularPageIndicator stepIndicator;

  private ArticleChoiceBinding(LinearLayout rootView, FrameLayout offlineContainer,
      RecyclerView recycler, TextView stepTitle, CircularPageIndicator stepIndicator) {
    this.rootView = rootView;
    this.offlineContainer = offlineContainer;
    this.recycler = recycler;
    this.stepTitle = stepTitle;
    this.stepIndicator = stepIndicator;
  }

  public static ArticleChoiceBinding bind(View view) {
    int id;
    // Lookups run in declaration order, and id is overwritten before each one. After a break it
    // holds exactly the id that failed, so a missing recycler yields a message ending in
    // article_choice_recycler.
    missingId: {
      id = R.id.articleChoiceOfflineContainer;
      FrameLayout offlineContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (offlineContainer == null) {
        break missingId;
      }

      id = R.id.article_choice_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.article_choice_step_title;
      TextView stepTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.article_choice_steps;
      CircularPageIndicator stepIndicator = (CircularPageIndicator) ViewBindings.findChildViewById(view, id);
      if (stepIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, rather than the
      // missing-view error.
      return new ArticleChoiceBinding((LinearLayout) view, offlineContainer, recycler, stepTitle, stepIndicator);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ArticleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout parameters from
    // parent and keeps the returned view as the layout's own root, which bind needs. Attaching is
    // done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
