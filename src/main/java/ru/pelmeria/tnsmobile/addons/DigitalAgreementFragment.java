/*
 * Shows the consent screen for digital services and personal data processing. Its submit button
 * follows the consent checkbox. Links inside the consent text open the chosen agreement document
 * as a separate fragment. Subclasses supply a layout containing the register_scroll_layout
 * container and decide in clickExecute what agreeing or cancelling does. sendAgreement posts the
 * consent and marks it in the given LoginServerData.
 */
package ru.pelmeria.tnsmobile.addons;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Model.DigitalServicesConsentData;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.StartFragments.AgreementTextFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.AgreementTagHandler;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.databinding.DigitalAgreementBinding;

/**
 * Согласие на цифровые сервисы и обработку персональных данных перед входом в ЛС
 */
public abstract class DigitalAgreementFragment extends TnsFragment implements View.OnClickListener {
    /**
     * The login data lives in the fragment arguments under this key, so it survives fragment
     * recreation.
     */
    private static final String ARG_LOGIN_SERVER_DATA = "ARG_LOGIN_SERVER_DATA";
    private static final String AGREEMENT_VERSION = "1";

    /**
     * @param result true - согласие дано, false - отказ
     */
    protected abstract void clickExecute(Boolean result);

    public abstract int getLayoutId();

    public LoginServerData getLoginServerData() {
        // requireArguments throws if setLoginServerData was never called, and onCreateView reads
        // this. The data must therefore be set before the view is created.
        return requireArguments().getParcelable(ARG_LOGIN_SERVER_DATA);
    }

    /**
     * Replaces any existing arguments with a new Bundle that holds only the login data.
     */
    public void setLoginServerData(LoginServerData loginServerData) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_LOGIN_SERVER_DATA, loginServerData);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The consent content is inflated straight into the subclass layout's scroll container,
        // while the fragment returns the outer view.
        DigitalAgreementBinding binding = DigitalAgreementBinding.inflate(inflater, view.findViewById(R.id.register_scroll_layout));
        binding.fragmentDigitalAgreementPressingTheButton.setText(getString(R.string.digital_agreement_fragment_text2,
                getString(R.string.login_fragment_start_work)));
        // The consent HTML is parsed with AgreementTagHandler, which is given the account number,
        // this text view and the link colour. Its callback receives an account and a document type
        // and opens that agreement. The lambda returns null to satisfy the Kotlin function type.
        binding.fragmentDigitalAgreementAgree1TextView.setText(Html.fromHtml(getString(R.string.digital_agreement_fragment_checkbox12), null,
                new AgreementTagHandler(getLoginServerData().getLs(), binding.fragmentDigitalAgreementAgree1TextView,
                        getResources().getColor(R.color.colorTextGreen), (ls, docType) -> {
                            openAgreementText(ls, docType);
                            return null;
                        })));
        // Submit starts disabled and afterwards mirrors the checkbox state.
        binding.fragmentDigitalAgreementSubmitButton.setEnabled(false);
        binding.fragmentDigitalAgreementAgree1.setOnCheckedChangeListener(
                (button, checked) -> binding.fragmentDigitalAgreementSubmitButton.setEnabled(checked));
        binding.fragmentDigitalAgreementSubmitButton.setOnClickListener(v -> clickExecute(true));
        binding.fragmentDigitalAgreementCancelButton.setOnClickListener(v -> clickExecute(false));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar's navigation icon is wired to this fragment only inside StartActivity, and
        // onClick then goes back.
        if (getActivity() instanceof StartActivity)
            ((StartActivity) getActivity()).initToolbar().setNavigationOnClickListener(this);
    }

    private void openAgreementText(String ls, String docType) {
        ((TnsActivity) requireActivity()).openFragment(AgreementTextFragment.class, null, true, true, true, activity -> {
            AgreementTextFragment fragment = new AgreementTextFragment();
            fragment.showAgreement(ls, docType);
            return fragment;
        });
    }

    /**
     * Отправка согласия на сервер; в данных входа согласие отмечается данным
     */
    protected void sendAgreement(LoginServerData data) {
        // The server answer is ignored and a missing connection is only logged. The consent is
        // marked in the login data either way.
        try {
            ((TnsActivity) requireActivity()).getTnsApi().sendAgreements(AGREEMENT_VERSION, data.getLs(), "", true, false, "", "", (success, answer) -> { });
        } catch (InternetUnavailableException e) {
            e.printStackTrace();
        }
        DigitalServicesConsentData consent = new DigitalServicesConsentData();
        consent.setDigital(true);
        consent.setPd(true);
        data.setConsent(consent);
    }

    @Override
    public void onClick(View v) {
        // A toolbar navigation click acts as the back action.
        onBackPressed();
    }
}
