/*
 * Contract for a prompt screen: it shows a titled list of options with single or multiple
 * selection, reports the selected option and the option and column counts, and can be dismissed.
 */
package com.torrodex.coach.articles.prompt;

import java.util.ArrayList;

import com.torrodex.coach.articles.base.HostView;

public interface PromptView extends HostView {

    void dismiss();

    int getTitleResId();
    int getIconResId();

    void showOptions(String title, boolean multipleSelectionSupported, ArrayList options);

    int getSelectedOption();

    int getOptionCount();

    int getColumnCount();
}
