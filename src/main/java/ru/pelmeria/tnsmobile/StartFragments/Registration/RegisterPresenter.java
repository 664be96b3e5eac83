/*
 * Drives a three-step registration in StartActivity. gotoStep2 checks an ls with the server and
 * opens step 2, gotoStep3 opens step 3, and registerLs submits the registration. On success
 * registerLs returns to login and shows a confirmation dialog. Each method locks the calling
 * step's input while it works and unlocks it when the callback or an error ends. Failures are
 * reported on that step through dialogs, inline errors or toasts. The step fields must be set
 * before use: gotoStep2 needs step 1, gotoStep3 needs step 2 and registerLs needs step 3.
 */
package ru.pelmeria.tnsmobile.StartFragments.Registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.TnsAPI;
import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.StartPresenter;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class RegisterPresenter extends StartPresenter {

    /**
     * Bit masks tested against the flag of a failed registration reply to choose the dialog's
     * positive button.
     */
    final int SHOW_TICKET_BUTTON = 1;
    final int SHOW_TICKET_SUMM_BUTTON = 2;
    /**
     * References to the step fragments, set by RegisterBaseFragment.onCreate or by gotoStep2 and
     * gotoStep3 when they open the next step.
     */
    private RegisterStep1Fragment registerStep1Fragment;
    private RegisterStep2Fragment registerStep2Fragment;
    private RegisterStep3Fragment registerStep3Fragment;

    public RegisterPresenter(StartActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState, null);
    }

    public RegisterStep1Fragment getRegisterStep1Fragment() {
        return registerStep1Fragment;
    }

    public void setRegisterStep1Fragment(RegisterStep1Fragment registerStep1Fragment) {
        this.registerStep1Fragment = registerStep1Fragment;
    }

    public RegisterStep2Fragment getRegisterStep2Fragment() {
        return registerStep2Fragment;
    }

    public void setRegisterStep2Fragment(RegisterStep2Fragment registerStep2Fragment) {
        this.registerStep2Fragment = registerStep2Fragment;
    }

    public RegisterStep3Fragment getRegisterStep3Fragment() {
        return registerStep3Fragment;
    }

    public void setRegisterStep3Fragment(RegisterStep3Fragment registerStep3Fragment) {
        this.registerStep3Fragment = registerStep3Fragment;
    }


    /**
     * Submits ls, sum and email with step 3 input locked. On success it sends the agreements and
     * completes registration without waiting for the agreement reply. A failure that carries data
     * shows the server's error header and message in a dialog; a failure with null data shows
     * nothing.
     */
    public void registerLs(String ls, String summ, String email) {
        getRegisterStep3Fragment().setLockInput(true);
        try {
            getActivity().getTnsApi().registerLsStage1(ls, summ, email, (success, data) -> {
                if (success) {
                    try {
                        // The agreement request's reply is discarded. Only an immediate
                        // InternetUnavailableException is reported, and doSuccessRegistration
                        // still runs after it.
                        getActivity().getTnsApi().sendAgreements("digitalandpd",
                                ls, email, true, true,
                                getActivity().getString(R.string.StartActivity_RegisterFragment_AgreementPlace),
                                "1", (success1, data1) -> {
                                });
                    } catch (InternetUnavailableException e) {
                        getRegisterStep3Fragment().setLockInput(false);
                        Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    doSuccessRegistration(email);
                } else {
                    if (data != null) {
                        // The ticket bit is tested first. A flag of 3 has both bits set and gets
                        // the plain ticket button with the Registration theme. A flag of 2 gets
                        // the button that passes the sum. A flag of 0, or any value with neither
                        // bit set, hides the positive button.
                        TnsDialog tnsDialog = new TnsDialog(getActivity(), data.getErrorHeader(), data.getErrorMessage());
                        //Если пришел флаг показа кнопки перехода на экран обращений
                        if ((data.getFlag() & SHOW_TICKET_BUTTON) == SHOW_TICKET_BUTTON) {
                            tnsDialog.setPositiveButtonText(getActivity().getString(R.string.ButtonOpenTickets))
                                    .setPositiveOnClickListener((dialogInterface, i) ->
                                            ((StartActivity) getActivity())
                                                    .openTicketsFragment(IPresenter.enumThemeIntent.Registration, ls));
                        } else if ((data.getFlag() & SHOW_TICKET_SUMM_BUTTON) == SHOW_TICKET_SUMM_BUTTON) {
                            tnsDialog.setPositiveButtonText(getActivity().getString(R.string.ButtonOpenTickets))
                                    .setPositiveOnClickListener((dialogInterface, i) -> {
                                        // The entered sum goes to the tickets screen under the key
                                        // summ.
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("summ", summ);
                                        ((StartActivity) getActivity())
                                                .openTicketsFragment(IPresenter.enumThemeIntent.ErrorRegistration_IncorrectSumm, ls, params);
                                    });
                        } else {
                            tnsDialog.setShowPositiveButton(false);
                        }
                        tnsDialog.show();
                    }
                }
                // Reached after both success and failure, so input is unlocked whatever the reply.
                getRegisterStep3Fragment().setLockInput(false);
            });
        } catch (InternetUnavailableException e) {
            getRegisterStep3Fragment().setLockInput(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            getRegisterStep3Fragment().setLockInput(false);
        }
    }

    /**
     * openFragment may return null, in which case no email is set.
     */
    private void openSuccessFragment(String email) {
        RegisterSuccessFragment registerSuccessFragment = (RegisterSuccessFragment) openFragment(RegisterSuccessFragment.class, true);
        if (registerSuccessFragment != null) {
            registerSuccessFragment.setEmail(email);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Checks the ls with step 1 input locked. On success it opens step 2 with this presenter and
     * passes it the ls, the address and the payments flag from the reply. On failure the error
     * code is matched in order and the first match wins. A reply with code 1001 and a non-empty
     * header shows the inline error, not the header dialog. A reply with code 7 and an empty
     * header falls through to showErrorText.
     */
    public void gotoStep2(String ls) {
        registerStep1Fragment.lockInput(true);

        try {
            getActivity().getTnsApi().checkLsForRegisterData(ls, (success, data) -> {
                if (success) {
                    registerStep2Fragment = (RegisterStep2Fragment) getActivity()
                            .openFragment(RegisterStep2Fragment.class, this, true);

                    if (registerStep2Fragment != null) {
                        registerStep2Fragment.setPresenter(this);
                        registerStep2Fragment.setLsData(ls, data.getAddress(), data.isPayments());
                    }

                } else {
                    if (data != null) {
                        // Code 4 and a RegionNotFoundException from the call both show the same
                        // not-found dialog, with only a close button.
                        if (data.getError() == 4) {
                            getRegisterStep1Fragment().buildErrorDialog(
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsNotFound_DialogTitle),
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsNotFound_DialogText));

                            getRegisterStep1Fragment().getTnsDialog()
                                    .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                                    .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                                    .setShowPositiveButton(false)
                                    .show();
                        } else if (data.getError() == TnsAPI.NET_ERROR_LS_CLOSED) {
                            getRegisterStep1Fragment().buildErrorDialog(
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsClosed_DialogTitle),
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsClosed_DialogText));
                            getRegisterStep1Fragment().getTnsDialog().setShowPositiveButton(false)
                                    .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                                    .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                                    .setPositiveOnClickListener((dialog, which) -> ((StartActivity) getActivity())
                                            .openTicketsFragment(IPresenter.enumThemeIntent.ErrorRegistration_CloseLs, ls))
                                    .show();
                        } else if (data.getError() == 1001) {
                            getRegisterStep1Fragment().showError(data.getErrorMessage());
                        } else if (data.getError() == 1002) {
                            // Uses a three-argument overload on the step 1 fragment that also gets
                            // a field error text. The positive button opens the restore screen and
                            // the neutral one closes; the negative button is hidden.
                            getRegisterStep1Fragment().buildErrorDialog(
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsAlreadyRegistered_DialogTitle),
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsAlreadyRegistered_DialogText),
                                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsAlreadyRegistered_LsFieldError));
                            getRegisterStep1Fragment().getTnsDialog()
                                    .setPositiveButtonText(getActivity().getString(R.string.StartActivity_RegisterFragment_LsAlreadyRegistered_PositiveButton))
                                    .setNeutralButtonText(getActivity().getString(R.string.ButtonClose))
                                    .setPositiveOnClickListener((dialog, which) -> ((StartActivity) getActivity()).openRestoreFragment())
                                    .setNegativeOnClickListener((dialog, which) -> ((StartActivity) getActivity())
                                            .openTicketsFragment(IPresenter.enumThemeIntent.ErrorRegistration_AlreadyRegistered, ls))
                                    .setShowNegativeButton(false)
                                    .show();
                        } else if (data.getErrorHeader() != null && !data.getErrorHeader().equals("")) {
                            // Any other error that carries a header gets a dialog whose positive
                            // button opens tickets with the Registration theme.
                            getRegisterStep1Fragment().buildErrorDialog(data.getErrorHeader(), data.getErrorMessage());
                            getRegisterStep1Fragment().getTnsDialog()
                                    .setPositiveButtonText(getActivity().getString(R.string.StartActivity_RegisterFragment_Dialog_Button_Feedback))
                                    .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                                    .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                                    .setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ((StartActivity) getActivity()).openTicketsFragment(IPresenter.enumThemeIntent.Registration, ls);
                                        }
                                    })
                                    .show();
                        } else {
                            getRegisterStep1Fragment().showErrorText(data.getErrorMessage());
                        }
                    } else if (getRegisterStep1Fragment() != null) {
                        // With no reply data, a generic service-unavailable error is shown, and
                        // only when a step 1 fragment is registered.
                        getRegisterStep1Fragment().showError(R.string.ServiceIsUnavailable);
                    }
                }
                // Unlocks after every callback outcome, including after step 2 has been opened.
                registerStep1Fragment.lockInput(false);
            });
        } catch (RegionNotFoundException e) {
            registerStep1Fragment.lockInput(false);
            getRegisterStep1Fragment().buildErrorDialog(
                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsNotFound_DialogTitle),
                    getActivity().getString(R.string.StartActivity_RegisterFragment_LsNotFound_DialogText));
            getRegisterStep1Fragment().getTnsDialog()
                    .setShowPositiveButton(false)
                    .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                    .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                    .setPositiveOnClickListener((dialog, which) ->
                            ((StartActivity) getActivity())
                                    .openTicketsFragment(IPresenter.enumThemeIntent.Registration, ls))
                    .show();
        } catch (InternetUnavailableException e) {
            // Uses a long toast here, while registerLs uses a short one.
            registerStep1Fragment.lockInput(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Locks step 2 input and opens step 3 with this presenter, giving it the ls; no server call is
     * made.
     */
    public void gotoStep3(String ls) {
        getRegisterStep2Fragment().setLockInput(true);
        registerStep3Fragment = (RegisterStep3Fragment) getActivity().openFragment(RegisterStep3Fragment.class, this, true);
        registerStep3Fragment.setLs(ls);
    }

    /**
     * Clears the back stack before opening login, so the registration steps are no longer on it.
     * It then shows a dialog whose message includes the email, and its positive button opens an
     * email client for that address.
     */
    public void doSuccessRegistration(String email) {
        getActivity().clearBackStack();
        ((StartActivity) getActivity()).openLoginFragment();

        new TnsDialog(getActivity())
                .setDialogType(TnsDialog.DialogTypes.dtInfo)
                .setHeaderImage(R.drawable.send_email_dialog_alert)
                .setHeader(getActivity().getString(R.string.fragment_register_step3_successfully_header))
                .setSpannedMessage(getActivity().getString(R.string.fragment_register_step3_successfully_text, email))
                .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                .setNegativeButtonColorRes(R.color.colorTextBlackDisable)
                .setShowNegativeButton(true)
                .setShowPositiveButton(true)
                .setPositiveButtonText(getActivity().getString(R.string.open_email_client))
                .setPositiveOnClickListener((dialog, which) -> {
                    getActivity().showEmailIntent(email);
                })
                .show();
    }

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }

    /**
     * Returns null; this presenter keeps its step fragments in its own fields.
     */
    @Override
    public TnsFragment getCurrentFragment() {
        return null;
    }
}
