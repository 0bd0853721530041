/*
 * Binds the fragment_external_application layout, a LinearLayout root with two text views, a
 * heading and a body. inflate creates the tree and forwards the root to bind. bind checks the
 * heading first and the body second, so when both are missing only the heading's id appears in the
 * thrown message.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class FragmentExternalApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final TextView textView;

  private FragmentExternalApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headingView = headingView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attachment is done explicitly below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_external_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headingView;
      // Each lookup's result is cast to the declared local type. A child that has the right id but
      // a different widget class therefore throws ClassCastException here instead of breaking out
      // with the missing-view message.
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both children are now known to exist, and the holder keeps the same view objects, so
      // changes made through its fields act on the live layout.
      return new FragmentExternalApplicationBinding((LinearLayout) rootView, headingView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
