/*
 * Support-library view host that also carries a presenter of type P: onCreateView inflates
 * getLayoutId() into rootView and hands it to onViewBound, and onDestroyView clears it again.
 * findView looks up children of that view, and the string helpers resolve resources through the
 * localizer FeatureFlags gives for the current context.
 */
package com.torrodex.coach.articles.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.settings.FeatureFlags;

/**
 * Base fragment that inflates its layout and holds a presenter.
 *
 * @param <P> presenter associated with this fragment
 */
public abstract class BaseFragment<P extends Presenter> extends Fragment implements HostView<Fragment> {
    public P presenter;

    public View rootView;

    protected abstract int getLayoutId();

    protected abstract void onViewBound(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(getLayoutId(), container, false);
        onViewBound(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Fragment getHostInstance() {
        return this;
    }

    @Override
    public void finishHost() {
        // Does nothing while detached, when there is no activity to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns null before onCreateView and after onDestroyView; the generic result is an unchecked
     * cast, so asking for the wrong view type fails at the caller's assignment.
     */
    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public <T extends View> T findView(int viewId) {
        return this.rootView == null ? null : this.rootView.findViewById(viewId);
    }

    /**
     * Fetches the localizer afresh on each call instead of caching it.
     */
    public String getLocalizedString(int resId) {
        return ResourceUtils.getString(FeatureFlags.getLocalizer(getContext()), resId, getContext());
    }

    /**
     * Same lookup as getLocalizedString, with args applied as format arguments.
     */
    public String getFormattedString(int resId, Object... args) {
        return ResourceUtils.getFormattedString(FeatureFlags.getLocalizer(getContext()), resId, getContext(), args);
    }
}
