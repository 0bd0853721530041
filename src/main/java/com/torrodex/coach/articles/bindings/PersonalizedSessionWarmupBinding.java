/*
 * Inflates the personalized-session warmup screen, whose root is a ScrollView, and binds twelve
 * children. They are the warmup switch and option indicator, the description, a radio group with
 * distance and duration buttons, an option container, and two TypefaceNumberPicker and label pairs
 * inside a picker container. inflate hands the root to bind, which checks the children one by one
 * and throws on the first that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

/**
 * View with warmup info and number pickers
 */
public final class PersonalizedSessionWarmupBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final TextView description;

    @NonNull
    public final RadioButton distanceButton;

    @NonNull
    public final RadioButton durationButton;

    /**
     * Bound from R.id.leading, and trailingPicker from R.id.trailing, so the field names do not
     * match the layout ids.
     */
    @NonNull
    public final TypefaceNumberPicker leadingPicker;

    @NonNull
    public final TextView leadingLabel;

    @NonNull
    public final ConstraintLayout numberPickerContainer;

    @NonNull
    public final LinearLayout optionContainer;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TypefaceNumberPicker trailingPicker;

    @NonNull
    public final TextView trailingLabel;

    @NonNull
    public final SwitchCompat warmupCheckBox;

    @NonNull
    public final TextView warmupOptionIndicator;

    /**
     * Private, so instances come only from bind, which passes only views it has checked are
     * non-null.
     */
    private PersonalizedSessionWarmupBinding(@NonNull ScrollView root,
            @NonNull TextView description, @NonNull RadioButton distanceButton,
            @NonNull RadioButton durationButton, @NonNull TypefaceNumberPicker leadingPicker,
            @NonNull TextView leadingLabel, @NonNull ConstraintLayout numberPickerContainer,
            @NonNull LinearLayout optionContainer, @NonNull RadioGroup radioGroup,
            @NonNull TypefaceNumberPicker trailingPicker, @NonNull TextView trailingLabel,
            @NonNull SwitchCompat warmupCheckBox, @NonNull TextView warmupOptionIndicator) {
        this.root = root;
        this.description = description;
        this.distanceButton = distanceButton;
        this.durationButton = durationButton;
        this.leadingPicker = leadingPicker;
        this.leadingLabel = leadingLabel;
        this.numberPickerContainer = numberPickerContainer;
        this.optionContainer = optionContainer;
        this.radioGroup = radioGroup;
        this.trailingPicker = trailingPicker;
        this.trailingLabel = trailingLabel;
        this.warmupCheckBox = warmupCheckBox;
        this.warmupOptionIndicator = warmupOptionIndicator;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static PersonalizedSessionWarmupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the ScrollView root, not parent, is returned.
        // When attachToParent is true, it is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_personalized_session_warmup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalizedSessionWarmupBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the twelve lookups, so a break leaves it at the failing
        // view. For example, if every view up to radioGroup exists but R.id.trailing is missing,
        // the message names trailing and the last three lookups are skipped.
        missingId: {
            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.distanceButton;
            RadioButton distanceButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (distanceButton == null) {
                break missingId;
            }

            id = R.id.durationButton;
            RadioButton durationButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (durationButton == null) {
                break missingId;
            }

            // The lookups follow the constructor's parameter order. Adding a view means adding a
            // field, a constructor parameter, a lookup step here and an argument in the final
            // call, all in matching positions.
            id = R.id.leading;
            TypefaceNumberPicker leadingPicker = (TypefaceNumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (leadingPicker == null) {
                break missingId;
            }

            id = R.id.leadingLabel;
            TextView leadingLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leadingLabel == null) {
                break missingId;
            }

            id = R.id.numberPickerContainer;
            ConstraintLayout numberPickerContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (numberPickerContainer == null) {
                break missingId;
            }

            id = R.id.optionContainer;
            LinearLayout optionContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionContainer == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.trailing;
            TypefaceNumberPicker trailingPicker = (TypefaceNumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (trailingPicker == null) {
                break missingId;
            }

            id = R.id.trailingLabel;
            TextView trailingLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trailingLabel == null) {
                break missingId;
            }

            id = R.id.warmupCheckBox;
            SwitchCompat warmupCheckBox = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (warmupCheckBox == null) {
                break missingId;
            }

            id = R.id.warmupOptionIndicator;
            TextView warmupOptionIndicator = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (warmupOptionIndicator == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The ScrollView cast of the root
            // comes last and throws ClassCastException if the layout's root type changes.
            return new PersonalizedSessionWarmupBinding((ScrollView) rootView, description,
                    distanceButton, durationButton, leadingPicker, leadingLabel,
                    numberPickerContainer, optionContainer, radioGroup, trailingPicker,
                    trailingLabel, warmupCheckBox, warmupOptionIndicator);
        }
        // Turns the failing numeric id into its resource name so that the exception text
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
