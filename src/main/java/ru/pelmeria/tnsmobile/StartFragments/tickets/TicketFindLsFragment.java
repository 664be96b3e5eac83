/*
 * Step 1 screen: a numeric account field prefilled from the presenter, and Continue, which clears
 * the old error, hides the keyboard and passes the text to the presenter's check.
 */
package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;

/**
 * Шаг 1 обращения без входа: лицевой счёт
 */
public class TicketFindLsFragment extends TicketsBaseFragment {
    private FieldView fvLs;

    @Override
    protected void beforeCreateView() {
        setLsSteps(R.string.StartActivity_TicketConfirmLsFragment_Title, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_find_ls, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.header_find_ls_title)).setText(R.string.StartActivity_TicketFindLsFragment_Header);
        fvLs = view.findViewById(R.id.findLs);
        fvLs.setLabelText(getString(R.string.Tickets_ContactDetail_LSInput));
        fvLs.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input stops at 12 characters, the same length the login screens require for an account
        // number.
        fvLs.setMaxLength(12);
        // Prefilled with the presenter's current number, so returning to this step keeps what was
        // entered.
        fvLs.setText(getPresenter().getCurrentLS());
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            // An error from the previous attempt is cleared before the new check.
            fvLs.hideError();
            hideSoftKeyboard(v);
            getPresenter().checkLsForFeedback(fvLs.getText().toString());
        });
    }

    /**
     * Shows the message under the field until the next Continue tap clears it.
     */
    public void showErrorLs(String message) {
        fvLs.showError(message);
    }

    @Override
    int getToolbarTitleId() {
        return R.string.StartActivity_TicketNewTicketFragment_ToolbarStepsTitle;
    }
}
