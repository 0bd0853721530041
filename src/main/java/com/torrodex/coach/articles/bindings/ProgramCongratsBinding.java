/*
 * Binds the program congratulations screen: a FrameLayout whose descendants include a background
 * image, a confetti view, a LinearLayout container, a medal image with name and date texts, a
 * program name, a sport image and a next button. inflate creates the layout and defers to bind,
 * which resolves the nine children in a fixed order and throws with the first missing id's name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ProgramCongratsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final KonfettiView confetti;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView medalTextDate;

  @NonNull
  public final TextView medalTextName;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ImageView sportImage;

  /**
   * Private, so every instance comes from bind with all nine children already checked non-null.
   */
  private ProgramCongratsBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull KonfettiView confetti, @NonNull LinearLayout container, @NonNull ImageView medal,
      @NonNull TextView medalTextDate, @NonNull TextView medalTextName, @NonNull Button next,
      @NonNull TextView programName, @NonNull ImageView sportImage) {
    this.rootView = rootView;
    this.background = background;
    this.confetti = confetti;
    this.container = container;
    this.medal = medal;
    this.medalTextDate = medalTextDate;
    this.medalTextName = medalTextName;
    this.next = next;
    this.programName = programName;
    this.sportImage = sportImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_program_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCongratsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.confetti;
      // KonfettiView comes from a confetti library, and the cast needs the layout to declare that
      // class or a subclass.
      KonfettiView confetti = (KonfettiView) ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      // This id and the one for next are read from com.instabug.all.R instead of the app's R. The
      // lookup compares integer ids, so it succeeds only if the layout's view carries that same
      // value.
      id = com.instabug.all.R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.medalTextDate;
      TextView medalTextDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (medalTextDate == null) {
        break missingId;
      }

      id = R.id.medalTextName;
      TextView medalTextName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (medalTextName == null) {
        break missingId;
      }

      // next is cast to Button, so the layout must declare a Button or a subclass under this id.
      id = com.instabug.all.R.id.next;
      Button next = (Button) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.sportImage;
      ImageView sportImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sportImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root class throws ClassCastException even
      // after all nine lookups succeed.
      return new ProgramCongratsBinding((FrameLayout) rootView, background, confetti, container,
          medal, medalTextDate, medalTextName, next, programName, sportImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
