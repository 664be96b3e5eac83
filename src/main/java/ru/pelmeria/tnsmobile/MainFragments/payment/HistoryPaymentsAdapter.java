/*
 * Feeds the payment history rows to a RecyclerView, showing year rows as headers and payment rows
 * as sum, date and source items. getItemViewType maps each row's type to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back by the row's own type, so these three must stay in step. The adapter holds the
 * caller's list by reference and formats strings through the owning fragment.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.HistoryViewHolder;
import ru.pelmeria.tnsmobile.addons.HistoryViewHolderYear;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class HistoryPaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    HistoryPaymentsFragment fragment;

    private LayoutInflater inflater;
    private List<HistoryPaymentRowModel> historyPaymentRows;

    public List<HistoryPaymentRowModel> getHistoryPaymentRows() {
        return this.historyPaymentRows;
    }

    HistoryPaymentsAdapter(HistoryPaymentsFragment _fragment, List<HistoryPaymentRowModel> _historyPaymentRows) {
        this.historyPaymentRows = _historyPaymentRows;
        this.fragment = _fragment;
        // The inflater is taken from the fragment's context at construction, so the fragment needs
        // a context when the adapter is built.
        this.inflater = LayoutInflater.from(_fragment.getContext());
    }

    @Override
    public int getItemViewType(int _position) {
        int result;
        // Any type other than TYPE_YEAR is reported as TYPE_PAYMENT, so this method never yields a
        // value that reaches the default branch of onCreateViewHolder.
        if (this.historyPaymentRows.get(_position).getType() == HistoryPaymentRowModel.TYPE_YEAR) {
            result = HistoryPaymentRowModel.TYPE_YEAR;
        } else {
            result = HistoryPaymentRowModel.TYPE_PAYMENT;
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
        View view;
        switch (_viewType) {
            case HistoryPaymentRowModel.TYPE_PAYMENT:
                view = this.inflater.inflate(R.layout.fragment_history_recycler_view_item_payment, _parent, false);
                return new HistoryPaymentHolder(view);
            case HistoryPaymentRowModel.TYPE_YEAR:
                view = this.inflater.inflate(R.layout.fragment_history_recycler_view_item_year, _parent, false);
                return new HistoryViewHolderYear(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holderRow, int _position) {

        HistoryPaymentRowModel historyPaymentRowModel = this.historyPaymentRows.get(_position);

        switch (historyPaymentRowModel.getType()) {
            case HistoryPaymentRowModel.TYPE_PAYMENT:
                HistoryPaymentHolder historyPaymentRowHolder = (HistoryPaymentHolder) _holderRow;
                // Payment rows must carry non-null payment data; the sum is first formatted by
                // TnsFragment.formatSumm and then inserted into the rubles string resource.
                historyPaymentRowHolder.tvPaymentSumm.setText(this.fragment.getString(R.string.Value_in_rubles, TnsFragment.formatSumm(historyPaymentRowModel.getPaymentHistoryData().getSUMMA())));
                historyPaymentRowHolder.tvPaymentDate.setText(historyPaymentRowModel.getPaymentHistoryData().getDATE());
                historyPaymentRowHolder.tvPaymentAgent.setText(historyPaymentRowModel.getPaymentHistoryData().getISTOCHNIK());
                break;
            case HistoryPaymentRowModel.TYPE_YEAR:
                HistoryViewHolderYear historyHolderYear = (HistoryViewHolderYear) _holderRow;
                historyHolderYear.getYearTextView().setText(this.fragment.getString(R.string.Tickets_list_year_tab, historyPaymentRowModel.getYear()));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so RecyclerView asks for no positions in that
        // case.
        return (this.historyPaymentRows == null ? 0 : this.historyPaymentRows.size());
    }

    /**
     * Holder for payment rows; it marks itself with type 1, the same value as TYPE_PAYMENT, and
     * caches the three text views that onBindViewHolder fills.
     */
    public class HistoryPaymentHolder extends HistoryViewHolder {

        TextView tvPaymentSumm;
        TextView tvPaymentDate;
        TextView tvPaymentAgent;

        HistoryPaymentHolder(View _view) {

            super(_view);

            this.setType(1);

            this.tvPaymentSumm = _view.findViewById(R.id.fragment_history_recycler_view_item_payment_payment_sum);
            this.tvPaymentDate = _view.findViewById(R.id.fragment_history_recycler_view_item_payment_payment_date);
            this.tvPaymentAgent = _view.findViewById(R.id.fragment_history_recycler_view_item_payment_payment_agent);
        }

    }

}
