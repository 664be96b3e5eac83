/*
 * Subclasses the Material text input field without changing its behaviour. Both constructors just
 * pass their arguments to the parent.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Поле ввода отзыва в окне оценки приложения
 */
public class FixedTextInputEditText extends TextInputEditText {

    public FixedTextInputEditText(Context context) {
        super(context);
    }

    public FixedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
