/*
 * Binds the item_simple_session_section layout, whose root is a RelativeLayout, exposing six
 * children: a section number, title, description text, description frame, image and a play button
 * held as a LinearLayout. inflate creates the tree detached from parent, adds it only when
 * attachToParent is true, and passes the root to bind. bind looks up the six ids one after
 * another; the first null result ends the search, and its id becomes a resource name in the
 * NullPointerException message. Callers get either a binding with every reference set or that
 * exception.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

/**
 * Each reference is final and set once by the private constructor, which only bind calls, so a
 * binding never points at a partly resolved tree.
 */
public final class SimpleSessionSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView simpleSessionSectionDescription;

  @NonNull
  public final LinearLayout simpleSessionSectionDescriptionFrame;

  @NonNull
  public final ImageView simpleSessionSectionImage;

  @NonNull
  public final TextView simpleSessionSectionNumber;

  @NonNull
  public final LinearLayout simpleSessionSectionPlayButton;

  @NonNull
  public final TextView simpleSessionSectionTitle;

  /**
   * Stores what bind hands over without its own checks; bind has already rejected any null view.
   */
  private SimpleSessionSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView simpleSessionSectionDescription,
      @NonNull LinearLayout simpleSessionSectionDescriptionFrame,
      @NonNull ImageView simpleSessionSectionImage, @NonNull TextView simpleSessionSectionNumber,
      @NonNull LinearLayout simpleSessionSectionPlayButton,
      @NonNull TextView simpleSessionSectionTitle) {
    this.rootView = rootView;
    this.simpleSessionSectionDescription = simpleSessionSectionDescription;
    this.simpleSessionSectionDescriptionFrame = simpleSessionSectionDescriptionFrame;
    this.simpleSessionSectionImage = simpleSessionSectionImage;
    this.simpleSessionSectionNumber = simpleSessionSectionNumber;
    this.simpleSessionSectionPlayButton = simpleSessionSectionPlayButton;
    this.simpleSessionSectionTitle = simpleSessionSectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSessionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params fitted to parent while leaving
    // the add to the caller's choice.
    View root = inflater.inflate(R.layout.item_simple_session_section, parent, false);
    if (attachToParent) {
      // Runs only when requested; a null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSessionSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.simpleSessionSectionDescription;
      TextView simpleSessionSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (simpleSessionSectionDescription == null) {
        break missingId;
      }

      // Description text and description frame are separate required ids; a layout that lacks
      // either fails bind even if the other is present.
      id = R.id.simpleSessionSectionDescriptionFrame;
      LinearLayout simpleSessionSectionDescriptionFrame = ViewBindings.findChildViewById(rootView, id);
      if (simpleSessionSectionDescriptionFrame == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionImage;
      ImageView simpleSessionSectionImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleSessionSectionImage == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionNumber;
      TextView simpleSessionSectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (simpleSessionSectionNumber == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionPlayButton;
      LinearLayout simpleSessionSectionPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleSessionSectionPlayButton == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionTitle;
      TextView simpleSessionSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleSessionSectionTitle == null) {
        break missingId;
      }

      return new SimpleSessionSectionBinding((RelativeLayout) rootView,
          simpleSessionSectionDescription, simpleSessionSectionDescriptionFrame,
          simpleSessionSectionImage, simpleSessionSectionNumber, simpleSessionSectionPlayButton,
          simpleSessionSectionTitle);
    }
    // If simpleSessionSectionDescription is found but simpleSessionSectionDescriptionFrame is not,
    // id still holds the frame's id at the break, so the message names the frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
