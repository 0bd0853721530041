/*
 * Holds typed references to the views of the fragment_article_advice_list layout: an offline
 * container, a recycler, an inner root and a title under a LinearLayout root. inflate builds the
 * view tree and passes it to bind. bind can also be called alone on a tree inflated elsewhere: it
 * looks up each child by id, casts the root and hands everything to the private constructor. After
 * that the object only holds final references and does no further lookups.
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

public final class ArticleAdviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adviceListOfflineContainer;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView adviceRecycler;

  @NonNull
  public final LinearLayout adviceListRoot;

  @NonNull
  public final TextView adviceTitle;

  private ArticleAdviceListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adviceListOfflineContainer, @NonNull LinearLayout rootContainer,
      @NonNull RecyclerView adviceRecycler, @NonNull LinearLayout adviceListRoot,
      @NonNull TextView adviceTitle) {
    this.rootView = rootView;
    this.adviceListOfflineContainer = adviceListOfflineContainer;
    this.rootContainer = rootContainer;
    this.adviceRecycler = adviceRecycler;
    this.adviceListRoot = adviceListRoot;
    this.adviceTitle = adviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAdviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params that suit that
    // parent without attaching it. Attaching is then done here only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_advice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAdviceListBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.adviceListOfflineContainer;
      FrameLayout adviceListOfflineContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviceListOfflineContainer == null) {
        break missingId;
      }

      // The root is cast only after the first lookup has succeeded, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with the missing-view message.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.article_advice_list_recycler;
      RecyclerView adviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (adviceRecycler == null) {
        break missingId;
      }

      id = R.id.articleAdviceListRoot;
      LinearLayout adviceListRoot = ViewBindings.findChildViewById(rootView, id);
      if (adviceListRoot == null) {
        break missingId;
      }

      id = R.id.article_advice_list_title;
      TextView adviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (adviceTitle == null) {
        break missingId;
      }

      return new ArticleAdviceListBinding((LinearLayout) rootView, adviceListOfflineContainer,
          rootContainer, adviceRecycler, adviceListRoot, adviceTitle);
    }
    // For example, if only the recycler is absent, id still holds
    // R.id.article_advice_list_recycler here, and the message ends with that resource's full name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
