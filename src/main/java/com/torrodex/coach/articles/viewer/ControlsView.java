/*
 * Extends HostView with setters for a progress index, a color, visibility and a loading state.
 */
package com.torrodex.coach.articles.viewer;

import com.torrodex.coach.articles.base.HostView;

public interface ControlsView extends HostView {

    void setProgress(int index);

    void setColor(int color);

    void setVisible(boolean visible);

    void setLoading(boolean loading);
}
