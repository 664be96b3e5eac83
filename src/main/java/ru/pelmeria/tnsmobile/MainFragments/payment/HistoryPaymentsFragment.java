/*
 * Shows the payment history as the second tab of the payment screen, switching between a preview
 * image, an empty-state layout and the history list. The shared PaymentPresenter drives the data:
 * onViewCreated either restores the saved history model or asks the presenter to load it, and
 * showPreview, showHistory and showEmpty each leave exactly one of the three views visible. When
 * recreated from saved state, the fragment builds a fresh presenter and registers itself with it.
 * Selecting the first tab hands control to the presenter's payment tab.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ru.pelmeria.tnsapi.Model.HistoryPaymentsModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;

public class HistoryPaymentsFragment extends PaymentBaseFragment {

    private AspectRatioImageView preview;
    private RelativeLayout emptyLayout;

    private RecyclerView recyclerView;
    private TabLayout paymentsTab;

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) this.getActivity()).initDefaultToolbar();
    }

    @Override
    public void onResume() {

        super.onResume();

        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);

        // The navigation view may be absent, so it is checked first; any exception while marking
        // the menu item checked is only logged.
        if (((MainActivity) this.getActivity()).getNavigationView() != null) {
            try {
                ((MainActivity) this.getActivity()).getNavigationView().getMenu()
                        .findItem(R.id.nav_invoices_payment).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity)this.getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        // After recreation a new presenter is built from the saved bundle; otherwise a presenter
        // must already be set before onCreate runs.
        if (_savedInstanceState != null) {
            this.setPresenter(new PaymentPresenter((MainActivity) this.getActivity(), _savedInstanceState, new PaymentFragment()));
        }

        // Registers only when the presenter has no history fragment yet, so an existing
        // registration is kept.
        if (this.getPresenter().getHistoryPaymentsFragment() == null) {
            this.getPresenter().setHistoryPaymentsFragment(this);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle _outState) {
        super.onSaveInstanceState(_outState);
        _outState.putParcelable("history_payments_model_tag", this.getPresenter().getHistoryPaymentsModel());
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        return _inflater.inflate(R.layout.fragment_history_payments, _container, false);
    }

    @Override
    public void onViewCreated(View _view, Bundle _savedInstanceState) {

        super.onViewCreated(_view, _savedInstanceState);

        this.preview = _view.findViewById(R.id.preview);
        this.emptyLayout = _view.findViewById(R.id.empty_layout);

        this.recyclerView = _view.findViewById(R.id.history_recycler_view);

        this.paymentsTab = _view.findViewById(R.id.payments_tabs);

        // Selects index 1 before the listener is added, so this selection does not switch to the
        // payment tab.
        this.paymentsTab.getTabAt(1).select();

        this.paymentsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab _tab) {
                // Only index 0 leads anywhere; selecting index 1 does nothing here.
                if (paymentsTab.getSelectedTabPosition() == 0) {
                    getPresenter().showPaymentTab();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab _tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab _tab) {}
        });

        // With saved state the history is restored from the bundle rather than reloaded.
        if (_savedInstanceState != null) {
            this.getPresenter().setHistoryPaymentsModel((HistoryPaymentsModel) _savedInstanceState.getParcelable("history_payments_model_tag"));
        } else {
            this.getPresenter().getPaymentsHistory();
        }

    }

    public void showPreview() {

        this.preview.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);

    }

    public void showHistory() {

        // A new adapter is built on every call over the presenter's current row list.
        HistoryPaymentsAdapter adapter = new HistoryPaymentsAdapter(this, this.getPresenter().getHistoryPaymentRows());
        this.recyclerView.setAdapter(adapter);

        this.preview.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);

    }

    public void showEmpty() {

        this.preview.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void refreshFragment() {
        // Passes false as the load-from-session flag, unlike the no-argument call used on first
        // creation.
        this.getPresenter().getPaymentsHistory(false);
    }
}
