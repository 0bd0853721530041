/*
 * Wraps the program advice layout. Its ScrollView root holds an advice carousel, a section layout,
 * a coach quote view, a coach view, a message row and a next button. Callers get a binding from
 * inflate or by calling bind on an existing view; inflate always ends in bind. bind finds the six
 * views in field order and stops at the first absent one, so a binding exists only when every
 * field is set.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class FragmentProgramAdviceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CarouselView adviceCarousel;

  @NonNull
  public final SectionLayout adviceSection;

  @NonNull
  public final DCCoachQuoteView coachQuote;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final Button next;

  private FragmentProgramAdviceBinding(@NonNull ScrollView rootView,
      @NonNull CarouselView adviceCarousel, @NonNull SectionLayout adviceSection,
      @NonNull DCCoachQuoteView coachQuote, @NonNull DCCoachView coachView,
      @NonNull LinearLayout messageLayout, @NonNull Button next) {
    this.rootView = rootView;
    this.adviceCarousel = adviceCarousel;
    this.adviceSection = adviceSection;
    this.coachQuote = coachQuote;
    this.coachView = coachView;
    this.messageLayout = messageLayout;
    this.next = next;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built from a container and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's ScrollView root; the later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramAdviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adviceCarousel;
      // The casts target the project's own view classes, so a view under one of these ids that has
      // another type throws ClassCastException rather than the missing-view error.
      CarouselView adviceCarousel = (CarouselView) rootView.findViewById(id);
      if (adviceCarousel == null) {
        break missingId;
      }

      id = R.id.adviceSection;
      SectionLayout adviceSection = (SectionLayout) rootView.findViewById(id);
      if (adviceSection == null) {
        break missingId;
      }

      // From here on the ids use underscores while the fields do not, so a missing coachQuote is
      // reported by the id name coach_quote.
      id = R.id.coach_quote;
      DCCoachQuoteView coachQuote = (DCCoachQuoteView) rootView.findViewById(id);
      if (coachQuote == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = (DCCoachView) rootView.findViewById(id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = (LinearLayout) rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.next;
      // This is the last check; if every earlier view is present but this one is absent, id holds
      // R.id.next at the break.
      Button next = (Button) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // The root is cast without a check and must be a ScrollView.
      return new FragmentProgramAdviceBinding((ScrollView) rootView, adviceCarousel, adviceSection,
          coachQuote, coachView, messageLayout, next);
    }
    // id is only ever assigned just before a lookup, so it always holds the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
