/*
 * Base for the screens of the add-account-to-delegation flow. Each subclass supplies a title and a
 * step number. Before the view is built, the base loads the step names from a string array, and in
 * onStart it shows "step n of total" as the toolbar subtitle. Subclasses reach the presenter's
 * check data through getData, lock input through setLockUserInput, which also drives the refresh
 * spinner, and report server errors through a dialog that is dismissed on pause.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelmeria.tnsapi.Model.DelegateCheckAdd;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Шаг добавления ЛС в делегирование: панель с заголовком и номером шага, блокировка ввода, диалог ошибки
 */
public abstract class DelegationAddBaseFragment extends TnsFragment<DelegationPresenter> {
    /**
     * Step names; step n uses the entry at index n - 1.
     */
    private List<String> stepsString = new ArrayList<>();
    /**
     * Step is 1-based; 0 means no subtitle is shown.
     */
    private int step = 0;
    private boolean lockUserInput = false;
    protected TnsDialog errorDialog;

    protected abstract String getTitle();

    /**
     * Перед разметкой экрана: шаги сценария и номер текущего
     */
    protected void beforeCreateView() {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view.
        setStepsString(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.DelegationAddLsSteps))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created here if absent, before beforeCreateView and subclass setup use
        // it.
        if (getPresenter() == null)
            setPresenter(new DelegationPresenter((MainActivity) getActivity(), savedInstanceState));
        // Runs before the subclass builds its views, so an override that calls setStep has the
        // number in place by onStart.
        beforeCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity activity = (MainActivity) getActivity();
        activity.initBackableToolbar(getTitle());
        // Range check: with four names, step 1 gives the subtitle with "1", "4" and the first
        // name; step 0 or step 5 shows none.
        if (step > 0 && step <= stepsString.size())
            activity.getSupportActionBar().setSubtitle(getString(R.string.DelegationAddBaseFragment_step, step, stepsString.size(), stepsString.get(step - 1)));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    public DelegateCheckAdd getData() {
        return getPresenter().getDelegateCheckAddData();
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepsString(List<String> stepsString) {
        this.stepsString = stepsString;
    }

    // действие после изменения текста поля
    protected static TextWatcher afterTextChanged(Runnable action) {
        // Only afterTextChanged runs the action; the other two callbacks are no-ops.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        };
    }

    public boolean isLockUserInput() {
        return lockUserInput;
    }

    public void setLockUserInput(boolean locked) {
        lockUserInput = locked;
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(locked);
    }

    /**
     * Ошибка сервера; showTicketButton - кнопка "Написать нам"
     */
    public void showErrorDialog(String header, String message, boolean showTicketButton) {
        // Without a context the fragment is detached, so no dialog is built.
        if (getContext() == null) return;
        buildErrorDialog(header, message, showTicketButton).show();
    }

    protected TnsDialog buildErrorDialog(String header, String message, boolean showTicketButton) {
        // Kept in a field so onPause can dismiss it; each build replaces the previous reference.
        errorDialog = new TnsDialog(getActivity())
                .setDialogType(showTicketButton ? TnsDialog.DialogTypes.dtErrorWithPositiveButton : TnsDialog.DialogTypes.dtError)
                .setHeader(header)
                .setSpannedMessage(message == null ? "" : message)
                .removeTextImportant()
                .setNegativeButtonText(getString(R.string.ButtonClose))
                .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                .setPositiveButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_NegativeButton_Feedback))
                .setPositiveOnClickListener((dialog, which) ->
                        ((MainActivity) getActivity()).openNewTicketsFragment(TicketsPresenter.enumThemeIntent.MainPage));
        return errorDialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying over whatever screen comes next.
        if (errorDialog != null) errorDialog.dismiss();
    }
}
