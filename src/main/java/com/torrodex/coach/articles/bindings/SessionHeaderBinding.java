/*
 * Wraps a session header that is already inflated: a LinearLayout root containing a
 * RelativeLayout, an indicator ImageView, number and title TextViews and a separator View. Only
 * bind is provided, so the caller inflates the layout and passes its root. bind resolves the five
 * children in order and builds the binding only once all are found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.instabug.all.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SessionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView sessionNumber;

  /**
   * Typed only as View, so any widget under sessionSeparator is accepted.
   */
  @NonNull
  public final View sessionSeparator;

  @NonNull
  public final TextView sessionTitle;

  private SessionHeaderBinding(@NonNull LinearLayout root, @NonNull RelativeLayout container,
      @NonNull ImageView indicator, @NonNull TextView sessionNumber,
      @NonNull View sessionSeparator, @NonNull TextView sessionTitle) {
    this.root = root;
    this.container = container;
    this.indicator = indicator;
    this.sessionNumber = sessionNumber;
    this.sessionSeparator = sessionSeparator;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SessionHeaderBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // R here is the imported com.instabug.all R, so the container's id comes from that class,
      // while the four lookups after it name com.geonaute.geonaute.R in full.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.geonaute.geonaute.R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = com.geonaute.geonaute.R.id.sessionNumber;
      TextView sessionNumber = ViewBindings.findChildViewById(rootView, id);
      if (sessionNumber == null) {
        break missingId;
      }

      id = com.geonaute.geonaute.R.id.sessionSeparator;
      View sessionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sessionSeparator == null) {
        break missingId;
      }

      id = com.geonaute.geonaute.R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      // The cast requires the header's top element to be a LinearLayout.
      return new SessionHeaderBinding((LinearLayout) rootView, container, indicator, sessionNumber,
          sessionSeparator, sessionTitle);
    }
    // getResourceName looks up the failed id in rootView's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
