/*
 * Holds typed references to the views of the article advice details layout, a LinearLayout root
 * with eight required descendants, and can be obtained in two ways: inflate builds the tree from
 * R.layout.fragment_article_advice_details and hands it to bind, while bind accepts a tree that
 * already exists. bind resolves every field before the constructor runs, so a constructed instance
 * never carries a null view. Any absent id aborts with an exception that names it. The fields
 * point at the live views of that tree, so changes made through them act on the inflated
 * hierarchy.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.DCQuestionView;
import com.torrodex.coach.presentation.common.view.DCReviewBlockView;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class FragmentArticleAdviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleAdviceDetailsBottomParts;

  @NonNull
  public final CarouselView articleAdviceDetailsCarousel;

  @NonNull
  public final RecyclerView articleAdviceDetailsRecycler;

  @NonNull
  public final SectionLayout articleAdviceDetailsSection;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final TextView description;

  @NonNull
  public final DCQuestionView questionView;

  @NonNull
  public final DCReviewBlockView reviewView;

  private FragmentArticleAdviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleAdviceDetailsBottomParts,
      @NonNull CarouselView articleAdviceDetailsCarousel,
      @NonNull RecyclerView articleAdviceDetailsRecycler,
      @NonNull SectionLayout articleAdviceDetailsSection, @NonNull DCCoachView coachView,
      @NonNull TextView description, @NonNull DCQuestionView questionView,
      @NonNull DCReviewBlockView reviewView) {
    this.rootView = rootView;
    this.articleAdviceDetailsBottomParts = articleAdviceDetailsBottomParts;
    this.articleAdviceDetailsCarousel = articleAdviceDetailsCarousel;
    this.articleAdviceDetailsRecycler = articleAdviceDetailsRecycler;
    this.articleAdviceDetailsSection = articleAdviceDetailsSection;
    this.coachView = coachView;
    this.description = description;
    this.questionView = questionView;
    this.reviewView = reviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns this layout's root rather than
    // parent, and parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_article_advice_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if an id is missing the view has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentArticleAdviceDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup stores its id first and breaks out of this labelled block on the first null.
    // Execution reaches the return only if all eight views were found; otherwise it falls through
    // to the error code with id still holding the failing lookup. The lookup order decides which
    // id is reported when several are absent.
    missingId: {
      id = R.id.article_advice_details_bottom_parts;
      // findViewById searches rootView and its descendants. The result goes into a typed local, so
      // a view of another class under this id throws ClassCastException instead of being reported
      // missing.
      LinearLayout articleAdviceDetailsBottomParts = rootView.findViewById(id);
      if (articleAdviceDetailsBottomParts == null) {
        break missingId;
      }

      id = R.id.article_advice_details_carousel;
      CarouselView articleAdviceDetailsCarousel = rootView.findViewById(id);
      if (articleAdviceDetailsCarousel == null) {
        break missingId;
      }

      id = R.id.article_advice_details_recycler;
      RecyclerView articleAdviceDetailsRecycler = rootView.findViewById(id);
      if (articleAdviceDetailsRecycler == null) {
        break missingId;
      }

      id = R.id.article_advice_details_section;
      SectionLayout articleAdviceDetailsSection = rootView.findViewById(id);
      if (articleAdviceDetailsSection == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = rootView.findViewById(id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.question_view;
      DCQuestionView questionView = rootView.findViewById(id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.review_view;
      DCReviewBlockView reviewView = rootView.findViewById(id);
      if (reviewView == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentArticleAdviceDetailsBinding((LinearLayout) rootView,
          articleAdviceDetailsBottomParts, articleAdviceDetailsCarousel,
          articleAdviceDetailsRecycler, articleAdviceDetailsSection, coachView, description,
          questionView, reviewView);
    }
    // getResourceName turns the numeric id into a package:id/entry name. For example, if only the
    // carousel is absent, id equals R.id.article_advice_details_carousel and the message ends with
    // ":id/article_advice_details_carousel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
