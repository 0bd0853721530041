package com.torrodex.coach.articles.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.common.internal.Preconditions;

/**
 * {@code MapFragment} is a wrapper around a view of a map.
 * <p>In order to access the map, use {@link #getMapAsync(MapReadyListener)}.
 * <p>Lifecycle events are passed on to a {@link MapFragmentDelegate}.
 */
public class MapFragment extends Fragment {
    /**
     * Created with the fragment, so the delegate exists before any lifecycle callback reaches it.
     */
    private final MapFragmentDelegate delegate = new MapFragmentDelegate(this);

    /**
     * Create a new MapFragment instance.
     * @return new MapFragment instance.
     */
    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * Requests to be called back with the map once it is ready. Must be called on the main thread.
     * @param callback This must be non-null, and is called with the map.
     */
    public void getMapAsync(MapReadyListener callback) {
        // The thread is checked before the callback, so an off-thread call fails on the thread
        // check even when the callback is null.
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        Preconditions.checkNotNull(callback, "callback must not be null.");
        delegate.getMapAsync(callback);
    }

    /**
     * Required empty public constructor.
     */
    public MapFragment() {
    }

    /**
     * Makes sure the saved state is read with this class's loader.
     * @param bundle
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        // Saved state is read with this library's class loader so its Parcelable classes can be
        // rebuilt. The bundle is null on a first creation, and then nothing is set.
        ClassLoader classLoader = MapFragment.class.getClassLoader();
        if (bundle != null && classLoader != null) {
            bundle.setClassLoader(classLoader);
        }
        super.onActivityCreated(bundle);
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.delegate.onAttach(activity);
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // StrictMode penalties are lifted while the delegate creates the map. The finally block
        // restores the caller's policy even if creation throws.
        StrictMode.ThreadPolicy threadPolicyOld = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicyOld).permitAll().build());

        try {
            super.onCreate(bundle);
            this.delegate.onCreate(bundle);
        } finally {
            StrictMode.setThreadPolicy(threadPolicyOld);
        }
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = this.delegate.onCreateView(inflater, container, bundle);
        // A clickable root consumes touches, so they don't reach views underneath the map.
        view.setClickable(true);
        return view;
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onDestroy() {
        this.delegate.onDestroy();
        super.onDestroy();
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onDestroyView() {
        this.delegate.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle bundle) {
        StrictMode.ThreadPolicy threadPolicyOld = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicyOld).permitAll().build());

        try {
            super.onInflate(activity, attrs, bundle);
            // The activity is forwarded here as well as in onAttach, so the delegate may receive
            // it twice.
            this.delegate.onAttach(activity);
            // The XML map attributes become GoogleMapOptions under "MapOptions", the key
            // FragmentDelegate.onInflate reads back.
            GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attrs);
            Bundle optionsBundle = new Bundle();
            optionsBundle.putParcelable("MapOptions", options);
            this.delegate.onInflate(activity, optionsBundle, bundle);
        } finally {
            StrictMode.setThreadPolicy(threadPolicyOld);
        }
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onLowMemory() {
        this.delegate.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onPause() {
        // Teardown calls the delegate before super, the reverse of onStart and onResume.
        this.delegate.onPause();
        super.onPause();
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Same class loader rule as onActivityCreated. Super saves first, then the delegate adds
        // its entries.
        ClassLoader classLoader = MapFragment.class.getClassLoader();
        if (bundle != null && classLoader != null) {
            bundle.setClassLoader(classLoader);
        }
        super.onSaveInstanceState(bundle);
        this.delegate.onSaveInstanceState(bundle);
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.delegate.onStart();
    }

    /**
     * Pass on lifecycle event invocations into the delegate.
     */
    @Override
    public void onStop() {
        this.delegate.onStop();
        super.onStop();
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }
}
