/*
 * Lists the disclaimer items and tells the host activity when an underlined row is tapped.
 * onAttach takes the activity as both the Callbacks listener and the ToolbarHost, but only when
 * the host activity is a ToolbarHost. onViewBound builds the adapter from DisclaimerHelper, hooks
 * up an ItemClickListener, saves the current toolbar title and sets its own. onDestroy puts the
 * saved title back, and onDetach then drops the toolbar reference. Options menu items are cleared
 * while this fragment is shown.
 */
package com.torrodex.coach.articles.disclaimer;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;

import com.torrodex.coach.articles.base.BaseFragment;
import com.torrodex.coach.articles.instabug.ActivityUtils;
import com.torrodex.coach.articles.dashboard8.ToolbarHost;
import com.instabug.library.R;

public class DisclaimerFragment extends BaseFragment {

    /**
     * A callback interface that each containing activity must implement. This mechanism allows
     * activities to be notified of item selections.
     */
    public interface Callbacks {
        void onItemSelected(DisclaimerItem item);
    }

    Callbacks listener;
    DisclaimerAdapter adapter;
    ListView listView;

    ToolbarHost callbacks;
    CharSequence reportText = "";

    /**
     * Package-private so ItemClickListener can call it. Nothing happens when no listener was
     * attached.
     */
    final void notifySelected(DisclaimerItem item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public DisclaimerFragment() {
    }

    public static DisclaimerFragment newInstance() {
        return new DisclaimerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.instabug_lyt_disclaimer;
    }

    @Override
    protected void onViewBound(View view, Bundle instance) {

        if (getHostActivity() != null) {
            ActivityUtils.prepare(getHostActivity());
        }
        if (getContext() != null) {
            // Without a context no adapter is built, and the list stays empty with no click
            // handling.
            adapter = new DisclaimerAdapter(getContext(), DisclaimerHelper.getDisclaimerItems());
        }

        listView = findView(R.id.instabug_disclaimer_list);
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            // The listener reads this fragment's adapter field on each tap, not a copy taken here.
            listView.setOnItemClickListener(new ItemClickListener(this));
        }

        // Remember the current title so it can be restored in onDestroy()
        if (callbacks != null) {
            // callbacks is only set in onAttach, which runs before this, so the title is only
            // saved and replaced when the host is a ToolbarHost.
            reportText = callbacks.getToolbarTitle();
            callbacks.setToolbarTitle(getLocalizedString(R.string.ib_str_report_data));
        }


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host is not a ToolbarHost, both listener and callbacks stay null and taps notify
        // nobody.
        if (getHostActivity() instanceof ToolbarHost) {
            try {
                listener = (Callbacks) context;
                callbacks = (ToolbarHost) getContext();
            } catch (ClassCastException e) {
                // Rethrown with a message naming the missing interface. The failing cast may be
                // either the Callbacks one or the ToolbarHost one.
                throw new ClassCastException(context.toString() + " must implement DisclaimerFragment.Callbacks");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any entries already in the menu, such as the host's, before the superclass runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbacks != null) {
            // Runs before onDetach nulls callbacks, so the saved title can still be restored.
            callbacks.setToolbarTitle(String.valueOf(reportText));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }
}
