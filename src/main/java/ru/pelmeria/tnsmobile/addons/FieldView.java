/*
 * Wraps a Material TextInputLayout and its EditText, inflated from field_view, into one input
 * widget with validation, length limits and saving and restoring of its state. Validation goes to
 * a TNSInputFilter built with this view. It runs when the input loses focus and, while dynamic
 * checking is on, after every text change through checkForShowError, which tells an
 * InputErrorChangeListener only when the error state flips. Extra input filters are kept in a list
 * and pushed to the EditText, with an optional length filter, whenever the list or the limit
 * changes. Most accessors forward to the inner EditText or TextInputLayout, so initializeViews
 * must run before any of them.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import ru.pelmeria.tnsmobile.R;

public class FieldView extends RelativeLayout
        implements View.OnFocusChangeListener, TextWatcher {

    public interface InputErrorChangeListener {
        void errorChange(boolean inputError, boolean valueEmpty);
    }
    /**
     * Strips every space from inserted text, so typing or pasting "a b" inserts "ab". The returned
     * String replaces the inserted range.
     */
    public static InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            return source.subSequence(start, end).toString().replace(" ", "");
        }
    };
    /**
     * Validator for the current text; setPattern and setfDelSpace pass their settings to it, and
     * its error text is what showFilterError displays.
     */
    private TNSInputFilter filter;
    private TextInputLayout etInputLayout;

    private InputErrorChangeListener mOnErrorChangeListener = null;
    /**
     * Last error state reported by checkForShowError, and changed only there; focus handling shows
     * and hides the error without touching it.
     */
    private boolean currentIsInputError = false;

    private ColorStateList defaultLabelTextColor;
    private ColorStateList defaultInputTextColor;
    private Drawable defaultBorderDrawable;

    private boolean isRequired = false;
    private boolean dynamicCheckFilter = true;
    private boolean clearErrorOnFocus = true;

    /**
     * Filters added by callers, kept apart from lengthFilter so the length limit can always be
     * placed last when the array is rebuilt.
     */
    private List<InputFilter> inputFilters = new LinkedList<>();
    private InputFilter.LengthFilter lengthFilter = null;

    public FieldView(Context context) {
        this(context, null);
    }

    public FieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here. Views must be inflated before setAttr, because every
     * setter it calls reaches through etInputLayout.
     */
    public FieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeViews(getContext());
        setAttr(context, attrs);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout's children directly to this view, so v
        // is this FieldView and the lookup searches its new children.
        ViewGroup v = (ViewGroup)inflater.inflate(R.layout.field_view,this);
        etInputLayout = v.findViewById(R.id.text_input);

        filter = new TNSInputFilter(this);

        setRequired(isRequired());
        // Registering this view as both focus and text listener is what drives validation: focus
        // loss checks the filter, and text changes go through afterTextChanged.
        getInput().setOnFocusChangeListener(this);
        getInput().addTextChangedListener(this);

        defaultInputTextColor = getInput().getTextColors();
        defaultBorderDrawable = getInput().getBackground();
    }

    public void setInputErrorChangeListener(InputErrorChangeListener listener) {
        mOnErrorChangeListener = listener;
    }

    public InputErrorChangeListener getInputErrorChangeListener() {
        return mOnErrorChangeListener;
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
    }

    private void setAttr(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FieldView);

        // индексы атрибутов FieldView: 3 - required, 2 - label, 1 - counter, 4 - text
        setRequired(a.getBoolean(3, false));
        setLabelText(a.getString(2));
        setCounter(a.getInt(1, 0));
        setText(a.getString(4));
    }

    public EditText getInput() {
        return getInputLayout().getEditText();
    }

    public TextInputLayout getInputLayout(){
        return etInputLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On losing focus an error is shown only if the filter fails; on gaining focus the error
        // is cleared unless clearErrorOnFocus was turned off.
        if (!hasFocus) {
            // проверяем поле на ошибку
            if (!filter.checkFilter())
                showError(filter.getFilterErrorText());
        } else {
            if (getClearErrorOnFocus())
                hideError();
        }
    }

    public boolean getClearErrorOnFocus() {
        return clearErrorOnFocus;
    }

    public void setClearErrorOnFocus(boolean clearErrorOnFocus) {
        this.clearErrorOnFocus = clearErrorOnFocus;
    }

    public CharSequence getLabelText() {
        CharSequence hint = getInputLayout().getHint();
        // A missing hint comes back as "", so getState can call toString on the result.
        return hint == null ? "" : hint.toString();
    }

    public void setLabelText(CharSequence text) {
        getInputLayout().setHint(text);
    }

    public CharSequence getText() {
        return getInput().getText();
    }

    public void setText(CharSequence text) {
        getInput().setText(text);
    }

    /**
     * A positive count turns the counter on with that maximum and also caps input; for example
     * setCounter(20) shows "n/20" and adds LengthFilter(20). Zero or less turns the counter off
     * and removes the length filter.
     */
    public void setCounter(Integer count) {
        getInputLayout().setCounterEnabled(count > 0);
        getInputLayout().setCounterMaxLength(count > 0 ? count : -1);
        setMaxLength(count);
    }

    /**
     * Values below 1 remove the limit, so getMaxLength then reports 0; otherwise a new
     * LengthFilter replaces the old one.
     */
    public void setMaxLength(Integer max) throws IllegalArgumentException {
        if (max < 1) {
            lengthFilter = null;
        } else {
            lengthFilter = new InputFilter.LengthFilter(max);
        }
        updateInputFilters();
    }

    /**
     * Rebuilds the whole filter array and hands it to setFilters, which replaces any filters set
     * directly on the EditText. With two added filters and a limit, the array has three entries
     * and the LengthFilter sits at index 2.
     */
    private void updateInputFilters() {
        int size = inputFilters.size();
        if (lengthFilter != null) {
            size++;
        }
        InputFilter[] filters = new InputFilter[size];
        for (int i=0; i < inputFilters.size(); i++) {
            filters[i] = inputFilters.get(i);
        }
        if (lengthFilter != null)
            filters[size -1] = lengthFilter;
        getInput().setFilters(filters);
    }

    public void addInputFilter(InputFilter filter) {
        inputFilters.add(filter);
        updateInputFilters();
    }

    /**
     * An index at or past the end is ignored without changing anything.
     */
    public void removeInputFilter(int index) {
        if (index < inputFilters.size()) {
            inputFilters.remove(index);
            updateInputFilters();
        }
    }

    public void removeInputFilter(InputFilter filter) {
        // The array is rebuilt only when the filter was actually found and removed.
        if (inputFilters.remove(filter)) {
            updateInputFilters();
        }
    }

    public void clearInputFilters() {
        inputFilters.clear();
        updateInputFilters();
    }

    public InputFilter getInputFilter(int index) {
        return inputFilters.get(index);
    }

    public int getInputFiltersCount() {
        return inputFilters.size();
    }

    public Integer getMaxLength() {
        if (lengthFilter == null) return 0;
        return lengthFilter.getMax();
    }

    public void showFilterError() {
        showError(filter.getFilterErrorText());
    }

    /**
     * Null or empty text is ignored, so this cannot clear an error; hideError does that.
     */
    public void showError(String text) {
        if (text != null && !text.isEmpty())
            getInputLayout().setError(text);
    }

    /**
     * Returns null when the layout's error display is off or holds no error; getState relies on
     * this to record "no error".
     */
    public String getErrorText() {
        if (isErrorEnabled()) {
            CharSequence sEError = getInputLayout().getError();
            return sEError == null ? null : sEError.toString();
        } else
            return null;
    }

    public void hideError() {
        if (getInputLayout().getError()!=null)
            getInputLayout().setError(null);
    }

    /**
     * Acts only when the result differs from currentIsInputError. For example, text that fails the
     * filter after passing shows the filter error, sets the flag and calls the listener with
     * (true, empty?); further failing edits do nothing until the text passes again.
     */
    public void checkForShowError() {
        if (checkFilter()) {
            if (currentIsInputError) {
                hideError();
                currentIsInputError = false;
                if (mOnErrorChangeListener != null)
                    mOnErrorChangeListener.errorChange(false, getInput().getText().toString().isEmpty());
            }
        } else {
            if (!currentIsInputError) {
                showFilterError();
                currentIsInputError = true;
                if (mOnErrorChangeListener != null)
                    mOnErrorChangeListener.errorChange(true, getInput().getText().toString().isEmpty());
            }
        }
    }

    public boolean isErrorEnabled(){
        return getInputLayout().isErrorEnabled();
    }

    public int getInputType(){
        return getInput().getInputType();
    }

    public void setInputType(int type){
        getInput().setInputType(type);
    }

    /**
     * ORs flags into the current type, for example adding TYPE_TEXT_FLAG_CAP_SENTENCES to an
     * existing TYPE_CLASS_TEXT.
     */
    public void addInputType(int type){
        setInputType(getInputType()|type);
    }

    @Override
    public boolean isEnabled() {
        return getInput().isEnabled();
    }

    /**
     * Only the inner EditText and layout are switched, and isEnabled reads the EditText, so the
     * state of this container view itself is left as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        getInput().setEnabled(enabled);
        getInputLayout().setEnabled(enabled);
    }

    public boolean checkFilter() {
        return filter.checkFilter();
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        this.isRequired = required;
    }

    public void setPattern(Pattern pattern) {
        filter.setPattern(pattern);
    }

    /**
     * Pattern.compile throws PatternSyntaxException for an invalid expression, before the filter
     * is changed.
     */
    public void setPattern(String pattern) {
        filter.setPattern(Pattern.compile(pattern));
    }

    public void setPattern(String pattern, String filterErrorText) {
        setPattern(pattern);
        filter.setFilterErrorText(filterErrorText);
    }

    public void setPattern(Pattern pattern, String filterErrorText) {
        setPattern(pattern);
        filter.setFilterErrorText(filterErrorText);
    }

    public void setfDelSpace(boolean fDelSpace){
        filter.setfDelSpace(fDelSpace);
    }

    /**
     * setLines(1) sets both minimum and maximum to one line, so setMaxLines(10) must come after it
     * to let the field grow to ten lines; NO_ENTER_ACTION lets Enter insert a newline.
     */
    public void setMultiline(){
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        getInput().setSingleLine(false);
        getInput().setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        getInput().setGravity(Gravity.START | Gravity.TOP);
        getInput().setLines(1);
        getInput().setMinLines(1);
        getInput().setMaxLines(10);
    }

    public void setIcon(int idRes){
        // устанавливаем иконку
        getInput().setCompoundDrawablesWithIntrinsicBounds(idRes, 0, 0, 0);
        // устанавливаем позицию текста после иконки
        int marginPixels = 19;
        // The 19 is scaled by screen density, so on a screen with density 2.0 the gap between icon
        // and text is 38 pixels.
        float scale = getContext().getResources().getDisplayMetrics().density;
        int marginDp = Math.round(marginPixels*scale);
        getInput().setCompoundDrawablePadding(marginDp);
    }

    // // // // // // // // TextWatcher // // // // // // // //
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, including setText calls, while dynamic checking is on.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isDynamicCheckFilter())
            checkForShowError();
    }

    public boolean isDynamicCheckFilter() {
        return dynamicCheckFilter;
    }

    public void setDynamicCheckFilter(boolean dynamicCheckFilter) {
        this.dynamicCheckFilter = dynamicCheckFilter;
    }

    /**
     * Captures text, cursor range, label and current error text.
     */
    public FieldViewState getState(){
        FieldViewState state = new FieldViewState();
        state.setText(this.getText().toString());
        state.setSelectionStart(this.getInput().getSelectionStart());
        state.setSelectionEnd(this.getInput().getSelectionEnd());

        state.setLabelText(this.getLabelText().toString());
        state.setErrorText(this.getErrorText());

        return state;
    }

    /**
     * setText may trigger afterTextChanged and a dynamic check, so the saved error is applied last
     * and wins over that check's result. The selection is set after the text so its range fits the
     * restored text.
     */
    public void setState(FieldViewState state){
        this.setText(state.getText());
        this.getInput().setSelection(state.getSelectionStart(), state.getSelectionEnd());

        setLabelText(state.getLabelText());
        if (state.getErrorText() == null)
            this.hideError();
        else
            this.showError(state.getErrorText());
    }

    /**
     * Clears every watcher on the EditText, this view's own among them, so dynamic checking stops
     * afterwards.
     */
    public void removeTextWatchers() {
        getListeners().clear();
    }

    /**
     * Reads TextView's private mListeners list through reflection and returns the live list, not a
     * copy; if the field is missing or cannot be read, the stack trace is printed and null is
     * returned.
     */
    public ArrayList<TextWatcher> getListeners() {
        try {
            Field f = TextView.class.getDeclaredField("mListeners");
            f.setAccessible(true);
            return (ArrayList<TextWatcher>) f.get(getInput());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
