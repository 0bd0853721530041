/*
 * Shows the options of a SurveyQuestion as grid rows and tracks at most one selected index. When
 * the adapter is built, it restores the index from the answer already stored on the question. A
 * click sets the index and calls notifyDataSetChanged, so getView restyles every visible row. The
 * click is then announced to accessibility services and reported to the listener. Colours and
 * icons come from abstract hooks that subclasses fill in, while the tint alpha depends on the
 * light or dark theme flag. Each row's container gets its own ItemAccessibilityDelegate, and the
 * inner text and icon are hidden from accessibility, so the row is spoken as one item.
 */
package com.torrodex.coach.articles.mcqsurvey;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.graphics.Colors;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.instabug.ButtonTinter;
import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.theme.ColorTheme;
import com.torrodex.coach.articles.view.ViewAccessibility;
import com.instabug.survey.R;

/**
 * Adapter showing the answers of a multiple choice question in a GridView.
 */
public abstract class BaseMcqAdapter extends BaseAdapter {

    /**
     * Its getOptions list supplies the rows; a null list gives zero rows.
     */
    private SurveyQuestion survey;
    private OnAnswerSelectedListener listener;

    private final LayoutInflater inflater;
    /**
     * -1 means nothing is selected; any other value is an index into the options list.
     */
    private int selectedIndex = -1;

    /**
     * Used to resolve theme colour attributes; applyUnselectedStyle checks it for null before use.
     */
    protected Context context;

    /**
     * To initialize a new BaseMcqAdapter
     *
     * @param context  the activity showing the question.
     * @param survey   the question to represent
     * @param listener the listener notified when an item of the GridView has been selected.
     */
    public BaseMcqAdapter(Activity context, SurveyQuestion survey, final OnAnswerSelectedListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.survey = survey;
        // Runs before the listener is assigned and only sets the index, so restoring a saved
        // answer never reports a click.
        restoreSelection(survey);

        this.listener = listener;
    }

    /**
     * Each listener captures this row's answer and position; because views are recycled, getView
     * rebinds fresh listeners on every call.
     */
    private View.OnClickListener createClickListener(String answer, int position) {
        return view -> onItemClicked(position, answer, view);
    }

    /**
     * Fills ib_msq_item_description with the spoken position, the total count, the option text at
     * index and the selection label; for example, the delegate for the third of four options
     * passes position 3 and index 2.
     */
    final String getItemDescription(Resources resources, int position, String selectedLabel, int index) {
        return resources.getString(R.string.ib_msq_item_description, position, getCount(), getItem(index), selectedLabel);
    }

    private void setAccessibilityDelegate(int position, LinearLayout container, boolean selected) {
        ItemAccessibilityDelegate delegate = new ItemAccessibilityDelegate(this, position, selected);
        ViewAccessibility.setAccessibilityDelegate(container, delegate);
    }

    /**
     * The index is updated and the grid redrawn first, then the answer followed by the "selected"
     * string is announced, and only then is the listener told; getView wires clicks only when the
     * listener is non-null.
     */
    private void onItemClicked(int position, String answer, View v) {
        setSelectedIndex(position);
        AccessibilityUtils.announce(answer + " " + v.getResources().getString(R.string.ib_selected));

        listener.onAnswerSelected(v, answer);
    }

    /**
     * Matching is exact and the first equal option wins; a null answer matches nothing, so the
     * index stays -1.
     */
    private void restoreSelection(final SurveyQuestion survey) {
        if (null == survey.getOptions()) {
            return;
        }

        for (int i = 0; i < survey.getOptions().size(); i++) {
            if (survey.getAnswer() != null && survey.getAnswer().equals(survey.getOptions().get(i))) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * notifyDataSetChanged makes the grid call getView again, which removes the selected style
     * from the previously chosen row.
     */
    private void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * The selected background colour is tinted with alpha 25 under the light theme and alpha 50
     * under any other theme.
     */
    private void applySelectedStyle(final ViewHolder viewHolder) {
        if (FeatureFlags.getTheme() == ColorTheme.InstabugColorThemeLight) {
            if (viewHolder.container != null) {
                ButtonTinter.tint(viewHolder.container, Colors.withAlpha(getSelectedBackgroundColor(viewHolder), 25));

            }
        } else {
            if (viewHolder.container != null) {
                ButtonTinter.tint(viewHolder.container, Colors.withAlpha(getSelectedBackgroundColor(viewHolder), 50));
            }
        }

        if (viewHolder.answerText != null) {
            viewHolder.answerText.setTextColor(getSelectedTextColor(viewHolder));
        }

        applySelectedIcon(viewHolder);
    }

    /**
     * The text colour is resolved from a theme attribute only when a context exists; otherwise the
     * text keeps whatever colour it last had.
     */
    private void applyUnselectedStyle(final ViewHolder viewHolder) {
        if (viewHolder.container != null) {
            ButtonTinter.tint(viewHolder.container, getUnselectedBackgroundColor(viewHolder));
        }
        if (context != null && viewHolder.answerText != null) {
            viewHolder.answerText.setTextColor(ThemeAttributes.resolveColor(context, R.attr.instabug_survey_mcq_text_color));
        }

        applyUnselectedIcon(viewHolder);
    }

    protected abstract int getSelectedBackgroundColor(final ViewHolder viewHolder);

    protected abstract int getUnselectedBackgroundColor(final ViewHolder viewHolder);

    protected abstract int getSelectedTextColor(final ViewHolder viewHolder);

    protected abstract void applySelectedIcon(final ViewHolder viewHolder);

    protected abstract void applyUnselectedIcon(final ViewHolder viewHolder);

    /**
     * Returns null when nothing is selected; otherwise it returns the option text at the selected
     * index.
     */
    public String getSelectedAnswer() {
        if (selectedIndex == -1) {
            return null;
        } else {
            return getItem(selectedIndex);
        }
    }

    @Override
    public String getItem(int position) {
        // With no options this returns the four-character text "null", not a null reference.
        if (null == survey.getOptions()) {
            return "null";
        }
        return survey.getOptions().get(position);
    }

    @Override
    public int getCount() {
        // Zero rows when either the question or its options list is null, so the grid never asks
        // for a view.
        return (survey != null && null != survey.getOptions()) ? survey.getOptions().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;

        // A new row is inflated and its views cached in the tag; a recycled row takes its cached
        // ViewHolder from the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.instabug_survey_mcq_item, null);
            viewHolder.container = view.findViewById(R.id.mcq_item);
            viewHolder.answerText = (TextView) view.findViewById(R.id.survey_optional_answer_textview);
            viewHolder.selectorIcon = (ImageView) view.findViewById(R.id.selector_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        if (null != survey.getOptions() && viewHolder.answerText != null) {
            viewHolder.answerText.setText(survey.getOptions().get(position));
        }

        // Only the row whose position equals selectedIndex is styled as selected; for example, an
        // index of 2 highlights the third row, and -1 highlights none.
        boolean currentSelected = position == selectedIndex;
        if (currentSelected) {
            applySelectedStyle(viewHolder);
        } else {
            applyUnselectedStyle(viewHolder);
        }

        // Clicks are wired only when there is a listener and options exist. The container, text
        // and icon all share the same click behaviour, but only the container keeps an
        // accessibility description.
        if (listener != null && null != survey.getOptions()) {
            if (viewHolder.container != null) {
                viewHolder.container.setOnClickListener(createClickListener(survey.getOptions().get(position), position));
                setAccessibilityDelegate(position, viewHolder.container, currentSelected);
            }

            if (viewHolder.answerText != null) {
                viewHolder.answerText.setOnClickListener(createClickListener(survey.getOptions().get(position), position));
                ViewAccessibility.setImportantForAccessibility(viewHolder.answerText, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }

            if (viewHolder.selectorIcon != null) {
                viewHolder.selectorIcon.setOnClickListener(createClickListener(survey.getOptions().get(position), position));
                ViewAccessibility.setImportantForAccessibility(viewHolder.selectorIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }

        return view;
    }

    /**
     * Null or empty answers are ignored, and matching is case-insensitive with the first match
     * winning. An answer that matches nothing leaves the previous index unchanged. Unlike a click,
     * this does not call notifyDataSetChanged, so it takes effect only when rows are next drawn.
     */
    public void selectAnswer(String answer) {
        if (answer == null || answer.isEmpty()) {
            return;
        }

        for (int i = 0; i < getCount(); i++) {
            if (answer.equalsIgnoreCase(getItem(i))) {
                selectedIndex = i;
                return;
            }
        }
    }

}
