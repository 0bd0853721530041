/*
 * Binds a program-advice screen whose root is a ScrollView, exposing a carousel, a section layout,
 * a coach view with its quote text, a message LinearLayout and a next button. inflate builds the
 * layout and passes it to bind. bind looks up the six children in field order and throws with the
 * first missing ID's resource name; otherwise it returns a fully populated instance.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;
import com.geonaute.geonaute.R;

public final class ProgramAdviceBinding implements ViewBinding {
    /**
     * Held as a ScrollView, so getRoot returns the scrolling container itself; bind's final cast
     * requires the inflated root to be one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CarouselView adviceCarousel;

    @NonNull
    public final SectionLayout adviceSection;

    @NonNull
    public final DCCoachQuoteTextView coachQuote;

    @NonNull
    public final DCCoachView coachView;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final Button nextButton;

    private ProgramAdviceBinding(@NonNull ScrollView rootView,
            @NonNull CarouselView adviceCarousel, @NonNull SectionLayout adviceSection,
            @NonNull DCCoachQuoteTextView coachQuote, @NonNull DCCoachView coachView,
            @NonNull LinearLayout messageLayout, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.adviceCarousel = adviceCarousel;
        this.adviceSection = adviceSection;
        this.coachQuote = coachQuote;
        this.coachView = coachView;
        this.messageLayout = messageLayout;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgramAdviceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used for layout params; when attachToParent is true the
        // view is added to parent before bind runs on it.
        View view = inflater.inflate(R.layout.fragment_program_advice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProgramAdviceBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // Each step stores the ID before its lookup so the throw after the block can name it; the
        // first null ends the block, and later IDs are never checked.
        missingId: {
            id = R.id.adviceCarousel;
            CarouselView adviceCarousel = (CarouselView) ViewBindings.findChildViewById(rootView,
                    R.id.adviceCarousel);
            if (adviceCarousel == null) {
                break missingId;
            }
            id = R.id.adviceSection;
            SectionLayout adviceSection = (SectionLayout) ViewBindings.findChildViewById(rootView,
                    R.id.adviceSection);
            if (adviceSection == null) {
                break missingId;
            }
            id = R.id.coach_quote;
            DCCoachQuoteTextView coachQuote = (DCCoachQuoteTextView) ViewBindings.findChildViewById(rootView,
                    R.id.coach_quote);
            if (coachQuote == null) {
                break missingId;
            }
            id = R.id.coach_view;
            // coachView and coachQuote are custom view classes, so these casts also require the
            // layout to use those classes or subclasses under these IDs.
            DCCoachView coachView = (DCCoachView) ViewBindings.findChildViewById(rootView, R.id.coach_view);
            if (coachView == null) {
                break missingId;
            }
            id = R.id.message_layout;
            LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                    R.id.message_layout);
            if (messageLayout == null) {
                break missingId;
            }
            // The next button's ID comes from com.instabug.all.R rather than the app R imported
            // above, while the field is named nextButton; a view under this ID that is not a
            // Button fails the cast.
            id = com.instabug.all.R.id.next;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, com.instabug.all.R.id.next);
            if (nextButton == null) {
                break missingId;
            }
            return new ProgramAdviceBinding((ScrollView) rootView, adviceCarousel, adviceSection,
                    coachQuote, coachView, messageLayout, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
