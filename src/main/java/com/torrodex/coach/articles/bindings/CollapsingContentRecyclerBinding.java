/*
 * Gives typed access to a layout whose root view is itself a RecyclerView. inflate builds that
 * layout and passes it to bind, which wraps the root and exposes the same view through both
 * getRoot and the recycler field.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

public final class CollapsingContentRecyclerBinding implements ViewBinding {
  private final RecyclerView root;

  public final RecyclerView recycler;

  private CollapsingContentRecyclerBinding(RecyclerView root, RecyclerView recycler) {
    this.root = root;
    this.recycler = recycler;
  }

  @Override
  public RecyclerView getRoot() {
    return root;
  }

  public static CollapsingContentRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent but not attaching lets the parent supply layout params while the inflater
    // still returns the layout root that bind expects. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_collapsing_content_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingContentRecyclerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here, because the recycler is the root view. A root of any other
    // type fails this cast with ClassCastException.
    RecyclerView recycler = (RecyclerView) rootView;

    return new CollapsingContentRecyclerBinding((RecyclerView) rootView, recycler);
  }
}
