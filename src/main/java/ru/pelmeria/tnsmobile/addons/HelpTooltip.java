/*
 * An info icon that, on each tap, inflates a new tooltip layout holding the current text and shows
 * it as a popup just below itself. The text stays empty until setText is called.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.TooltipLayoutBinding;

/**
 * Значок подсказки: по нажатию показывает текст во всплывающем окне
 */
public class HelpTooltip extends AppCompatImageView {
    private String text = "";

    public HelpTooltip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_info_black_24dp);
        setOnClickListener(v -> showTooltip());
    }

    public void setText(String text) {
        this.text = text;
    }

    private void showTooltip() {
        TooltipLayoutBinding binding = TooltipLayoutBinding.inflate(LayoutInflater.from(getContext()));
        binding.tooltipText.setText(text);
        // Passing true makes the popup focusable, so it takes key events such as back instead of
        // the window beneath it.
        PopupWindow popup = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(this);
    }
}
