/*
 * Base holder for history list rows that stores a row type number set by each subclass, for
 * example 0 for a year header.
 */
package ru.pelmeria.tnsmobile.addons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Строка списка истории: заголовок года или запись
 */
public abstract class HistoryViewHolder extends RecyclerView.ViewHolder {
    private int type;

    public HistoryViewHolder(View view) {
        super(view);
    }

    public void setType(int type) {
        this.type = type;
    }
}
