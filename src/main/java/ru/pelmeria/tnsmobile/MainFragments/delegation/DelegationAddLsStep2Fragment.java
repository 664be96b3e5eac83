/*
 * Shows step 2 of adding a personal account: the found account number, with the server's message
 * shown as its address. onCreateView builds the view and its Back and Next buttons. onViewCreated
 * registers the fragment with the presenter and fills the fields once through updateElements,
 * which the presenter can call again later.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDelegationAddLsStep2Binding;

/**
 * Добавление ЛС, шаг 2: найденный лицевой счёт (сообщение сервера - его адрес)
 */
public class DelegationAddLsStep2Fragment extends DelegationAddBaseFragment {
    private FragmentDelegationAddLsStep2Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDelegationAddLsStep2Binding.inflate(inflater, container, false);
        binding.fragmentDelegationAddLsStep2TvHeader.setText(R.string.DelegationAddLsStep2Fragment_header);
        binding.fragmentDelegationAddLsStep2TvAddressLabel.setText(R.string.DelegationAddLsStep2Fragment_address_label);
        binding.fragmentDelegationAddLsStep2BPrev.setText(R.string.DelegationAddLsStep2Fragment_prev);
        binding.fragmentDelegationAddLsStep2BNext.setText(R.string.AppendLsFragment_Step2Next);
        binding.fragmentDelegationAddLsStep2BPrev.setOnClickListener(v -> onBackPressed());
        // Next only asks the presenter to move the flow to step 3; this screen sends nothing
        // itself.
        binding.fragmentDelegationAddLsStep2BNext.setOnClickListener(v -> getPresenter().setAddStep(3));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With this registration the presenter can reach this instance and refresh it through
        // updateElements.
        getPresenter().setStep2Fragment(this);
        updateElements();
    }

    public void updateElements() {
        // The presenter may call this before the view is inflated or before data arrives; in
        // either case the method does nothing and the fields stay unchanged.
        if (binding == null || getData() == null) return;
        binding.fragmentDelegationAddLsStep2TvLsNumber.setText(getString(R.string.MainPage_ls, getData().getSlave_ls()));
        // The error message text is used as the address, as the class comment describes.
        binding.fragmentDelegationAddLsStep2TvAddress.setText(getData().getErrorMessage());
    }

    @Override
    protected void beforeCreateView() {
        super.beforeCreateView();
        // Tells the base class which step of the flow this screen represents.
        setStep(2);
    }

    @Override
    protected String getTitle() {
        // Reuses the step 4 title string, not a step-specific one.
        return getString(R.string.DelegationAddLsStep4Fragment_Step4Title);
    }
}
