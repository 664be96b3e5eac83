/*
 * First registration screen: the user types a numeric value of up to 12 digits and taps search,
 * which clears the field error and passes the text to the presenter's gotoStep2. A text watcher
 * keeps the search button enabled only while the field passes its filter. onSaveInstanceState
 * saves the text, its selection and any shown error, and onViewCreated puts them back. The
 * presenter reports failures through the error methods, which mark the field and hide the
 * keyboard, and can block input during a request with lockInput.
 */
package ru.pelmeria.tnsmobile.StartFragments.Registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

public class RegisterStep1Fragment extends RegisterBaseFragment {

    private final String TAG_LS = "TAG_LS";
    private final String TAG_LS_SEL_START = "TAG_LS_SEL_START";
    private final String TAG_LS_SEL_END = "TAG_LS_SEL_END";
    private final String TAG_ERROR_TEXT = "TAG_ERROR_TEXT";
    /**
     * Key for the startFromHints flag. onCreate reads it from the saved state when there is one
     * and from the arguments otherwise.
     */
    private static final String ARG_STRT_FROM_HINTS = "ARG_STRT_FROM_HINTS";
    private FieldView fvLs;
    private LoadButton searchLs;
    private boolean startFromHints;
    private Toolbar toolbar;
    private TextView findLsInstruction;

    public RegisterStep1Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment RegisterStep1Fragment.
     */
    public static RegisterStep1Fragment newInstance(boolean startFromHints) {
        RegisterStep1Fragment f = new RegisterStep1Fragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_STRT_FROM_HINTS, startFromHints);
        f.setArguments(args);
        return f;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment RegisterStep1Fragment.
     */
    public static RegisterStep1Fragment newInstance() {
        // Passes false, so onBackPressed falls through to the base class behaviour.
        return newInstance(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            startFromHints = savedInstanceState.getBoolean(ARG_STRT_FROM_HINTS);
        } else if (getArguments() != null) {
            startFromHints = getArguments().getBoolean(ARG_STRT_FROM_HINTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchLs = view.findViewById(R.id.fragment_register_step1_search_ls);
        // The lambda reads fvLs only when clicked, so it can be registered before fvLs is assigned
        // a few lines below.
        searchLs.setOnClickListener(vv -> {
            fvLs.hideError();
            getPresenter().gotoStep2(fvLs.getText().toString());
        });
        fvLs = view.findViewById(R.id.fragment_register_step1_ls);
        fvLs.setLabelText(getText(R.string.StartActivity_LoginFragment_LoginInput));
        fvLs.setInputType(InputType.TYPE_CLASS_NUMBER);
        fvLs.setRequired(true);
        fvLs.setMaxLength(12);

        fvLs.removeTextWatchers();
        // The watcher is attached before the saved text is restored, so setText below fires it and
        // the search button state matches the restored input.
        fvLs.getInput().addTextChangedListener(lsTextWatcher);

        if (savedInstanceState != null) {
            fvLs.getInput().setText(savedInstanceState.getString(TAG_LS));
            // Restores the cursor or selection range that onSaveInstanceState stored alongside the
            // text.
            fvLs.getInput().setSelection(savedInstanceState.getInt(TAG_LS_SEL_START),
                    savedInstanceState.getInt(TAG_LS_SEL_END));
            String errorText = savedInstanceState.getString(TAG_ERROR_TEXT);
            // A missing or empty saved error means no error was shown, so the field is left
            // without one.
            if (errorText != null && errorText.length() > 0) {
                fvLs.showError(errorText);
            }
        }
        findLsInstruction = view.findViewById(R.id.find_ls_instruction);
        findLsInstruction.setOnClickListener(v -> {
            ((StartActivity) getActivity()).openFindLsBillFragment();
        });
    }

    protected void initToolbar() {
        super.initToolbar();
        ((StartActivity) getActivity()).setToolbarTitle(getString(R.string.StartActivity_RegisterFragment_Title));
    }

    /**
     * Passing true disables the search button, the input and the instruction link together; false
     * re-enables all three.
     */
    public void lockInput(boolean lock) {
        searchLs.setEnabled(!lock);
        fvLs.setEnabled(!lock);
        findLsInstruction.setEnabled(!lock);
    }

    @Override
    public void buildErrorDialog(String title, String message) {
        // After the base dialog is built, the title is also shown under the field as its error and
        // the keyboard is closed.
        super.buildErrorDialog(title, message);
        fvLs.showError(title);
        hideSoftKeyboard(getView());
    }

    public void buildErrorDialog(String error, String buttonText, String ls) {
        // Goes through the two-argument override above, which sets the field error to the first
        // argument; the third argument then replaces that error text.
        buildErrorDialog(error, buttonText);
        fvLs.showError(ls);
    }

    public void showErrorText(String error) {
        fvLs.showError(error);
        hideSoftKeyboard(getView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the text, both selection ends and the current error, which onViewCreated reads
        // back under the same keys.
        outState.putString(TAG_LS, fvLs.getText().toString());
        outState.putInt(TAG_LS_SEL_START, fvLs.getInput().getSelectionStart());
        outState.putInt(TAG_LS_SEL_END, fvLs.getInput().getSelectionEnd());
        outState.putString(TAG_ERROR_TEXT, fvLs.getErrorText());
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with startFromHints set, back goes to the login screen
        // instead of the default back handling.
        if (startFromHints) {
            ((StartActivity) getActivity()).openLoginFragment();
        } else {
            super.onBackPressed();
        }
    }

    public TextWatcher lsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, and after the text restore in onViewCreated, so the search
            // button follows the field's filter result.
            searchLs.setEnabled(fvLs.checkFilter());
        }
    };
}
