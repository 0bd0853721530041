/*
 * Binds the fragment_personalized_session_home layout: a LinearLayout root with a create Button, a
 * RecyclerView list, a list title, a no-sessions message and a TextView used as the more button.
 * inflate builds the tree, and bind resolves the five children by id in a fixed order. It throws a
 * NullPointerException naming the first child that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PersonalizedSessionHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button createButton;

  public final RecyclerView list;

  public final TextView listTitle;

  public final TextView noSessionsMessage;

  /**
   * Typed as TextView, not Button, and looked up under the id personalizedButtomMore.
   */
  public final TextView moreButton;

  private PersonalizedSessionHomeBinding(LinearLayout rootView, Button createButton,
      RecyclerView list, TextView listTitle, TextView noSessionsMessage, TextView moreButton) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.list = list;
    this.listTitle = listTitle;
    this.noSessionsMessage = noSessionsMessage;
    this.moreButton = moreButton;
  }

  public static PersonalizedSessionHomeBinding bind(View view) {
    int id;
    // Each failed check breaks out with id still set to the view just tried. If only
    // noSessionsMessage is absent, the error names noSessionsMessage and the later moreButton
    // lookup never runs.
    missingId: {
      id = R.id.createButton;
      Button createButton = (Button) ViewBindings.findChildViewById(view, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.noSessionsMessage;
      TextView noSessionsMessage = (TextView) ViewBindings.findChildViewById(view, id);
      if (noSessionsMessage == null) {
        break missingId;
      }

      id = R.id.personalizedButtomMore;
      TextView moreButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (moreButton == null) {
        break missingId;
      }

      return new PersonalizedSessionHomeBinding((LinearLayout) view, createButton, list, listTitle,
          noSessionsMessage, moreButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PersonalizedSessionHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root and not parent.
    // parent is still used for layout parameters, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_personalized_session_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
