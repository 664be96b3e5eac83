/*
 * Base for the three registration step fragments: it creates their RegisterPresenter, wires the
 * help button, sets up the start toolbar and owns an error dialog. onCreate builds a presenter and
 * registers this fragment in the slot for its step subclass. onViewCreated creates the dialog,
 * onResume restores it and onPause dismisses it, so the dialog field is non-null only from
 * onViewCreated on.
 */
package ru.pelmeria.tnsmobile.StartFragments.Registration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public abstract class RegisterBaseFragment extends TnsFragment<RegisterPresenter> {

    protected Toolbar toolbar;

    private TnsDialog tnsDialog;
    private ImageView ivHelp;

    //region tnsDialog
    protected TnsDialog getTnsDialog() {
        return tnsDialog;
    }

    /**
     * Replaces the current dialog with a new error dialog but does not show it; callers adjust it
     * through getTnsDialog and then call show. Returns with no change when the fragment has no
     * context. The new dialog drops the no-op listeners set in onViewCreated, and onResume later
     * restores whichever dialog was assigned last.
     */
    public void buildErrorDialog(String header, String message) {
        if (getContext() == null) return;

        tnsDialog = new TnsDialog(getActivity());
        getTnsDialog()
                .setDialogType(TnsDialog.DialogTypes.dtError)
                .setHeader(header)
                .setSpannedMessage(message)
                .removeTextImportant()
                .setShowPositiveButton(true)
                .setNegativeButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_NegativeButton_Feedback))
                .setPositiveButtonText(getString(R.string.StartActivity_LoginFragment_Dialog_PositiveButton));
    }
    //endregion

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Default dialog with no-op button listeners, so restore and dismiss have an object to act
        // on before any error dialog is built.
        tnsDialog = new TnsDialog(requireActivity());
        tnsDialog.setPositiveOnClickListener((dialog, which) -> {
        });
        tnsDialog.setNegativeOnClickListener((dialog, which) -> {
        });

        ivHelp = view.findViewById(R.id.start_toolbar_iv_help);
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setOnClickListener(v -> ((StartActivity) getActivity()).openHintFragment("registration", false));
    }

    @Override
    public void onResume() {
        super.onResume();
        tnsDialog.restore();
        initToolbar();
        ((StartActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    protected void initToolbar() {
        toolbar = ((StartActivity) getActivity()).initToolbar();
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onPause() {
        super.onPause();
        tnsDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each fragment gets its own presenter built from the saved state. A subclass other than
        // the three step types gets a presenter with no step registered.
        RegisterPresenter registerPresenter = new RegisterPresenter((StartActivity) getActivity(), savedInstanceState);
        if (this instanceof RegisterStep1Fragment) {
            registerPresenter.setRegisterStep1Fragment((RegisterStep1Fragment) this);
        } else if (this instanceof RegisterStep2Fragment) {
            registerPresenter.setRegisterStep2Fragment((RegisterStep2Fragment) this);
        } else if (this instanceof RegisterStep3Fragment) {
            registerPresenter.setRegisterStep3Fragment((RegisterStep3Fragment) this);
        }

        setPresenter(registerPresenter);
    }
}
