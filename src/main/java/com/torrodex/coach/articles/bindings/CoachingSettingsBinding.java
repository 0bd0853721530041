/*
 * Holds typed references to the views of a coaching settings layout whose root is a
 * RelativeLayout. No inflate method is declared, so the caller must inflate the layout elsewhere
 * and pass its root to bind. bind looks up seven children by id in a fixed order, casts each one
 * to its field's class and hands them all to the private constructor, so an instance always has
 * every field set. The first id that cannot be found ends the lookups and is reported by resource
 * name in a NullPointerException.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.geonaute.geonaute.R;

public final class CoachingSettingsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is typed as RelativeLayout because bind
     * casts the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat checkboxCoachingEnable;

    @NonNull
    public final SwitchCompat checkboxZoneExit;

    @NonNull
    public final TextView labelCoachingEnable;

    @NonNull
    public final TextView labelCoachingZoneExit;

    @NonNull
    public final TextView labelDescription;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleCoaching;

    /**
     * Private, so bind is the only way to build an instance; it stores each reference as given and
     * checks nothing itself.
     */
    private CoachingSettingsBinding(@NonNull RelativeLayout rootView,
                                    @NonNull SwitchCompat checkboxCoachingEnable,
                                    @NonNull SwitchCompat checkboxZoneExit,
                                    @NonNull TextView labelCoachingEnable,
                                    @NonNull TextView labelCoachingZoneExit,
                                    @NonNull TextView labelDescription, @NonNull View separator,
                                    @NonNull TextView titleCoaching) {
        this.rootView = rootView;
        this.checkboxCoachingEnable = checkboxCoachingEnable;
        this.checkboxZoneExit = checkboxZoneExit;
        this.labelCoachingEnable = labelCoachingEnable;
        this.labelCoachingZoneExit = labelCoachingZoneExit;
        this.labelDescription = labelDescription;
        this.separator = separator;
        this.titleCoaching = titleCoaching;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout
     * class without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException if any of the seven ids is absent under rootView. Throws
     * ClassCastException if a found child is not of its field's class, or if the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static CoachingSettingsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this block while id still holds the id that failed, and
        // the code after the block reads it. Reaching the return inside means all seven lookups
        // succeeded.
        missingId:
        {
            id = R.id.checkbox_coaching_enable;
            SwitchCompat checkboxCoachingEnable = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkboxCoachingEnable == null) {
                break missingId;
            }

            id = R.id.checkbox_zone_exit;
            SwitchCompat checkboxZoneExit = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkboxZoneExit == null) {
                break missingId;
            }

            id = R.id.label_coaching_enable;
            TextView labelCoachingEnable = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelCoachingEnable == null) {
                break missingId;
            }

            id = R.id.label_coaching_zone_exit;
            TextView labelCoachingZoneExit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelCoachingZoneExit == null) {
                break missingId;
            }

            id = R.id.label_description;
            TextView labelDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelDescription == null) {
                break missingId;
            }

            // This id constant is read from another package's R class, unlike the others, so the
            // lookup matches whichever view under rootView carries that constant's value.
            id = com.instabug.all.R.id.separator;
            View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.title_coaching;
            TextView titleCoaching = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleCoaching == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a missing child is
            // reported before a wrong root type would surface as ClassCastException.
            return new CoachingSettingsBinding((RelativeLayout) rootView, checkboxCoachingEnable,
                    checkboxZoneExit, labelCoachingEnable, labelCoachingZoneExit, labelDescription,
                    separator, titleCoaching);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // label_description and title_coaching were both absent, only label_description is named,
        // because it is checked first and the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
