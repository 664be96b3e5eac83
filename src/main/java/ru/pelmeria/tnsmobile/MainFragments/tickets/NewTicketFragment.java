/*
 * Drives the screen for writing a new support ticket: a required message of up to 1000 characters,
 * optional attachments that each carry a description, a send button and a success dialog. Ticket
 * data sits in a TicketsPresenter; sending hands the text and attachments to its addNewTicket, and
 * defaultView and showSuccessDialog are the public ways to report the outcome back to the screen.
 * Across recreation, contact and archive-ticket strings go straight into the Bundle, while theme,
 * intent, message, cursor, attachment lists, button state and the sent-ticket result go into the
 * presenter's CurrentStateModel map, which is parcelled last. onCreate rebuilds the presenter
 * before super.onCreate, and onViewCreated reapplies the map entries once the views exist.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelmeria.tnsapi.Model.AttachFileData;
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;
import ru.pelmeria.tnsmobile.addons.TnsExpandedToolbarFragment;


public class NewTicketFragment extends TnsExpandedToolbarFragment<TicketsPresenter> {

    //ресурсы
    private LinearLayout mainScrollLayout;
    /**
     * Message input; its checkFilter() result decides whether the send button is enabled.
     */
    private FieldView fvText;
    /**
     * Send button that can show a loader; disabled while a ticket is being sent.
     */
    private LoadButton bAddTicket;
    private TextView tvThemeName;
    /**
     * Kept so onStop can dismiss the success dialog. It is rebuilt from the saved result when the
     * view is recreated.
     */
    private AlertDialog alertDialog;
    private TextView attachmentRequirementsTextView;
    private Button bFileAttach;

    //ключи массива с сохраняемыми значениями
    private final String NEW_TICKET_TICKET_NUMBER_TAG = "new_ticket_ticket_number_tag";//номер архивного тикета
    private final String NEW_TICKET_TICKET_NAME_TAG = "new_ticket_ticket_name_tag";//название архивного тикета
    private final String NEW_TICKET_CURRENT_TICKET_ID_TAG = "new_ticket_current_ticket_id_tag";//id архивного тикета
    private final String NEW_TICKET_CURRENT_TICKET_THEME_TAG = "new_ticket_current_ticket_theme_tag";//тема нового тикета
    private final String NEW_TICKET_CURRENT_TICKET_INTENT_TAG = "new_ticket_current_ticket_intent_tag";//id намерение для нового тикета
    private final String NEW_TICKET_CURRENT_EMAIL_TAG = "new_ticket_current_email_tag";//email нового тикета
    private final String NEW_TICKET_CURRENT_NAME_TAG = "new_ticket_current_name_tag";//имя нового тикета
    private final String NEW_TICKET_CURRENT_PHONE_TAG = "new_ticket_current_phone_tag";//телефон нового тикета
    private final String NEW_TICKET_MESSAGE_TAG = "new_ticket_message_tag";//сообщение в нового тикета
    private final String NEW_TICKET_MESSAGE_SELECTION_START_TAG = "new_ticket_message_selection_start_tag";//селекшен на позиции сообщения нового тикета
    private final String NEW_TICKET_MAP_ENCODE_TAG = "new_ticket_map_encode_tag";//список файлов
    private final String NEW_TICKET_MAP_DESCRIPTION_TAG = "new_ticket_map_description_tag";//Мапа "файлы-описание"
    private final String NEW_TICKET_BUTTON_ENABLE_TAG = "new_ticket_button_enable_tag";//сохраняем активную или неактивную кнопку "отправить тикет"
    //конструктор
    public NewTicketFragment(){}

    @Override
    public void onStop() {
        // Dismissing here keeps the dialog from outliving the stopped screen. Nulling it lets the
        // next showSuccessDialog create a fresh one.
        if(alertDialog !=null){
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        // Pull-to-refresh on the activity is turned off while this screen is shown, so dragging
        // the long message form does not start a refresh.
        super.onResume();

        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // On recreation the presenter is rebuilt from the activity, the saved Bundle and a new
        // TicketsFragment. It is then refilled field by field from the keys written in
        // onSaveInstanceState.
        if(savedInstanceState!=null){
            setPresenter(new TicketsPresenter(((MainActivity) getActivity()),savedInstanceState, new TicketsFragment()));
            getPresenter().setCurrentName(savedInstanceState.getString(NEW_TICKET_CURRENT_NAME_TAG));
            getPresenter().setCurrentPhone(savedInstanceState.getString(NEW_TICKET_CURRENT_PHONE_TAG));
            getPresenter().setCurrentEmail(savedInstanceState.getString(NEW_TICKET_CURRENT_EMAIL_TAG));

            // Every later map lookup in this class goes through this model, so it must be restored
            // before the checks below.
            getPresenter().setCurrentStateModel((CurrentStateModel) savedInstanceState.getParcelable("tickets_current_state_model_tag"));

            getPresenter().setCurrentDetailTicketNumber(savedInstanceState.getString(NEW_TICKET_TICKET_NUMBER_TAG));
            getPresenter().setCurrentTicketThemeName(savedInstanceState.getString(NEW_TICKET_TICKET_NAME_TAG));
            getPresenter().setCurrentDetailTicketId(savedInstanceState.getString(NEW_TICKET_CURRENT_TICKET_ID_TAG));

            // The theme is only written when one was chosen, so a missing entry leaves the
            // presenter's theme untouched.
            if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_THEME_TAG)!=null) {
                getPresenter().setCurrentTicketTheme((ThemeTicketNodeModel) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_THEME_TAG));
            }

            // If the stored intent is absent or fails the cast, it becomes null. A null intent
            // makes beforeCreateView and the toolbar use the plain new-ticket flow.
            if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_INTENT_TAG)!=null) {
                try {
                    getPresenter().setThemeIntent((TicketsPresenter.enumThemeIntent) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_CURRENT_TICKET_INTENT_TAG));
                }catch (Exception e){
                    getPresenter().setThemeIntent(null);
                    e.printStackTrace();
                }
            }else getPresenter().setThemeIntent(null);

        }

        // Runs after the restore block, so a presenter exists before getPresenter() is used on the
        // next line. That presenter comes either from the block above or from whoever created the
        // fragment.
        super.onCreate(savedInstanceState);

        // Registers this instance only when the presenter has none, so an existing link is kept.
        if(getPresenter().getNewTicketFragment()==null)getPresenter().setNewTicketFragment(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Contact data is saved only as a complete set of three. If any value is null, none is
        // written, and onCreate then restores all three as null.
        if(getPresenter().getCurrentName()!=null && getPresenter().getCurrentEmail()!=null && getPresenter().getCurrentPhone()!=null){
            outState.putString(NEW_TICKET_CURRENT_NAME_TAG,getPresenter().getCurrentName());
            outState.putString(NEW_TICKET_CURRENT_PHONE_TAG,getPresenter().getCurrentPhone());
            outState.putString(NEW_TICKET_CURRENT_EMAIL_TAG,getPresenter().getCurrentEmail());
        }

        if(getPresenter().getCurrentTicketTheme()!=null){
            getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_CURRENT_TICKET_THEME_TAG, getPresenter().getCurrentTicketTheme());

        }

        // The intent is written even when null, so after recreation onCreate's null check resets
        // it rather than reading a stale value.
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_CURRENT_TICKET_INTENT_TAG, getPresenter().getThemeIntent());

        outState.putString(NEW_TICKET_TICKET_NUMBER_TAG,getPresenter().getCurrentDetailTicketNumber());
        outState.putString(NEW_TICKET_TICKET_NAME_TAG,getPresenter().getCurrentTicketThemeName());
        outState.putString(NEW_TICKET_CURRENT_TICKET_ID_TAG,getPresenter().getCurrentDetailTicketId());


        // The message and cursor position are stored here and read back in onViewCreated, where
        // the text goes through String.valueOf and the cursor through an int cast.
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_MESSAGE_TAG,fvText.getText());
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_MESSAGE_SELECTION_START_TAG,fvText.getInput().getSelectionStart());
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_MAP_ENCODE_TAG,getMapEncodeFile());
        // Each attachment's description is read from its FieldView, found in the activity by the
        // id stored in its AttachFileData, and keyed by that id. The LinkedHashMap keeps the
        // attachments in order for drawAttachFileCardByList.
        if(getMapEncodeFile()!=null){
            Map<Integer, String> map = new LinkedHashMap<>();
            for(AttachFileData data : getMapEncodeFile()){
                FieldView fv = getActivity().findViewById(data.getDescInpId());
                map.put(data.getDescInpId(),fv.getText().toString());
            }
            getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_MAP_DESCRIPTION_TAG,map);
        }
        getPresenter().getCurrentStateModel().getCurrentState().put(NEW_TICKET_BUTTON_ENABLE_TAG,bAddTicket.isEnabled());
        // Parcelled last so every map entry put above is included.
        outState.putParcelable(getPresenter().getCurrentStateModel().getModelTag(), getPresenter().getCurrentStateModel());
    }

    @Override
    protected void beforeCreateView(){
        List<String> arrayListTitle = new ArrayList<>();

        // Builds the step titles for the expanded toolbar and marks the last one as current. With
        // no archive ticket and no intent there are three titles, so setStep(3). With an intent
        // the theme step is dropped, giving two titles and step 2. When coming from an archive
        // ticket the titles are check-contact and new-ticket, also step 2.
        if(getPresenter().getCurrentTicketThemeName() ==null){
                if(getPresenter().getThemeIntent() == null){
                    arrayListTitle.add(getString(R.string.Tickets_list_choose_theme_toolbar_advanced));
                }
                arrayListTitle.add(getString(R.string.Tickets_ContactDetail_toolbar_advanced));
                arrayListTitle.add(getString(R.string.Tickets_NewTicketFragment_toolbar_advanced));
                setStepsString(arrayListTitle);
                if(getPresenter().getThemeIntent() == null){
                    setStep(3);
                }else{
                    setStep(2);
                }
            }else{
                arrayListTitle.add(getString(R.string.Tickets_CheckContactDetail_toolbar_advanced));
                arrayListTitle.add(getString(R.string.Tickets_NewTicketFragment_toolbar_advanced));
                setStepsString(arrayListTitle);
                setStep(2);
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_ticket, container, false);        //возвращаем разметку фрейма
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity ma = (MainActivity)getActivity();

        Toolbar tbMainToolbar = ma.findViewById(R.id.main_toolbar);
        ma.setSupportActionBar(tbMainToolbar);
        //присоединяем toolbar к активити

        ActionBar ab = ma.getSupportActionBar();
        // The archive title is used whenever an archive ticket name or a theme intent is set;
        // initToolbar applies the same rule.
        if (getPresenter().getCurrentTicketThemeName() ==null && getPresenter().getThemeIntent() == null) ab.setTitle(getString(R.string.Tickets_NewTicketFragment_toolbar));
        else ab.setTitle(getString(R.string.Tickets_NewTicketFragment_fromArchive_toolbar));

        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowHomeEnabled(false);

        // The back arrow is set on the toolbar directly after the action bar's own home button is
        // hidden.
        tbMainToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        tbMainToolbar.setNavigationOnClickListener(listner);



        mainScrollLayout = view.findViewById(R.id.new_ticket_scroll_layout);
        String tmpTicketThemeName = "";

        // The archive ticket name, when present, overrides the chosen theme's topic as the shown
        // theme name.
        if(getPresenter().getCurrentTicketTheme()!=null)tmpTicketThemeName = getPresenter().getCurrentTicketTheme().getTopic();
        if(getPresenter().getCurrentTicketThemeName()!=null){
            tmpTicketThemeName = getPresenter().getCurrentTicketThemeName();
            // Builds a notice above the form that shows the archive ticket number.
            TextView etNumberDy = new TextView(new ContextThemeWrapper(getContext(), R.style.notificationBlock), null, 0);
            LinearLayout.LayoutParams parkingLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parkingLL.setMarginEnd(Math.round(getResources().getDimension(R.dimen.layout_margin)));
            parkingLL.setMarginStart(Math.round(getResources().getDimension(R.dimen.layout_margin)));
            etNumberDy.setLayoutParams(parkingLL);
            etNumberDy.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
            String feeString = getString(R.string.Ticket_NewTicketFragment_ArchiveTitleNumber,getPresenter().getCurrentDetailTicketNumber());
            // The number is located inside the formatted string. The medium typeface and dark
            // colour span from one character before it to its end. For example, a 3-character
            // number found at index 10 gets spans over indices 9 to 13.
            int indTstt=feeString.indexOf(getPresenter().getCurrentDetailTicketNumber());
            CharSequence sequence = feeString;
            SpannableString ss = new SpannableString(sequence);
            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
            ss.setSpan(typefaceSpan, indTstt-1, indTstt+getPresenter().getCurrentDetailTicketNumber().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlackHigh)), indTstt-1, indTstt+getPresenter().getCurrentDetailTicketNumber().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            etNumberDy.setText(ss);
            // Index 0 puts the notice above every other child of the scroll layout.
            mainScrollLayout.addView(etNumberDy,0);
        }

        attachmentRequirementsTextView = view.findViewById(R.id.attachment_requirements_text_view);
        // The attachment hint is filled with the same limit that onAfterAddFile uses to disable
        // the attach button.
        attachmentRequirementsTextView.setText(getString(R.string.Ticket_NewTicketFragment_FileRequirements_Value, Integer.toString(TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY)));

        tvThemeName = view.findViewById(R.id.ticket_theme_name);
        tvThemeName.setText(tmpTicketThemeName);

        fvText = view.findViewById(R.id.field_text);

        fvText.setLabelText(getString(R.string.Ticket_NewTicketFragment_TextInput));
        // The message allows at most 1000 characters, may span several lines and must not be
        // empty, and sentences start with a capital letter.
        fvText.setCounter(1000);
        fvText.setMultiline();
        fvText.setRequired(true);
        fvText.addInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        // A message supplied by the presenter is shown first. A non-empty saved message below
        // replaces it after recreation.
        fvText.setText(getPresenter().getProvidedMessage());

        if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG)!=null && !String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG)).equals("")){
            fvText.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG)));
        }
        // The cursor is restored only when a message entry exists. A missing or non-int selection
        // value is caught and only logged.
        if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_TAG)!=null){
            try {
                fvText.getInput().setSelection((int) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MESSAGE_SELECTION_START_TAG));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The watcher is attached after the text is set, so restoring text does not re-check the
        // button. Its saved enabled state is applied further down instead.
        fvText.getInput().addTextChangedListener(CheckInputTextWatcher);


        bFileAttach = view.findViewById(R.id.file_attach_button);

        // Opens the chooser for picking a file to attach.
        bFileAttach.setOnClickListener(dialogChooseIntent);

        bAddTicket = view.findViewById(R.id.add_ticket_button);

        // Locks the form and shows the loader while sending; defaultView is the method that
        // unlocks it again.
        bAddTicket.setOnClickListener(v -> {

            bAddTicket.showLoader();
            bAddTicket.setLabelText(R.string.Ticket_NewTicketFragment_SendMessageButton_Loading);
            bAddTicket.setEnabled(false);
            fvText.setEnabled(false);

            String message = fvText.getText().toString();

            ArrayList<TicketAttachment> listTicketsAttachments = new ArrayList<>();
            // mapEncodeFile stays null while nothing is attached, and then no attachments are
            // sent.
            if(mapEncodeFile !=null){
                for(AttachFileData data : mapEncodeFile){
                    // Each description is read from the attachment's FieldView at the moment of
                    // sending and sent together with the file path and name.
                    FieldView fv = getActivity().findViewById(data.getDescInpId());
                    listTicketsAttachments.add(new TicketAttachment(data.getFilePath(),data.getFileName(),fv.getText().toString()));
                }
            }
            getPresenter().addNewTicket(message,listTicketsAttachments);
        });
        // Applies the button state saved in onSaveInstanceState. A value that is not a boolean is
        // caught and only logged.
        if(getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_BUTTON_ENABLE_TAG)!=null){
            try {
                bAddTicket.setEnabled((boolean) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_BUTTON_ENABLE_TAG));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(savedInstanceState!=null){
            try {
                // Restores the attachment list and redraws its cards with the saved descriptions.
                // If either cast or the drawing throws, the list is reset to null.
                setMapEncodeFile((List<AttachFileData>) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MAP_ENCODE_TAG));
                drawAttachFileCardByList((Map<Integer,String>) getPresenter().getCurrentStateModel().getCurrentState().get(NEW_TICKET_MAP_DESCRIPTION_TAG));
            }catch (Exception e){
                e.printStackTrace();
                setMapEncodeFile(null);
            }

            // Both entries are consumed once applied. The next onSaveInstanceState writes them
            // again from the current attachments.
            getPresenter().getCurrentStateModel().getCurrentState().remove(NEW_TICKET_MAP_ENCODE_TAG);
            getPresenter().getCurrentStateModel().getCurrentState().remove(NEW_TICKET_MAP_DESCRIPTION_TAG);
            // A stored result means the success dialog was open before recreation, so it is shown
            // again.
            if(getPresenter().getCurrentStateModel().getCurrentState().get("ticket_add_new_model_tag")!=null){
                try{
                    showSuccessDialog((TicketAddNewModel) getPresenter().getCurrentStateModel().getCurrentState().get("ticket_add_new_model_tag"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Undoes the send-click lock. The button is re-enabled only if the message still passes the
     * field's filter.
     */
    public void defaultView() {
        bAddTicket.hideLoader();
        bAddTicket.setEnabled(fvText.checkFilter());
        bAddTicket.setLabelText(R.string.Ticket_NewTicketFragment_SendMessageButton);
        fvText.setEnabled(true);
    }

    public void showSuccessDialog(TicketAddNewModel result){
        // Returns without doing anything when the fragment is detached, since resources and the
        // activity are needed below.
        if (getContext() == null) {
            return;
        }
        try {
            ((MainActivity) getActivity()).removeErrorLayout();
            LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogLayout = factory.inflate(R.layout.dialog_layout, null);
            ImageView ivDialogHeader = dialogLayout.findViewById(R.id.dialog_layout_header);
            TextView tvDialogTitle = dialogLayout.findViewById(R.id.dialog_layout_title);
            TextView tvDialogText = dialogLayout.findViewById(R.id.dialog_layout_text);
            TextView tvDialogTextImportant = dialogLayout.findViewById(R.id.dialog_layout_text_important);

            ivDialogHeader.setImageResource(R.drawable.send_email_dialog_alert);
            tvDialogTitle.setText(getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessTitle));
            // The ticket data is located inside the formatted text and shown in a medium, dark
            // span covering exactly its characters.
            String s = getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessText,result.getData());
            int ind=s.indexOf(result.getData());
            CharSequence sequence = s;
            SpannableString ss = new SpannableString(sequence);
            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
            ss.setSpan(typefaceSpan, ind, ind+result.getData().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlackHigh)), ind, ind+result.getData().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvDialogText.setText(ss);

            tvDialogTextImportant.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            builder.setView(dialogLayout);
            // The confirm action clears the stored result so the dialog is not shown again, then
            // returns to the main screen.
            builder.setPositiveButton(getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessButton), (dialog, which) -> {
                getPresenter().getCurrentStateModel().getCurrentState().remove("ticket_add_new_model_tag");
                getPresenter().backToMainFragment();
            });
            alertDialog = builder.create();
            // The positive button exists only after the dialog is shown, so its colour is set in
            // the show listener.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
                }
            });
            // The dialog cannot be cancelled or dismissed by an outside tap, so leaving it
            // requires the confirm button.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.show();


            try {
                Rect displayRectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Widens the dialog to 90% of the visible frame width; a 1080-pixel frame gives
                // 972. A failure only skips the resize.
                alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }catch(Exception e){
                Log.d("resize alertDialog", "NewTicketFragment: " + e.getMessage());
            }

            // The result is stored only after the dialog has been shown. onViewCreated uses it to
            // show the dialog again after recreation.
            getPresenter().getCurrentStateModel().getCurrentState().put("ticket_add_new_model_tag",result);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e){
            try{
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки" +
                        " :\n LS:" + ((TnsActivity)getActivity()).getTnsApi().getLs()+ "\n",e));
            }catch(Exception ee){
                // If building that report itself fails, the secondary exception is reported
                // instead, without the getLs() value.
                e.printStackTrace();
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении" +
                        " :\n",ee));
            }

        }
    }


    //вызов метода родительского класса
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //вспомогательные функции

    //функция проверка ввода полей
    private void checkInputs(){
        // Enables sending only while the message passes the field's own filter.
        bAddTicket.setEnabled(fvText.checkFilter());
    }
    //TextWatchers
    public TextWatcher CheckInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Re-checked after every edit, so the button follows the message's validity as the
            // user types.
            checkInputs();
        }
    };



    @Override
    public ViewGroup getParentFilesLayout() {
        return mainScrollLayout;
    }

    @Override
    public void onAfterAddFile(int itemsCount) {
        // The attach button is disabled once the count reaches the limit. With a limit of 5,
        // adding the fifth file disables it.
        if (itemsCount >= TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY) bFileAttach.setEnabled(false);
    }

    @Override
    public void onAfterRemoveFile(int itemsCount) {
        // The attach button is re-enabled as soon as the count drops below the limit again.
        if (itemsCount < TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY) bFileAttach.setEnabled(true);
    }

    @Override
    protected Toolbar findToolbar() {
        return getActivity().findViewById(R.id.main_toolbar);
    }

    @Override
    public int getIndexForInsertFilesLayout() {
        // Child position inside getParentFilesLayout()'s view at which the attachments layout is
        // inserted.
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is re-initialised on every start with the same title rule used in
        // onViewCreated.
        initToolbar();
    }

    private void initToolbar(){
        if(getPresenter().getCurrentTicketThemeName() ==null && getPresenter().getThemeIntent() == null) ((MainActivity)getActivity()).initBackableToolbar(getString(R.string.Tickets_NewTicketFragment_toolbar));
        else ((MainActivity)getActivity()).initBackableToolbar(getString(R.string.Tickets_NewTicketFragment_fromArchive_toolbar));
    }

    // обработчик на кнопку "Назад" в тулбаре ============================================
    View.OnClickListener listner = v ->{
        // The toolbar back arrow behaves like the fragment's own back handling.
        NewTicketFragment.this.onBackPressed();
    };
}
