/*
 * Holds typed references to the eight named children of the article advice details layout under a
 * LinearLayout root. inflate builds the layout, adds it to the given parent when asked, and hands
 * the root to bind. bind resolves each child id in a fixed order. It either returns a holder whose
 * fields are all non-null or throws naming the first id it could not find. All fields are final,
 * so one holder stays tied to one inflated view tree.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.DCQuestionView;
import com.torrodex.coach.presentation.common.view.DCReviewBlockView;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;
import com.geonaute.geonaute.R;

public final class ArticleAdviceDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adviceDetailsBottomParts;

  @NonNull
  public final CarouselView adviceDetailsCarousel;

  @NonNull
  public final RecyclerView adviceDetailsRecycler;

  @NonNull
  public final SectionLayout adviceDetailsSection;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final TextView description;

  @NonNull
  public final DCQuestionView questionView;

  @NonNull
  public final DCReviewBlockView reviewView;

  private ArticleAdviceDetailsBinding(LinearLayout rootView,
      @NonNull LinearLayout adviceDetailsBottomParts, @NonNull CarouselView adviceDetailsCarousel,
      @NonNull RecyclerView adviceDetailsRecycler, @NonNull SectionLayout adviceDetailsSection,
      @NonNull DCCoachView coachView, @NonNull TextView description,
      @NonNull DCQuestionView questionView, @NonNull DCReviewBlockView reviewView) {
    this.rootView = rootView;
    this.adviceDetailsBottomParts = adviceDetailsBottomParts;
    this.adviceDetailsCarousel = adviceDetailsCarousel;
    this.adviceDetailsRecycler = adviceDetailsRecycler;
    this.adviceDetailsSection = adviceDetailsSection;
    this.coachView = coachView;
    this.description = description;
    this.questionView = questionView;
    this.reviewView = reviewView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAdviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // call returns the inflated root itself. Passing true would return the parent instead, and
    // bind would then look for the children under the wrong view.
    View root = inflater.inflate(R.layout.fragment_article_advice_details, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAdviceDetailsBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so the code after the block can still read the last
    // id tried.
    int id;
    // Each lookup sets id before searching. The first child that findChildViewById cannot find
    // among the root's descendants breaks out of the block, and later ids are never tried. For
    // example, if coach_view is absent, the first four lookups succeed, id stays at
    // R.id.coach_view, and the message names that entry.
    missingId: {
      id = R.id.article_advice_details_bottom_parts;
      LinearLayout adviceDetailsBottomParts = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (adviceDetailsBottomParts == null) {
        break missingId;
      }

      id = R.id.article_advice_details_carousel;
      CarouselView adviceDetailsCarousel = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (adviceDetailsCarousel == null) {
        break missingId;
      }

      id = R.id.article_advice_details_recycler;
      RecyclerView adviceDetailsRecycler = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (adviceDetailsRecycler == null) {
        break missingId;
      }

      id = R.id.article_advice_details_section;
      SectionLayout adviceDetailsSection = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (adviceDetailsSection == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.question_view;
      DCQuestionView questionView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.review_view;
      DCReviewBlockView reviewView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (reviewView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ArticleAdviceDetailsBinding((LinearLayout) view, adviceDetailsBottomParts, adviceDetailsCarousel, adviceDetailsRecycler, adviceDetailsSection, coachView, description, questionView, reviewView);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message can be
    // read.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
