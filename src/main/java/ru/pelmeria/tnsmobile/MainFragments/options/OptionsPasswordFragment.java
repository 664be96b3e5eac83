/*
 * Password-change screen. The old password is typed into a FieldView, and the new password and its
 * repeat into a CardCheckNewPassword, which reports validity through newPasswordListener. The
 * change button is enabled only when the old password is non-empty and the card last reported a
 * valid new password. A click passes all three values to the presenter's sendChangePassword.
 * onCreate registers this fragment with the presenter; public methods lock the inputs, show errors
 * or clear the fields. The old-password state and the slave-account warning survive recreation
 * through the saved-state bundle.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CardCheckNewPassword;
import ru.pelmeria.tnsmobile.addons.FieldView;

public class OptionsPasswordFragment extends OptionsRealiseFragment implements CardCheckNewPassword.OnValidListener {
    private final String FOCUSED_INPUT = "focused_input";

    private final String FV_OLD_PASSWORD_ID = "old_password";
    private final String IS_SLAVE_LS = "is_slave_ls";
    /**
     * Written under FOCUSED_INPUT; the old-password field is the only numbered input.
     */
    private final int FV_OLD_PASSWORD_ID_NUM = 0;

    private CardCheckNewPassword cardCheckNewPassword;
    private TextView tvDelegationWarnTitle;
    private TextView tvDelegationWarnBody;

    private FieldView fvPasswordOld;
    private Button bChangePassword;
    /**
     * Last validity reported by the card, kept so that edits to the old password can re-evaluate
     * the button without querying the card.
     */
    private boolean isNewPasswordValid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On restore, a presenter is built from the bundle if none is attached. On a fresh start a
        // presenter must already be set, since it is used without a null check.
        if (savedInstanceState != null) {
            if (getPresenter() == null) {
                setPresenter(new OptionsPresenter((MainActivity) getActivity(), savedInstanceState, new OptionsFragment()));
            }
        } else {
            getPresenter().setOptionsPasswordFragment(this);
        }

        // Makes sure the presenter references this fragment on both paths.
        if (getPresenter().getOptionsPasswordFragment() == null) {
            getPresenter().setOptionsPasswordFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options_password, container, false);
        tvDelegationWarnTitle = (TextView) view.findViewById(R.id.options_password_delegation_warn_title);
        tvDelegationWarnBody = (TextView) view.findViewById(R.id.options_password_delegation_warn_body);

        cardCheckNewPassword = (CardCheckNewPassword) view.findViewById(R.id.options_password_delegation_card_new_password);

        cardCheckNewPassword.setOnChangeValidListener(this);

        bChangePassword = (Button) view.findViewById(R.id.options_email_change_email_button);
        // Starts disabled; only updateEnableButtonChangePassword enables it.
        bChangePassword.setEnabled(false);

        //region инициализируем fieldViews, на которые не распостраняется проверка fieldViewListener
        fvPasswordOld = (FieldView) view.findViewById(R.id.options_password_old);
        fvPasswordOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fvPasswordOld.setLabelText(getString(R.string.OptionsOldPasswordLabel));
        fvPasswordOld.setMaxLength(50);
        fvPasswordOld.addInputFilter(FieldView.spaceFilter);
        fvPasswordOld.getInput().addTextChangedListener(oldPassword);

        // All three values are read when the button is clicked.
        bChangePassword.setOnClickListener(v -> getPresenter().sendChangePassword(fvPasswordOld.getText().toString(),
                cardCheckNewPassword.getPassword1(), cardCheckNewPassword.getPassword2()));
        //endregion

        if (savedInstanceState != null) {
            // Restores text, selection and any error shown on the old-password field, using the
            // keys written by saveInputTextState.
            loadInputState(savedInstanceState, FV_OLD_PASSWORD_ID, fvPasswordOld);
            fvPasswordOld.requestFocus();
            // On restore, the warning follows the saved flag rather than the presenter's login
            // data.
            setVisibleSlaveLsWarn(savedInstanceState.getBoolean(IS_SLAVE_LS));
        } else {
            fvPasswordOld.requestFocus();
            // On a fresh start, the warning follows whether the login data marks the account as
            // slave.
            setVisibleSlaveLsWarn(getPresenter().getLoginServerData().isSlave());
        }

        return view;
    }

    /**
     * Обновить состояние кнопки "Изменить пороль"
     *
     * @param enableButton
     */
    void updateEnableButtonChangePassword(boolean enableButton) {
        // The button is enabled only if the old password is non-empty and enableButton is true.
        // For example, "abc" with true gives true, while an empty old password gives false
        // whatever enableButton is.
        boolean res = true;
        if (fvPasswordOld.getText().length() > 0) {
            res = res & enableButton;
        } else {
            res = false;
        }
        bChangePassword.setEnabled(res);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInputTextState(outState, FV_OLD_PASSWORD_ID, fvPasswordOld);

        outState.putInt(FOCUSED_INPUT, FV_OLD_PASSWORD_ID_NUM);
        // The title's visibility serves as the flag, since the title is visible only when the
        // warning is on.
        if (tvDelegationWarnTitle.getVisibility() == View.VISIBLE) {
            outState.putBoolean(IS_SLAVE_LS, true);
        } else {
            outState.putBoolean(IS_SLAVE_LS, false);
        }
    }

    /**
     * Keys are the field name plus a suffix, for example "old_password_sel_start" and
     * "old_password_show_error".
     */
    private void saveInputTextState(Bundle outState, String fieldName, FieldView fvView) {
        outState.putString(fieldName, fvView.getText().toString());
        outState.putInt(fieldName + "_sel_start", fvView.getInput().getSelectionStart());
        outState.putInt(fieldName + "_sel_end", fvView.getInput().getSelectionEnd());
        outState.putBoolean(fieldName + "_show_error", fvView.isErrorEnabled());
        outState.putString(fieldName + "_error_text", fvView.getErrorText());
    }

    private void loadInputState(Bundle savedInstanceState, String fieldName, FieldView fvView) {
        fvView.setText(savedInstanceState.getString(fieldName));
        fvView.getInput().setSelection(savedInstanceState.getInt(fieldName + "_sel_start"), savedInstanceState.getInt(fieldName + "_sel_end"));
        if (savedInstanceState.getBoolean(fieldName + "_show_error")) {
            // If the error text key is missing, the field's current error text is shown instead.
            fvView.showError(savedInstanceState.getString(fieldName + "_error_text", fvView.getErrorText()));
        } else {
            fvView.hideError();
        }
    }

    /**
     * Only the inputs are locked; the button's enabled state is left as it is.
     */
    public void setLockInput(boolean lock) {
        fvPasswordOld.setEnabled(!lock);
        cardCheckNewPassword.setLockInput(lock);
    }

    public void showPasswordsIsNotEquals() {
        setNewPasswordError(getString(R.string.passwords_is_not_equals));
    }

    public void setOldPasswordError(String error) {
        fvPasswordOld.requestFocus();
        fvPasswordOld.showError(error);
    }

    public void setNewPasswordError(String error) {
        // The same message goes on both new-password fields, because a mismatch concerns the pair.
        cardCheckNewPassword.passwordOneField().showError(error);
        cardCheckNewPassword.passwordTwoField().showError(error);
    }

    /**
     * Очистит все поле ввода
     */
    public void cleanInputFieldView() {
        // Clearing fires the oldPassword watcher, which shows the too-short error and disables the
        // button. hideError must come after it to remove that error.
        fvPasswordOld.getInput().setText(null);
        fvPasswordOld.hideError();
        cardCheckNewPassword.cleanInputFieldView();
    }

    /**
     * Показать или скрыть предупреждение для подчинённого лицевого счёта
     *
     * @param isVisibleWarn показать предупреждение
     */
    public void setVisibleSlaveLsWarn(boolean isVisibleWarn) {
        // When the warning is shown, the title and body are visible and the body takes the
        // tab-indicator color. When hidden, only the title is removed; the body stays and shows
        // the general password-change info in black.
        if (isVisibleWarn) {
            tvDelegationWarnTitle.setVisibility(View.VISIBLE);
            tvDelegationWarnBody.setVisibility(View.VISIBLE);
            tvDelegationWarnBody.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));

        } else {
            tvDelegationWarnTitle.setVisibility(View.GONE);
            tvDelegationWarnBody.setText(getResources().getText(R.string.OptionsNewPasswordInfoAboutChangePassword));
            tvDelegationWarnBody.setTextColor(getResources().getColor(android.R.color.black));
        }
    }

    /**
     * An empty old password shows an error and disables the button. Otherwise the error is hidden
     * and the button follows the stored new-password validity.
     */
    TextWatcher oldPassword = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (fvPasswordOld.getText().length() <= 0) {
                fvPasswordOld.showError(getString(R.string.OptionsNewPasswordPasswordAreShort));
                updateEnableButtonChangePassword(false);
            } else {
                fvPasswordOld.hideError();
                updateEnableButtonChangePassword(isNewPasswordValid);
            }
        }
    };

    @Override
    public void newPasswordListener(boolean isNewPassword1enable) {
        // Stores the result before updating the button, so later old-password edits see the same
        // value.
        isNewPasswordValid = isNewPassword1enable;
        updateEnableButtonChangePassword(isNewPassword1enable);
    }

    @Override
    int getFragmentTitleId() {
        return R.string.OptionsNewPasswordTitle;
    }
}
