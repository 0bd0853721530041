/*
 * Holds typed references to the fragment_developer_options_log layout: an empty-state label, a
 * RecyclerView, a toolbar and a progress_locker frame, all under a RelativeLayout root. inflate
 * builds the layout and always ends in bind, which resolves the four children in order. bind
 * throws a NullPointerException naming the first one that is missing. The constructor is private,
 * so these static methods are the only way to get an instance.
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
import androidx.recyclerview.widget.RecyclerView;

import com.geonaute.geonaute.R;

public final class DeveloperOptionsLogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView logEmptyLabel;

    @NonNull
    public final RecyclerView logRecycler;

    @NonNull
    public final Toolbar logToolbar;

    /**
     * Bound from the id progress_locker.
     */
    @NonNull
    public final FrameLayout progressLocker;

    @NonNull
    private final RelativeLayout root;

    private DeveloperOptionsLogBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView logEmptyLabel,
            @NonNull RecyclerView logRecycler,
            @NonNull Toolbar logToolbar,
            @NonNull FrameLayout progressLocker) {
        this.root = root;
        this.logEmptyLabel = logEmptyLabel;
        this.logRecycler = logRecycler;
        this.logToolbar = logToolbar;
        this.progressLocker = progressLocker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeveloperOptionsLogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, while parent still
        // provides layout params for it.
        View root = inflater.inflate(R.layout.fragment_developer_options_log, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeveloperOptionsLogBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, break leaves the block with id set to that view's id, which the code
        // after the block turns into the error message.
        missingId: {
            id = R.id.logEmptyLabel;
                TextView logEmptyLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logEmptyLabel == null) {
                break missingId;
            }

            id = R.id.logRecycler;
                RecyclerView logRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logRecycler == null) {
                break missingId;
            }

            id = R.id.logToolbar;
                Toolbar logToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logToolbar == null) {
                break missingId;
            }

            id = R.id.progress_locker;
                FrameLayout progressLocker = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressLocker == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout, this cast throws ClassCastException even though
            // every child was found.
            return new DeveloperOptionsLogBinding((RelativeLayout) rootView, logEmptyLabel,
                    logRecycler, logToolbar, progressLocker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
