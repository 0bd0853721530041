/*
 * Exposes the transient_bar layout's left icon, right icon and message text under a RelativeLayout
 * root. Inflating through either inflate overload and calling bind on an existing view both arrive
 * at bind. bind finds the three children by id and, if any is missing, throws naming the first
 * absent one. The instance only stores references and never changes them.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * @noinspection unused
 */
public final class TransientBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView transientBarIconLeft;

  @NonNull
  public final ImageView transientBarIconRight;

  @NonNull
  public final TextView transientBarMessageText;

  private TransientBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView transientBarIconLeft, @NonNull ImageView transientBarIconRight,
      @NonNull TextView transientBarMessageText) {
    this.rootView = rootView;
    this.transientBarIconLeft = transientBarIconLeft;
    this.transientBarIconRight = transientBarIconRight;
    this.transientBarMessageText = transientBarMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransientBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransientBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is left to addView below.
    View root = inflater.inflate(R.layout.transient_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransientBarBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    // The checks go left icon, right icon, then message text. For example, a missing right icon
    // leaves id at R.id.transientBarIconRight, the message text is never looked up, and the
    // exception names that resource.
    missingId: {
      id = R.id.transientBarIconLeft;
      ImageView transientBarIconLeft = rootView.findViewById(id);
      if (transientBarIconLeft == null) {
        break missingId;
      }

      id = R.id.transientBarIconRight;
      ImageView transientBarIconRight = rootView.findViewById(id);
      if (transientBarIconRight == null) {
        break missingId;
      }

      id = R.id.transientBarMessageText;
      TextView transientBarMessageText = rootView.findViewById(id);
      if (transientBarMessageText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new TransientBarBinding((RelativeLayout) rootView, transientBarIconLeft,
          transientBarIconRight, transientBarMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
