/*
 * Binds the program details screen, whose LinearLayout root holds a bottom area, a RecyclerView
 * and a question view. inflate inflates the layout without attaching it, adds it to the parent
 * only when asked, and passes the root to bind. bind resolves the three ids inside a labelled
 * block and leaves it on the first missing view, ending in a NullPointerException that names that
 * id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCQuestionView;
import com.geonaute.geonaute.R;

/**
 * Binding for the program details screen.
 * <p>
 * Represents <i>fragment_program_details.xml</i>.
 */
public final class ProgramDetailsBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final LinearLayout programDetailsBottomParts;

  @NonNull public final RecyclerView programDetailsRecycler;

  @NonNull public final DCQuestionView questionView;

  private ProgramDetailsBinding(@NonNull LinearLayout root, @NonNull LinearLayout programDetailsBottomParts,
      @NonNull RecyclerView programDetailsRecycler, @NonNull DCQuestionView questionView) {
    this.root = root;
    this.programDetailsBottomParts = programDetailsBottomParts;
    this.programDetailsRecycler = programDetailsRecycler;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgramDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view.
    // An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order bottom parts, recycler, question view. id is set before each
    // lookup, so after a break it names the view that was not found, for example question_view
    // when the first two exist.
    missingId: {
      id = R.id.program_details_bottom_parts;
      LinearLayout programDetailsBottomParts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsBottomParts == null) {
        break missingId;
      }

      id = R.id.program_details_recycler;
      RecyclerView programDetailsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (programDetailsRecycler == null) {
        break missingId;
      }

      id = R.id.question_view;
      DCQuestionView questionView = (DCQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      return new ProgramDetailsBinding((LinearLayout) rootView, programDetailsBottomParts, programDetailsRecycler,
          questionView);
    }
    // Reached only through a break, since every successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
