/*
 * Sets a status TextView's label from the request status and colors it, preferring a supplied
 * color string over the status's default color resource; the chosen color goes to
 * StatusColorApplier.apply.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.requests.RequestStatus;
import com.instabug.featuresrequest.R;

public abstract class StatusStyler {
    public static void applyStatus(final RequestStatus status, final String statusColor, final TextView view, final Context context) {
        // A null view returns before the status is read.
        if (view == null) {
            return;
        }
        // A null status throws here; statuses not listed leave the view unchanged.
        switch (status) {
            case Completed:
                view.setText(R.string.ib_feature_rq_status_completed);
                applyStatusColor(statusColor, view, context, R.color.ib_fr_color_completed);
                break;
            case InProgress:
                view.setText(R.string.ib_feature_rq_status_inprogress);
                applyStatusColor(statusColor, view, context, R.color.ib_fr_color_in_progress);
                break;
            case Planned:
                view.setText(R.string.ib_feature_rq_status_planned);
                applyStatusColor(statusColor, view, context, R.color.ib_fr_color_planned);
                break;
            case Open:
                view.setText(R.string.ib_feature_rq_status_open);
                // Open reuses the planned color as its default.
                applyStatusColor(statusColor, view, context, R.color.ib_fr_color_planned);
                break;
            case MaybeLater:
                view.setText(R.string.ib_feature_rq_status_maybe_later);
                applyStatusColor(statusColor, view, context, R.color.ib_fr_color_maybe_later);
                break;
        }
    }

    private static void applyStatusColor(final String statusColor, final TextView view, final Context context, final int defaultColorResId) {
        int color;
        if (statusColor != null) {
            // Any non-null string must be in a form Color.parseColor accepts, such as "#RRGGBB",
            // or it throws IllegalArgumentException.
            color = Color.parseColor(statusColor);
        } else {
            color = ContextCompat.getColor(context, defaultColorResId);
        }
        StatusColorApplier.apply(view, color);
    }
}
