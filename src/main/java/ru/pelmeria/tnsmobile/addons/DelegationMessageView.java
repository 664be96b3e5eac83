/*
 * Builds a card-styled row entirely in code. On the left is a vertical column with a date and an
 * HTML-formatted text, and it takes all spare width. On the right is a close button. setData fills
 * the texts from a DelegateInfoMessage, and the owner attaches the close action through getbClose.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.pelmeria.tnsapi.Model.DelegateInfoMessage;
import ru.pelmeria.tnsmobile.R;

/**
 * Уведомление делегирования (например, ЛС отключён от управляющего) с кнопкой "закрыть"
 */
public class DelegationMessageView extends LinearLayout {
    private final TextView tvDate;
    private final TextView tvText;
    private final ImageButton bClose;

    public DelegationMessageView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.card_background);
        // The card has side and bottom margins but no top margin, so stacked cards are separated
        // by a single margin.
        int margin = getResources().getDimensionPixelSize(R.dimen.cardMargin);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);
        setLayoutParams(params);
        // The right padding is zero, so the close button sits against the card's edge.
        setPadding(margin, margin, 0, margin);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // A width of 0 with weight 1 makes the text column take whatever width the close button
        // leaves.
        texts.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvDate = new TextView(context);
        tvDate.setTextAppearance(context, R.style.textBlackMediumBody3);
        tvText = new TextView(context);
        tvText.setTextAppearance(context, R.style.textBlackHighBody1);
        texts.addView(tvDate);
        texts.addView(tvText);
        addView(texts);

        bClose = new ImageButton(context);
        bClose.setImageResource(R.drawable.ic_close_black_24dp);
        bClose.setBackgroundResource(R.drawable.selectable_item_background);
        bClose.setContentDescription(context.getString(R.string.ButtonClose));
        addView(bClose);
    }

    public void setData(DelegateInfoMessage message) {
        tvDate.setText(message.getDate());
        // The text is parsed as HTML, so tags in the message are rendered as styling rather than
        // shown literally.
        tvText.setText(Html.fromHtml(message.getText()));
    }

    /**
     * The view sets no click listener on the button itself. Whoever shows the message attaches one
     * through this getter.
     */
    public ImageButton getbClose() {
        return bClose;
    }
}
