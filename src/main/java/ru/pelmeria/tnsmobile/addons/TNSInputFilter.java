/*
 * Validates the current text of one FieldView. An empty value passes only when the field is not
 * required. Any other value must fully match the pattern, if a pattern is set. The error text is
 * only stored here, for the caller to show.
 */
package ru.pelmeria.tnsmobile.addons;

import java.util.regex.Pattern;

/**
 * Проверка значения поля FieldView: обязательность и шаблон
 */
public class TNSInputFilter {
    private final FieldView fieldView;
    private Pattern pattern;
    private String filterErrorText;
    private boolean fDelSpace = false;

    public TNSInputFilter(FieldView fieldView) {
        this.fieldView = fieldView;
    }

    public boolean checkFilter() {
        String text = fieldView.getText().toString();
        // With space removal on, "12 34" is checked as "1234", and input made only of spaces
        // counts as empty.
        if (fDelSpace) text = text.replace(" ", "");
        if (text.isEmpty()) return !fieldView.isRequired();
        return pattern == null || pattern.matcher(text).matches();
    }

    public String getFilterErrorText() {
        return filterErrorText;
    }

    public void setFilterErrorText(String filterErrorText) {
        this.filterErrorText = filterErrorText;
    }

    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public void setfDelSpace(boolean fDelSpace) {
        this.fDelSpace = fDelSpace;
    }
}
