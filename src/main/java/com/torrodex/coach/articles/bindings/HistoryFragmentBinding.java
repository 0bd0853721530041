/*
 * Holds typed references to a history screen whose root is a CoordinatorLayout: a floating action
 * button, a RecyclerView, a SwipeRefreshLayout and the root itself as coordinator. inflate builds
 * the layout and hands it to bind. bind fetches each child by ID in a fixed order and, at the
 * first absent one, throws a NullPointerException carrying that ID's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton historyFab;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private HistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton historyFab, @NonNull CoordinatorLayout coordinator,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.historyFab = historyFab;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; the view is added by hand below when
        // attachToParent is true, and bind then runs on the view whether or not it was attached.
        View view = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // Lookups run historyFab, recyclerView, swipeRefreshLayout; if both the first and last are
        // absent, only historyFab is reported, because the block exits on the first null.
        missingId: {
            id = R.id.historyFab;
            FloatingActionButton historyFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView,
                    R.id.historyFab);
            if (historyFab == null) {
                break missingId;
            }

            // coordinator aliases the root rather than a child, so it needs no lookup and cannot
            // be missing; the cast fails only if the root is not a CoordinatorLayout.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }
            // This ID comes from the com.instabug.all R class rather than the app's own R imported
            // above; the lookup and the error path treat it like the others.
            id = com.instabug.all.R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView,
                    com.instabug.all.R.id.swipeRefreshLayout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new HistoryFragmentBinding((CoordinatorLayout) rootView, historyFab, coordinator,
                    recyclerView, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
