/*
 * Shows a short digital receipt status with a connect button. Each time the view is created, it
 * registers with the presenter and requests the status. showData shows either the connected text
 * with its email or the off header. The connect button appears only when the receipt is not
 * connected.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDigitalReceiptInfoBinding;

/**
 * Кратко о статусе электронной квитанции и кнопка подключения
 */
public class DigitalReceiptInfoFragment extends DigitalReceiptBaseFragment {
    private FragmentDigitalReceiptInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDigitalReceiptInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).initBackableToolbar(getString(R.string.Menu_digital_receipt));
        getPresenter().setDigitalReceiptInfoFragment(this);
        binding.btnConnect.setOnClickListener(v -> getPresenter().openDigitalReceiptConnectionFragment(true));
        getPresenter().getDigitalReceiptStatus(this);
    }

    public void showData(EmailModel model) {
        // Does nothing when detached or when no model is given, leaving the view unchanged.
        if (getContext() == null || model == null)
            return;
        boolean connected = DigitalReceiptFragment.isConnected(model);
        // Connected uses the same non-empty sendKvtEmail rule as the main screen; the email is
        // inserted into the text.
        binding.txConnected.setText(connected
                ? getString(R.string.DigitalReceiptBaseFragment_digital_receipt_connected_text, model.getSendKvtEmail())
                : getString(R.string.Digital_receipt_page_off_header));
        // Connecting is offered only when the receipt is not connected.
        binding.btnConnect.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
