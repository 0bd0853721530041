/*
 * Wraps the inflated article form layout in a holder of typed references to its seventeen required
 * children plus the root. inflate and inflateInto both create the view tree from
 * LayoutIds.articleForm, the first with no parent, and both end in bind, which looks the children
 * up by id in a fixed order. The holder is built only when every lookup succeeds; the first
 * missing child ends binding with a NullPointerException naming its resource. The root is cast to
 * ConstraintLayout only at construction, after all lookups.
 */
package com.torrodex.coach.articles.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrodex.coach.articles.login.LayoutIds;
import com.torrodex.coach.articles.login.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.vitamin.buttons.VitaminPrimaryButton;
import com.torrodex.vitamin.radiobuttons.VitaminRadioButton;
import com.torrodex.vitamin.textinputs.VitaminTextInputLayoutOutlined;
import com.google.android.material.textfield.TextInputEditText;

public final class ArticleFormBinding implements ViewBinding {
    /**
     * The inflated root, set from the view given to bind and cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each outlined input layout and its edit field are found by separate ids. bind does not
     * derive one from the other, so both ids must exist in the layout.
     */
    @NonNull
    public final VitaminTextInputLayoutOutlined nameInputLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView titleText;

    /**
     * Found by its own id, independently of genderGroup; bind does not check that this button sits
     * inside that group.
     */
    @NonNull
    public final VitaminRadioButton maleRadio;

    @NonNull
    public final VitaminTextInputLayoutOutlined emailInputLayout;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final VitaminTextInputLayoutOutlined phoneInputLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final VitaminTextInputLayoutOutlined addressInputLayout;

    @NonNull
    public final TextInputEditText addressInput;

    /**
     * Looked up on its own id like maleRadio, and last of the three gender-related views in lookup
     * order.
     */
    @NonNull
    public final VitaminRadioButton otherRadio;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final VitaminPrimaryButton submitButton;

    private ArticleFormBinding(@NonNull ConstraintLayout root, @NonNull VitaminTextInputLayoutOutlined nameInputLayout,
                               @NonNull TextInputEditText nameInput, @NonNull ImageView photoImage,
                               @NonNull TextView titleText, @NonNull VitaminRadioButton maleRadio,
                               @NonNull VitaminTextInputLayoutOutlined emailInputLayout,
                               @NonNull TextInputEditText emailInput, @NonNull RadioGroup genderGroup,
                               @NonNull VitaminTextInputLayoutOutlined phoneInputLayout,
                               @NonNull TextInputEditText phoneInput,
                               @NonNull VitaminTextInputLayoutOutlined addressInputLayout,
                               @NonNull TextInputEditText addressInput, @NonNull VitaminRadioButton otherRadio,
                               @NonNull LinearLayout detailsLayout, @NonNull ProgressBar progressBar,
                               @NonNull TextView statusText, @NonNull VitaminPrimaryButton submitButton) {
        this.rootLayout = root;
        this.nameInputLayout = nameInputLayout;
        this.nameInput = nameInput;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.maleRadio = maleRadio;
        this.emailInputLayout = emailInputLayout;
        this.emailInput = emailInput;
        this.genderGroup = genderGroup;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneInput = phoneInput;
        this.addressInputLayout = addressInputLayout;
        this.addressInput = addressInput;
        this.otherRadio = otherRadio;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.submitButton = submitButton;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so the inflater has no container to turn the root's layout attributes
     * into layout params, and the root is returned without any.
     */
    @NonNull
    public static ArticleFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * parent must be non-null when attached is true, since addView is called on it; with attached
     * false, parent only supplies the layout params for the root. Example: inflateInto(inflater,
     * container, true) inflates, adds the root to container, then binds.
     */
    @NonNull
    public static ArticleFormBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        View view = inflater.inflate(LayoutIds.articleForm, parent, false);
        if (attached) {
            // The add comes before bind, so a layout missing a child is already in parent when
            // bind throws.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only after the one before succeeded. id is reassigned before every lookup,
     * so when one returns null and control falls out of the nest, id holds the failing id for the
     * message.
     */
    @NonNull
    public static ArticleFormBinding bind(@NonNull View view) {
        // findChildViewById searches below view, so the ids must be on descendants of the root.
        int id = ViewIds.nameInputLayout;
        VitaminTextInputLayoutOutlined nameInputLayout = (VitaminTextInputLayoutOutlined) ViewBindings.findChildViewById(view, id);
        if (nameInputLayout != null) {
            id = ViewIds.nameInput;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (nameInput != null) {
                id = ViewIds.photoImage;
                ImageView photoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (photoImage != null) {
                    // Uses formTitleText, a different id from the detail layout's title, though
                    // the field name is the same.
                    id = ViewIds.formTitleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ViewIds.maleRadio;
                        VitaminRadioButton maleRadio = (VitaminRadioButton) ViewBindings.findChildViewById(view, id);
                        if (maleRadio != null) {
                            id = ViewIds.emailInputLayout;
                            VitaminTextInputLayoutOutlined emailInputLayout = (VitaminTextInputLayoutOutlined) ViewBindings.findChildViewById(view, id);
                            if (emailInputLayout != null) {
                                id = ViewIds.emailInput;
                                TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (emailInput != null) {
                                    // Lookup order is independent of nesting: every lookup starts
                                    // from the root, so genderGroup can be found after maleRadio
                                    // whatever their place in the tree.
                                    id = ViewIds.genderGroup;
                                    RadioGroup genderGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                                    if (genderGroup != null) {
                                        id = ViewIds.phoneInputLayout;
                                        VitaminTextInputLayoutOutlined phoneInputLayout = (VitaminTextInputLayoutOutlined) ViewBindings.findChildViewById(view, id);
                                        if (phoneInputLayout != null) {
                                            id = ViewIds.phoneInput;
                                            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                            if (phoneInput != null) {
                                                id = ViewIds.addressInputLayout;
                                                VitaminTextInputLayoutOutlined addressInputLayout = (VitaminTextInputLayoutOutlined) ViewBindings.findChildViewById(view, id);
                                                if (addressInputLayout != null) {
                                                    id = ViewIds.addressInput;
                                                    TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                    if (addressInput != null) {
                                                        id = ViewIds.otherRadio;
                                                        VitaminRadioButton otherRadio = (VitaminRadioButton) ViewBindings.findChildViewById(view, id);
                                                        if (otherRadio != null) {
                                                            id = ViewIds.detailsLayout;
                                                            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (detailsLayout != null) {
                                                                id = ViewIds.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                if (progressBar != null) {
                                                                    id = ViewIds.statusText;
                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (statusText != null) {
                                                                        id = ViewIds.submitButton;
                                                                        VitaminPrimaryButton submitButton = (VitaminPrimaryButton) ViewBindings.findChildViewById(view, id);
                                                                        if (submitButton != null) {
                                                                            // The ConstraintLayout cast comes only here, after
                                                                            // all lookups. A layout missing a child reports the
                                                                            // missing id first, and a wrong root type surfaces
                                                                            // as ClassCastException only once every child was
                                                                            // found.
                                                                            return new ArticleFormBinding((ConstraintLayout) view, nameInputLayout, nameInput, photoImage, titleText, maleRadio,
                                                                                    emailInputLayout, emailInput, genderGroup, phoneInputLayout, phoneInput, addressInputLayout,
                                                                                    addressInput, otherRadio, detailsLayout, progressBar, statusText, submitButton);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup. getResourceName turns the int id into its full resource
        // name, so a missing submit button reports the name of ViewIds.submitButton.
        String missingId = view.getResources().getResourceName(id);
        // Nothing found before the failure is kept; the caller gets the exception and no binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
