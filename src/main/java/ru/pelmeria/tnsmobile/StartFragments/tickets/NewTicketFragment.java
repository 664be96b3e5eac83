/*
 * Builds the last step of the ticket flow, where the user fills in contact details and a message,
 * attaches files and sends a new ticket through the shared presenter. The presenter carries the
 * account number (LS), region, address, theme and a map of current state that survives recreation.
 * That map, together with the Bundle, restores typed text, cursor positions, pending attachments,
 * the send button state and an open success dialog. Two modes exist: a region-only mode with
 * address and optional locality fields, and an account mode without them; the mode decides which
 * presenter send method is called.
 */
package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.Model.AttachFileData;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsapi.Model.TicketThemeData;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;
import ru.pelmeria.tnsmobile.addons.SpinnerAdapter;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

/**
 * Pending attachments live in the base class list (mapEncodeFile); this fragment supplies the
 * layout and insert index for their cards and reacts to list size changes.
 */
public class NewTicketFragment extends TicketsBaseFragment {

    private FieldView    fvName, fvEmail, fvPhone, fvText, fvAddress;
    private LoadButton   bAddTicket;
    private TextView     tvNewTicketSubtitleValue, tvRegion, tvThemeName;
    private Button       bFileAttach;
    private Spinner      spLocality;
    private LinearLayout mainFormLayout, mainScrollLayout;
    /**
     * Kept in a field so onStop can dismiss it and the show listener can restyle its positive
     * button.
     */
    private AlertDialog alertDialog;
    private TextView attachmentRequirementsTextView;

    /**
     * Keys shared by the saved Bundle and the presenter's current-state map; the message and
     * selection keys are also read back from that map in onViewCreated.
     */
    private final String NEW_TICKET_CURRENT_TICKET_THEME_TAG      = "new_ticket_current_ticket_theme_tag",
                         NEW_TICKET_CURRENT_TICKET_INTENT_TAG     = "new_ticket_current_ticket_intent_tag",
                         NEW_TICKET_CURRENT_LS_TAG                = "new_ticket_current_ls_tag",
                         NEW_TICKET_CURRENT_ADDRESS_TAG           = "new_ticket_current_address_tag",
                         NEW_TICKET_CURRENT_REGION_TAG            = "new_ticket_current_region_tag",
                         NEW_TICKET_NAME_TAG                      = "new_ticket_name_tag",
                         NEW_TICKET_EMAIL_TAG                     = "new_ticket_email_tag",
                         NEW_TICKET_PHONE_TAG                     = "new_ticket_phone_tag",
                         NEW_TICKET_MESSAGE_TAG                   = "new_ticket_message_tag",
                         NEW_TICKET_NAME_SELECTION_START_TAG      = "new_ticket_name_selection_start_tag",
                         NEW_TICKET_EMAIL_SELECTION_START_TAG     = "new_ticket_email_selection_start_tag",
                         NEW_TICKET_PHONE_SELECTION_START_TAG     = "new_ticket_phone_selection_start_tag",
                         NEW_TICKET_MESSAGE_SELECTION_START_TAG   = "new_ticket_message_selection_start_tag",
                         NEW_TICKET_MAP_ENCODE_TAG                = "new_ticket_map_encode_tag",
                         NEW_TICKET_MAP_DESCRIPTION_TAG           = "new_ticket_map_description_tag",
                         NEW_TICKET_BUTTON_ENABLE_TAG             = "new_ticket_button_enable_tag";

    @Override
    public void onStop() {
        // The dialog is dropped here, and onViewCreated shows it again from the saved ticket model
        // after recreation, so it stays up until the user confirms it.
        if(alertDialog != null){
            alertDialog.dismiss();
            alertDialog = null;
        }

        super.onStop();
    }

    @Override
    public void onResume() {
        // The swipe-to-refresh gesture is switched off while this form is shown, so pulling down
        // inside the scrolled form does not start a refresh.
        super.onResume();
        ((StartActivity)getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // When restoring, a fresh presenter is built and filled before super.onCreate, so it is
        // already set when the superclass's onCreate runs.
        if (savedInstanceState != null){
            setPresenter(new TicketsStartPresenter((StartActivity) getActivity(), savedInstanceState, new TicketChooseThemeFragment()));
            getPresenter().setCurrentLS(savedInstanceState.getString(NEW_TICKET_CURRENT_LS_TAG));
            getPresenter().setCurrentAddress(savedInstanceState.getString(NEW_TICKET_CURRENT_ADDRESS_TAG));
            getPresenter().setCurrentRegion(savedInstanceState.getString(NEW_TICKET_CURRENT_REGION_TAG));

            // The state model comes from a fixed key here, while onSaveInstanceState writes it
            // under getModelTag().
            getPresenter().setCurrentStateModel((CurrentStateModel) savedInstanceState.getParcelable("tickets_current_state_model_tag"));

            //Восстанавливаем текущую тему обращения из currentState модели
            if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_THEME_TAG) != null){
                getPresenter().setCurrentTicketTheme((TicketThemeData) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_THEME_TAG));
            }

            // Any exception from the cast, for example when the stored value is not an
            // enumThemeIntent, leaves the intent as null.
            if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_THEME_TAG) != null){
                try {
                    getPresenter().setThemeIntent((IPresenter.enumThemeIntent) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_INTENT_TAG));
                } catch (Exception e){
                    getPresenter().setThemeIntent(null);
                    e.printStackTrace();
                }

            } else {
                getPresenter().setThemeIntent(null);
            }

        }

        super.onCreate(savedInstanceState);

        // Registers this instance with the presenter only if no new-ticket fragment is set yet.
        if (getPresenter().getNewTicketFragment() == null)
            getPresenter().setNewTicketFragment(this);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);

        // Scalar values go straight into the Bundle; objects such as the theme, attachments and
        // button state go into the current-state map, which is then stored as one Parcelable.
        outState.putString(NEW_TICKET_CURRENT_LS_TAG, getPresenter().getCurrentLS());

        // The live address field wins over the presenter's copy, because the user may have edited
        // it after the presenter value was set.
        if (fvAddress != null)
            outState.putString(NEW_TICKET_CURRENT_ADDRESS_TAG, fvAddress.getText().toString());
        else
            outState.putString(NEW_TICKET_CURRENT_ADDRESS_TAG, getPresenter().getCurrentAddress());

        outState.putString(NEW_TICKET_CURRENT_REGION_TAG, getPresenter().getCurrentRegion());

        //Записываем данные по текущей теме в currentState модели TicketsStartPresenter
        if (getPresenter().getCurrentTicketTheme() != null)
            getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_CURRENT_TICKET_THEME_TAG, getPresenter().getCurrentTicketTheme());
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_CURRENT_TICKET_INTENT_TAG, getPresenter().getThemeIntent());

        //Записываем в currentState модель информацию о файлах, находящихся в обработке
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_MAP_ENCODE_TAG, getMapEncodeFile());

        // Each attachment's description is read from its description view, found in the activity
        // by the id stored in AttachFileData, and kept in insertion order under that id.
        if (getMapEncodeFile() != null){

            Map<Integer,String> descFileMap = new LinkedHashMap<>();
            for (AttachFileData fileData:
                    getMapEncodeFile()) {

                FieldView fvFileDescription = getActivity().findViewById(fileData.getDescInpId());
                descFileMap.put(fileData.getDescInpId(),  fvFileDescription.getText().toString());

            }

            getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_MAP_DESCRIPTION_TAG, descFileMap);

        }

        // bAddTicket is read without a null check, so this method expects onViewCreated to have
        // run.
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_BUTTON_ENABLE_TAG, bAddTicket.isEnabled());

        outState.putParcelable(getPresenter().getCurrentStateModel().getModelTag(), getPresenter().getCurrentStateModel());
        outState.putString(NEW_TICKET_NAME_TAG, fvName.getText().toString());
        outState.putString(NEW_TICKET_EMAIL_TAG, fvEmail.getText().toString());
        outState.putString(NEW_TICKET_PHONE_TAG, fvPhone.getText().toString());
        outState.putString(NEW_TICKET_MESSAGE_TAG, fvText.getText().toString());
        outState.putInt(NEW_TICKET_NAME_SELECTION_START_TAG, fvName.getInput().getSelectionStart());
        outState.putInt(NEW_TICKET_EMAIL_SELECTION_START_TAG, fvEmail.getInput().getSelectionStart());
        outState.putInt(NEW_TICKET_PHONE_SELECTION_START_TAG, fvPhone.getInput().getSelectionStart());
        outState.putInt(NEW_TICKET_MESSAGE_SELECTION_START_TAG, fvText.getInput().getSelectionStart());

    }

    @Override
    protected void beforeCreateView() {

        // The step header has three titles; the middle one is the region-choice title in region
        // mode and the LS-confirm title otherwise, and this screen is step 3.
        List<String> stepsString = new ArrayList<String>();
        stepsString.add(getString(R.string.StartActivity_TicketFindLsFragment_Title));

        if ((getPresenter().getCurrentRegion() == null) || (getPresenter().getCurrentRegion().equals("")))
            stepsString.add(getString(R.string.StartActivity_TicketConfirmLsFragment_Title));
        else
            stepsString.add(getString(R.string.StartActivity_TicketChooseRegion_Title));

        stepsString.add(getString(R.string.StartActivity_TicketNewTicketFragment_Title));
        setStepsString(stepsString);

        setStep(3);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_new_ticket, container, false);

    }

    /**
     * Order matters: the address field must exist before fvName so it can be moved after it, and
     * saved Bundle values are applied last so they override the template text and current-state
     * values.
     */
    public void onViewCreated(View rootView, Bundle savedInstanceState){

        super.onViewCreated(rootView, savedInstanceState);

        //создаем инфлейтер для поля LS с адресом
        LayoutInflater inflaterAddress = LayoutInflater.from(this.getContext());

        // Подготавливаем требования к файлам
        attachmentRequirementsTextView = rootView.findViewById(R.id.attachment_requirements_text_view);
        // The allowed number of attachments is read from the other tickets base class and inserted
        // into the requirements text.
        attachmentRequirementsTextView.setText(
                getString(R.string.Ticket_NewTicketFragment_FileRequirements_Value,
                        Integer.toString(ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY)));

        // Подготавливаем основной скролл лейаут для карточек и кнопок
        mainScrollLayout = rootView.findViewById(R.id.new_ticket_scroll_layout);

        // Подготавливаем и отображаем заголовок с названием текущей темы в шаге оформления обращения
        tvNewTicketSubtitleValue = rootView.findViewById(R.id.new_ticket_subtitle_value);
        tvNewTicketSubtitleValue.setText(R.string.StartActivity_TicketNewTicketFragment_Title);

        //Устанавливаем название темы в шаге оформления обращения
        String nameNewTicketTheme = getPresenter().getNameNewTicketTheme();
        tvThemeName = rootView.findViewById(R.id.ticket_theme_name);
        tvThemeName.setText(nameNewTicketTheme);

        mainFormLayout = rootView.findViewById(R.id.main_form_layout);

        //режим обращения без авторизации предполагает только выбренный регион
        if ((getPresenter().getCurrentRegion() != null) && (!getPresenter().getCurrentRegion().equals(""))){

            // With attachToRoot true, inflate returns mainFormLayout itself, so the lookups below
            // search the whole form.
            View ticketRegionLayout = inflaterAddress.inflate(R.layout.contact_details_region_layout, mainFormLayout, true);
            tvRegion = ticketRegionLayout.findViewById(R.id.ticket_region_value);
            tvRegion.setText(getPresenter().getCurrentRegion());

            fvAddress = ticketRegionLayout.findViewById(R.id.field_address);
            fvAddress.setLabelText(getString(R.string.Tickets_ContactDetail_AddressInput));
            fvAddress.setRequired(true);
            fvAddress.getInput().addTextChangedListener(CheckInputTextWatcher);

            // The address field is detached here and re-added right after fvName once the contact
            // fields have been inflated.
            mainFormLayout.removeView(fvAddress);

            // A locality spinner is shown only for this one region value; for all other regions
            // spLocality stays null and checkInputs skips it.
            if ((getPresenter().getCurrentRegion() != null) && (getPresenter().getCurrentRegion().equals("Нижегородская область"))){

                spLocality = rootView.findViewById(R.id.locality_spinner);

                List<String> listLocalities = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.locality_name_nn)));

                // The adapter also gets the choose-locality prompt string as its last argument.
                SpinnerAdapter spLocalityAdapter = new SpinnerAdapter(
                        getActivity(),
                        android.R.layout.simple_spinner_item,
                        listLocalities,
                        getString(R.string.StartActivity_TicketNewTicketFragment_ChooseLocality));

                spLocalityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spLocality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Position 0 counts as no choice and only recolours the shown text; for i
                        // > 0 the item at i-1 is stored as the locality, e.g. position 2 stores
                        // the item at index 1.
                        if (i > 0)
                            getPresenter().setCurrentLocality(spLocality.getItemAtPosition(i-1).toString());
                        else
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorTextBlackMedium));

                        checkInputs();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                spLocality.setAdapter(spLocalityAdapter);

                spLocality.setVisibility(View.VISIBLE);

            }

        }

        //подключаем вью с полями
        inflaterAddress.inflate(R.layout.contact_details_fields_layout, mainFormLayout, true);
        // The contact fields come from the layout just inflated into mainFormLayout, so they are
        // looked up after that inflate.
        fvName = rootView.findViewById(R.id.field_name);
        fvName.setLabelText(getString(R.string.Tickets_ContactDetail_NameInput));
        fvName.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        fvName.setRequired(true);
        fvName.getInput().addTextChangedListener(CheckInputTextWatcher);

        if ((getPresenter().getCurrentRegion() != null) && (!getPresenter().getCurrentRegion().equals(""))) {
            // Putting the address at index of fvName plus 1 places it directly below the name
            // field.
            mainFormLayout.addView(fvAddress, mainFormLayout.indexOfChild(fvName) + 1);
        }

        fvEmail = rootView.findViewById(R.id.field_email);
        fvEmail.setLabelText(getString(R.string.Tickets_ContactDetail_EmailInput));
        fvEmail.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Focus-out shows an address error only when the pattern check fails; focusing again hides
        // it.
        fvEmail.setPattern(Patterns.EMAIL_ADDRESS);
        fvEmail.setRequired(true);
        fvEmail.getInput().addTextChangedListener(CheckInputTextWatcher);
        fvEmail.getInput().setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus) {
                if(!fvEmail.checkFilter())
                    fvEmail.showError(getString(R.string.incorrect_email_address));
            } else
                fvEmail.hideError();
        });

        // Max length 18 fits the full formatted form, e.g. "+7 (916) 123-45-67", which is also the
        // exact shape the pattern accepts.
        fvPhone = rootView.findViewById(R.id.field_phone);
        fvPhone.setLabelText(getString(R.string.Tickets_ContactDetail_PhoneInput));
        fvPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        fvPhone.setMaxLength(18);
        fvPhone.setPattern("^\\+7 \\(\\d{3}\\) \\d{3}\\-\\d{2}\\-\\d{2}$");
        // phoneTextWatcher is added before CheckInputTextWatcher, so the validity check runs after
        // any reformatting listener added earlier.
        fvPhone.getInput().addTextChangedListener(phoneTextWatcher);
        fvPhone.getInput().addTextChangedListener(CheckInputTextWatcher);
        fvPhone.getInput().setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus) {
                if(!fvPhone.checkFilter())
                    fvPhone.showError(getString(R.string.incorrect_phone));
            } else
                fvPhone.hideError();
        });

        fvText = rootView.findViewById(R.id.field_text);
        // Removing and re-adding moves the message field to the end of the form, below all contact
        // fields.
        mainFormLayout.removeView(fvText);
        mainFormLayout.addView(fvText);

        LinearLayout.LayoutParams fvTextLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        fvTextLp.setMargins(0, dpToPixel(getContext(), 8), 0, 0);

        fvText.setLayoutParams(fvTextLp);
        fvText.setLabelText(getString(R.string.Ticket_NewTicketFragment_TextInput));
        fvText.setCounter(1000);
        fvText.setMultiline();
        fvText.setRequired(true);
        fvText.addInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        // The starting message is a template chosen by mode; placeholders of the form {key} are
        // filled from the presenter params, then {ls} gets the current account number.
        String textMessage =
                ((getPresenter().getCurrentRegion() != null) && (!getPresenter().getCurrentRegion().equals("")))
                        ?
                            getPresenter().getProvidedMessageNoClient()
                        :
                            getPresenter().getProvidedMessage();

        //Подстановка данных для заполнения поля сообщения
        if ((getPresenter().getParams() != null) && (getPresenter().getParams().size() > 0)){

            for (Map.Entry<String, String> entry : getPresenter().getParams().entrySet()){
                textMessage = textMessage.replace("{" + entry.getKey() + "}", entry.getValue());
            }

        }

        textMessage = textMessage.replace("{ls}", getPresenter().getCurrentLS());

        fvText.setText(textMessage);

        //вытаскиваем из currentState модели ранее введенный текст
        if ((getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG) != null) && (!String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG)).equals("")))
            fvText.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG)));

        if (getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG) != null) {
            try {
                // The cursor is restored from the state map; a missing or non-Integer value, or an
                // out-of-range index, only logs the exception.
                fvText.getInput().setSelection((Integer) (getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_SELECTION_START_TAG)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The text watcher is added after the text is set, so setting the initial text does not
        // call checkInputs.
        fvText.getInput().addTextChangedListener(CheckInputTextWatcher);

        //кнока для прикрепления файлов
        bFileAttach = rootView.findViewById(R.id.file_attach_button);
        bFileAttach.setOnClickListener(dialogChooseIntent);

        bAddTicket = rootView.findViewById(R.id.add_ticket_button);
        // Sending locks the button and all text fields until defaultView unlocks them.
        bAddTicket.setOnClickListener(v -> {

            bAddTicket.showLoader();
            bAddTicket.setLabelText(R.string.Ticket_NewTicketFragment_SendMessageButton_Loading);
            bAddTicket.setEnabled(false);

            fvText.setEnabled(false);
            fvName.setEnabled(false);
            fvEmail.setEnabled(false);
            fvPhone.setEnabled(false);

            if (fvAddress != null)
                fvAddress.setEnabled(false);

            String userMessage = fvText.getText().toString();

            ArrayList<TicketAttachment> ticketAttachments = new ArrayList<TicketAttachment>();

            // Each attachment is paired with the current text of its description field, found by
            // the id stored with the file.
            if (mapEncodeFile != null) {
                for (AttachFileData fileData : mapEncodeFile) {

                    FieldView fvFileDescription = getActivity().findViewById(fileData.getDescInpId());

                    TicketAttachment ticketAttachment = new TicketAttachment(fileData.getFilePath(),
                            fileData.getFileName(),
                            fvFileDescription.getText().toString());

                    ticketAttachments.add(ticketAttachment);

                }

            }

            // Region mode sends name, address, email, phone and message without an account; the
            // other mode sends no address.
            if ((getPresenter().getCurrentRegion() != null)
                            &&
                        (!getPresenter().getCurrentRegion().equals("")))
                getPresenter().addNewTicketNoClient(
                        fvName.getText().toString(),
                        fvAddress.getText().toString(),
                        fvEmail.getText().toString(),
                        fvPhone.getText().toString(),
                        userMessage,
                        ticketAttachments);
            else
                getPresenter().addNewTicket(
                        fvName.getText().toString(),
                        fvEmail.getText().toString(),
                        fvPhone.getText().toString(),
                        userMessage,
                        ticketAttachments);

        });

        // The saved button state is applied first, but the setText calls below fire
        // CheckInputTextWatcher, which recomputes it from the restored field values.
        if (getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_BUTTON_ENABLE_TAG) != null) {
            try {
                bAddTicket.setEnabled((boolean) (getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_BUTTON_ENABLE_TAG)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (savedInstanceState != null) {

            if (fvAddress != null){
                fvAddress.setText(getPresenter().getCurrentAddress());
            }

            fvName.setText(savedInstanceState.getString(NEW_TICKET_NAME_TAG));
            fvEmail.setText(savedInstanceState.getString(NEW_TICKET_EMAIL_TAG));
            fvPhone.setText(savedInstanceState.getString(NEW_TICKET_PHONE_TAG));
            fvText.setText(savedInstanceState.getString(NEW_TICKET_MESSAGE_TAG));

            fvName.getInput().setSelection(savedInstanceState.getInt(NEW_TICKET_NAME_SELECTION_START_TAG));
            fvEmail.getInput().setSelection(savedInstanceState.getInt(NEW_TICKET_EMAIL_SELECTION_START_TAG));
            fvPhone.getInput().setSelection(savedInstanceState.getInt(NEW_TICKET_PHONE_SELECTION_START_TAG));
            fvText.getInput().setSelection(savedInstanceState.getInt(NEW_TICKET_MESSAGE_SELECTION_START_TAG));

            try {

                // Attachments are restored from the state map and their cards redrawn with the
                // saved descriptions; any failure drops the list to null.
                setMapEncodeFile((List<AttachFileData>) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MAP_ENCODE_TAG));

                //Получаем список описаний для файлов, которые до этого были прикреплены, и воссоздаем таким образом карточки
                drawAttachFileCardByList(
                        (Map<Integer,String>) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MAP_DESCRIPTION_TAG));

            } catch (Exception e) {
                e.printStackTrace();
                setMapEncodeFile(null);
            }

            // Both attachment entries are removed once used, so a later recreation without a fresh
            // save will not redraw the same cards again.
            getPresenter().getCurrentStateModel().getCurrentState().remove(NEW_TICKET_MAP_ENCODE_TAG);
            getPresenter().getCurrentStateModel().getCurrentState().remove(NEW_TICKET_MAP_DESCRIPTION_TAG);

            // A ticket model left in the state map means the success dialog was open, so it is
            // shown again.
            if (getPresenter().getCurrentStateModel().getCurrentState().get("ticket_add_new_model_tag") != null) {
                try {
                    showSuccessDialog((TicketAddNewModel) getPresenter().getCurrentStateModel().getCurrentState().get("ticket_add_new_model_tag"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Unlocks the form after a send attempt; the button's enabled state depends only on the
     * message field's check, not on the other fields.
     */
    public void defaultView(){

        bAddTicket.hideLoader();
        bAddTicket.setEnabled(fvText.checkFilter());
        bAddTicket.setLabelText(R.string.Ticket_NewTicketFragment_SendMessageButton);

        fvText.setEnabled(true);
        fvName.setEnabled(true);
        fvEmail.setEnabled(true);
        fvPhone.setEnabled(true);

        if (fvAddress != null)
            fvAddress.setEnabled(true);

    }

    public void showSuccessDialog(TicketAddNewModel ticketAddNewModel){

        // Without a context the dialog cannot be built, so nothing is shown and the model is not
        // stored.
        if (getContext() == null)
            return;

        try {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
            ImageView dHeader = (ImageView) dialogLayout.findViewById(R.id.dialog_layout_header);
            TextView dTitle = (TextView) dialogLayout.findViewById(R.id.dialog_layout_title);
            TextView dText = (TextView) dialogLayout.findViewById(R.id.dialog_layout_text);
            TextView dImportantText = (TextView) dialogLayout.findViewById(R.id.dialog_layout_text_important);

            dHeader.setImageResource(R.drawable.send_email_dialog_alert);
            dTitle.setText(getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessTitle));
            String text = getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessText, ticketAddNewModel.getData());
            // The ticket data is inserted into the success text, and the span starts at its first
            // occurrence, e.g. data "123" at index 20 gets styled from 20 to 23.
            int indexBoldText = text.indexOf(ticketAddNewModel.getData());
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new TypefaceSpan("sans-serif-medium"), indexBoldText, indexBoldText + ticketAddNewModel.getData().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlackHigh)), indexBoldText, indexBoldText + ticketAddNewModel.getData().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            dText.setText(spannable);
            dImportantText.setVisibility(View.GONE);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            alertDialogBuilder.setView(dialogLayout);
            // Confirming clears the stored model so the dialog does not come back after
            // recreation, then returns to the main fragment.
            alertDialogBuilder.setPositiveButton(getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessButton), (dialogInterface, i) -> {
                getPresenter().getCurrentStateModel().getCurrentState().remove("ticket_add_new_model_tag");
                getPresenter().backToMainFragment();
            });

            alertDialog = alertDialogBuilder.create();

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    // The button colour is set in the show listener because getButton has the
                    // button only once the dialog is shown.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
                }
            });

            // The dialog cannot be closed by back or an outside tap, so the positive button is the
            // only way out.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            try {

                // The window is resized after show, to 90% of the activity's visible width, e.g.
                // 1080 px gives 972 px; a failure here is only logged.
                Rect displayRectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), WindowManager.LayoutParams.WRAP_CONTENT);

            } catch (Exception e){

                Log.d("resize alertDialog", "NewTicketFragment: " + e.getMessage());

            }

            // The model is stored only after the dialog is shown, which is what lets onViewCreated
            // show it again after recreation.
            getPresenter().getCurrentStateModel().getCurrentState().put("ticket_add_new_model_tag", ticketAddNewModel);

        } catch (IllegalStateException e) {

            e.printStackTrace();

        } catch (NullPointerException e) {

            e.printStackTrace();

        } catch (Exception e) {

            // Other exceptions show the activity's error layout and are reported to AppMetrica
            // with the LS; if that reporting throws too, the inner exception is reported instead.
            try {

                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(new TnsMetrikaException(
                        "LOG ошибки :\n" +
                                " LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n"
                        , e));

            } catch (Exception i) {

                e.printStackTrace();
                YandexMetrica.reportUnhandledException(new TnsMetrikaException(
                        "LOG ошибки в исключении :\n", i));

            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only delegates to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * The send button is enabled only when each required field passes its check; address and
     * locality count only when they exist, and the locality needs a position above 0.
     */
    private void checkInputs() {

        bAddTicket.setEnabled(fvEmail.checkFilter()
                && fvName.checkFilter()
                && fvPhone.checkFilter()
                && fvText.checkFilter()
                && ((fvAddress == null)
                    || fvAddress.checkFilter())
                && ((spLocality == null)
                    || (spLocality.getSelectedItemPosition() > 0)));

    }

    /**
     * Rewrites the phone field as the user types: ten digits become the formatted form, and edits
     * near that length collapse it to "+7" plus digits.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {

        // Matches runs of spaces, plus, minus and brackets; it is used both to strip the number
        // and to count separators one character at a time.
        Pattern pattern = Pattern.compile("[\\s\\+\\-\\(\\)]+");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Example: "89161234567" is stripped to the same digits, the leading 8 is dropped
                // to "9161234567", and ten digits lead to "+7 (916) 123-45-67".
                String phoneString = s.toString().replaceAll(pattern.toString(), "");
                // A leading 8 or 7 is dropped only when more than one digit is present, so typing
                // a single 7 or 8 is kept.
                if (phoneString.length() > 1 && (phoneString.charAt(0) == '8' || phoneString.charAt(0) == '7'))
                    phoneString = phoneString.toString().substring(1);

                if (phoneString.length() == 10) {

                    CharSequence formatedPhoneChar = String.valueOf(phoneString).replaceFirst("(\\d{3})(\\d{3})(\\d{2})(\\d{2})", "+7 ($1) $2-$3-$4");

                    // Only this watcher is detached, so CheckInputTextWatcher still sees the new
                    // text and updates the send button.
                    fvPhone.getInput().removeTextChangedListener(phoneTextWatcher);
                    fvPhone.setText(formatedPhoneChar);
                    fvPhone.getInput().addTextChangedListener(phoneTextWatcher);
                    fvPhone.getInput().setSelection(formatedPhoneChar.length());

                } else if ((phoneString.length() + before) >= 10) {
                    String formatedPhoneString;

                    // Separators before the edit point are counted so the cursor can be placed in
                    // the unformatted text; in the example above start 17 has 7 separators, so the
                    // cursor goes to 11, the end of "+7916123456".
                    int position = start;
                    int separatorsQuantity = 0;

                    while (position > 0) {

                        char currentChar;
                        currentChar = s.charAt(position - 1);

                        Matcher currentCharMatcher = pattern.matcher(String.valueOf(currentChar));

                        if (currentCharMatcher.find())
                            separatorsQuantity++;

                        position--;

                    }

                    formatedPhoneString = "+7" + phoneString;

                    fvPhone.getInput().removeTextChangedListener(phoneTextWatcher); // для того, чтобы не вызвать рекурсию
                    fvPhone.setText(formatedPhoneString);
                    fvPhone.getInput().addTextChangedListener(phoneTextWatcher);
                    fvPhone.getInput().setSelection(start - separatorsQuantity + 1);

                }
            } catch (Exception e) {
                // Errors from a bad edit index are swallowed; a toast is shown only in debug
                // builds, and the message is always logged.
                if (TnsUtils.isDebug(getContext()))
                    Toast.makeText(getContext(), getString(R.string.MainActivity_EditTextError), Toast.LENGTH_SHORT).show();
                Log.d("Ошибка заполнения поля",  "onTextChanged: " + e.getMessage());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sends a click to the fragment's back handling.
     */
    View.OnClickListener listner = v -> onBackPressed();

    /**
     * Runs checkInputs after each change to any field it is attached to, keeping the send button
     * in step with validity.
     */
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

    @Override
    public ViewGroup getParentFilesLayout() {
        // The base class adds the attachment cards to the main scroll layout.
        return mainScrollLayout;
    }

    @Override
    public void onAfterAddFile(int filesListSize) {

        // The attach button is turned off once the list reaches the limit and turned back on below
        // it in onAfterRemoveFile.
        if (filesListSize >= ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY)
            bFileAttach.setEnabled(false);

    }

    @Override
    public void onAfterRemoveFile(int filesListSize) {

        if (filesListSize < ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY)
            bFileAttach.setEnabled(true);

    }

    @Override
    public int getIndexForInsertFilesLayout() {
        // The base class gets 1 as the insert index for the files layout.
        return 1;
    }

    @Override
    int getToolbarTitleId() {
        // Title resource the base class shows in the toolbar for this step.
        return R.string.StartActivity_TicketNewTicketFragment_ToolbarStepsTitle;
    }

}
