/*
 * Wraps the program congratulations layout. Its FrameLayout root holds a background image, a
 * KonfettiView, a container row, a medal image, the medal date and name texts, a next button, the
 * program name and a sport image. Both inflate methods end in bind. bind looks up nine views in
 * field order and leaves the labeled block at the first null one. The binding is built only when
 * all nine are found; otherwise a NullPointerException names the missing id.
 */
package com.torrodex.coach.presentation.databinding;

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

import com.torrodex.coach.presentation.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentProgramCongratsBinding implements ViewBinding {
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

  private FragmentProgramCongratsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull KonfettiView confetti,
      @NonNull LinearLayout container, @NonNull ImageView medal, @NonNull TextView medalTextDate,
      @NonNull TextView medalTextName, @NonNull Button next, @NonNull TextView programName,
      @NonNull ImageView sportImage) {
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
  public static FragmentProgramCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root that bind casts;
    // adding it to a parent is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCongratsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      // Lookups run from background to sportImage; each check happens only after all earlier ones
      // succeed, so at most one failure is ever reported.
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.confetti;
      // The confetti view is cast to the Konfetti library's view class, so the layout must declare
      // that type or a subclass of it under this id.
      KonfettiView confetti = (KonfettiView) rootView.findViewById(id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.medal;
      // Two image lookups follow the same pattern; a view of another type under the medal id
      // throws ClassCastException instead of being reported missing.
      ImageView medal = (ImageView) rootView.findViewById(id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.medalTextDate;
      // For example, if only medalTextName were absent, the block would pass background through
      // medalTextDate and break with id holding R.id.medalTextName.
      TextView medalTextDate = (TextView) rootView.findViewById(id);
      if (medalTextDate == null) {
        break missingId;
      }

      id = R.id.medalTextName;
      TextView medalTextName = (TextView) rootView.findViewById(id);
      if (medalTextName == null) {
        break missingId;
      }

      id = R.id.next;
      // This button is a separate object per binding, even though another layout uses the same
      // next id name.
      Button next = (Button) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = (TextView) rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.sportImage;
      ImageView sportImage = (ImageView) rootView.findViewById(id);
      if (sportImage == null) {
        break missingId;
      }

      // All nine views are known to be non-null here, and the root cast requires a FrameLayout
      // root.
      return new FragmentProgramCongratsBinding((FrameLayout) rootView, background, confetti,
          container, medal, medalTextDate, medalTextName, next, programName, sportImage);
    }
    // getResourceName returns the package:type/entry form of the failed id, and it is appended
    // after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
