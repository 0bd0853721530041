/*
 * Binds the sum-up review screen, a LinearLayout root that holds a toolbar, a progress bar,
 * favorites and session picture views, a group of feeling views (frame, change button, selected
 * option image, name and text, options list, selected option frame), a notes field and a tag group
 * (add button, chips list, input field). inflate builds the tree, optionally attaches it and
 * passes it to bind. bind looks up sixteen children by id in turn, throws a NullPointerException
 * naming the first id it cannot find, reuses the root as contentLayout, and only then calls the
 * private constructor. No listeners, adapters or text are set here; the binding only holds
 * references for screen code to drive.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SumUpReviewBinding implements ViewBinding {
    /**
     * Returned by getRoot and also exposed as contentLayout; both are the rootView passed to bind,
     * cast to LinearLayout.
     */
    private final android.widget.LinearLayout root;

    /**
     * Typed as the review module's own view class; bind casts to it, so a different class at this
     * id raises ClassCastException rather than the missing-view error.
     */
    public final com.torrodex.coach.presentation.main.report.module.review.common.AddToFavoritesView favoritesView;

    /**
     * Must be an AppCompatTextView or a subclass at runtime for the cast in bind to pass, which a
     * plain TextView is not.
     */
    public final androidx.appcompat.widget.AppCompatTextView focusStealer;

    public final android.widget.ProgressBar progressBar;

    /**
     * The AppCompat Toolbar, not the platform one; the cast in bind fails if the view at this id
     * is only the platform class.
     */
    public final androidx.appcompat.widget.Toolbar reviewToolbar;

    public final com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView sessionPicture;

    public final android.widget.FrameLayout sumUpFeelingFrame;

    public final android.widget.Button sumUpReviewFeelingChangeButton;

    public final android.widget.ImageView sumUpReviewFeelingItemImage;

    public final androidx.appcompat.widget.AppCompatTextView sumUpReviewFeelingItemName;

    public final androidx.appcompat.widget.AppCompatTextView sumUpReviewFeelingItemText;

    /**
     * One of two RecyclerViews; this one sits under the sumUpReviewFeelingOptions id, the other
     * under sumUpReviewTagChips, and neither gets an adapter or layout manager here.
     */
    public final androidx.recyclerview.widget.RecyclerView sumUpReviewFeelingOptions;

    /**
     * RelativeLayout, unlike the FrameLayout above; the cast in bind fixes which container class
     * the layout must use at this id.
     */
    public final android.widget.RelativeLayout sumUpReviewFeelingSelectedOptionFrame;

    /**
     * This EditText and sumUpReviewTagField share a type, so swapping their ids in bind would
     * compile and bind each field to the other input.
     */
    public final android.widget.EditText sumUpReviewNotes;

    /**
     * Not found by id: bind fills it from the root, so it is the same object getRoot returns.
     */
    public final android.widget.LinearLayout contentLayout;

    public final android.widget.Button sumUpReviewTagAddButton;

    public final androidx.recyclerview.widget.RecyclerView sumUpReviewTagChips;

    public final android.widget.EditText sumUpReviewTagField;

    /**
     * Private, so only bind creates instances; with eighteen parameters and several of one type
     * (two LinearLayouts, two Buttons, two EditTexts, two RecyclerViews, three
     * AppCompatTextViews), argument order must be kept in line with the field order by hand, since
     * a swap of same-typed arguments still compiles.
     */
    private SumUpReviewBinding(android.widget.LinearLayout root,
            com.torrodex.coach.presentation.main.report.module.review.common.AddToFavoritesView favoritesView,
            androidx.appcompat.widget.AppCompatTextView focusStealer,
            android.widget.ProgressBar progressBar, androidx.appcompat.widget.Toolbar reviewToolbar,
            com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView sessionPicture,
            android.widget.FrameLayout sumUpFeelingFrame,
            android.widget.Button sumUpReviewFeelingChangeButton,
            android.widget.ImageView sumUpReviewFeelingItemImage,
            androidx.appcompat.widget.AppCompatTextView sumUpReviewFeelingItemName,
            androidx.appcompat.widget.AppCompatTextView sumUpReviewFeelingItemText,
            androidx.recyclerview.widget.RecyclerView sumUpReviewFeelingOptions,
            android.widget.RelativeLayout sumUpReviewFeelingSelectedOptionFrame,
            android.widget.EditText sumUpReviewNotes, android.widget.LinearLayout contentLayout,
            android.widget.Button sumUpReviewTagAddButton,
            androidx.recyclerview.widget.RecyclerView sumUpReviewTagChips,
            android.widget.EditText sumUpReviewTagField) {
        this.root = root;
        this.favoritesView = favoritesView;
        this.focusStealer = focusStealer;
        this.progressBar = progressBar;
        this.reviewToolbar = reviewToolbar;
        this.sessionPicture = sessionPicture;
        this.sumUpFeelingFrame = sumUpFeelingFrame;
        this.sumUpReviewFeelingChangeButton = sumUpReviewFeelingChangeButton;
        this.sumUpReviewFeelingItemImage = sumUpReviewFeelingItemImage;
        this.sumUpReviewFeelingItemName = sumUpReviewFeelingItemName;
        this.sumUpReviewFeelingItemText = sumUpReviewFeelingItemText;
        this.sumUpReviewFeelingOptions = sumUpReviewFeelingOptions;
        this.sumUpReviewFeelingSelectedOptionFrame = sumUpReviewFeelingSelectedOptionFrame;
        this.sumUpReviewNotes = sumUpReviewNotes;
        this.contentLayout = contentLayout;
        this.sumUpReviewTagAddButton = sumUpReviewTagAddButton;
        this.sumUpReviewTagChips = sumUpReviewTagChips;
        this.sumUpReviewTagField = sumUpReviewTagField;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    /**
     * Parent goes to the inflater for layout parameters while attaching is left to the flag; a
     * true flag with a null parent fails at addView.
     */
    public static SumUpReviewBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_sum_up_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree carries these ids, not only one from inflate; a view from
     * another layout fails at the first id it lacks, and nothing is returned partly bound.
     */
    public static SumUpReviewBinding bind(android.view.View rootView) {
        // Updated before every lookup so the exception message reports the id of the view that was
        // not found.
        int id;

        id = R.id.favoritesView;
        com.torrodex.coach.presentation.main.report.module.review.common.AddToFavoritesView favoritesView = (com.torrodex.coach.presentation.main.report.module.review.common.AddToFavoritesView) ViewBindings.findChildViewById(rootView, id);
        if (favoritesView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.focus_stealer;
        androidx.appcompat.widget.AppCompatTextView focusStealer = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (focusStealer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.progressBar;
        android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.reviewToolbar;
        androidx.appcompat.widget.Toolbar reviewToolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (reviewToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sessionPicture;
        com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView sessionPicture = (com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView) ViewBindings.findChildViewById(rootView, id);
        if (sessionPicture == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Start of the seven feeling lookups; each is searched from the root, so these views need
        // not sit inside this frame.
        id = R.id.sumUpFeelingFrame;
        android.widget.FrameLayout sumUpFeelingFrame = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (sumUpFeelingFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewFeelingChangeButton;
        android.widget.Button sumUpReviewFeelingChangeButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewFeelingChangeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewFeelingItemImage;
        android.widget.ImageView sumUpReviewFeelingItemImage = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewFeelingItemImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewFeelingItemName;
        androidx.appcompat.widget.AppCompatTextView sumUpReviewFeelingItemName = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewFeelingItemName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewFeelingItemText;
        androidx.appcompat.widget.AppCompatTextView sumUpReviewFeelingItemText = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewFeelingItemText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewFeelingOptions;
        androidx.recyclerview.widget.RecyclerView sumUpReviewFeelingOptions = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewFeelingOptions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewFeelingSelectedOptionFrame;
        android.widget.RelativeLayout sumUpReviewFeelingSelectedOptionFrame = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewFeelingSelectedOptionFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewNotes;
        android.widget.EditText sumUpReviewNotes = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewNotes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Root reused rather than looked up; its position between the notes and tag lookups has no
        // effect, and the cast throws ClassCastException if the root is not a LinearLayout.
        android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) rootView;

        // If any of the remaining three tag ids is missing, the views found so far are dropped
        // with the exception; nothing is kept between calls.
        id = R.id.sumUpReviewTagAddButton;
        android.widget.Button sumUpReviewTagAddButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewTagAddButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewTagChips;
        androidx.recyclerview.widget.RecyclerView sumUpReviewTagChips = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewTagChips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.sumUpReviewTagField;
        android.widget.EditText sumUpReviewTagField = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
        if (sumUpReviewTagField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast here and again above for contentLayout, so both fields hold one
        // reference.
        return new SumUpReviewBinding((android.widget.LinearLayout) rootView, favoritesView, focusStealer, progressBar, reviewToolbar, sessionPicture, sumUpFeelingFrame, sumUpReviewFeelingChangeButton, sumUpReviewFeelingItemImage, sumUpReviewFeelingItemName, sumUpReviewFeelingItemText, sumUpReviewFeelingOptions, sumUpReviewFeelingSelectedOptionFrame, sumUpReviewNotes, contentLayout, sumUpReviewTagAddButton, sumUpReviewTagChips, sumUpReviewTagField);
    }
}
