/*
 * Holder for a year header in the history list. It marks itself as type 0 and finds the year text
 * view once, so binding only sets the text.
 */
package ru.pelmeria.tnsmobile.addons;

import android.view.View;
import android.widget.TextView;

import ru.pelmeria.tnsmobile.R;

/**
 * Заголовок года в списке истории
 */
public class HistoryViewHolderYear extends HistoryViewHolder {
    private final TextView yearTextView;

    public HistoryViewHolderYear(View view) {
        super(view);
        setType(0);
        yearTextView = view.findViewById(R.id.fragment_history_recycler_view_item_year_year_text_view);
    }

    public TextView getYearTextView() {
        return yearTextView;
    }
}
