/*
 * Builds a card view in code for one DelegateLsCard: a title row with avatar, alias and LS number,
 * and a collapsible body with address, balance, Kvit text, last-update time, and buttons to switch
 * LS, edit the alias and remove the card. The constructor runs makeTitle once to create and place
 * every child view. setDelegateLsCard then fills those views from a card and rebuilds an optional
 * Kvit warning at the top of the body. Button state depends on the card plus the readOnly flag,
 * and updateButtonsVisibility recomputes it whenever either changes, so a card must be set before
 * setReadOnly is called.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;

/**
 * A card view whose contents mirror one DelegateLsCard; its ordering follows that card's ordering.
 */
@Deprecated
public class DelegatedCountSpoiler extends SpoilerViewBase implements Comparable<DelegatedCountSpoiler>{

    /**
     * Month names indexed directly by Calendar.MONTH, which counts from 0, so index 2 is the third
     * month; used only for the last-update line.
     */
    private final static String[] monthesRus = new String[]{"января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа", "сентября", "октября", "ноября", "декабря"};


    final int BODY_MARGIN_LEFT_IN_DP = 16;
    final int BODY_MARGIN_RIGHT_IN_DP = 16;
    final int BODY_MARGIN_TOP_IN_DP = 16;
    final int BODY_MARGIN_BOTTOM_IN_DP = 16;
    /**
     * Instance initializers run after the superclass constructor returns and before makeTitle, so
     * the inherited density is already set here; at density 2.0 each margin is 32 px.
     */
    final int BODY_MARGIN_LEFT = Math.round(density * BODY_MARGIN_LEFT_IN_DP);
    final int BODY_MARGIN_RIGHT = Math.round(density * BODY_MARGIN_RIGHT_IN_DP);
    final int BODY_MARGIN_TOP = Math.round(density * BODY_MARGIN_TOP_IN_DP);
    final int BODY_MARGIN_BOTTOM = Math.round(density * BODY_MARGIN_BOTTOM_IN_DP);

    /**
     * Labels for the balance row: DEBT_TEXT for zero or positive balances, OVERPAYMENT_TEXT for
     * negative ones.
     */
    private final String DEBT_TEXT = "Задолженность";
    private final String OVERPAYMENT_TEXT = "Переплата";
    private final String KVIT_IS_NOT_CONNECTED = "Не подключена электронная квитанция";
    private final String EMAIL_IS_EMPTY = "Не указан e-mail для лицевого счёта";


    /**
     * vHor1 sits at the top of the body and is shown only while open; vHor2 separates the info
     * block from the button row.
     */
    private View vHor1;
    private View vHor2;

    private TextView tvAlias;
    private TextView tvLSNumber;
    private Button bChangeLS;

    private ImageButton ibEditAlias;
    private ImageButton ibRemoveCard;
    private LinearLayout llTools;

    private TextView tvBalanceValue;
    private TextView tvBalanceLabel;

    private ImageView ivAvatar;
    private TextView tvCacheLastUpdate;
    /**
     * Its layout params are replaced on every setDelegateLsCard call, so it sits either at the
     * body top or under the Kvit warning.
     */
    TextView tvAddress;
    private TextView tvKvitString;
    /**
     * Rebuilt on each setDelegateLsCard call; stays null until the first card that needs a
     * warning.
     */
    private EmailWarningLayout ewlKvitWarning;


    private boolean disableManagment = false;

    /**
     * Null until setDelegateLsCard; the change-button click handler, compareTo and
     * updateButtonsVisibility dereference it, so they need a card set first.
     */
    private DelegateLsCard delegateLsCard = null;


    /**
     * Combined with the card's lock and master flags in updateButtonsVisibility; when true, the
     * edit and remove buttons are hidden.
     */
    private boolean readOnly;


    /**
     * Null means the click does nothing further. The lambdas in makeTitle read these through the
     * getters at click time, so a listener set or replaced later takes effect without rebuilding
     * views.
     */
    private View.OnClickListener changeLsListener = null;

    public View.OnClickListener getChangeLsListener() {
        return changeLsListener;
    }

    public void setChangeLsListener(View.OnClickListener changeLsListener) {
        this.changeLsListener = changeLsListener;
    }


    private View.OnClickListener editAliasListener = null;

    public View.OnClickListener getEditAliasListener() {
        return editAliasListener;
    }

    public void setEditAliasListener(View.OnClickListener editAliasListener) {
        this.editAliasListener = editAliasListener;
    }


    private View.OnClickListener removeLsListener = null;

    public View.OnClickListener getRemoveLsListener() {
        return removeLsListener;
    }

    public void setRemoveLsListener(View.OnClickListener removeLsListener) {
        this.removeLsListener = removeLsListener;
    }


    public DelegatedCountSpoiler(@NonNull Context context) {
        this(context, null);
    }

    public DelegatedCountSpoiler(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelegatedCountSpoiler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    /**
     * Every other constructor and newInstance overload ends here, with null attrs, style 0 and
     * isSingle false as defaults. makeTitle must follow super because it adds children to the
     * inherited title and body layouts.
     */
    public DelegatedCountSpoiler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean isSingle) {
        super(context, attrs, defStyleAttr, isSingle);
        makeTitle(context);
    }

    public static DelegatedCountSpoiler newInstance(@NonNull Context context) {
        return newInstance(context, null);
    }

    public static DelegatedCountSpoiler newInstance(@NonNull Context context, boolean isSingle) {
        return newInstance(context, null, isSingle);
    }

    public static DelegatedCountSpoiler newInstance(@NonNull Context context, @Nullable AttributeSet attrs) {
        return newInstance(context, attrs, 0);
    }

    public static DelegatedCountSpoiler newInstance(@NonNull Context context, @Nullable AttributeSet attrs, boolean isSingle) {
        return newInstance(context, attrs, 0, isSingle);
    }

    public static DelegatedCountSpoiler newInstance(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        return newInstance(context, attrs, defStyleAttr, false);
    }

    /**
     * Equivalent to calling the four-argument constructor; the overloads only fill in defaults.
     */
    public static DelegatedCountSpoiler newInstance(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean isSingle) {
        DelegatedCountSpoiler counterSpoiler = new DelegatedCountSpoiler(context, attrs, defStyleAttr, isSingle);
        return counterSpoiler;
    }

    public boolean isDisableManagment() {
        return disableManagment;
    }

    public void setDisableManagment(boolean disableManagment) {
        this.disableManagment = disableManagment;
    }

    /**
     * Builds all child views once and wires their click handlers; setDelegateLsCard later changes
     * only text, styles, visibility and the address position. Each view gets a generated id
     * because the RelativeLayout rules refer to siblings by id, so a view needs its id before any
     * rule naming it is created.
     */
    private void makeTitle(@NonNull Context context){
        this.setBackgroundResource(R.drawable.card_background);

        // Тень карты
        this.setElevation(5 * density);
        // The card spans the parent width. The bottom margin equals the rounded elevation (5 dp,
        // e.g. 10 px at density 2.0), so the shadow below the card has room.
        LinearLayout.LayoutParams counterSpoilerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = Math.round(getResources().getDimension(R.dimen.cardMargin));
        counterSpoilerLayoutParams.setMargins(margin, margin, margin, Math.round(this.getElevation()));
        this.setLayoutParams(counterSpoilerLayoutParams);



        ivAvatar = new ImageView(context);
        ivAvatar.setId(View.generateViewId());
        // The avatar is a fixed 40 dp square anchored left; the alias and LS number are placed to
        // its right.
        RelativeLayout.LayoutParams lpIvAvatar = new RelativeLayout.LayoutParams(Math.round(40 * density), Math.round(40 * density));
        lpIvAvatar.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, 0, BODY_MARGIN_BOTTOM);
        lpIvAvatar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivAvatar.setLayoutParams(lpIvAvatar);


        tvAlias = new TextView(context);
        tvAlias.setTextAppearance(context, R.style.textBlackHighHeadline2);
        tvAlias.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvAlias = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpTvAlias.setMargins(Math.round(8 * density), BODY_MARGIN_TOP, Math.round(8 * density), 0);
        lpTvAlias.addRule(RelativeLayout.RIGHT_OF, ivAvatar.getId());
        tvAlias.setLayoutParams(lpTvAlias);

        tvAlias.setText(R.string.myCountTitle);


        tvLSNumber = new TextView(context);
        tvLSNumber.setTextAppearance(context, R.style.textBlackMediumBody2);
        tvLSNumber.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvLSNumber = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sits below the alias; setDelegateLsCard hides it when no alias is set, because the title
        // then already shows the LS.
        lpTvLSNumber.setMargins(Math.round(8 * density), 0, Math.round(8 * density), BODY_MARGIN_BOTTOM);
        lpTvLSNumber.addRule(RelativeLayout.RIGHT_OF, ivAvatar.getId());
        lpTvLSNumber.addRule(RelativeLayout.BELOW, tvAlias.getId());
        tvLSNumber.setLayoutParams(lpTvLSNumber);

        titleLayout.addView(ivAvatar);
        titleLayout.addView(tvAlias);
        titleLayout.addView(tvLSNumber);


        vHor1 = new View(context);
        vHor1.setId(View.generateViewId());
        // Height is the rounded density but never below 1 px, so the divider stays visible on
        // low-density screens; e.g. density 0.75 gives max(1, 0.75) = 1 px.
        RelativeLayout.LayoutParams lpVHor1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(Math.max(1, density * 1)));
        lpVHor1.setMargins(BODY_MARGIN_LEFT, 0, BODY_MARGIN_RIGHT, BODY_MARGIN_BOTTOM);
        lpVHor1.addRule(RelativeLayout.ALIGN_PARENT_START);
        vHor1.setBackgroundColor(Color.LTGRAY);
        vHor1.setLayoutParams(lpVHor1);

        this.getBodyLayout().addView(vHor1);


        tvAddress = new TextView(context);
        tvAddress.setTextAppearance(context, R.style.textBlackHighBody1);
        tvAddress.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvAddress = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lpTvAddress.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, BODY_MARGIN_RIGHT, BODY_MARGIN_BOTTOM);
        lpTvAddress.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpTvAddress.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvAddress.setLayoutParams(lpTvAddress);

        bodyLayout.addView(tvAddress);


        tvBalanceLabel = new TextView(context);
        tvBalanceLabel.setTextAppearance(context, R.style.textBlackHighBody1);
        tvBalanceLabel.setText(DEBT_TEXT);
        tvBalanceLabel.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvBalanceLabel = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lpTvBalanceLabel.setMargins(BODY_MARGIN_LEFT, 0, BODY_MARGIN_RIGHT, 0);
        lpTvBalanceLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Label and value share one row below the address; the value is placed right of the label
        // with no margin of its own.
        lpTvBalanceLabel.addRule(RelativeLayout.BELOW, tvAddress.getId());
        tvBalanceLabel.setLayoutParams(lpTvBalanceLabel);

        bodyLayout.addView(tvBalanceLabel);


        tvBalanceValue = new TextView(context);
        tvBalanceValue.setTextAppearance(context, R.style.textRedSubtitle1);
        tvBalanceValue.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvBalanceValue = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lpTvBalanceValue.addRule(RelativeLayout.BELOW, tvAddress.getId());
        lpTvBalanceValue.addRule(RelativeLayout.RIGHT_OF, tvBalanceLabel.getId());
        lpTvBalanceValue.setMargins(0, 0, 0, 0);
        tvBalanceValue.setLayoutParams(lpTvBalanceValue);

        bodyLayout.addView(tvBalanceValue);


        // Placed below the balance value; its text comes from the card's Kvit email string, parsed
        // as HTML.
        tvKvitString = new TextView(context);
        tvKvitString.setTextAppearance(context, R.style.textBlackHighBody1);
        tvKvitString.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvKvitString = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lpTvKvitString.addRule(RelativeLayout.BELOW, tvBalanceValue.getId());
        lpTvKvitString.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpTvKvitString.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, BODY_MARGIN_RIGHT, BODY_MARGIN_BOTTOM);
        tvKvitString.setLayoutParams(lpTvKvitString);

        bodyLayout.addView(tvKvitString);


        // setDelegateLsCard hides this unless the cached data is more than an hour old.
        tvCacheLastUpdate = new TextView(context);
        tvCacheLastUpdate.setTextAppearance(context, R.style.textBlackMediumBody3);
        tvCacheLastUpdate.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpTvCacheLastUpdate = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lpTvCacheLastUpdate.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpTvCacheLastUpdate.addRule(RelativeLayout.BELOW, tvKvitString.getId());
        lpTvCacheLastUpdate.setMargins(BODY_MARGIN_LEFT, Math.round(3 * density), BODY_MARGIN_RIGHT, 0);
        tvCacheLastUpdate.setLayoutParams(lpTvCacheLastUpdate);

        bodyLayout.addView(tvCacheLastUpdate);


        vHor2 = new View(context);
        vHor2.setId(View.generateViewId());
        RelativeLayout.LayoutParams lpVHor2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(Math.max(1, density * 1)));
        lpVHor2.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, BODY_MARGIN_RIGHT, 0);
        lpVHor2.addRule(RelativeLayout.BELOW, tvCacheLastUpdate.getId());
        vHor2.setBackgroundColor(Color.LTGRAY);
        vHor2.setLayoutParams(lpVHor2);

        this.getBodyLayout().addView(vHor2);


        bChangeLS = new Button(context);
        bChangeLS.setId(View.generateViewId());
        bChangeLS.setText("ПЕРЕЙТИ К СЧЁТУ");
        bChangeLS.setTextColor(context.getResources().getColor(R.color.colorTextGreen));

        bChangeLS.setBackground(getResources()
                .getDrawable(R.drawable.selectable_item_background, getContext().getTheme()));

        // Switching is allowed when the card has a non-empty email or is not a slave LS. Because
        // && binds tighter than ||, a non-slave card passes even without an email. Otherwise a
        // short toast is shown and the listener is not called.
        bChangeLS.setOnClickListener(v -> {
            if (getDelegateLsCard().getEmail() != null && !getDelegateLsCard().getEmail().isEmpty() ||
                    !getDelegateLsCard().isSlaveLs()) {
                if (getChangeLsListener() != null)
                    getChangeLsListener().onClick(v);
            } else {
                Toast.makeText(getContext(), "Не указан e-mail для лицевого счёта", Toast.LENGTH_SHORT).show();
            }
        });

        RelativeLayout.LayoutParams lpBChangeLS = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        lpBChangeLS.setMargins(BODY_MARGIN_LEFT, 0, 0, 0);
        lpBChangeLS.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpBChangeLS.addRule(RelativeLayout.BELOW, vHor2.getId());
        bChangeLS.setLayoutParams(lpBChangeLS);

        bodyLayout.addView(bChangeLS);


        llTools = new LinearLayout(context);
        llTools.setId(View.generateViewId());
        llTools.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams lpLlTools = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lpLlTools.setMargins(BODY_MARGIN_LEFT, 0, BODY_MARGIN_RIGHT, 0);
        // The tools row takes its top and bottom from the change button and hugs the right edge,
        // so the icons line up with the button; this also holds when the button is INVISIBLE,
        // since it still takes space.
        lpLlTools.addRule(RelativeLayout.ALIGN_BOTTOM, bChangeLS.getId());
        lpLlTools.addRule(RelativeLayout.ALIGN_TOP, bChangeLS.getId());
        lpLlTools.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        llTools.setLayoutParams(lpLlTools);

        bodyLayout.addView(llTools);


        ibEditAlias = new ImageButton(context);
        ibEditAlias.setImageResource(R.drawable.ic_edit_black_24dp);

        ibEditAlias.setBackground(getResources()
                .getDrawable(R.drawable.selectable_item_background, getContext().getTheme()));

        ibEditAlias.setOnClickListener(v -> {
            if(getEditAliasListener() != null)
                getEditAliasListener().onClick(v);
        });

        // Both icon buttons are 50 dp wide, fill the row's height and share weight equally.
        LinearLayout.LayoutParams lpIbEditAlias = new LinearLayout.LayoutParams(Math.round(50 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        lpIbEditAlias.weight = 1;
        ibEditAlias.setLayoutParams(lpIbEditAlias);

        llTools.addView(ibEditAlias);


        ibRemoveCard = new ImageButton(context);

        ibRemoveCard.setBackground(getResources()
                .getDrawable(R.drawable.selectable_item_background, getContext().getTheme()));

        ibRemoveCard.setImageResource(R.drawable.ic_delete_grey_24dp);
        ibRemoveCard.setOnClickListener(v -> {
            if(getRemoveLsListener() != null)
                getRemoveLsListener().onClick(v);
        });

        LinearLayout.LayoutParams lpIbRemoveAlias = new LinearLayout.LayoutParams(Math.round(50 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        lpIbRemoveAlias.weight = 1;
        ibRemoveCard.setLayoutParams(lpIbRemoveAlias);

        llTools.addView(ibRemoveCard);

    }

    public DelegateLsCard getDelegateLsCard() {
        return delegateLsCard;
    }

    /**
     * Applies the card first and then the read-only flag, so updateButtonsVisibility runs twice;
     * the second run, with the new flag, decides the final button state.
     */
    public void setDelegateLsCard(DelegateLsCard delegateLsCard, boolean readOnlyEkvit, EmailWarningLayout.OnClickKvitButton onClickKvitButton, boolean isConsolidated) {
        setDelegateLsCard(delegateLsCard, onClickKvitButton, isConsolidated);
        setReadOnly(readOnlyEkvit);
    }

    /**
     * Fills every child view from the card. Preconditions: delegateLsCard is non-null, because it
     * is dereferenced at once, and getContext() must be a MainActivity for the cast further down.
     */
    public void setDelegateLsCard(DelegateLsCard delegateLsCard, EmailWarningLayout.OnClickKvitButton onClickKvitButton, boolean isConsolidated) {
        this.delegateLsCard = delegateLsCard;

        // Drops the warning from an earlier call, so repeated calls never stack more than one
        // warning in the body.
        if(ewlKvitWarning != null)
            bodyLayout.removeView(ewlKvitWarning);

        // The warning is shown only when Kvit is off, the view is consolidated, and the card does
        // not ignore Kvit; e.g. Kvit off with isIgnoreEkvit true shows nothing.
        if(!delegateLsCard.isKvitEnabled() && isConsolidated && !delegateLsCard.isIgnoreEkvit()) {

            // The header embeds the master LS. The body text embeds the email when one is present,
            // or falls back to the empty-email text, and the same email test is passed in as a
            // flag.
            ewlKvitWarning = EmailWarningLayout.newInstance(
                    getBodyLayout(),
                    Html.fromHtml(getResources().getString(R.string.DelegatedCountSpoiler_no_kvit_header, delegateLsCard.getMaster_ls())),
                    (delegateLsCard.getEmail() != null && !delegateLsCard.getEmail().isEmpty()) ? Html.fromHtml(getResources().getString(R.string.DelegatedCountSpoiler_no_kvit_text, delegateLsCard.getEmail())) : Html.fromHtml(getResources().getString(R.string.EmailWarningLayout_EmailIsEmptyText)),
                    (delegateLsCard.getEmail() != null && !delegateLsCard.getEmail().isEmpty()), true, false, delegateLsCard, onClickKvitButton, getContext().getString(R.string.Digital_receipt_info_page_button));

            ewlKvitWarning.setId(View.generateViewId());
            RelativeLayout.LayoutParams lpEwlKvitWarning = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpEwlKvitWarning.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, BODY_MARGIN_RIGHT, BODY_MARGIN_BOTTOM);
            lpEwlKvitWarning.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpEwlKvitWarning.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ewlKvitWarning.setLayoutParams(lpEwlKvitWarning);

            RelativeLayout.LayoutParams lpTvAddress = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lpTvAddress.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, BODY_MARGIN_RIGHT, BODY_MARGIN_BOTTOM);
            lpTvAddress.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The address moves below the warning, and the warning is inserted at index 0 with
            // ALIGN_PARENT_TOP, so it occupies the top of the body.
            lpTvAddress.addRule(RelativeLayout.BELOW, ewlKvitWarning.getId());
            tvAddress.setLayoutParams(lpTvAddress);

            bodyLayout.addView(ewlKvitWarning, 0);

        } else {

            // Without a warning the address returns to the body top, undoing a placement below a
            // warning from an earlier card.
            RelativeLayout.LayoutParams lpTvAddress = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lpTvAddress.setMargins(BODY_MARGIN_LEFT, BODY_MARGIN_TOP, BODY_MARGIN_RIGHT, BODY_MARGIN_BOTTOM);
            lpTvAddress.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lpTvAddress.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tvAddress.setLayoutParams(lpTvAddress);
        }

        // Normalizes a null Kvit string to an empty one on the card itself before it is parsed as
        // HTML, so later readers of the card also see a non-null string.
        delegateLsCard.setKvitEmailString((delegateLsCard.getKvitEmailString() == null || delegateLsCard.getKvitEmailString().isEmpty()) ?
                "" : delegateLsCard.getKvitEmailString());
        tvKvitString.setText(Html.fromHtml(delegateLsCard.getKvitEmailString()));


        // A blank or whitespace-only alias counts as missing: the title then shows the slave LS,
        // and the LS number line is hidden so the number is not repeated.
        if(delegateLsCard.getAlias() != null && delegateLsCard.getAlias().trim().length() != 0) {
            tvAlias.setText(delegateLsCard.getAlias());
            tvLSNumber.setVisibility(View.VISIBLE);
        } else{
            tvAlias.setText("ЛС " + delegateLsCard.getSlave_ls());
            tvLSNumber.setVisibility(View.GONE);
        }

        tvAddress.setText((delegateLsCard != null) ? delegateLsCard.getCache_address() : "");

        // Zero counts as debt: 0 and positive balances get DEBT_TEXT in the red style, negative
        // ones get OVERPAYMENT_TEXT in black.
        if(delegateLsCard.getCache_balance() >= 0)
        {
            tvBalanceLabel.setText(DEBT_TEXT);
            tvBalanceLabel.setTextAppearance(getContext(), R.style.textRedSubtitle1);
            tvBalanceValue.setTextAppearance(getContext(), R.style.textRedSubtitle1);
        }
        else
        {
            tvBalanceLabel.setText(OVERPAYMENT_TEXT);
            tvBalanceLabel.setTextAppearance(getContext(), R.style.textBlackHighBody1);
            tvBalanceValue.setTextAppearance(getContext(), R.style.textBlackHighBody1);
        }


        // The value is always shown without a sign: a balance of -150 is negated to 150 before
        // formatSumm, and the result fills the rubles string resource.
        tvBalanceValue.setText(getResources().getString(R.string.Value_in_rubles,(delegateLsCard != null) ? (delegateLsCard.getCache_balance() < 0) ? TnsFragment.formatSumm(String.valueOf(delegateLsCard.getCache_balance() * -1)) : TnsFragment.formatSumm(String.valueOf(delegateLsCard.getCache_balance())) : "0,00"));



        // The switch button is hidden for the LS that MainActivity reports as current. INVISIBLE
        // rather than GONE keeps its space, which the tools row is aligned to.
        bChangeLS.setVisibility(((MainActivity)getContext()).getLs().equals(delegateLsCard.getSlave_ls()) ? View.INVISIBLE : View.VISIBLE);


        // Master cards show the master LS with a prefix, and others show their slave LS; the
        // default text is replaced in both branches.
        String masterLSText = "не указан";
        if(delegateLsCard.isIs_master()) {
            if(delegateLsCard != null)
                masterLSText = "Управляющий ЛС " + delegateLsCard.getMaster_ls();
        } else {
            if(delegateLsCard != null)
                masterLSText = "ЛС " + delegateLsCard.getSlave_ls();
        }

        tvLSNumber.setText(masterLSText);

        // The avatar background comes from the card's avatar type, mapped to a drawable by
        // MainActivity.
        if(delegateLsCard != null)
            ivAvatar.setBackgroundResource(MainActivity.getItemIconResourceId(delegateLsCard.getAvatar_type()));
        else
            ivAvatar.setBackgroundResource(R.drawable.ic_avatar3);

        try {
            if (delegateLsCard.getCache_update_dt() != null) {
                Calendar cacheLastUpdateDt = new GregorianCalendar();
                Calendar cache_update_dtCalendar = delegateLsCard.getCache_update_dtAsCalendar();

                // Shown only when the update is more than 3600000 ms (one hour) old; a recent or
                // missing time hides the line.
                if(cache_update_dtCalendar != null && cacheLastUpdateDt.getTimeInMillis() - cache_update_dtCalendar.getTimeInMillis() > 3600000) {

                    // The year suffix appears only when the update year differs from the current
                    // year.
                    String strYear = ((cache_update_dtCalendar.get(Calendar.YEAR) == cacheLastUpdateDt.get(Calendar.YEAR)) ? "" : " " + cache_update_dtCalendar.get(Calendar.YEAR) + " г.");

                    // Hours and minutes below 10 get a leading zero by hand, while the day does
                    // not. E.g. day 5, month index 2 and time 9:07 in the current year fill in 5,
                    // monthesRus[2], no year, then 09 and 07.
                    tvCacheLastUpdate.setText(
                            String.format(
                                    "по состоянию на %d %s%s %s:%s",
                                    cache_update_dtCalendar.get(Calendar.DAY_OF_MONTH),
                                    monthesRus[cache_update_dtCalendar.get(Calendar.MONTH)],
                                    strYear,
                                    (cache_update_dtCalendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0" + cache_update_dtCalendar.get(Calendar.HOUR_OF_DAY) : cache_update_dtCalendar.get(Calendar.HOUR_OF_DAY),
                                    (cache_update_dtCalendar.get(Calendar.MINUTE) < 10) ? "0" + cache_update_dtCalendar.get(Calendar.MINUTE) : cache_update_dtCalendar.get(Calendar.MINUTE)
                            )
                    );
                    tvCacheLastUpdate.setVisibility(View.VISIBLE);
                }
                else {
                    tvCacheLastUpdate.setVisibility(View.GONE);
                }
            }
            else {
                tvCacheLastUpdate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while reading or formatting the time only logs the stack trace and hides
            // the line.
            e.printStackTrace();
            tvCacheLastUpdate.setVisibility(View.GONE);
        }

        // Button state is recomputed last, after the warning view it updates has been built.
        updateButtonsVisibility();
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    @Override
    public void afterClose() {
        // The top divider is visible only while the body is open.
        vHor1.setVisibility(GONE);

        super.afterClose();
    }

    @Override
    public void beforeOpen() {
        vHor1.setVisibility(VISIBLE);
        super.beforeOpen();
    }


    @Override
    public int compareTo(DelegatedCountSpoiler otherSpoiler) {
        // Ordering is fully delegated to DelegateLsCard.compareTo, so both spoilers need a card
        // set.
        return getDelegateLsCard().compareTo(otherSpoiler.getDelegateLsCard());
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    /**
     * Requires a card to be set already, since updateButtonsVisibility reads it.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;

        updateButtonsVisibility();
    }

    private void updateButtonsVisibility(){
        // Enabled when the card is unlocked and not read-only, or always for master cards; e.g. a
        // locked master card stays enabled, while a locked slave card does not.
        bChangeLS.setEnabled(
                (!delegateLsCard.isLocked() && !getReadOnly()) ||
                delegateLsCard.isIs_master()
        );

        // Edit alias follows the switch button's enabled state, and both fade to 30% opacity when
        // disabled.
        ibEditAlias.setEnabled(bChangeLS.isEnabled());

        if(!bChangeLS.isEnabled()) {
            bChangeLS.setAlpha(0.3f);
            ibEditAlias.setAlpha(0.3f);
        } else {
            bChangeLS.setAlpha(1f);
            ibEditAlias.setAlpha(1f);
        }

        // The warning's buttons depend only on readOnly, not on the lock or master flags.
        if(ewlKvitWarning != null) {
            ewlKvitWarning.setEnabledButtons(!getReadOnly());
        }

        // Master cards and read-only views cannot be edited or removed here, so both icons are
        // hidden; unlike the enabled rule above, this rule does not look at isLocked.
        if (
                (delegateLsCard != null && delegateLsCard.isIs_master()) ||
                (getReadOnly())
        ) {
            ibEditAlias.setVisibility(GONE);
            ibRemoveCard.setVisibility(GONE);
        }
        else {
            ibEditAlias.setVisibility(VISIBLE);
            ibRemoveCard.setVisibility(VISIBLE);
        }
    }
}
