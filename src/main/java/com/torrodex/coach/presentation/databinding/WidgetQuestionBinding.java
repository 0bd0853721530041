/*
 * Wraps the inflated widget_question layout, holding the description text, the title, the
 * multiline input widget and the root LinearLayout. Both inflate methods inflate the layout and
 * pass its root to bind; bind looks up the three child views by id and stops at the first one it
 * cannot find, reporting it by resource name. The frame needs no lookup, because it is the root
 * itself.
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
import com.torrodex.coach.presentation.common.view.multiline_input.MultilineInputWidget;

public final class WidgetQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final LinearLayout questionFrame;

  @NonNull
  public final MultilineInputWidget questionMultiline;

  @NonNull
  public final DCTextView questionTitle;

  private WidgetQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionDescription, @NonNull LinearLayout questionFrame,
      @NonNull MultilineInputWidget questionMultiline, @NonNull DCTextView questionTitle) {
    this.rootView = rootView;
    this.questionDescription = questionDescription;
    this.questionFrame = questionFrame;
    this.questionMultiline = questionMultiline;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters from parent but returns
    // the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.widget_question, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the failure path below can name whichever view came
    // back null.
    missingId: {
      id = R.id.question_description;
      TextView questionDescription = rootView.findViewById(id);
      if (questionDescription == null) {
        break missingId;
      }

      // The frame is the root view itself, so it cannot be missing; questionFrame and getRoot
      // return the same object, and the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout questionFrame = (LinearLayout) rootView;

      id = R.id.question_multiline;
      MultilineInputWidget questionMultiline = rootView.findViewById(id);
      if (questionMultiline == null) {
        break missingId;
      }

      id = R.id.question_title;
      DCTextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      return new WidgetQuestionBinding((LinearLayout) rootView, questionDescription, questionFrame,
          questionMultiline, questionTitle);
    }
    // Reached only by a break; for example, a layout without question_title fails on the third
    // lookup and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
