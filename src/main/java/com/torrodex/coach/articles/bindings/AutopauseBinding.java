/*
 * Wraps an inflated autopause layout whose root is a LinearLayout and exposes its single switch as
 * a field. inflate creates the view tree and hands it to bind, which looks up the switch and
 * either builds the binding or throws, naming the missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.instabug.all.R;

public final class AutopauseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat checkbox;

  private AutopauseBinding(LinearLayout rootView, SwitchCompat checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AutopauseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, while the
    // parent still supplies layout params; attaching is done by hand on the next lines.
    View root = inflater.inflate(com.geonaute.geonaute.R.layout.fragment_autopause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutopauseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new AutopauseBinding((LinearLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
