/*
 * Main digital receipt screen, covering status, connect, resend, change email and disconnect.
 * onCreate creates the presenter if needed and registers this fragment with it. On view creation,
 * the cached model is shown after recreation; otherwise status is requested. showData derives one
 * of three states from the model: connected, waiting for confirmation, or off. The disconnect
 * confirmation branches on whether the receipt is connected.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDigitalReceiptBinding;

/**
 * Электронная квитанция: статус, подключение, повтор письма, смена email, отключение
 */
public class DigitalReceiptFragment extends DigitalReceiptBaseFragment {
    private FragmentDigitalReceiptBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an existing presenter so its cached model survives recreation.
        if (getPresenter() == null)
            setPresenter(new DigitalReceiptPresenter((MainActivity) getActivity()));
        getPresenter().setDigitalReceiptFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDigitalReceiptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();
        // The toolbar is chosen by a presenter flag: a back arrow or the menu toolbar.
        if (getPresenter().getfBackMenu())
            activity.initBackableToolbar(getString(R.string.Menu_digital_receipt));
        else
            activity.initSimpleGamburgerToolbar(getString(R.string.Menu_digital_receipt));

        binding.btnConnect.setOnClickListener(v -> getPresenter().openDigitalReceiptConnectionFragment(true));
        binding.repeatLinkButton.setOnClickListener(v -> getPresenter().repeatEmail());
        binding.changeEmailLink.setOnClickListener(v -> getPresenter().openDigitalReceiptChangeEmailFragment());
        binding.digitalReceiptDisconnect.setOnClickListener(v -> showDisconnectAlertDialog());

        // The cached model is reused only when the fragment is restored and a model exists;
        // otherwise the status is fetched.
        if (savedInstanceState != null && getPresenter().getEmailModel() != null)
            showData(getPresenter().getEmailModel());
        else
            getPresenter().getDigitalReceiptStatus(this);
    }

    @Override
    public void refreshFragment() {
        // Clears the cache flag before requesting, so pull-to-refresh asks for the status again.
        getPresenter().setfLoadCache(false);
        getPresenter().getDigitalReceiptStatus(this);
    }

    static boolean isConnected(EmailModel model) {
        // Counts as connected only when sendKvtEmail is non-empty; a null model gives false.
        return model != null && model.getSendKvtEmail() != null && !model.getSendKvtEmail().isEmpty();
    }

    /**
     * Email, ожидающий подтверждения, или null
     */
    static String getWaitingEmail(EmailModel model) {
        if (model == null || model.getConfirmInformation() == null)
            return null;
        String email = model.getConfirmInformation().getEMAIL();
        // An empty string is treated as no waiting address.
        return email == null || email.isEmpty() ? null : email;
    }

    public void showData(EmailModel model) {
        if (getContext() == null || model == null)
            return;
        boolean connected = isConnected(model);
        String waitingEmail = getWaitingEmail(model);
        // Off means neither connected nor waiting. If both a connected and a waiting address
        // exist, the header and text show the connected state, but the confirmation block is still
        // visible.
        boolean off = !connected && waitingEmail == null;

        binding.header.setText(connected ? R.string.DigitalReceiptBaseFragment_digital_receipt_connected_header
                : off ? R.string.Digital_receipt_page_off_header : R.string.Digital_receipt_page_waiting_header);
        binding.digitalReceiptText.setText(connected ? model.getSendKvtEmail() : off ? getString(R.string.Digital_receipt_page_no_email) : waitingEmail);
        binding.fragmentDigitalReceiptConfirmation.setVisibility(waitingEmail != null ? View.VISIBLE : View.GONE);
        if (waitingEmail != null)
            binding.fragmentDigitalReceiptConfrimationMessage.setText(Html.fromHtml(getString(R.string.Digital_receipt_connection_page_alert_text, waitingEmail)));
        // Change email and disconnect are hidden when off, and the connect button shows only then.
        binding.changeEmailLink.setVisibility(off ? View.GONE : View.VISIBLE);
        binding.digitalReceiptDisconnectLayout.setVisibility(off ? View.GONE : View.VISIBLE);
        binding.btnConnect.setVisibility(off ? View.VISIBLE : View.GONE);
    }

    // Отключение: подключённую квитанцию - по ссылке из письма, ожидающую подтверждения - сразу
    @Override
    void onDialogClick(DigitalReceiptAlertDialog dialog, int which) {
        super.onDialogClick(dialog, which);
        // Ignores any button other than positive and any dialog not tagged for disconnect.
        if (which != DialogInterface.BUTTON_POSITIVE || !DIGITAL_RECEIPT_DISCONNECT_ALERT_DIALOG_TAG.equals(dialog.getTag()))
            return;
        // Uses the presenter's current model to pick the path: disconnect through the email
        // screen, or delete directly.
        if (isConnected(getPresenter().getEmailModel()))
            getPresenter().openDigitalReceiptDisconnectEmailFragment();
        else
            getPresenter().deleteEmail();
    }
}
