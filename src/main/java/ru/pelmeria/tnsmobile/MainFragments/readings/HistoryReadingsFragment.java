/*
 * History tab of the readings screen. The presenter supplies a flat list of
 * HistoryReadingsRowModel rows, and this fragment shows a preview image, an empty-state layout or
 * the list built by the inner adapter. Year rows (type 0) and counter rows use different item
 * layouts. Each counter row becomes a spoiler whose title holds the date and the getZavodNomer
 * value, and whose detail lists every reading followed by the status. Selecting tab 0 returns to
 * the send-readings tab through the shared ReadingsPresenter, which in turn calls showPreview and
 * showHistory.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

/**
 * Вкладка "История показаний": показания счётчиков по годам и датам передачи
 */
public class HistoryReadingsFragment extends ReadingsBaseFragment {

    private AspectRatioImageView preview;
    private RelativeLayout emptyLayout;
    private RecyclerView recyclerView;
    private TabLayout readingsTab;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).initSimpleGamburgerToolbar(getString(R.string.Send_Readings_page_toolbar_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);
        if (((MainActivity) getActivity()).getNavigationView() != null)
            ((MainActivity) getActivity()).getNavigationView().getMenu().findItem(R.id.nav_item_send_values).setChecked(true);
    }

    @Override
    public void onPause() {
        // The refresh spinner is cleared when the tab is paused, so it does not stay on after this
        // tab is left.
        super.onPause();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored fragment builds its own presenter, with a new SendReadingsFragment as
        // parent; otherwise a presenter must already be set, or getPresenter() below returns null.
        if (savedInstanceState != null)
            setPresenter(new ReadingsPresenter((MainActivity) getActivity(), savedInstanceState, new SendReadingsFragment()));
        // Registers only when a different instance is stored, so repeated calls leave the same
        // reference.
        if (getPresenter().getHistoryReadingsFragment() != this)
            getPresenter().setHistoryReadingsFragment(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_readings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preview = view.findViewById(R.id.preview);
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.fragment_send_readings_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        readingsTab = view.findViewById(R.id.readings_tabs);
        // Tab 1 is this history tab; it is selected before the listener is attached, so the
        // listener reacts only to later changes.
        readingsTab.getTabAt(1).select();
        readingsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tab 0 leads anywhere; selecting tab 1 does nothing here.
                if (readingsTab.getSelectedTabPosition() == 0)
                    getPresenter().showSendReadingsTab();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        // First display calls the form without arguments, whereas refreshFragment passes false as
        // useCache.
        getPresenter().showHistoryReading();
    }

    @Override
    public void refreshFragment() {
        getPresenter().showHistoryReading(false);
    }

    public void showPreview() {
        // The views exist only after onViewCreated, so an earlier call is ignored.
        if (preview == null) return;
        preview.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showHistory() {
        // Returns when detached, because the views and the adapter's getString calls need a
        // context.
        if (getContext() == null) return;
        List<HistoryReadingsRowModel> rows = getPresenter().getReadingsRows();
        // A null list counts as empty; the adapter still receives it and reports zero items.
        boolean empty = rows == null || rows.isEmpty();
        // Each call builds a new adapter, so the list always shows the rows most recently returned
        // by the presenter.
        recyclerView.setAdapter(new HistoryReadingsAdapter(rows));
        preview.setVisibility(View.GONE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private class HistoryReadingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<HistoryReadingsRowModel> rows;

        HistoryReadingsAdapter(List<HistoryReadingsRowModel> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // The row's type becomes the view type that onCreateViewHolder receives.
            return rows.get(position).getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than 0 gets the counter layout.
            int layout = viewType == 0 ? R.layout.fragment_history_recycler_view_item_year : R.layout.fragment_history_recycler_view_item_counter;
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; child
            // views are looked up at bind time instead of being kept in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HistoryReadingsRowModel row = rows.get(position);
            // Year rows show only the formatted year and return early, so counterData is read only
            // for other rows and may be null on year rows.
            if (row.getType() == 0) {
                ((TextView) holder.itemView.findViewById(R.id.fragment_history_recycler_view_item_year_year_text_view))
                        .setText(getString(R.string.Tickets_list_year_tab, row.getYear()));
                return;
            }
            SpoilerView spoiler = holder.itemView.findViewById(R.id.fragment_history_recycler_view_item_counter_spoiler);
            // Two spaces separate the date from the formatted counter number.
            spoiler.setSpoilerTitleText(row.getDate() + "  " + getString(R.string.History_readings_page_counter_number, row.getCounterData().getZavodNomer()));
            StringBuilder detail = new StringBuilder();
            // Writes one "key: value" line per reading, each ending in a newline, in the map's
            // iteration order; the status line comes last with no trailing newline. For example,
            // two readings give two lines and then the status.
            for (Map.Entry<String, String> reading : row.getCounterData().getReadings().entrySet())
                detail.append(reading.getKey()).append(": ")
                        .append(getString(R.string.History_readings_page_value_reading_value, reading.getValue())).append('\n');
            detail.append(getString(R.string.History_readings_page_status, row.getStatus()));
            spoiler.getSpoilerDetailText().setText(detail);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero items instead of throwing.
            return rows == null ? 0 : rows.size();
        }
    }
}
