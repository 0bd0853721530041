/*
 * Holds typed references to the views of the associated-advices section, whose root is a
 * SectionLayout containing one CarouselView. inflate builds the view tree from
 * item_simple_session_associated_advices and hands it to bind. bind looks up the carousel, casts
 * the root, and throws a NullPointerException naming the carousel id if that view is absent.
 * getRoot then returns the same root it cast.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.geonaute.geonaute.R;

public final class AssociatedAdvicesBinding implements ViewBinding {
    private final SectionLayout rootView;

    public final CarouselView carousel;

    /**
     * Refers to the same object as rootView, because bind casts the root once for each field. The
     * section therefore has no id lookup of its own.
     */
    public final SectionLayout section;

    private AssociatedAdvicesBinding(SectionLayout rootView, CarouselView carousel,
            SectionLayout section) {
        this.rootView = rootView;
        this.carousel = carousel;
        this.section = section;
    }

    @Override
    public SectionLayout getRoot() {
        return rootView;
    }

    public static AssociatedAdvicesBinding bind(View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.associated_carousel;
            CarouselView carousel = (CarouselView) ViewBindings.findChildViewById(rootView, id);
            if (carousel == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup. A root that is not a SectionLayout
            // fails here with a ClassCastException, after the carousel was already found.
            SectionLayout section = (SectionLayout) rootView;

            return new AssociatedAdvicesBinding((SectionLayout) rootView, carousel, section);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AssociatedAdvicesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the view for parent
        // without adding it. The add below happens only on request. parent must be non-null when
        // attachToParent is true, or the addView call throws.
        View root = inflater.inflate(R.layout.item_simple_session_associated_advices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
