/*
 * Binds a title layout whose root FrameLayout also serves as titleContainer, with one TextView
 * looked up beneath it. Callers inflate the layout themselves and pass its root to bind.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.instabug.all.R;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView title;

  private TitleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout titleContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // titleContainer is the root itself, cast rather than looked up, so it can never be missing.
      // A root that is not a FrameLayout throws ClassCastException here, before the title lookup
      // runs.
      FrameLayout titleContainer = (FrameLayout) rootView;

      // title is the only id checked, so it is the only name the error message can report.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TitleBinding((FrameLayout) rootView, titleContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
