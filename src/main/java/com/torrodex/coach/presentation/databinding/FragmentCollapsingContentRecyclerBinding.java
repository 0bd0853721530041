/*
 * Binds a layout whose root is itself a RecyclerView. bind does no lookup; it checks only for null
 * and casts, and the same RecyclerView is returned by getRoot and stored as collapsingRecycler.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentCollapsingContentRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView collapsingRecycler;

  private FragmentCollapsingContentRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView collapsingRecycler) {
    this.rootView = rootView;
    this.collapsingRecycler = collapsingRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollapsingContentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the RecyclerView gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollapsingContentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collapsing_content_recycler, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollapsingContentRecyclerBinding bind(@NonNull View rootView) {
    // The only failure paths are this null check, whose message names the argument, and the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the recycler, and a root of another class throws ClassCastException.
    RecyclerView collapsingRecycler = (RecyclerView) rootView;

    return new FragmentCollapsingContentRecyclerBinding((RecyclerView) rootView,
        collapsingRecycler);
  }
}
