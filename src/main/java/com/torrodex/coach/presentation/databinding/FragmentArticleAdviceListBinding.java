/*
 * Binds the advice list layout. inflate builds R.layout.fragment_article_advice_list without
 * attaching it through the inflater, optionally adds it to parent, and passes it to bind, which
 * looks up the required views and throws if one is absent. Of the five public view fields, four
 * come from findViewById. The fifth, adviceListRoot, is the root object itself, so it and getRoot
 * return the same LinearLayout.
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

public final class FragmentArticleAdviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adviceListOfflineContainer;

  @NonNull
  public final LinearLayout adviceListRoot;

  @NonNull
  public final RecyclerView articleAdviceListRecycler;

  @NonNull
  public final LinearLayout articleAdviceListRoot;

  @NonNull
  public final TextView articleAdviceListTitle;

  private FragmentArticleAdviceListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adviceListOfflineContainer, @NonNull LinearLayout adviceListRoot,
      @NonNull RecyclerView articleAdviceListRecycler, @NonNull LinearLayout articleAdviceListRoot,
      @NonNull TextView articleAdviceListTitle) {
    this.rootView = rootView;
    this.adviceListOfflineContainer = adviceListOfflineContainer;
    this.adviceListRoot = adviceListRoot;
    this.articleAdviceListRecycler = articleAdviceListRecycler;
    this.articleAdviceListRoot = articleAdviceListRoot;
    this.articleAdviceListTitle = articleAdviceListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleAdviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleAdviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root, and parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.fragment_article_advice_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleAdviceListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The labelled block exits early on the first lookup that returns null, and id then holds that
    // lookup's resource id for the message after the block.
    missingId: {
      id = R.id.adviceListOfflineContainer;
      FrameLayout adviceListOfflineContainer = rootView.findViewById(id);
      if (adviceListOfflineContainer == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, so it can never be reported missing;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout adviceListRoot = (LinearLayout) rootView;

      id = R.id.article_advice_list_recycler;
      RecyclerView articleAdviceListRecycler = rootView.findViewById(id);
      if (articleAdviceListRecycler == null) {
        break missingId;
      }

      id = R.id.articleAdviceListRoot;
      // Found by lookup, unlike adviceListRoot, so an absent view here stops binding with the
      // missing-view error.
      LinearLayout articleAdviceListRoot = rootView.findViewById(id);
      if (articleAdviceListRoot == null) {
        break missingId;
      }

      id = R.id.article_advice_list_title;
      TextView articleAdviceListTitle = rootView.findViewById(id);
      if (articleAdviceListTitle == null) {
        break missingId;
      }

      return new FragmentArticleAdviceListBinding((LinearLayout) rootView,
          adviceListOfflineContainer, adviceListRoot, articleAdviceListRecycler,
          articleAdviceListRoot, articleAdviceListTitle);
    }
    // Reached only after a break. For example, if the recycler is absent, the message names
    // article_advice_list_recycler and the lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
