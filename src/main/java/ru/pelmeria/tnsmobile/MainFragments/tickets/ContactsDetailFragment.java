/*
 * Collects the contact name, phone and email for a new ticket, checks them as the user types, and
 * on "continue" hands the three strings to the presenter's openNewTicketFragment. Whether the
 * presenter's theme intent is null picks the step count, the current step and the toolbar title.
 * The phone watcher rewrites digits into "+7 (XXX) XXX-XX-XX", and the validity watcher enables
 * the button only when all three fields pass their filters. Field texts, cursor positions, theme
 * and intent are put into the presenter's CurrentStateModel on save, and read back in onCreate
 * (which builds a fresh presenter) and onViewCreated.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.TnsExpandedToolbarFragment;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class ContactsDetailFragment extends TnsExpandedToolbarFragment<TicketsPresenter> {

    private FieldView fvName;
    private FieldView fvPhone;
    private FieldView fvEmail;
    private Button bContinue;
    /**
     * Keys into the CurrentStateModel map, except the provided-message key, which goes straight
     * into the Bundle.
     */
    private final String CONTACTS_DETAIL_CURRENT_TICKET_THEME_TAG = "contacts_detail_current_ticket_theme_tag";
    private final String CONTACTS_DETAIL_CURRENT_TICKET_THEME_INTENT_TAG = "contacts_detail_current_ticket_theme_intent_tag";
    private final String CONTACTS_DETAIL_PROVIDED_MESSAGE_TAG = "contacts_detail_provided_message_tag";
    private final String CONTACTS_DETAIL_NAME_VALUE_TAG = "contacts_detail_name_value_tag";
    private final String CONTACTS_DETAIL_EMAIL_VALUE_TAG = "contacts_detail_email_value_tag";
    private final String CONTACTS_DETAIL_PHONE_VALUE_TAG = "contacts_detail_phone_value_tag";
    private final String CONTACTS_DETAIL_NAME_SELECTION_START_TAG = "contacts_detail_name_selection_start_tag";
    private final String CONTACTS_DETAIL_EMAIL_SELECTION_START_TAG = "contacts_detail_email_selection_start_tag";
    private final String CONTACTS_DETAIL_PHONE_SELECTION_START_TAG = "contacts_detail_phone_selection_start_tag";

    // Проверяет поля после каждого изменения текста
    public TextWatcher CheckInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInputs();
        }
    };

    // Метод-слушатель, подключается к полю вводу телефона
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        // Символы разметки номера
        Pattern pattern = Pattern.compile("[\\s\\+\\-\\(\\)]+");


        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Убираем все лишние знаки
                CharSequence c = s.toString().replaceAll(pattern.toString(), "");

                // Drops a leading 8 or 7 as the country prefix, but only when more digits follow,
                // so a lone "8" or "7" stays as typed.
                if (c.length() > 1 && (c.charAt(0) == '8' || c.charAt(0) == '7'))
                    c = c.toString().substring(1);

                // Exactly ten digits become the full mask, e.g. "89161234567" → "9161234567" → "+7
                // (916) 123-45-67", 18 characters, matching the max length and pattern set in
                // onViewCreated.
                if (c.length() == 10) {
                    String inputAsPhone =
                            String.valueOf(c).replaceFirst(
                                    "(\\d{3})(\\d{3})(\\d{2})(\\d{2})",
                                    "+7 ($1) $2-$3-$4"
                            );
                    fvPhone.getInput().removeTextChangedListener(phoneTextWatcher);
                    fvPhone.setText(inputAsPhone);
                    fvPhone.getInput().addTextChangedListener(phoneTextWatcher);
                    fvPhone.getInput().setSelection(inputAsPhone.length());
                } else if (c.length() + before >= 10) {
                    // Counts markup characters ahead of the edit point so the cursor can be placed
                    // at the matching spot in the unmasked text.
                    int markupCount = 0;
                    for (int i = start; i > 0; i -= 1) {
                        if (pattern.matcher(String.valueOf(s.charAt(i - 1))).find())
                            markupCount += 1;
                    }
                    String toSet = "+7" + c;
                    fvPhone.getInput().removeTextChangedListener(phoneTextWatcher);
                    fvPhone.setText(toSet);
                    fvPhone.getInput().addTextChangedListener(phoneTextWatcher);
                    // In the deletion example start = 17 and seven markup characters precede it,
                    // so the cursor goes to 17 − 7 + 1 = 11, the end of "+7916123456".
                    fvPhone.getInput().setSelection(start - markupCount + 1);
                }
                // В остальных случаях введённый текст не меняем
            } catch (Exception e) {
                // Сообщение об ошибке
                if (TnsUtils.isDebug(getContext()))
                    Toast.makeText(getContext(), getString(R.string.MainActivity_EditTextError), Toast.LENGTH_SHORT).show();
                // Сообщение для разработчика
                Log.d("Ошибка заполнения поля", "onTextChanged: " + e.getMessage());
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onResume() {
        // Pull-to-refresh is turned off while this form is shown.
        super.onResume();
        ((MainActivity)getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The provided message goes directly into the Bundle; everything else goes through the
        // state model, which is parcelled last so it carries the entries added here.
        outState.putString(CONTACTS_DETAIL_PROVIDED_MESSAGE_TAG, getPresenter().getProvidedMessage());
        getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_CURRENT_TICKET_THEME_TAG, getPresenter().getCurrentTicketTheme());
        getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_CURRENT_TICKET_THEME_INTENT_TAG, getPresenter().getThemeIntent());
        // The view may already be gone when state is saved, so field texts and cursors are stored
        // only while all three inputs exist.
        if (fvName != null && fvEmail != null && fvPhone != null) {
            getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_NAME_VALUE_TAG, fvName.getText());
            getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_EMAIL_VALUE_TAG, fvEmail.getText());
            getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_PHONE_VALUE_TAG, fvPhone.getText());
            getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_NAME_SELECTION_START_TAG, fvName.getInput().getSelectionStart());
            getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_EMAIL_SELECTION_START_TAG, fvEmail.getInput().getSelectionStart());
            getPresenter().getCurrentStateModel().getCurrentState().put(CONTACTS_DETAIL_PHONE_SELECTION_START_TAG, fvPhone.getInput().getSelectionStart());
        }
        outState.putParcelable(getPresenter().getCurrentStateModel().getModelTag(), getPresenter().getCurrentStateModel());
    }

    @Override
    protected void beforeCreateView() {
        // With a preset theme intent the choose-theme step is left out: the list has two entries
        // and this form is step 1, otherwise three entries and step 2.
        List<String> steps = new ArrayList<>();
        if (getPresenter().getThemeIntent() == null)
            steps.add(getString(R.string.Tickets_list_choose_theme_toolbar_advanced));
        steps.add(getString(R.string.Tickets_ContactDetail_toolbar_advanced));
        steps.add(getString(R.string.Tickets_NewTicketFragment_toolbar_advanced));
        setStepsString(steps);
        if (getPresenter().getThemeIntent() == null)
        setStep(2);
        else setStep(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On re-creation a new presenter is built before super.onCreate, and its fresh model
        // supplies the tag under which the saved model was parcelled.
        if(savedInstanceState != null)
        {
            setPresenter(new TicketsPresenter((MainActivity) getActivity(), savedInstanceState, new TicketsFragment()));
            getPresenter().setProvidedMessage(savedInstanceState.getString(CONTACTS_DETAIL_PROVIDED_MESSAGE_TAG));
            getPresenter().setCurrentStateModel((CurrentStateModel) savedInstanceState.getParcelable(getPresenter().getCurrentStateModel().getModelTag()));
            if (getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_CURRENT_TICKET_THEME_TAG) != null) {
                getPresenter().setCurrentTicketTheme((ThemeTicketNodeModel)getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_CURRENT_TICKET_THEME_TAG));
            }
            if (getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_CURRENT_TICKET_THEME_INTENT_TAG) != null) {
                // A stored value of another type makes the cast throw, and the intent is then
                // cleared, so the fragment behaves as if no theme was preset.
                try {
                    getPresenter().setThemeIntent
                            ((TicketsPresenter.enumThemeIntent)getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_CURRENT_TICKET_THEME_INTENT_TAG));
                }
                catch (Exception e)
                {
                    getPresenter().setThemeIntent(null);
                    e.printStackTrace();
                }
            }
            else getPresenter().setThemeIntent(null);
        }
        super.onCreate(savedInstanceState);
        // Registers this instance with the presenter unless one is already set.
        if(getPresenter().getContactsDetailFragment() == null)
            getPresenter().setContactsDetailFragment(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_contact_details, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MainActivity mainActivity = (MainActivity) getActivity();
        Toolbar toolbar = mainActivity.findViewById(R.id.main_toolbar);
        mainActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = mainActivity.getSupportActionBar();
        // Title depends on the same intent check used for the steps and in initToolbar.
        if (getPresenter().getThemeIntent() == null)
            actionBar.setTitle(getString(R.string.Tickets_ContactDetail_toolbar));
        else actionBar.setTitle(getString(R.string.Tickets_CheckContactDetail_toolbar));
        // Отключаем стандартную кнопку назад
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Не показываем изображение домой
        actionBar.setDisplayShowHomeEnabled(false);
        // Устанавливаем нашу иконку
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Добавляем обработчик нажатия на кнопку назад
        toolbar.setNavigationOnClickListener(listner);

        //Обработка данных из Presenter

        String fvNameText = "";
        // Prefill comes from the presenter, and a missing email falls back to the activity's user
        // email.
        if (getPresenter().getCurrentName() != null)
            fvNameText = getPresenter().getCurrentName();

        String fvPhoneText = getPresenter().getCurrentPhone();

        String fvEmailText = "";
        if (getPresenter().getCurrentEmail() != null)
            fvEmailText = getPresenter().getCurrentEmail();
        else fvEmailText = mainActivity.getUser_email();

        fvName = (FieldView)view.findViewById(R.id.field_name);
        fvName.setLabelText(getString(R.string.Tickets_ContactDetail_NameInput));
        fvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        fvName.setRequired(true);
        fvName.setText(fvNameText);
        fvName.getInput().addTextChangedListener(CheckInputTextWatcher);

        fvPhone = (FieldView)view.findViewById(R.id.field_phone);
        fvPhone.setLabelText(getString(R.string.Tickets_ContactDetail_PhoneInput));
        fvPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        fvPhone.setMaxLength(18);
        // The pattern accepts only the full mask that phoneTextWatcher builds for ten digits.
        fvPhone.setPattern("^\\+7 \\(\\d{3}\\) \\d{3}\\-\\d{2}\\-\\d{2}$");
        fvPhone.setText(fvPhoneText);
        // phoneTextWatcher is added before CheckInputTextWatcher, so validation sees the number
        // after it has been reformatted.
        fvPhone.getInput().addTextChangedListener(phoneTextWatcher);
        fvPhone.getInput().addTextChangedListener(CheckInputTextWatcher);
        // The error is shown only when the field loses focus with a failing filter, and hidden as
        // soon as it gets focus again.
        fvPhone.getInput().setOnFocusChangeListener((view1, focused) -> {
            if (!focused) {
                if (!fvPhone.checkFilter())
                    fvPhone.showError(getString(R.string.incorrect_phone));
            }
            else fvPhone.hideError();
        });

        fvEmail = (FieldView)view.findViewById(R.id.field_email);
        fvEmail.setLabelText(getString(R.string.Tickets_ContactDetail_EmailInput));
        fvEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fvEmail.setPattern(Patterns.EMAIL_ADDRESS);
        fvEmail.setRequired(true);
        fvEmail.setText(fvEmailText);
        fvEmail.getInput().addTextChangedListener(CheckInputTextWatcher);
        fvEmail.getInput().setOnFocusChangeListener((view1, focused) -> {
            if (!focused) {
                if (!fvEmail.checkFilter())
                    fvEmail.showError(getString(R.string.incorrect_email_address));
            }
            else fvEmail.hideError();
        });

        bContinue = (Button)view.findViewById(R.id.btn_continue);
        // Any exception from the presenter is shown to the user as a short toast with its message.
        bContinue.setOnClickListener(view1 -> {
            String fName = fvName.getText().toString();

            String fEmail = fvEmail.getText().toString();

            String fPhone = fvPhone.getText().toString();
            try {
                getPresenter().openNewTicketFragment(fName, fPhone, fEmail);
            }
            catch (Exception e)
            {
                Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Saved values override the presenter prefill. They are set after the watchers are
        // attached, so the phone text passes through phoneTextWatcher again.
        if (savedInstanceState != null) {
            fvName.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_NAME_VALUE_TAG)));
            fvEmail.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_EMAIL_VALUE_TAG)));
            fvPhone.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_PHONE_VALUE_TAG)));
            // The stored cursors are unboxed from Object; a missing entry makes the cast throw,
            // and the catch skips restoring any remaining cursors.
            try{
                fvName.getInput().setSelection((int)getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_NAME_SELECTION_START_TAG));
                fvEmail.getInput().setSelection((int)getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_EMAIL_SELECTION_START_TAG));
                fvPhone.getInput().setSelection((int)getPresenter().getCurrentStateModel().getCurrentState().get(CONTACTS_DETAIL_PHONE_SELECTION_START_TAG));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        // Sets the initial button state, since the watchers only fire on later edits.
        boolean isValid = fvName.checkFilter() && fvPhone.checkFilter() && fvEmail.checkFilter();
        bContinue.setEnabled(isValid);
    }

    /**
     * The toolbar's back arrow calls the fragment's own onBackPressed.
     */
    View.OnClickListener listner = v -> onBackPressed();

    /**
     * Runs after every text change in any of the three fields; the button is enabled only when all
     * three filters pass.
     */
    private void checkInputs() {
        boolean isValid = fvName.checkFilter() && fvEmail.checkFilter() && fvPhone.checkFilter();

        bContinue.setEnabled(isValid);
    }

    @Override
    protected Toolbar findToolbar() {
        return getActivity().findViewById(R.id.main_toolbar);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The toolbar is set up again on every start, so its title matches the current theme
        // intent.
        initToolbar();
    }

    private void initToolbar(){
        if (getPresenter().getThemeIntent() == null)
            ((MainActivity)getActivity()).initBackableToolbar(getString(R.string.Tickets_ContactDetail_toolbar));
        else ((MainActivity)getActivity()).initBackableToolbar(getString(R.string.Tickets_CheckContactDetail_toolbar));
    }
}
