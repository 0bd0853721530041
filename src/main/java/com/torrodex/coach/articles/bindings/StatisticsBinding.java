/*
 * Binds the fragment_statistics layout, whose root is a FrameLayout. Some children are optional:
 * the click hint, the two spinners and the week, month and year buttons are looked up without a
 * null check. Two children are included sub-layouts: the views found at include_statistics and
 * statsNoNetworkStub are passed to the bind methods of StepRangeBinding and SingleRootBinding. A
 * required child that is missing still stops bind with a NullPointerException naming its id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart;
import com.geonaute.geonaute.R;

public final class StatisticsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final StatisticsBarChart barChart;

    @Nullable
    public final TextView clickHint;

    /**
     * The root view itself, the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final TextView errorMessage;

    /**
     * A nested binding built from the view with id include_statistics, not the view itself.
     */
    @NonNull
    public final StepRangeBinding includeStatistics;

    @Nullable
    public final Spinner metricTypeSpinner;

    @Nullable
    public final Button month;

    @NonNull
    public final ProgressBar progressBar;

    @Nullable
    public final Spinner sportSpinner;

    /**
     * A nested binding built from the view with id statsNoNetworkStub.
     */
    @NonNull
    public final SingleRootBinding statsNoNetwork;

    @Nullable
    public final Button week;

    @Nullable
    public final Button year;

    private StatisticsBinding(
            @NonNull FrameLayout root,
            @NonNull StatisticsBarChart barChart,
            @Nullable TextView clickHint,
            @NonNull TextView emptyMessage,
            @NonNull TextView errorMessage,
            @NonNull StepRangeBinding includeStatistics,
            @Nullable Spinner metricTypeSpinner,
            @Nullable Button month,
            @NonNull ProgressBar progressBar,
            @Nullable Spinner sportSpinner,
            @NonNull FrameLayout container,
            @NonNull SingleRootBinding statsNoNetwork,
            @Nullable Button week,
            @Nullable Button year) {
        this.root = root;
        this.barChart = barChart;
        this.clickHint = clickHint;
        this.emptyMessage = emptyMessage;
        this.errorMessage = errorMessage;
        this.includeStatistics = includeStatistics;
        this.metricTypeSpinner = metricTypeSpinner;
        this.month = month;
        this.progressBar = progressBar;
        this.sportSpinner = sportSpinner;
        this.container = container;
        this.statsNoNetwork = statsNoNetwork;
        this.week = week;
        this.year = year;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, while parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticsBinding bind(@NonNull View rootView) {
        // clickHint, metricTypeSpinner, month, sportSpinner, week and year are optional and may be null.
        int id;
        missingId: {
            id = R.id.barChart;
                StatisticsBarChart barChart = (StatisticsBarChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

                // Optional lookups pass the R id directly and do not assign id. A later missing
                // required view therefore still reports its own id, not this one.
                TextView clickHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.clickHint);

            id = R.id.emptyMessage;
                TextView emptyMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.errorMessage;
                TextView errorMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.include_statistics;
                View includeStatistics = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeStatistics == null) {
                break missingId;
            }
            // Runs only after the include_statistics view was found. Any exception thrown by
            // StepRangeBinding.bind passes straight out of this method.
            StepRangeBinding statistics = StepRangeBinding.bind(includeStatistics);

            Spinner metricTypeSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.metricTypeSpinner);

                Button month = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.month);

            id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

                Spinner sportSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sportSpinner);

            // Only a second reference to rootView, so root and container always point to the same
            // FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.statsNoNetworkStub;
            View statsNoNetwork = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statsNoNetwork == null) {
                break missingId;
            }
            // Any exception from SingleRootBinding.bind propagates unchanged, because the call is
            // not wrapped in a try.
            SingleRootBinding binding_statsNoNetwork = SingleRootBinding.bind(statsNoNetwork);

                Button week = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.week);

                Button year = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.year);

            // Arguments follow the constructor's parameter order, not the field order. container
            // is passed in the same position as in the constructor signature.
            return new StatisticsBinding((FrameLayout) rootView, barChart, clickHint, emptyMessage,
                    errorMessage, statistics, metricTypeSpinner, month, progressBar, sportSpinner,
                    container, binding_statsNoNetwork, week, year);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
