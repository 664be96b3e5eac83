/*
 * Wraps a string list for a spinner and adds a hint row at position 0. Views for positions 1..n
 * come from list items 0..n-1, so the real items appear shifted down by one.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Список выпадающего меню с подсказкой в позиции 0; элементы списка - с позиции 1
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    private final String hint;

    public SpinnerAdapter(Context context, int resource, List<String> items, String hint) {
        super(context, resource, items);
        this.hint = hint;
    }

    @Override
    public int getCount() {
        // One extra slot is added for the hint, so three items give a count of 4.
        return super.getCount() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < super.getCount() ? super.getItem(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position > 0)
            return super.getView(position - 1, convertView, parent);
        // The hint row reuses the first item's view and overwrites its text. This needs the list
        // to hold at least one item.
        TextView view = (TextView) super.getView(0, convertView, parent);
        view.setText(hint);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position > 0)
            return super.getDropDownView(position - 1, convertView, parent);
        TextView view = (TextView) super.getDropDownView(0, convertView, parent);
        view.setText(hint);
        return view;
    }
}
