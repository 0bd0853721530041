/*
 * Binds the shop list dialog, whose layout root is itself the RecyclerView, so the binding holds
 * one view under two names. inflate builds the view detached and then binds it.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

public final class DialogShopsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView shopsList;

  private DialogShopsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView shopsList) {
    this.rootView = rootView;
    this.shopsList = shopsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps bind working on the
    // new root, not on parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: shopsList is the root itself. A root of any other class fails
    // the cast with ClassCastException.
    RecyclerView shopsList = (RecyclerView) rootView;

    return new DialogShopsBinding((RecyclerView) rootView, shopsList);
  }
}
