/*
 * Shows the screen that follows a successful registration: a body text naming the registered
 * e-mail, a button that opens a mail client for that address, and a link to the login screen. The
 * e-mail and a flag set when the mail client was launched are kept in the saved-state bundle. On
 * recreation onCreate restores both and rebuilds the presenter from the bundle. onViewCreated then
 * launches the mail intent again if the flag was set, and onResume clears the flag afterwards.
 */
package ru.pelmeria.tnsmobile.StartFragments.Registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.pelmeria.tnsmobile.ITnsActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Экран успешной регистрации, разновидность стартового фрагмента
 */
public class RegisterSuccessFragment extends TnsFragment<RegisterPresenter> {

    /**
     * Bundle keys used by onSaveInstanceState and onCreate; both sides must use the same
     * constants.
     */
    private static final String MEMBER_EMAIL = "MEMBER_EMAIL";
    private static final String SHOW_EMAIL_SELECTOR = "SHOW_EMAIL_SELECTOR";

    private Button bEmail; //кнопка запуска почтового клиента
    private TextView tvBody1; //текст 1
    private TextView tvBody2;
    private TextView tvLogin; //переход на страницу входа

    private String email; // email
    private boolean showEmailSelector = false; // флаг показа выбора почтового клиента

    @Override
    public void onResume() {
        super.onResume();

        ((StartActivity)getActivity()).getSwipeRefreshLayout().setEnabled(false);
        // Clearing the flag on every resume means a saved state carries true only if the mail
        // client was launched after the last resume and the fragment was then recreated.
        showEmailSelector = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {

            setPresenter(new RegisterPresenter((StartActivity) getActivity(), savedInstanceState));
            setEmail(savedInstanceState.getString(MEMBER_EMAIL));
            // Stored as a byte 1 or 0; Bundle.getByte returns 0 for a missing key, so an absent
            // entry reads as false.
            showEmailSelector = savedInstanceState.getByte(SHOW_EMAIL_SELECTOR) == 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_success, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final StartActivity activity = (StartActivity) getActivity();

        tvBody1 = view.findViewById(R.id.register_fragment_success_body1);
        // The formatted string has the e-mail inserted, and the e-mail itself is passed as the
        // pattern argument so that part is marked bold.
        tvBody1.setText(setMarkBoldTextByRegex(getString(R.string.register_fragment_success_body1, getEmail()), getEmail()));

        tvLogin = view.findViewById(R.id.fragment_register_success_login);
        bEmail = view.findViewById(R.id.fragment_register_success_email_button);
        bEmail.setOnClickListener(v -> {
            ((ITnsActivity) getActivity()).showEmailIntent(getEmail());
            showEmailSelector = true;
        });

        tvLogin.setOnClickListener(v -> activity.openLoginFragment());

        activity.initToolbar();
        activity.setToolbarTitle("");

        if (showEmailSelector) {
            ((ITnsActivity) getActivity()).showEmailIntent(getEmail());
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        // tvBody1 is null until onViewCreated runs, so an early call only stores the value, and
        // the view picks it up when it is created.
        if (tvBody1 != null)
            tvBody1.setText(setMarkBoldTextByRegex(getString(R.string.register_fragment_success_body1, getEmail()), getEmail()));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // сохраняем переданный в фрагмент e-mail
        savedInstanceState.putString(MEMBER_EMAIL, getEmail());
        // Saved as a byte because onCreate reads it back with getByte and compares it to 1.
        savedInstanceState.putByte(SHOW_EMAIL_SELECTOR, (byte) (showEmailSelector ? 1 : 0));
    }
}
