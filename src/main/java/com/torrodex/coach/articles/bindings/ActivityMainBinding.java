/*
 * Wraps the inflated activity_main layout in an object that holds typed references to its nine
 * named child views and its RelativeLayout root. inflate hands off to inflateInto with no parent,
 * and inflateInto inflates the layout, attaches it if asked, then passes the view to bind. bind
 * looks up each child id in a fixed order and stops at the first one it cannot find, turning that
 * id into its resource name for a NullPointerException. The private constructor runs only when
 * every lookup succeeds, so every public field is non-null once an instance exists.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final View bottomNavigationShadow;

    @NonNull
    public final FrameLayout bottomWarningFrame;

    /**
     * Looked up under the id debugBuildNumberView, whose name differs from this field's.
     */
    @NonNull
    public final TextView debugBuildNumber;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final DCTextView mainHeader;

    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final FrameLayout mainToolbarFrame;

    @NonNull
    public final DCTextView subHeader;

    /**
     * Kept private and reached through getRoot, typed as RelativeLayout because bind casts the
     * root view to that type.
     */
    @NonNull
    private final RelativeLayout root;

    private ActivityMainBinding(
            @NonNull RelativeLayout root,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull View bottomNavigationShadow,
            @NonNull FrameLayout bottomWarningFrame,
            @NonNull TextView debugBuildNumber,
            @NonNull FrameLayout mainContainer,
            @NonNull DCTextView mainHeader,
            @NonNull Toolbar mainToolbar,
            @NonNull FrameLayout mainToolbarFrame,
            @NonNull DCTextView subHeader) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationShadow = bottomNavigationShadow;
        this.bottomWarningFrame = bottomWarningFrame;
        this.debugBuildNumber = debugBuildNumber;
        this.mainContainer = mainContainer;
        this.mainHeader = mainHeader;
        this.mainToolbar = mainToolbar;
        this.mainToolbarFrame = mainToolbarFrame;
        this.subHeader = subHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false inflates the layout standalone: it gets no layout params
        // from a parent and is not attached to one.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than the parent, while parent still supplies layout params. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break out of the labelled block the error names
        // exactly the view that was missing.
        int id;
        // A null lookup breaks out of this block. The statements after the block run only on
        // failure, because success returns from inside it.
        missingId: {
            id = R.id.bottomNavigation;
                BottomNavigationView bottomNavigation = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(
                        rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_shadow;
                View bottomNavigationShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationShadow == null) {
                break missingId;
            }

            id = R.id.bottomWarningFrame;
                FrameLayout bottomWarningFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomWarningFrame == null) {
                break missingId;
            }

            id = R.id.debugBuildNumberView;
                TextView debugBuildNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (debugBuildNumber == null) {
                break missingId;
            }

            id = R.id.main_container;
                FrameLayout mainContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.mainHeader;
                DCTextView mainHeader = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainHeader == null) {
                break missingId;
            }

            id = R.id.mainToolbar;
                Toolbar mainToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.mainToolbarFrame;
                FrameLayout mainToolbarFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainToolbarFrame == null) {
                break missingId;
            }

            id = R.id.subHeader;
                DCTextView subHeader = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, after all children were found. A root of
            // any other type throws ClassCastException instead of the missing-view error.
            return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation, bottomNavigationShadow,
                    bottomWarningFrame, debugBuildNumber, mainContainer, mainHeader, mainToolbar, mainToolbarFrame,
                    subHeader);
        }
        // For example, if mainToolbar is absent, id still equals R.id.mainToolbar and the message
        // ends with that id's full resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
