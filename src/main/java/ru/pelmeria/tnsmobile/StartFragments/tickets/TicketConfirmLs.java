/*
 * Shows the account number and address held by the presenter as step 2 of three. The consent
 * block, checkbox and text appear only when consent is missing, and Confirm then waits for the
 * tick. Confirm opens the new ticket, and the other button goes back to look up another account.
 */
package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.pelmeria.tnsapi.Model.DigitalServicesConsentData;
import ru.pelmeria.tnsmobile.R;

/**
 * Шаг 2 обращения без входа: найденный ЛС и адрес; согласие, если его ещё нет
 */
public class TicketConfirmLs extends TicketsBaseFragment {
    private CheckBox cbAgree;
    private Button bConfirm;
    private boolean consentMissing;

    @Override
    protected void beforeCreateView() {
        setLsSteps(R.string.StartActivity_TicketConfirmLsFragment_Title, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_confirm_ls, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.header_confirm_ls_title)).setText(R.string.StartActivity_TicketConfirmLsFragment_Title);
        ((TextView) view.findViewById(R.id.confirm_ls_title)).setText(R.string.Tickets_ContactDetail_LSInput);
        ((TextView) view.findViewById(R.id.confirm_ls_value)).setText(getPresenter().getCurrentLS());
        ((TextView) view.findViewById(R.id.confirm_address_value)).setText(getPresenter().getCurrentAddress());

        DigitalServicesConsentData consents = getPresenter().getConsents();
        // Missing when no consent data exists or either flag is false: digital true with pd false
        // still counts as missing.
        consentMissing = consents == null || !consents.isDigital() || !consents.isPd();
        // The block, checkbox and text are shown or hidden together by the same flag.
        view.findViewById(R.id.consent_block).setVisibility(consentMissing ? View.VISIBLE : View.GONE);
        cbAgree = view.findViewById(R.id.fragment_digital_agreement_agree1);
        cbAgree.setVisibility(consentMissing ? View.VISIBLE : View.GONE);
        TextView tvAgree = view.findViewById(R.id.fragment_digital_agreement_agree1_text_view);
        tvAgree.setVisibility(consentMissing ? View.VISIBLE : View.GONE);
        tvAgree.setText(Html.fromHtml(getString(R.string.digital_agreement_fragment_checkbox12)));

        bConfirm = view.findViewById(R.id.btn_confirm);
        cbAgree.setOnClickListener(v -> checkConfirmEnabled());
        // Sets the initial enabled state before any click.
        checkConfirmEnabled();
        bConfirm.setOnClickListener(v -> getPresenter().openNewTicket());
        // Goes back to the previous step.
        view.findViewById(R.id.btn_find_another_ls).setOnClickListener(v -> onBackPressed());
    }

    private void checkConfirmEnabled() {
        // With consent already given, Confirm is always enabled; otherwise it is enabled only
        // while the box is ticked.
        bConfirm.setEnabled(!consentMissing || cbAgree.isChecked());
    }

    @Override
    int getToolbarTitleId() {
        return R.string.StartActivity_TicketNewTicketFragment_ToolbarStepsTitle;
    }
}
