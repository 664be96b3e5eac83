/*
 * Runs the password-recovery screen: the user enters an account number, prefilled from the last
 * login stored in the database, and an e-mail, and the restore button follows whether both inputs
 * pass their checks. Tapping the button locks the controls, shows a loader and sends both values
 * to the API's restorePassword. Its callback either shows a dialog offering a mail client and then
 * the login screen, or turns the returned error code into a field error plus a dialog that can
 * lead to registration or the change-e-mail flow. Exceptions thrown by the call are handled inside
 * the click listener itself. The dialog field keeps the last error dialog so onStop can dismiss
 * it.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;
import ru.pelmeria.tnsmobile.addons.TnsDialog;

public class RestoreFragment extends RestoreEmailBaseFragment
{
    private TextView findLsInstruction;
    private LinearLayout restoreLayout;
    /**
     * Holds the most recent TnsDialog; each error branch overwrites it and onStop dismisses and
     * clears it.
     */
    TnsDialog dialog;

    FieldView fvLS;
    FieldView fvEmail;
    LoadButton bRestore;

    private TextView notAccessToEmail;
    private LinearLayout bFeedback;

    public RestoreFragment() {
        // Without this flag the fragment never receives onCreateOptionsMenu, so the
        // start_login_menu would not be added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Run on every resume so the title and the back-navigation handler are set again each time
        // this screen returns to the front.
        initToolbar();

        ((StartActivity)getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_restore, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        restoreLayout = view.findViewById(R.id.restore_layout);

        findLsInstruction = view.findViewById(R.id.find_ls_instruction);
        findLsInstruction.setOnClickListener(v -> {
            //вывод инструкции
            ((StartActivity)getActivity()).openFindLsBillFragment();
        });

        fvLS = (FieldView) view.findViewById(R.id.field_ls);
        fvLS.setLabelText(getString(R.string.StartActivity_RestoreFragment_LS_Label));
        fvLS.setInputType(InputType.TYPE_CLASS_NUMBER);
        fvLS.setRequired(true);
        // The account field takes only digits, is required and accepts at most 12 characters.
        fvLS.setMaxLength(12);

        fvEmail = (FieldView) view.findViewById(R.id.field_email);
        fvEmail.setLabelText(getString(R.string.StartActivity_RestoreFragment_Email_Label));
        fvEmail.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The e-mail field is checked against the platform e-mail pattern, with the given message
        // as its error text.
        fvEmail.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));

        bRestore = view.findViewById(R.id.button_restore);
        bRestore.setOnClickListener(onClick_RestoreButton);

        // Called before the text watchers are attached at the end of this method, so the prefilled
        // text does not trigger checkInputs; the button state is first recalculated on the user's
        // first edit.
        loadStateFromDb();

        notAccessToEmail = view.findViewById(R.id.not_have_access_to_email_text_view);
        notAccessToEmail.setOnClickListener(v -> {
            // Passes the account number as currently typed, which may be empty, into the first
            // step of the change-e-mail flow.
            getPresenter().openChangeEmailFragmentStepOne(fvLS.getText().toString());
        });

        // обращение в поддержку по теме восстановления пароля
        bFeedback = view.findViewById(R.id.btn_feedback);
        bFeedback.setOnClickListener(v -> {
            ((StartActivity)getActivity()).openTicketsFragment(IPresenter.enumThemeIntent.RecoveryPassword, fvLS.getText().toString());
        });

        fvLS.getInput().addTextChangedListener(textWatcher);
        fvEmail.getInput().addTextChangedListener(textWatcher);
    }

    private void initToolbar() {
        final Toolbar toolBar = ((StartActivity)getActivity()).initToolbar();
        ((StartActivity)getActivity()).setToolbarTitle(getString(R.string.StartActivity_RestoreFragment_Title));
        // The toolbar's navigation icon routes to the fragment's own onBackPressed.
        toolBar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void loadStateFromDb()
    {
        // The value stored under the global parameter last_login is written into the account field
        // as it is.
        String lastLogin = ((StartActivity)getActivity()).getTnsApi().getDbHelper().getGlobalParam("last_login");
        fvLS.setText(lastLogin);
    }


    private void checkInputs()
    {
        // The button is enabled only when both fields pass their checks; one failing field is
        // enough to keep it disabled.
        bRestore.setEnabled(fvLS.checkFilter() && fvEmail.checkFilter());
    }

    /**
     * Shared by both inputs; only afterTextChanged does work, re-evaluating the button after every
     * edit in either field.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkInputs();
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.start_login_menu, menu);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    private View.OnClickListener onClick_RestoreButton = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            try
            {
                final StartActivity activity = (StartActivity)getActivity();

                // Locks the controls and removes the click listener before the request, so
                // repeated taps cannot send a second request until the callback or a catch block
                // calls setEnabled(true).
                setEnabled(false);
                bRestore.showLoader();
                fvLS.hideError();
                fvEmail.hideError();
                hideSoftKeyboard(view);

                // Sends the account number and the e-mail as typed; the outcome arrives in the
                // callback as a success flag plus a result object whose e-mail and error code
                // select what is shown.
                activity.getTnsApi().restorePassword(fvLS.getText().toString(), fvEmail.getText().toString(), (bSuccess, val) -> {
                    if (bSuccess)
                    {
                        // Controls are restored before the context check, so they are unlocked
                        // even when the rest of the branch is skipped.
                        setEnabled(true);
                        bRestore.hideLoader();
                        // A null context means the fragment is no longer attached; getString and
                        // getResources below would throw in that state, so nothing is shown.
                        if (getContext() == null) return;
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View dialogView = inflater.inflate(R.layout.dialog_layout, null);

                        ImageView header = dialogView.findViewById(R.id.dialog_layout_header);
                        TextView title = dialogView.findViewById(R.id.dialog_layout_title);
                        TextView text = dialogView.findViewById(R.id.dialog_layout_text);
                        TextView textImportant = dialogView.findViewById(R.id.dialog_layout_text_important);

                        textImportant.setVisibility(View.GONE);

                        header.setImageResource(R.drawable.send_email_dialog_alert);
                        title.setText(getString(R.string.StartActivity_RestoreFragment_SendEmailTitle));

                        String s = getString(R.string.StartActivity_RestoreFragment_SendEmailText, val.getEmail());
                        // The standard e-mail pattern is passed as the regex, so every address
                        // found in the message is marked bold.
                        text.setText(setMarkBoldTextByRegex(s, Patterns.EMAIL_ADDRESS.toString()));

                        textImportant.setText(val.getEmail());

                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);

                        builder.setView(dialogView);
                        // The positive button opens a mail client for the address returned by the
                        // server and then switches to login; the negative button only switches to
                        // login.
                        builder.setPositiveButton(getString(R.string.open_email_client), (dialog1, which) -> {
                            final String email = val.getEmail();
                            activity.showEmailIntent(email);
                            activity.openLoginFragment();
                        });
                        builder.setNegativeButton(getString(R.string.ButtonClose), (dialog1, which) -> {
                            activity.openLoginFragment();
                        });

                        // This dialog is a local variable that shadows the dialog field, so onStop
                        // does not dismiss it.
                        final AlertDialog dialog = builder.create();
                        // Button colours are set in onShow because AlertDialog.getButton returns
                        // null before the dialog is shown.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextGreen));
                            }
                        });
                        dialog.show();

                        try {
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                            // The dialog is widened to 90% of the visible window width, e.g. a
                            // 1080-pixel frame gives 972 pixels. Any failure is only logged and
                            // the dialog keeps its default size.
                            final float width = ((displayRectangle.width() * 0.9f));
                            dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        } catch (Exception ex) {
                            Log.d("resize alertDialog", "RestoreFragment: " + ex.getMessage());
                        }

                    }
                    else
                    {
                        //возвращаем активность на место после ошибки
                        setEnabled(true);
                        bRestore.hideLoader();

                        if (getContext() == null) return;
                        // A null result is treated as the service being unavailable: a short toast
                        // plus the same text as an error on the account field.
                        if (val == null)
                        {
                            Toast.makeText(activity, getString(R.string.ServiceIsUnavailable), Toast.LENGTH_SHORT).show();
                            fvLS.showError(getString(R.string.ServiceIsUnavailable));
                        }
                        else if (val.getError() == 4)
                        {
                            // Code 4 is handled as an unknown account; the error goes on the
                            // account field and the dialog has only a dismiss button.
                            fvLS.showError(getString(R.string.LSNotFound));

                            dialog = new TnsDialog(getActivity(), getString(R.string.StartActivity_RestoreFragment_LsNotFound_dialogError_title),
                                    getString(R.string.StartActivity_RestoreFragment_LsNotFound_dialogError_text));
                            dialog.setDialogType(TnsDialog.DialogTypes.dtError).removeTextImportant();
                            dialog.setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
                            dialog.setNegativeButtonColorRes(R.color.colorTextBlackMedium);
                            dialog.show();
                        }
                        else if (val.getError() == 104) // 104 Пользователь еще не зарегистрирован в личном кабинете
                        {
                            // For code 104 the field shows the server's own message, and the
                            // dialog's positive button opens registration instead of a close
                            // action.
                            fvLS.showError(val.getErrorMessage());

                            dialog = new TnsDialog(getActivity(), getString(R.string.StartActivity_RestoreFragment_LsUnregistered_dialogError_title),
                                    getString(R.string.StartActivity_RestoreFragment_LsUnregistered_dialogError_text));
                            dialog.setDialogType(TnsDialog.DialogTypes.dtErrorWithPositiveButton).removeTextImportant();
                            dialog.setPositiveButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton_Registration));
                            dialog.setNeutralButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
                            // The negative button is hidden here; the neutral button takes the
                            // dismiss role.
                            dialog.setShowNegativeButton(false);
                            dialog.setPositiveOnClickListener(((dialog12, which) -> {
                                ((StartActivity)getActivity()).openRegisterFragment();
                            }));
                            dialog.show();
                        }
                        else if (val.getError() == 23) // 23 email is empty - email is null
                        {
                            // Code 23 marks the e-mail field and offers, through the positive
                            // button, the change-e-mail flow for the typed account number.
                            fvEmail.showError(getString(R.string.StartActivity_RestoreFragment_EmptyEmail_dialogError_title));

                            dialog = new TnsDialog(getActivity(), getString(R.string.StartActivity_RestoreFragment_EmptyEmail_dialogError_title),
                                    getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_text_without_email_input_email));

                            dialog.setDialogType(TnsDialog.DialogTypes.dtErrorWithPositiveButton).removeTextImportant();
                            dialog.setPositiveButtonText(getString(R.string.Main_info_page_email_empty_button));
                            dialog.setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
                            dialog.setNegativeButtonColorRes(R.color.colorTextBlackMedium);
                            dialog.setPositiveOnClickListener((dialog13, which) -> {
                                getPresenter().openChangeEmailFragmentStepOne(fvLS.getText().toString());
                            });
                            dialog.show();
                        }
                        else if (val.getError() == 22) // 22 - неверно указан email
                        {
                            fvEmail.showError(getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_title));

                            final String title;
                            final String errorMessage;
                            final String nextButtonText;
                            // это ошибка связанная с отсутствием email'а
                            if (val.getEmail() == null) {
                                title = getString(R.string.StartActivity_RestoreFragment_EmptyEmail_dialogError_title);
                                errorMessage = getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_text_without_email_input_email);
                                nextButtonText = getString(R.string.StartActivity_ChangeEmailFragmentStepThree_change_email);
                            } else {
                                title = getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_title);
                                errorMessage = getString(R.string.StartActivity_RestoreFragment_IncorrectEmail_dialogError_text_with_email, val.getEmail());
                                nextButtonText = getString(R.string.StartActivity_ChangeEmailFragmentStepThree_change_email);
                            }
                            // requireActivity is reached only after the context check above has
                            // passed.
                            dialog = new TnsDialog(requireActivity());
                            dialog.setHeader(title);
                            // The message is set as spanned text rather than plain text.
                            dialog.setSpannedMessage(errorMessage);
                            dialog.setDialogType(TnsDialog.DialogTypes.dtErrorWithPositiveButton).removeTextImportant();
                            dialog.setPositiveButtonText(nextButtonText);
                            dialog.setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
                            dialog.setNegativeButtonColorRes(R.color.colorTextBlackMedium);
                            dialog.setPositiveOnClickListener((dialog15, which) -> {
                                getPresenter().openChangeEmailFragmentStepOne(fvLS.getText().toString());
                            });
                            // Any error code other than 4, 104, 23 and 22 only restores the
                            // controls and shows nothing.
                            dialog.show();
                        }
                    }
                });

            }
            catch (RegionNotFoundException ex)
            {
                // Shows the same field error and dialog as error code 4, so an unresolved region
                // and an unknown account look the same to the user.
                setEnabled(true);
                fvLS.showError(getString(R.string.LSNotFound));
                bRestore.hideLoader();

                dialog = new TnsDialog(getActivity(), getString(R.string.StartActivity_RestoreFragment_LsNotFound_dialogError_title),
                        getString(R.string.StartActivity_RestoreFragment_LsNotFound_dialogError_text));
                dialog.setDialogType(TnsDialog.DialogTypes.dtError).removeTextImportant();
                dialog.setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
                dialog.setNegativeButtonColorRes(R.color.colorTextBlackMedium);
                dialog.show();
            }
            catch (InternetUnavailableException ex)
            {
                setEnabled(true);
                bRestore.hideLoader();
                // The toast uses the application context and the exception's own message as its
                // text.
                Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void setEnabled(boolean bEnabled)
    {
        // Detaching the listener as well as disabling the button keeps a pending tap from starting
        // another request; the e-mail field is not disabled.
        bRestore.setOnClickListener(bEnabled ? onClick_RestoreButton : null);
        bRestore.setEnabled(bEnabled);
        fvLS.setEnabled(bEnabled);
    }

    @Override
    public void onStop() {
        // Only the TnsDialog kept in the field is dismissed, through its wrapped AlertDialog;
        // clearing the reference stops a later onStop from dismissing it again.
        if (dialog != null) {
            dialog.getAlertDialog().dismiss();
            dialog = null;
        }
        super.onStop();
    }

}
