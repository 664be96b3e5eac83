/*
 * Builds and shows a configurable alert dialog from a custom layout, and stores its settings in a
 * Parcel so that an open dialog can be rebuilt later. Callers set the header, a plain or HTML
 * message, button texts, colors, listeners and a DialogTypes value through chained setters, then
 * call show. show inflates the layout, fills it according to the type and hands it to an
 * AlertDialog builder. The dialogShowed flag is set by show and cleared by each button click and
 * by cancel; writeToParcel saves it, and restore shows the dialog again only when it is set. The
 * activity, tag handler and listeners are not parcelled, so an unparcelled instance needs
 * setActivity before show, or before setDialogType with an error type.
 */
package ru.pelmeria.tnsmobile.addons;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ru.pelmeria.tnsmobile.R;

public class TnsDialog implements Parcelable {
    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor, which reads the fields back in the order writeToParcel writes them.
     */
    public static final Creator<TnsDialog> CREATOR = new Creator<TnsDialog>() {
        @Override
        public TnsDialog createFromParcel(Parcel in) {
            return new TnsDialog(in);
        }

        @Override
        public TnsDialog[] newArray(int size) {
            return new TnsDialog[size];
        }
    };
    /**
     * Replaced by a newly built instance on each show, so dismiss acts on whichever dialog was
     * built last.
     */
    private AlertDialog alertDialog;
    private String header;
    private String message;
    /**
     * Holds HTML source, not rendered text. The setters keep message and spannedMessage mutually
     * exclusive, and show renders this one through Html.fromHtml when it is non-null.
     */
    private String spannedMessage;
    Html.TagHandler tagHandler;
    private Activity activity;
    private String lsAlias;
    private String ls;
    /**
     * True from the start of show until a button is clicked or the dialog is cancelled; restore
     * uses it to decide whether to show again.
     */
    private boolean dialogShowed;
    private String positiveButtonText = "\u041e\u041a";
    private String negativeButtonText= "Закрыть";
    /**
     * Empty by default, so show adds no neutral button until a non-empty text is set.
     */
    private String neutralButtonText = "";
    /**
     * These three hold color resource IDs, resolved to colors only when the dialog is shown,
     * unlike headerTextColor, which already holds a resolved color.
     */
    private int positiveButtonColorRes;
    private int negativeButtonColorRes;
    private int neutralButtonColorRes;
    private boolean showPositiveButton = true, showNegativeButton= true, cancelable = true, canceledOnTouchOutside = true;
    int headerTextColor = 0, headerImage;
    /**
     * density and margin come from the activity's resources; the constructor and setActivity
     * compute them, but the parcel does not carry them.
     */
    private float density;
    private int margin;
    private DialogInterface.OnClickListener positiveOnClickListener = null, negativeOnClickListener = null, neutralOnClickListener = null;
    private DialogTypes dialogType = DialogTypes.dtInfo;
    /**
     * When true, show hides the dialog_layout_text_important view; dtQuestionWithLS sets it by
     * itself during show.
     */
    private boolean fRemoveTextImportant;

    /**
     * Chooses the header color and button defaults in setDialogType and the content built in show.
     * It is stored in the parcel by name, so renaming a constant makes valueOf throw on a parcel
     * written with the old name.
     */
    public enum DialogTypes {
        dtInfo,
        dtInfoWithNegativeButton,
        dtError,
        dtErrorWithPositiveButton,
        dtEmailAlert,
        dtQuestionWithLS
    }

    /**
     * The activity must be non-null, because its resources supply the header color, density and
     * margin. Button colors are set to resource IDs here, so each button gets a color even if the
     * caller never sets one.
     */
    public TnsDialog(Activity activity) {
        this.activity = activity;
        fRemoveTextImportant = false;
        this.spannedMessage = null;
        this.tagHandler = null;
        headerTextColor = getActivity().getResources().getColor(R.color.colorTextBlackHigh);
        this.density = activity.getResources().getDisplayMetrics().density;
        margin = Math.round(activity.getResources().getDimension(R.dimen.cardMargin));
        setPositiveButtonColorRes(R.color.colorTextGreen);
        setNegativeButtonColorRes(R.color.colorTextGreen);
        setNeutralButtonColorRes(R.color.colorTextBlackMedium);
    }
    public TnsDialog(Activity activity, Html.TagHandler tagHandler) {
        this(activity);
        this.tagHandler = tagHandler;
    }
    /**
     * Sets a plain message; use setSpannedMessage afterwards for HTML.
     */
    public TnsDialog(Activity activity, String header, String message) {
        this(activity);
        this.dialogShowed = false;
        this.header = header;
        this.message = message;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other. The activity, density, margin, tag handler, listeners and
     * important-text flag are not read and keep their defaults (null, zero or false).
     */
    protected TnsDialog(Parcel in) {
        dialogShowed = in.readByte() == 1;
        header = in.readString();
        // The flag byte says which message field the next string belongs to: for example, 1 means
        // the string is HTML for spannedMessage and message stays null.
        boolean isSpannedMessage = in.readByte() == 1;
        if(isSpannedMessage) {
            spannedMessage = in.readString();
            message = null;
        }
        else {
            message = in.readString();
            spannedMessage = null;
        }
        dialogType = TnsDialog.DialogTypes.valueOf(in.readString());
        // Only dtQuestionWithLS carries the alias and number strings, so the same type check must
        // come before them on both the write and read sides.
        switch (dialogType) {
            case dtQuestionWithLS:
                this.lsAlias = in.readString();
                this.ls = in.readString();
                break;
        }
        setPositiveButtonColorRes(in.readInt());
        setNegativeButtonColorRes(in.readInt());
        setNeutralButtonColorRes(in.readInt());
        showPositiveButton = in.readByte() == 1;
        showNegativeButton = in.readByte() == 1;
        cancelable = in.readByte() == (byte) 1;
        canceledOnTouchOutside = in.readByte() == (byte) 1;
        headerImage = in.readInt();
        headerTextColor = in.readInt();
        positiveButtonText = in.readString();
        negativeButtonText = in.readString();
        neutralButtonText = in.readString();
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public String getHeader() {
        return this.header;
    }

    public TnsDialog setHeader(String text) {
        this.header = text;
        return this;
    }

    /**
     * For an HTML message this returns the HTML source, not the rendered text, because toString of
     * a String returns the string itself.
     */
    public String getMessage() {
        if(spannedMessage == null)
            return message;
        else
            return spannedMessage.toString();
    }

    public String getSpannedMessage() {
        return spannedMessage;
    }

    public TnsDialog setMessage(String message) {
        this.message = message;
        this.spannedMessage = null;
        return this;
    }
    /**
     * Pass HTML here; show renders it with the current tag handler and makes its links clickable.
     */
    public TnsDialog setSpannedMessage(String m) {
        this.message = null;
        this.spannedMessage = m;
        return this;
    }

    public Html.TagHandler getTagHandler() {
        return tagHandler;
    }

    public TnsDialog setTagHandler(Html.TagHandler tagHandler) {
        this.tagHandler = tagHandler;
        return this;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Needed after unparcelling, since the activity is not in the parcel; it also recomputes
     * density and margin from the new activity's resources.
     */
    public TnsDialog setActivity(Activity activity) {
        this.activity = activity;
        this.density = activity.getResources().getDisplayMetrics().density;
        margin = Math.round(activity.getResources().getDimension(R.dimen.cardMargin));
        return this;
    }

    public String getLsAlias() {
        return lsAlias;
    }

    public TnsDialog setLsAlias(String lsAlias) {
        this.lsAlias = lsAlias;
        return this;
    }

    public String getLs() {
        return ls;
    }

    public TnsDialog setLs(String ls) {
        this.ls = ls;
        return this;
    }

    public boolean isDialogShowed() {
        return dialogShowed;
    }

    public void setDialogShowed(boolean dialogShowed) {
        this.dialogShowed = dialogShowed;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public TnsDialog setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public TnsDialog setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return this;
    }

    public String getNeutralButtonText() {
        return neutralButtonText;
    }

    public TnsDialog setNeutralButtonText(String neutralButtonText) {
        this.neutralButtonText = neutralButtonText;
        return this;
    }

    public DialogInterface.OnClickListener getPositiveOnClickListener() {
        return positiveOnClickListener;
    }

    public TnsDialog setPositiveOnClickListener(DialogInterface.OnClickListener positiveOnClickListener) {
        this.positiveOnClickListener = positiveOnClickListener;
        return this;
    }

    public DialogInterface.OnClickListener getNegativeOnClickListener() {
        return negativeOnClickListener;
    }

    public TnsDialog setNegativeOnClickListener(DialogInterface.OnClickListener negativeOnClickListener) {
        this.negativeOnClickListener = negativeOnClickListener;
        return this;
    }

    public DialogInterface.OnClickListener getNeutralOnClickListener() {
        return neutralOnClickListener;
    }

    public void setNeutralOnClickListener(DialogInterface.OnClickListener neutralOnClickListener) {
        this.neutralOnClickListener = neutralOnClickListener;
    }

    public int getPositiveButtonColorRes() {
        return positiveButtonColorRes;
    }

    public TnsDialog setPositiveButtonColorRes(int positiveButtonColorRes) {
        this.positiveButtonColorRes = positiveButtonColorRes;
        return this;
    }

    public int getNegativeButtonColorRes() {
        return negativeButtonColorRes;
    }

    public TnsDialog setNegativeButtonColorRes(int negativeButtonColorRes) {
        this.negativeButtonColorRes = negativeButtonColorRes;
        return this;
    }

    public int getNeutralButtonColorRes() {
        return neutralButtonColorRes;
    }

    public TnsDialog setNeutralButtonColorRes(int neutralButtonColorRes) {
        this.neutralButtonColorRes = neutralButtonColorRes;
        return this;
    }

    /**
     * Overwrites the header and message and shows at once; setMessage also clears any earlier HTML
     * message.
     */
    public TnsDialog show(String header, String message) {
        return this.setHeader(header).setMessage(message).show();
    }
    /**
     * The listener becomes the positive listener and stays set for later shows.
     */
    public TnsDialog show(String header, String message, DialogInterface.OnClickListener listener) {
        return this.setHeader(header).setMessage(message).setPositiveOnClickListener(listener).show();
    }
    public TnsDialog removeTextImportant() {
        fRemoveTextImportant = true;
        return this;
    }

    public DialogTypes getDialogType() {
        return dialogType;
    }

    /**
     * Call this after an activity is set, because the error types resolve the red header color
     * through it. dtInfo keeps the current button flags and header color.
     * dtInfoWithNegativeButton, dtEmailAlert and dtQuestionWithLS fall to default and turn both
     * buttons on. Switching away from an error type leaves the header color unchanged.
     */
    public TnsDialog setDialogType(DialogTypes dialogType) {
        this.dialogType = dialogType;
        switch (this.getDialogType()) {
            case dtError:
                this.headerTextColor = getActivity().getResources().getColor(R.color.colorTextRed);
                this.setShowPositiveButton(false);
                this.setShowNegativeButton(true);
                break;
            case dtErrorWithPositiveButton:
                this.headerTextColor = getActivity().getResources().getColor(R.color.colorTextRed);
                this.setShowPositiveButton(true);
                this.setShowNegativeButton(true);
                break;
            case dtInfo:
                break;
            default:
                this.setShowPositiveButton(true);
                this.setShowNegativeButton(true);
                break;
        }
        return this;
    }

    /**
     * Each call builds a new AlertDialog from the current fields, so setters called after show
     * take effect only on the next show. Any exception while building or showing is logged and
     * swallowed, and the same instance is returned; dialogShowed then stays true because it is set
     * first.
     */
    public TnsDialog show() {
        this.dialogShowed = true;
        try {
            // определяем иконки
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because the builder attaches the view; an id used below
            // that is missing from dialog_layout ends in the catch block.
            View modifyView = inflater.inflate(R.layout.dialog_layout, null);
            ImageView imageView = modifyView.findViewById(R.id.dialog_layout_header);
            TextView titleView = modifyView.findViewById(R.id.dialog_layout_title), textView = modifyView.findViewById(R.id.dialog_layout_text);
            // The image is visible for any non-zero headerImage or for dtEmailAlert, but only
            // dtInfo and dtEmailAlert set a drawable in the switch below.
            imageView.setVisibility(getHeaderImage() != 0 || getDialogType() == DialogTypes.dtEmailAlert ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout = modifyView.findViewById(R.id.dialog_content_layout);
            switch (getDialogType()) {
                case dtInfo:
                    if (headerImage != 0)
                        imageView.setImageResource(getHeaderImage());
                    break;
                case dtEmailAlert:
                    imageView.setImageResource(R.drawable.send_email_dialog_alert);
                    break;
                case dtQuestionWithLS:
                    // Replaces the message with a grey card showing the alias and the number, and
                    // hides both message text views.
                    removeTextImportant();
                    textView.setVisibility(View.GONE);
                    RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                    LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // If cardMargin resolves to 8 px, the card gets 24 px at left and right and 8
                    // px at top and bottom, plus 8 px of padding inside.
                    relativeLayoutParams.setMargins(margin * 3, margin, margin * 3, margin);
                    relativeLayout.setLayoutParams(relativeLayoutParams);
                    relativeLayout.setBackgroundColor(Color.LTGRAY);
                    relativeLayout.setPadding(margin, margin, margin, margin);

                    ImageView imageServiceIcon = new ImageView(getActivity());
                    // Generated ids let the RelativeLayout rules below place the texts relative to
                    // this icon and to the alias text.
                    imageServiceIcon.setId(View.generateViewId());
                    imageServiceIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_avatar5));
                    // 40 dp converted to pixels: at density 2.5 the icon is 100 by 100 px.
                    RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(Math.round(density*40), Math.round(density*40));
                    imageParam.addRule(RelativeLayout.CENTER_VERTICAL);
                    imageParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    imageParam.setMargins(margin, margin, margin, margin);
                    imageServiceIcon.setLayoutParams(imageParam);
                    relativeLayout.addView(imageServiceIcon);

                    TextView serviceInfo = new TextView(getActivity());
                    serviceInfo.setId(View.generateViewId());
                    serviceInfo.setText(getLsAlias());
                    serviceInfo.setTextAppearance(getActivity(), R.style.textBlackHighBody1);
                    RelativeLayout.LayoutParams serviceInfoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    serviceInfoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    serviceInfoParams.addRule(RelativeLayout.RIGHT_OF, imageServiceIcon.getId());
                    serviceInfoParams.setMargins(margin, margin, margin, margin);
                    serviceInfo.setLayoutParams(serviceInfoParams);
                    relativeLayout.addView(serviceInfo);

                    TextView ls = new TextView(getActivity());
                    // getLs is concatenated as it is, so a null number would appear as the text
                    // null.
                    ls.setText("\u041b\u0421 " + getLs());
                    ls.setTextAppearance(getActivity(), R.style.textBlackDisableSubtitle1);
                    RelativeLayout.LayoutParams lsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lsParams.addRule(RelativeLayout.BELOW, serviceInfo.getId());
                    lsParams.addRule(RelativeLayout.RIGHT_OF, imageServiceIcon.getId());
                    lsParams.setMargins(margin, 0, margin, margin);
                    ls.setLayoutParams(lsParams);
                    relativeLayout.addView(ls);

                    // Index 2 puts the card after the first two children of the content layout;
                    // with fewer children addView throws and the catch block takes over.
                    linearLayout.addView(relativeLayout, 2);
                    break;
            }

            showPositiveButton = isShowPositiveButton();
            showNegativeButton = isShowNegativeButton();
            // dtQuestionWithLS sets this flag inside the switch above, so this check must come
            // after the switch.
            if(fRemoveTextImportant)
                modifyView.findViewById(R.id.dialog_layout_text_important).setVisibility(View.GONE);
            // Plain text is set as it is; HTML is parsed with the tag handler, and
            // LinkMovementMethod is what makes its anchors respond to taps.
            if(this.getSpannedMessage() == null)
                textView.setText(getMessage());
            else {
                textView.setText(Html.fromHtml(this.getSpannedMessage(), null, this.getTagHandler()));
                textView.setLinksClickable(true);
                textView.setMovementMethod(new LinkMovementMethod());
            }
            titleView.setTextColor(headerTextColor);
            titleView.setText(this.getHeader());
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            builder.setView(modifyView);

            // Each button handler clears dialogShowed before calling the caller's listener, so
            // restore will not reopen a dialog the user closed; with a null listener the click
            // just closes the dialog.
            if (showPositiveButton)
                builder.setPositiveButton(this.getPositiveButtonText(), (dialog, which) -> {
                    this.setDialogShowed(false);
                    if (positiveOnClickListener != null)
                        positiveOnClickListener.onClick(dialog, which);
                });
            if (showNegativeButton)
                builder.setNegativeButton(this.getNegativeButtonText(), (dialog, which) -> {
                    this.setDialogShowed(false);
                    if (negativeOnClickListener != null)
                        negativeOnClickListener.onClick(dialog, which);
                });

            // The neutral button is added only for non-null, non-empty text, while the other two
            // depend on their show flags.
            boolean fNeutralButton = false;
            if (this.getNeutralButtonText() != null && !this.getNeutralButtonText().equals("")) {
                fNeutralButton = true;
                builder.setNeutralButton(this.getNeutralButtonText(), (dialog, which) -> {
                    this.setDialogShowed(false);
                    if (neutralOnClickListener != null)
                        neutralOnClickListener.onClick(dialog, which);
                });
            }

            // Copied to a local that is never reassigned, because the lambda below may capture
            // only effectively final locals and fNeutralButton is assigned twice.
            boolean neutralButton = fNeutralButton;
            alertDialog = builder.create();
            // Buttons exist only once the dialog is shown, so their colors are applied in the show
            // listener. Each is guarded by the same condition that added it, since getButton
            // returns null for a button that was never added.
            alertDialog.setOnShowListener(dialog -> {
                if (showPositiveButton)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(positiveButtonColorRes));
                if (showNegativeButton)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(negativeButtonColorRes));
                if (neutralButton)
                    alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getActivity().getResources().getColor(neutralButtonColorRes));
            });

            alertDialog.setCancelable(isCancelable());
            // Cancelling by the back key or an outside touch clears dialogShowed and is reported
            // to the negative listener; a non-cancelable dialog gets no cancel listener.
            if (isCancelable())
                alertDialog.setOnCancelListener(dialog -> {
                    this.setDialogShowed(false);
                    if (negativeOnClickListener != null)
                        negativeOnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
            alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            alertDialog.show();
            this.setDialogShowed(true);
        }
        catch (Exception e) {
            Log.e(getClass().getName(), "TnsDialog: " + e.getMessage());
            e.printStackTrace();
        }
        return this;
    }

    /**
     * After unparcelling and setActivity, this shows the dialog again only if the saved flag says
     * it was open.
     */
    public TnsDialog restore() {
        if(isDialogShowed())
            this.show();
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (dialogShowed ? 1 : 0));
        dest.writeString(header);
        // A flag byte comes first, then exactly one string: either the plain message or the HTML
        // source.
        dest.writeByte((byte) (spannedMessage == null ? 0 : 1));
        if(spannedMessage == null)
            dest.writeString(getMessage());
        else
            dest.writeString(getSpannedMessage());
        // Stored by name; reading it back uses valueOf, which throws for an unknown name.
        dest.writeString(dialogType.name());
        switch (dialogType) {
            case dtQuestionWithLS:
                dest.writeString(this.getLsAlias());
                dest.writeString(this.getLs());
                break;
        }
        dest.writeInt(getPositiveButtonColorRes());
        dest.writeInt(getNegativeButtonColorRes());
        dest.writeInt(getNeutralButtonColorRes());
        dest.writeByte((byte) (showPositiveButton ? 1 : 0));
        dest.writeByte((byte) (showNegativeButton ? 1 : 0));
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (canceledOnTouchOutside ? 1 : 0));
        dest.writeInt(headerImage);
        dest.writeInt(headerTextColor);
        dest.writeString(positiveButtonText);
        dest.writeString(negativeButtonText);
        dest.writeString(neutralButtonText);
    }

    /**
     * Does nothing before the first show or when the dialog is already closed. It leaves
     * dialogShowed unchanged, so a later restore would show the dialog again.
     */
    public void dismiss() {
        if(alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
    }

    /**
     * A non-zero drawable resource ID makes show display the header image; zero hides it unless
     * the type is dtEmailAlert.
     */
    public TnsDialog setHeaderImage(int headerImage) {
        this.headerImage = headerImage;
        return this;
    }

    public int getHeaderImage() {
        return this.headerImage;
    }

    public boolean isShowPositiveButton() {
        return showPositiveButton;
    }

    /**
     * setDialogType also writes these flags, so a later setDialogType call overrides this value
     * for every type except dtInfo.
     */
    public TnsDialog setShowPositiveButton(boolean showPositiveButton) {
        this.showPositiveButton = showPositiveButton;
        return this;
    }

    public boolean isShowNegativeButton() {
        return showNegativeButton;
    }

    public TnsDialog setShowNegativeButton(boolean showNegativeButton) {
        this.showNegativeButton = showNegativeButton;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public TnsDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public TnsDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }
}
