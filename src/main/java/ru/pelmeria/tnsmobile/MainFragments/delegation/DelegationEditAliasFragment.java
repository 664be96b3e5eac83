/*
 * Edits the alias of one account card. The card comes from setData or, after recreation, from the
 * saved-state bundle. showCard copies the card's number and alias into the view once both card and
 * binding exist, so setData may be called before or after the view is created. Save hands the
 * trimmed alias, the card and this fragment to the presenter, which can then lock input through
 * setLockInput.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.databinding.FragmentDelegationEditAliasBinding;

/**
 * Переименование лицевого счёта (псевдоним карточки)
 */
public class DelegationEditAliasFragment extends TnsFragment<DelegationPresenter> {
    /**
     * Bundle key under which the card is saved and restored.
     */
    private static final String CARD = "CARD";
    private FragmentDelegationEditAliasBinding binding;
    private DelegateLsCard card;

    public void setData(DelegateLsCard card) {
        this.card = card;
        // Before the view exists this only stores the card; onCreateView shows it later.
        if (binding != null) showCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates a presenter only when none is attached, for example when the fragment is
        // recreated by the system.
        if (getPresenter() == null)
            setPresenter(new DelegationPresenter((MainActivity) getActivity(), savedInstanceState));
        // A restored card replaces whatever setData stored.
        if (savedInstanceState != null)
            card = savedInstanceState.getParcelable(CARD);
        binding = FragmentDelegationEditAliasBinding.inflate(inflater, container, false);
        binding.delegationEditAliasFvDelegationAlias.setLabelText(getString(R.string.AppendLsFragment_Step4NameLabel));
        binding.delegationEditAliasFvDelegationAlias.getInputLayout().setHelperText(getString(R.string.AppendLsFragment_Step4AliasFooter));
        binding.delegationEditAliasBDelegationAliasSubmit.setText(R.string.DelegationEditAliasFragment_save);
        binding.delegationEditAliasBDelegationAliasSubmit.setOnClickListener(v -> getPresenter().saveAlias(card,
                binding.delegationEditAliasFvDelegationAlias.getText().toString().trim(), this));
        if (card != null) showCard();
        return binding.getRoot();
    }

    private void showCard() {
        binding.textView4.setText(getString(R.string.MainPage_ls, card.getSlave_ls()));
        binding.delegationEditAliasFvDelegationAlias.setText(card.getAlias());
    }

    @Override
    public void onStart() {
        // On every start, sets a toolbar with a back button and turns off pull-to-refresh for this
        // screen.
        super.onStart();
        ((MainActivity) getActivity()).initBackableToolbar(getString(R.string.DelegationEditAliasFragment_title));
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    public void setLockInput(boolean locked) {
        // Uses binding without a null check, so this is valid only while the view exists.
        binding.delegationEditAliasFvDelegationAlias.setEnabled(!locked);
        binding.delegationEditAliasBDelegationAliasSubmit.setEnabled(!locked);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can read the card back after recreation.
        outState.putParcelable(CARD, card);
    }
}
