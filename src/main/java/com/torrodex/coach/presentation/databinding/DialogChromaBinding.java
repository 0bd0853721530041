/*
 * Binds the chroma dialog layout and holds the ConstraintLayout root plus twelve typed child
 * references: three buttons, an image button, an image, a title of type DCTextView, a description
 * with its LinearLayout container, three guidelines and a barrier. Both inflate overloads create
 * the view tree and pass the root to bind, which finds each child by id in a fixed order. The
 * private constructor runs only when all twelve are present. The first absent child stops binding
 * with an exception that names its resource.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class DialogChromaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and the three guidelines are ConstraintLayout helpers, yet bind still treats each of
   * them as required.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button chromaAlt2Button;

  @NonNull
  public final Button chromaAltButton;

  @NonNull
  public final TextView chromaDesc;

  @NonNull
  public final LinearLayout chromaDescContainer;

  @NonNull
  public final ImageView chromaImage;

  @NonNull
  public final Button chromaMainButton;

  /**
   * Typed as DCTextView rather than TextView, so the view with id chromaTitle must be of that
   * class, or the implicit cast on the findViewById result in bind throws ClassCastException.
   */
  @NonNull
  public final DCTextView chromaTitle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineImage;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private DialogChromaBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton btnBack, @NonNull Button chromaAlt2Button, @NonNull Button chromaAltButton,
      @NonNull TextView chromaDesc, @NonNull LinearLayout chromaDescContainer,
      @NonNull ImageView chromaImage, @NonNull Button chromaMainButton,
      @NonNull DCTextView chromaTitle, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineImage, @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnBack = btnBack;
    this.chromaAlt2Button = chromaAlt2Button;
    this.chromaAltButton = chromaAltButton;
    this.chromaDesc = chromaDesc;
    this.chromaDescContainer = chromaDescContainer;
    this.chromaImage = chromaImage;
    this.chromaMainButton = chromaMainButton;
    this.chromaTitle = chromaTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineImage = guidelineImage;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChromaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChromaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the dialog root as the return value. Attaching is done afterwards, and
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_chroma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChromaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the child just searched
    // for. For example, if chromaDesc is missing, barrier through chromaAltButton have already
    // been found, id equals R.id.chromaDesc, and that name reaches the message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chromaAlt2Button;
      Button chromaAlt2Button = rootView.findViewById(R.id.chromaAlt2Button);
      if (chromaAlt2Button == null) {
        break missingId;
      }

      id = R.id.chromaAltButton;
      Button chromaAltButton = rootView.findViewById(R.id.chromaAltButton);
      if (chromaAltButton == null) {
        break missingId;
      }

      id = R.id.chromaDesc;
      TextView chromaDesc = rootView.findViewById(R.id.chromaDesc);
      if (chromaDesc == null) {
        break missingId;
      }

      id = R.id.chromaDescContainer;
      LinearLayout chromaDescContainer = rootView.findViewById(R.id.chromaDescContainer);
      if (chromaDescContainer == null) {
        break missingId;
      }

      id = R.id.chromaImage;
      ImageView chromaImage = rootView.findViewById(R.id.chromaImage);
      if (chromaImage == null) {
        break missingId;
      }

      id = R.id.chromaMainButton;
      Button chromaMainButton = rootView.findViewById(R.id.chromaMainButton);
      if (chromaMainButton == null) {
        break missingId;
      }

      id = R.id.chromaTitle;
      DCTextView chromaTitle = rootView.findViewById(R.id.chromaTitle);
      if (chromaTitle == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = rootView.findViewById(R.id.guidelineBottom);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineImage;
      Guideline guidelineImage = rootView.findViewById(R.id.guidelineImage);
      if (guidelineImage == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(R.id.guidelineTop);
      if (guidelineTop == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve children are found, so a root that is not a
      // ConstraintLayout gives ClassCastException rather than the missing-view error.
      return new DialogChromaBinding((ConstraintLayout) rootView, barrier, btnBack,
          chromaAlt2Button, chromaAltButton, chromaDesc, chromaDescContainer, chromaImage,
          chromaMainButton, chromaTitle, guidelineBottom, guidelineImage, guidelineTop);
    }
    // Only the first missing child in lookup order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
