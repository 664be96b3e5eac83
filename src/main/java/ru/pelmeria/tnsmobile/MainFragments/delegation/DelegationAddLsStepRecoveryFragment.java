/*
 * Recovery screen of the delegation flow: it shows the account number under check and collects an
 * email, which the Recovery button passes raw to the presenter's checkStepRecovery. The button's
 * enabled state follows the email field's filter after each edit. Public methods show the possible
 * results: an inline error plus a dialog for an empty or incorrect email, or a dialog confirming a
 * sent email that moves the flow back to step 3. The feedback text contains a write_to_us tag that
 * becomes a link starting a new support-ticket lookup. The email text and its selection are saved
 * in the Bundle and restored after recreation.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

import ru.pelmeria.tnsapi.Rest.RecoveryServerData;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.TnsDialog;

public class DelegationAddLsStepRecoveryFragment extends DelegationAddBaseFragment {
    private TnsDialog dialog;
    private TextView tvLS;
    private TextView tvFeedback;
    private FieldView fvEmail;
    private Button bRecovery;

    /**
     * Bundle keys written in onSaveInstanceState and read in onViewCreated.
     */
    private final String FV_EMAIL = "FV_EMAIL";
    private final String FV_EMAIL_START_SEL = "FV_EMAIL_START_SEL";
    private final String FV_EMAIL_END_SEL = "FV_EMAIL_END_SEL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_delegation_add_ls_step_recovery, container, false);

        tvLS = v.findViewById(R.id.fragment_delegation_add_ls_step_recovery_ls_number);
        tvFeedback = v.findViewById(R.id.fragment_delegation_add_ls_step_recovery_feedback);
        fvEmail = v.findViewById(R.id.fragment_delegation_add_ls_step_recovery_email);
        bRecovery = v.findViewById(R.id.fragment_delegation_add_ls_step_recovery_button);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Formats the slave account number from the presenter's check data into the text resource.
        tvLS.setText(getString(R.string.DelegationAddLsStepRecoveryFragment_Text2, getPresenter().getDelegateCheckAddData().getSlave_ls()));
        tvFeedback.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method lets the write_to_us span receive taps. The host activity must be a
        // MainActivity, or the cast throws.
        tvFeedback.setText(Html.fromHtml(getString(R.string.DelegationAddLsStepRecoveryFragment_Text3), null,  getWriteToUsTagHandler((MainActivity) getActivity())));

        // Combines the text class, the email variation and the no-suggestions flag.
        fvEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fvEmail.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));
        fvEmail.setLabelText(getString(R.string.DelegationAddLsStepRecoveryFragment_EmailInputLabel));
        fvEmail.setRequired(true);
        bRecovery.setOnClickListener(v -> {
            getPresenter().checkStepRecovery(fvEmail.getText().toString());
        });
        fvEmail.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the filter after every edit, so the button tracks validity. Before the
                // first edit it keeps whatever state it already had.
                bRecovery.setEnabled(fvEmail.checkFilter());
            }
        });

        if (savedInstanceState != null) {
            // On recreation this new instance is registered with the presenter before the text is
            // restored.
            getPresenter().setStepRecoveryFragment(this);

            // If the key is missing, getString returns null and length() throws
            // NullPointerException. The catch logs it and skips the restore. An empty saved string
            // also skips it, so no selection is applied.
            try {
                //если есть email
                if (savedInstanceState.getString(FV_EMAIL).length() > 0) {
                    fvEmail.setText(savedInstanceState.getString(FV_EMAIL));
                    fvEmail.getInput().setSelection(savedInstanceState.getInt(FV_EMAIL_START_SEL), savedInstanceState.getInt(FV_EMAIL_END_SEL));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.DelegationAddLsStep3Fragment_StepRecoveryTitle);
    }

    @Override
    protected void beforeCreateView() {
        // Supplies an empty list of step strings before the view is created; no step number is set
        // here.
        setStepsString(new ArrayList<>());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Text and selection saved here are restored in onViewCreated only when the text is
        // non-empty.
        outState.putString(FV_EMAIL, fvEmail.getText().toString());
        outState.putInt(FV_EMAIL_START_SEL, fvEmail.getInput().getSelectionStart());
        outState.putInt(FV_EMAIL_END_SEL, fvEmail.getInput().getSelectionEnd());
    }

    @Override
    public void setLockUserInput(boolean locked) {
        super.setLockUserInput(locked);

        fvEmail.setEnabled(!locked);
        bRecovery.setEnabled(!locked);
    }


    /**
     * Static, with the activity passed in, so the handler uses no fragment state. The tag name
     * matches case-insensitively. The span covers the text between the opening and closing tags. A
     * tap creates a fresh TicketsPresenter and requests ticket themes for the RecoveryPassword
     * intent. Underline and colour are set explicitly because super is not called.
     */
    private static Html.TagHandler getWriteToUsTagHandler(MainActivity activity) {
        return new Html.TagHandler() {
            private int start = 0;

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (tag.equalsIgnoreCase("write_to_us")) {
                    if (opening) {
                        start = output.length();
                    } else {
                        output.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                widget.cancelPendingInputEvents();
                                new TicketsPresenter(activity).getNewTicketThemes(TicketsPresenter.enumThemeIntent.RecoveryPassword);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(activity.getResources().getColor(R.color.colorTextGreen));
                                ds.setUnderlineText(true);
                            }
                        }, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        };
    }

    /**
     * The error is shown inline on the field and in a dialog. The dialog replaces the stored one,
     * and its positive button opens a new ticket with the ErrorRecovery_EmptyEmail theme. No
     * listener is set here for the negative button.
     */
    public void showErrorEmptyEmail() {
        showInputError(getString(R.string.StartActivity_RestoreFragment_EmptyEmail_dialogError_title));
        dialog = new TnsDialog(getActivity(), getString(R.string.StartActivity_RestoreFragment_EmptyEmail_dialogError_title),
                getString(R.string.StartActivity_RestoreFragment_EmptyEmail_dialogError_text));
        dialog.setDialogType(TnsDialog.DialogTypes.dtErrorWithPositiveButton).removeTextImportant();
        dialog.setPositiveButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_NegativeButton_Feedback));
        dialog.setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
        dialog.setNegativeButtonColorRes(R.color.colorTextBlackMedium);
        dialog.setPositiveOnClickListener((DialogInterface.OnClickListener) (dialogInterface, i) ->
                ((MainActivity) getActivity()).openNewTicketsFragment(TicketsPresenter.enumThemeIntent.ErrorRecovery_EmptyEmail));
        dialog.show();
    }


    public void showErrorIncorrectEmail(RecoveryServerData recoveryServerData) {
        showInputError(getActivity().getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_title));
        String dialogErrorText = recoveryServerData.getEmail() == null ? getActivity().getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_text_without_email) :
                getActivity().getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_text_with_email, recoveryServerData.getEmail());
        dialog = new TnsDialog(getActivity(), getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_title), dialogErrorText);
        dialog.setDialogType(TnsDialog.DialogTypes.dtErrorWithPositiveButton).removeTextImportant();
        dialog.setPositiveButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_NegativeButton_Feedback));
        dialog.setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
        dialog.setNegativeButtonColorRes(R.color.colorTextBlackMedium);
        // The positive button opens a new ticket with the ErrorRecovery_IncorrectEmail theme.
        dialog.setPositiveOnClickListener((DialogInterface.OnClickListener) (dialogInterface, i) -> {
            ((MainActivity) getActivity()).openNewTicketsFragment(TicketsPresenter.enumThemeIntent.ErrorRecovery_IncorrectEmail);
        });
        dialog.show();
    }

    /**
     * Builds an AlertDialog from dialog_layout instead of TnsDialog. Closing it, or opening a mail
     * client, sets the presenter's add step to 3.
     */
    public void showEmailDialog(RecoveryServerData recoveryServerData) {
        MainActivity mainActivity = (MainActivity) getActivity();
        final LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(mainActivity.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_layout, null);
        ImageView dialogImage = layout.findViewById(R.id.dialog_layout_header);
        TextView dialogTitle = layout.findViewById(R.id.dialog_layout_title);
        TextView dialogText = layout.findViewById(R.id.dialog_layout_text);
        TextView dialogTextImportant = layout.findViewById(R.id.dialog_layout_text_important);
        dialogTextImportant.setVisibility(View.GONE);
        dialogImage.setImageResource(R.drawable.send_email_dialog_alert);
        dialogTitle.setText(getString(R.string.StartActivity_RestoreFragment_SendEmailTitle));
        String email = recoveryServerData.getEmail();
        // Passes the formatted text together with the email regex's source string to the helper
        // that marks matching text bold.
        dialogText.setText(setMarkBoldTextByRegex(getString(R.string.StartActivity_RestoreFragment_SendEmailText, email), Patterns.EMAIL_ADDRESS.toString()));
        dialogTextImportant.setText(email);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mainActivity, R.style.AlertDialog);
        mBuilder.setView(layout);
        List emailPackages = mainActivity.getEmailPackages(email);
        // The open-mail-client button is added only when getEmailPackages finds at least one
        // package. Otherwise only Close is shown.
        if (!emailPackages.isEmpty()) {
            mBuilder.setPositiveButton(getString(R.string.open_email_client), (dialogInterface, i) -> {
                mainActivity.showEmailIntent(emailPackages);
                getPresenter().setAddStep(3);
            });
        } else {
            dialogTextImportant.setPadding(0, 0, 0, 30);
        }
        mBuilder.setNegativeButton(getString(R.string.ButtonClose), (dialogInterface, i) -> getPresenter().setAddStep(3));
        final AlertDialog alertDialog = mBuilder.create();
        // Button colours are set in the show listener because AlertDialog.getButton returns null
        // until the dialog has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextGreen));
            }
        });
        alertDialog.show();
        // After show, the width is set to 90% of the visible frame, for example 1080 px becomes
        // 972. A failure is only logged, and the dialog keeps its default width.
        try {
            Rect displayRectangle = new Rect();
            Window window = mainActivity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            Log.d("resize alertDialog", "RestoreFragment: " + e.getMessage());
        }
    }

    /**
     * Used by both error dialogs to also mark the email field itself.
     */
    public void showInputError(String error) {
        fvEmail.showError(error);
    }
}
