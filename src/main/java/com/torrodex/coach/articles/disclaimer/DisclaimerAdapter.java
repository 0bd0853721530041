/*
 * Shows a list of DisclaimerItem rows, each inflated from one layout with a key TextView and a
 * value TextView. getView reuses a recycled row when the list supplies one and reads its
 * ItemViewHolder from the view tag. An underlined item shows only its key, underlined, and an
 * empty value. Any other item shows its key plain next to its value.
 */
package com.torrodex.coach.articles.disclaimer;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.instabug.library.R;

import java.util.ArrayList;

public class DisclaimerAdapter extends BaseAdapter {

    /**
     * Raw list whose elements must all be DisclaimerItem, or getItem fails on the cast.
     */
    private ArrayList items;
    private Context context;

    public DisclaimerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public DisclaimerItem getItem(int position) {
        return (DisclaimerItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DisclaimerItem item = getItem(position);

        ItemViewHolder holder;

        View useableConvertView = convertView;

        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag. Otherwise the holder already set on that row is reused.
        if (useableConvertView == null) {
            // Инициализируем наш элемент (строчку) из XML

            holder = new ItemViewHolder();
            // Passing false gives the parent's layout params to the row without attaching it,
            // which the adapter view does itself.
            useableConvertView = LayoutInflater.from(context).inflate(R.layout.instabug_lyt_item_disclaimer, parent, false);

            holder.keyView = useableConvertView.findViewById(R.id.tvKey);
            holder.valueView = useableConvertView.findViewById(R.id.tvValue);

            //Сохраняем ViewHolder в результирующем view, чтобы потом получить его методом getTag()
            useableConvertView.setTag(holder);

        } else {
            holder = (ItemViewHolder) useableConvertView.getTag();
        }

        CharSequence key = item.getKey();
        // Underlined rows keep this empty value, which also clears text left over from a recycled
        // row.
        CharSequence value = "";

        //Создаем SpannableString из String
        if (item.isUnderlined()) {
            SpannableString spanString = new SpannableString(key);
            //Add span to all TextView text
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            //Кладем SpannableString в TextView
            key = spanString;
        } else {
            // String.valueOf turns a null value into the text "null".
            value = String.valueOf(item.getValue());
        }

        // The layout may lack either id, so each view is set only when it was found.
        if (holder.keyView != null) {
            holder.keyView.setText(key);
        }
        if (holder.valueView != null) {
            holder.valueView.setText(value);
        }

        return useableConvertView;
    }
}
