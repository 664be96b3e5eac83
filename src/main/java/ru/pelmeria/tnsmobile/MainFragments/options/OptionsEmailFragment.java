/*
 * Shows the account's registered e-mail and its confirmation state, and lets the user enter a new
 * address. onViewCreated binds the views, sets the input field to validate against the e-mail
 * pattern, and wires the save button and the two confirmation links to the presenter
 * (sendEmailChange, repeatEmailConfirm, sendEmailCancelConfirm). It then restores any saved input
 * and asks the presenter to loadData. updateView reads the presenter's e-mail data and switches
 * the texts, labels and visibilities between confirmed, no-email and awaiting-confirmation states.
 * Header and message text are kept in fields, so getHeader and getMessage return them even when
 * the views are not bound; subclasses supply the no-email texts.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

abstract public class OptionsEmailFragment extends TnsFragment<OptionsEmailPresenter> {

    protected FieldView fvNewEmail;
    protected Button bSaveEmail;
    protected TextView tvHeader;
    protected TextView tvMessage;
    protected TextView tvNotConfirmed;
    protected TextView tvRequestConfirmation;
    protected TextView tvCancelConfirmation;
    protected TextView tvDivider;

    private String tvHeaderText;
    private String tvMessageText;
    private boolean confirmed = true;
    private boolean lock;

    /**
     * Installs the activity's toolbar as the action bar and sets the screen title. The default
     * home/up display is turned off and replaced by a back-arrow navigation icon that routes to
     * onBackPressed; the activity's left menu is removed. The cast requires the host activity to
     * be MainActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        MainActivity context = (MainActivity) getActivity();
        Toolbar toolbar = (Toolbar) context.findViewById(R.id.main_toolbar);
        context.setSupportActionBar(toolbar);
        ActionBar actionBar = context.getSupportActionBar();
        actionBar.setTitle(getString(R.string.OptionsEmailTitle));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        context.removeLeftMenu();
    }

    @Override
    public void onResume() {
        // Pull-to-refresh is enabled only while this screen is in the foreground.
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);
    }

    @Override
    public void onPause() {
        // Stops any running refresh indicator so it does not keep spinning after the screen leaves
        // the foreground.
        super.onPause();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

    protected abstract boolean getIsConnectKvitParam();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter is built from the bundle only on restore when none is attached. On a fresh
        // start a presenter must already be set, because onViewCreated calls getPresenter()
        // without a null check.
        if (savedInstanceState != null && getPresenter() == null) {
            setPresenter(new OptionsEmailPresenter((MainActivity) getActivity(), savedInstanceState, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvHeader = (TextView) view.findViewById(R.id.options_email_tv_header);
        tvMessage = (TextView) view.findViewById(R.id.options_email_tv_message);
        fvNewEmail = (FieldView) view.findViewById(R.id.options_email_fv_email);
        bSaveEmail = (Button) view.findViewById(R.id.options_email_change_email_button);
        tvNotConfirmed = (TextView) view.findViewById(R.id.options_email_tv_not_confirmed);
        tvRequestConfirmation = (TextView) view.findViewById(R.id.options_email_request_confirm);
        tvCancelConfirmation = (TextView) view.findViewById(R.id.options_email_cancel_confirm);
        tvDivider = (TextView) view.findViewById(R.id.options_email_divider);

        fvNewEmail.setLabelText(getString(R.string.OptionsEmailLabel));
        // Requests an e-mail keyboard and turns off suggestions for this input.
        fvNewEmail.getInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // This pattern is what fvNewEmail.checkFilter() tests in the text watcher below to decide
        // whether the save button is enabled.
        fvNewEmail.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));
        fvNewEmail.setRequired(true);

        bSaveEmail.setOnClickListener(v -> {
            // The text is read when the button is clicked, not when the listener is set.
            getPresenter().sendEmailChange(fvNewEmail.getText().toString());
        });

        tvNotConfirmed.setTextAppearance(getContext(), R.style.textRedSubtitle);
        tvNotConfirmed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_message_red_24dp, 0, 0, 0);
        // dpToPixel converts the 10 dp icon gap to pixels for the current screen density.
        tvNotConfirmed.setCompoundDrawablePadding(dpToPixel(10, getContext()));
        tvNotConfirmed.setGravity(Gravity.CENTER_VERTICAL);

        tvRequestConfirmation.setOnClickListener(v -> getPresenter().repeatEmailConfirm());

        tvCancelConfirmation.setOnClickListener(v -> getPresenter().sendEmailCancelConfirm());

        fvNewEmail.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit the save button follows the field's validation result, so an
                // address that does not match the pattern cannot be submitted.
                bSaveEmail.setEnabled(fvNewEmail.checkFilter());
            }
        });

        if (savedInstanceState != null) {
            // Uses the same keys that onSaveInstanceState writes, restoring both the typed text
            // and the cursor or selection range.
            fvNewEmail.setText(savedInstanceState.getString("new_email_value"));
            fvNewEmail.getInput().setSelection(savedInstanceState.getInt("new_email_sel_start"), savedInstanceState.getInt("new_email_sel_end"));
            Long saveDtm = savedInstanceState.getLong("save_instance_dtm");
            Long currentDtm = Calendar.getInstance().getTimeInMillis();
            Log.d(this.getClass().getCanonicalName(), "onViewCreated: время между сохранением состояния и восстановлением: " + (currentDtm - saveDtm) + " мс");
            // Elapsed time since the state was saved, in milliseconds. For example, saved at 1000
            // and restored at 12500 gives 11500, which is over 10000, so loadData runs here in
            // addition to the call below.
            if (currentDtm - saveDtm > 10000) {
                //Востановление более 10 секунд назад
                getPresenter().loadData();
            }
        }

        // Runs on every view creation, restored or not.
        getPresenter().loadData();
    }

    /**
     * Stores the text first so getMessage works before the view exists. When the view is bound,
     * non-empty text is rendered as HTML markup; null or empty clears the view.
     */
    public void setMessageText(String message) {
        tvMessageText = message;
        if (tvMessage != null) {
            if (tvMessageText != null && !tvMessageText.isEmpty()) {
                tvMessage.setText(Html.fromHtml(tvMessageText));
            } else {
                tvMessage.setText("");
            }
        }
    }

    /**
     * A null or empty header also hides the header view with GONE, so it takes no layout space.
     */
    public void setHeaderText(String headerText) {
        tvHeaderText = headerText;
        if (tvHeader != null) {
            if (tvHeaderText != null && !tvHeaderText.isEmpty()) {
                tvHeader.setText(tvHeaderText);
                tvHeader.setVisibility(View.VISIBLE);
            } else {
                tvHeader.setText("");
                tvHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the lock even when no activity is attached; the views are touched only when one is.
     * When unlocked, the save button is enabled only for non-empty input; this check does not
     * re-run the pattern filter.
     */
    public void setLockInput(boolean lock) {
        this.lock = lock;
        if (getActivity() != null) {
            fvNewEmail.setEnabled(!lock);
            bSaveEmail.setEnabled(!(lock || fvNewEmail.getInput().getText().toString().isEmpty()));
            tvRequestConfirmation.setEnabled(!(lock));
        }
    }

    public boolean getLockInput() {
        return lock;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        // A null tvNotConfirmed means the views are not yet bound; only the flag is stored then.
        if (tvNotConfirmed != null) {
            if (isConfirmed()) {
                tvNotConfirmed.setVisibility(View.GONE);
                tvRequestConfirmation.setVisibility(View.GONE);
            } else {
                tvNotConfirmed.setVisibility(View.VISIBLE);
                tvRequestConfirmation.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onViewCreated. The timestamp lets the restore path measure
        // how long the state was held.
        outState.putString("new_email_value", fvNewEmail.getText().toString());
        outState.putInt("new_email_sel_start", fvNewEmail.getInput().getSelectionStart());
        outState.putInt("new_email_sel_end", fvNewEmail.getInput().getSelectionEnd());
        outState.putLong("save_instance_dtm", Calendar.getInstance().getTimeInMillis());
    }

    public String getHeader() {
        return tvHeaderText;
    }

    public String getMessage() {
        return tvMessageText;
    }

    @Override
    public void refreshFragment() {
        getPresenter().loadData();
    }

    /**
     * With no e-mail data, the whole view is made INVISIBLE, which keeps its layout space.
     * Otherwise one of three states is shown: confirmed with an address, confirmed with no address
     * (texts from the subclass), or awaiting confirmation. The cancel link appears only while
     * awaiting confirmation when an older registered address exists.
     */
    public void updateView() {
        if (getPresenter().getEmailData() == null) {
            getView().setVisibility(View.INVISIBLE);
            return;
        }
        getView().setVisibility(View.VISIBLE);

        setConfirmed(getPresenter().getEmailData().isConfirmed());
        if (getPresenter().getEmailData().isConfirmed()) {
            tvNotConfirmed.setVisibility(View.GONE);
        } else {
            tvNotConfirmed.setVisibility(View.VISIBLE);
        }

        if (getPresenter().getEmailData() == null) {
            getView().setVisibility(View.INVISIBLE);
            return;
        }

        // Resets the cancel link and header before branching, so each state starts hidden and
        // turns on only what it needs.
        tvCancelConfirmation.setVisibility(View.GONE);
        setHeaderText("");

        if (getPresenter().getEmailData().isConfirmed()) {
            //Отображается e-mail
            // Div убираем
            tvDivider.setVisibility(View.GONE);
            // Чтобы когда меняли текст - кнопка отмены не появилась и ее не надо было тоже убирать
            // ну и соответственно при подтвержденном по идее не должны она тоже здесь не должна появляться
            tvCancelConfirmation.setVisibility(View.GONE);

            if (getPresenter().getEmailData().getRegisteredEmail().isEmpty()) {
                // An empty registered address is handled by the subclass, which sets its own
                // header and message.
                setHeaderAndTextForEmptyEmail();
                fvNewEmail.setLabelText(getString(R.string.OptionsEmailLabelNoEmail));
            } else {
                setMessageText(getString(R.string.OptionsEmailConfirmedMessage, getString(R.string.app_name), getPresenter().getEmailData().getRegisteredEmail()));
                fvNewEmail.setLabelText(getString(R.string.OptionsEmailLabel));
            }

            tvRequestConfirmation.setVisibility(View.GONE);
        } else {
            //Ожидание подтверждения
            setHeaderText("");

            tvDivider.setVisibility(View.VISIBLE);

            if (getPresenter().getEmailData().getRegisteredEmail().isEmpty()) {
                // No previous address, so there is nothing to fall back to and the cancel link
                // stays hidden.
                setMessageText(getString(R.string.OptionsEmailDialogMessageForMainMenuRegisteredEmailIsEmpty, getPresenter().getEmailData().getUnconfirmedEmail()));
                tvCancelConfirmation.setVisibility(View.GONE);
            } else {
                setMessageText(getString(R.string.OptionsEmailDialogMessageForMainMenuRegisteredEmailIsNotEmpty, getPresenter().getEmailData().getUnconfirmedEmail(), getPresenter().getEmailData().getRegisteredEmail()));
                // A previous confirmed address exists, so the pending change can be cancelled.
                tvCancelConfirmation.setVisibility(View.VISIBLE);
            }
            tvRequestConfirmation.setVisibility(View.VISIBLE);
        }

        // Runs after both branches and sets the final button text and field label from whether a
        // registered address exists, overriding the labels set above.
        if (getPresenter().getEmailData().getRegisteredEmail().isEmpty()) {
            //Нет e-mail
            bSaveEmail.setText(getString(R.string.OptionsEmailButtonNoEmail));
            fvNewEmail.setLabelText(getString(R.string.OptionsEmailLabelNoEmail));
        } else {
            bSaveEmail.setText(getString(R.string.OptionsEmailButton));
            fvNewEmail.setLabelText(getString(R.string.OptionsEmailLabel));
        }

    }

    protected abstract void setHeaderAndTextForEmptyEmail();

    public void clearNewEmail() {
        // Clearing the text fires the text watcher, which re-evaluates the save button. hideError
        // then removes any validation error left on the field.
        fvNewEmail.getInput().setText("");
        fvNewEmail.hideError();
    }
}
