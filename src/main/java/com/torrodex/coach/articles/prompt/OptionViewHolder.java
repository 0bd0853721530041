/*
 * Holds the four views of one prompt option row, found once by id from the row root so that later
 * binds can skip the lookup.
 */
package com.torrodex.coach.articles.prompt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.library.R;

class OptionViewHolder {

    public View container;
    public ImageView icon;
    public TextView titleView;
    public TextView descriptionView;

    /**
     * If an id is missing under root, its field stays null.
     */
    OptionViewHolder(View root) {
        container = root.findViewById(R.id.instabug_prompt_option_container);
        icon = root.findViewById(R.id.instabug_prompt_option_icon);
        titleView = root.findViewById(R.id.instabug_prompt_option_title);
        descriptionView = root.findViewById(R.id.instabug_prompt_option_description);
    }
}
