/*
 * Card view for one delegated account on the accounts screen. The constructor inflates the layout,
 * sets margins, wires four buttons to optional listeners and then fills the view through
 * setDelegateLsCard. Each listener receives the card shown at the time of the click.
 * setDelegateLsCard fills the texts, then rebuilds the e-receipt warning and reapplies visibility.
 * States drive the progress bar, the error text and the retry button. The kvit setters rebuild the
 * warning at once, so the owner may call them after construction.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.CardViewReadingsBinding;

/**
 * Карточка лицевого счёта на экране "Мои лицевые счета": переход к счёту, псевдоним, удаление, обновление данных
 */
public class CardViewReadings extends FrameLayout {
    /**
     * NORMAL shows data, LOADING shows the progress bar and blocks the change button, and
     * LOAD_ERROR shows the error text and the update button.
     */
    public enum States {NORMAL, LOADING, LOAD_ERROR}

    private final CardViewReadingsBinding binding;
    /**
     * Fixed at construction; the change button is always hidden on the card of the current
     * account.
     */
    private final boolean isCurrentLs;
    private DelegateLsCard delegateLsCard;
    private States state = States.NORMAL;
    private boolean allowShowKvitWarning;
    private EmailWarningLayout.OnClickKvitButton onClickKvitButton;
    /**
     * Null whenever no warning is shown, which updateViewState relies on.
     */
    private EmailWarningLayout kvitWarning;

    /**
     * All four listeners are optional, and a click on a button whose listener is not set does
     * nothing.
     */
    private Procedure<DelegateLsCard> changeLsListener;
    private Procedure<DelegateLsCard> editAliasListener;
    private Procedure<DelegateLsCard> removeLsListener;
    private Procedure<DelegateLsCard> updateLsListener;

    public CardViewReadings(@NonNull Context context, DelegateLsCard card, boolean isCurrentLs) {
        super(context);
        this.isCurrentLs = isCurrentLs;
        binding = CardViewReadingsBinding.inflate(LayoutInflater.from(context), this, true);
        int margin = getResources().getDimensionPixelSize(R.dimen.cardMargin);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // No bottom margin, so stacked cards are spaced only by each card's top margin.
        params.setMargins(margin, margin, margin, 0);
        setLayoutParams(params);

        binding.cardViewReadingsChangeLsButton.setText(R.string.CardViewReadings_change_ls);
        binding.cardViewReadingsChangeLsButton.setOnClickListener(v -> {
            // Because && binds tighter than ||, switching is allowed when the card has a non-empty
            // email or is not a slave account; otherwise a toast is shown.
            if (getDelegateLsCard().getEmail() != null && !getDelegateLsCard().getEmail().isEmpty() || !getDelegateLsCard().isSlaveLs()) {
                if (changeLsListener != null) changeLsListener.execute(getDelegateLsCard());
            } else {
                Toast.makeText(getContext(), R.string.CardViewReadings_empty_email, Toast.LENGTH_SHORT).show();
            }
        });
        binding.cardViewReadingsEditAliasImageButton.setImageResource(R.drawable.ic_edit_black_24dp);
        binding.cardViewReadingsEditAliasImageButton.setOnClickListener(v -> {
            if (editAliasListener != null) editAliasListener.execute(getDelegateLsCard());
        });
        binding.cardViewReadingsRemoveCardImageButton.setImageResource(R.drawable.ic_delete_grey_24dp);
        binding.cardViewReadingsRemoveCardImageButton.setOnClickListener(v -> {
            if (removeLsListener != null) removeLsListener.execute(getDelegateLsCard());
        });
        binding.cardViewReadingsUpdateButton.setText(R.string.CardViewReadings_update);
        binding.cardViewReadingsUpdateButton.setOnClickListener(v -> {
            if (updateLsListener != null) updateLsListener.execute(getDelegateLsCard());
        });
        binding.cardViewDidNotGetInformationTextView.setText(R.string.CardViewReadings_load_error);
        // Called last, after every binding is set up, because updateViewState dereferences
        // delegateLsCard.
        setDelegateLsCard(card);
    }

    public DelegateLsCard getDelegateLsCard() {
        return delegateLsCard;
    }

    public void setDelegateLsCard(DelegateLsCard card) {
        this.delegateLsCard = card;
        // An alias of only whitespace counts as none, and the slave account number is shown
        // instead.
        boolean hasAlias = card.getAlias() != null && !card.getAlias().trim().isEmpty();
        binding.cardViewReadingsAliasTextView.setText(hasAlias ? card.getAlias() : getContext().getString(R.string.MainPage_ls, card.getSlave_ls()));
        binding.cardViewReadingsLsNumberTextView.setText(card.isIs_master()
                ? getContext().getString(R.string.CardViewReadings_master_ls, card.getMaster_ls())
                : getContext().getString(R.string.MainPage_ls, card.getSlave_ls()));
        binding.cardViewReadingsAvatarImageView.setImageResource(MainActivity.getItemIconResourceId(card.getAvatar_type()));
        binding.cardViewReadingsAddressTextView.setText(card.getCache_address());
        // A balance of zero or more shows the debt text, and a negative balance shows overpayment.
        // For -150.5, the overpayment text gets formatSumm("150.5") in rubles.
        double balance = card.getCache_balance();
        binding.cardViewBalanceAddressTextView.setText(getContext().getString(balance >= 0 ? R.string.CardViewReadings_debt : R.string.CardViewReadings_overpayment,
                getContext().getString(R.string.Value_in_rubles, TnsFragment.formatSumm(String.valueOf(Math.abs(balance))))));
        // A missing e-receipt string clears the text instead of showing stale content.
        binding.cardViewElBillSuccessTextView.setText(card.getKvitEmailString() == null ? "" : Html.fromHtml(card.getKvitEmailString()));
        updateKvitWarning();
        updateViewState();
    }

    public void setAllowShowKvitWarning(boolean allowShowKvitWarning) {
        this.allowShowKvitWarning = allowShowKvitWarning;
        // Rebuilds at once so the change shows without setting a new card.
        if (delegateLsCard != null) updateKvitWarning();
    }

    public void setOnClickKvitButton(EmailWarningLayout.OnClickKvitButton onClickKvitButton) {
        this.onClickKvitButton = onClickKvitButton;
        if (delegateLsCard != null) updateKvitWarning();
    }

    // предупреждение "не подключена э-квитанция" у подчинённого ЛС
    private void updateKvitWarning() {
        // The container is cleared on every call so repeated rebuilds never stack warnings.
        binding.cardViewReadingsUndergroundLinearLayout.removeAllViews();
        kvitWarning = null;
        // A warning appears only when allowed and the card has e-receipts neither enabled nor
        // ignored.
        if (!allowShowKvitWarning || delegateLsCard.isKvitEnabled() || delegateLsCard.isIgnoreEkvit()) return;
        boolean hasEmail = delegateLsCard.getEmail() != null && !delegateLsCard.getEmail().isEmpty();
        kvitWarning = EmailWarningLayout.newInstance(binding.cardViewReadingsUndergroundLinearLayout,
                Html.fromHtml(getContext().getString(R.string.DelegatedCountSpoiler_no_kvit_header, delegateLsCard.getMaster_ls())),
                hasEmail ? Html.fromHtml(getContext().getString(R.string.DelegatedCountSpoiler_no_kvit_text, delegateLsCard.getEmail()))
                        : Html.fromHtml(getContext().getString(R.string.EmailWarningLayout_EmailIsEmptyText)),
                true, hasEmail, false, delegateLsCard, onClickKvitButton, getContext().getString(R.string.Digital_receipt_info_page_button));
        binding.cardViewReadingsUndergroundLinearLayout.addView(kvitWarning);
        // Uses the same enabled rule as updateViewState: not locked, or a master account.
        kvitWarning.setEnabledButtons(!delegateLsCard.isLocked() || delegateLsCard.isIs_master());
    }

    public void setState(States state) {
        this.state = state;
        updateViewState();
    }

    /**
     * Переход в состояние; after вызывается, когда карточка в нём
     */
    public void animateToState(States state, Procedure<CardViewReadings> after) {
        // The state is applied synchronously, so after runs once the views already reflect it.
        setState(state);
        if (after != null) after.execute(this);
    }

    public void updateViewState() {
        boolean loading = state == States.LOADING;
        boolean error = state == States.LOAD_ERROR;
        binding.cardViewReadingsUpdateProgressBar.setVisibility(loading ? VISIBLE : GONE);
        binding.cardViewDidNotGetInformationTextView.setVisibility(error ? VISIBLE : GONE);
        binding.cardViewReadingsUpdateButton.setVisibility(error ? VISIBLE : GONE);
        // The update icon and the divider are hidden in every state.
        binding.cardViewReadingsUpdateImageView.setVisibility(GONE);
        binding.cardViewLineImageView.setVisibility(GONE);

        // A locked card stays usable only when it is a master account.
        boolean enabled = !delegateLsCard.isLocked() || delegateLsCard.isIs_master();
        binding.cardViewReadingsChangeLsButton.setVisibility(isCurrentLs || delegateLsCard.isHide_open_count_button() ? GONE : VISIBLE);
        // Loading disables the button but leaves it fully opaque; only the lock rule dims it to
        // 0.3.
        binding.cardViewReadingsChangeLsButton.setEnabled(enabled && !loading);
        binding.cardViewReadingsChangeLsButton.setAlpha(enabled ? 1f : 0.3f);
        // у управляющего ЛС псевдоним и удаление не меняются
        int tools = delegateLsCard.isIs_master() ? GONE : VISIBLE;
        binding.cardViewReadingsEditAliasImageButton.setVisibility(tools);
        binding.cardViewReadingsEditAliasImageButton.setEnabled(enabled);
        binding.cardViewReadingsRemoveCardImageButton.setVisibility(tools);
        // Keeps the warning's buttons in step with the lock rule each time the state changes.
        if (kvitWarning != null) kvitWarning.setEnabledButtons(enabled);
    }

    public void setChangeLsListener(Procedure<DelegateLsCard> changeLsListener) {
        this.changeLsListener = changeLsListener;
    }

    public void setEditAliasListener(Procedure<DelegateLsCard> editAliasListener) {
        this.editAliasListener = editAliasListener;
    }

    public void setRemoveLsListener(Procedure<DelegateLsCard> removeLsListener) {
        this.removeLsListener = removeLsListener;
    }

    public void setUpdateLsListener(Procedure<DelegateLsCard> updateLsListener) {
        this.updateLsListener = updateLsListener;
    }
}
