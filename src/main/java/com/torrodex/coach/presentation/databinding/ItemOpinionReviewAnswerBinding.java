/*
 * Binds the item_opinion_review_answer layout, a LinearLayout root that doubles as
 * opinionReviewAnswerFrame and holds a person line, a text and a title. bind casts the root first,
 * then finds the three children in order, throwing for the first one absent. The binding is also
 * created from within ItemOpinionReviewBinding.bind, which passes the nested answer view found in
 * its own tree.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemOpinionReviewAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout opinionReviewAnswerFrame;

  @NonNull
  public final DCTextView opinionReviewAnswerPerson;

  @NonNull
  public final TextView opinionReviewAnswerText;

  @NonNull
  public final DCTextView opinionReviewAnswerTitle;

  private ItemOpinionReviewAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout opinionReviewAnswerFrame,
      @NonNull DCTextView opinionReviewAnswerPerson, @NonNull TextView opinionReviewAnswerText,
      @NonNull DCTextView opinionReviewAnswerTitle) {
    this.rootView = rootView;
    this.opinionReviewAnswerFrame = opinionReviewAnswerFrame;
    this.opinionReviewAnswerPerson = opinionReviewAnswerPerson;
    this.opinionReviewAnswerText = opinionReviewAnswerText;
    this.opinionReviewAnswerTitle = opinionReviewAnswerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionReviewAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpinionReviewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_opinion_review_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionReviewAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame is the root itself, so only a root that is a LinearLayout gets past this cast;
      // the frame field and getRoot then return the same object.
      LinearLayout opinionReviewAnswerFrame = (LinearLayout) rootView;

      // These lookups see only the root and the views under it, so a view with the same id
      // elsewhere in an enclosing review layout is not picked up.
      id = R.id.opinion_review_answer_person;
      DCTextView opinionReviewAnswerPerson = rootView.findViewById(id);
      if (opinionReviewAnswerPerson == null) {
        break missingId;
      }

      id = R.id.opinion_review_answer_text;
      TextView opinionReviewAnswerText = rootView.findViewById(id);
      if (opinionReviewAnswerText == null) {
        break missingId;
      }

      id = R.id.opinion_review_answer_title;
      DCTextView opinionReviewAnswerTitle = rootView.findViewById(id);
      if (opinionReviewAnswerTitle == null) {
        break missingId;
      }

      // The root appears twice in the call, as rootView and as the frame, matching the cast above.
      return new ItemOpinionReviewAnswerBinding((LinearLayout) rootView, opinionReviewAnswerFrame,
          opinionReviewAnswerPerson, opinionReviewAnswerText, opinionReviewAnswerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
