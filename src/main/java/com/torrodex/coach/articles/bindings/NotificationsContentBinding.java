/*
 * Inflates the notifications content layout and keeps its description, header and promise text
 * views, all AppCompatTextView, as fields beside the ConstraintLayout root. Creation flows from
 * inflate to bind to the private constructor, and bind never builds a partial binding: any absent
 * child ends in a NullPointerException whose message carries that child's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class NotificationsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatTextView promise;

  private NotificationsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView header,
      @NonNull AppCompatTextView promise) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.promise = promise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and only added to parent when asked; attaching with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_notifications_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order is description, header, promise, so with header and promise both absent the message
    // names header.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.promise;
      AppCompatTextView promise = ViewBindings.findChildViewById(rootView, id);
      if (promise == null) {
        break missingId;
      }

      return new NotificationsContentBinding((ConstraintLayout) rootView, description, header,
          promise);
    }
    // getResourceName turns the numeric id back into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
