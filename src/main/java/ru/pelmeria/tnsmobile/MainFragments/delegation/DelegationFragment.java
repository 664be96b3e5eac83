/*
 * Shows the delegation screen: a list of account cards with master and slave headings, a block of
 * info messages with a count badge, an email/receipt warning panel, and either a stop-delegation
 * button or an add-account floating button. The fragment only builds views, while
 * DelegationPresenter holds the card list, messages, login data and scroll position.
 * refreshContent rebuilds the warning, messages and cards in that order, then updateView sets
 * button, empty-list text and padding from the current data. Open dialogs live in a Parcelable
 * DelegationDialogs that is saved in onSaveInstanceState and reattached in onViewCreated with the
 * callback that matches its dialog type.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.metrica.YandexMetrica;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import ru.pelmeria.tnsapi.Model.DelegateInfoMessage;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.CardViewReadings;
import ru.pelmeria.tnsmobile.addons.DelegationMessageView;
import ru.pelmeria.tnsmobile.addons.EmailWarningLayout;
import ru.pelmeria.tnsmobile.addons.Procedure;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class DelegationFragment extends TnsFragment<DelegationPresenter>
{

    private static String SELECT_CARD_LS = "SELECT_CARD_LS";
    private LinearLayout llDelegatedCounts;
    private TextView tvNoDelegation1;
    private TextView tvNoDelegation2;
    private LinearLayout llNotifications;
    private FrameLayout flNotificationEmail;
    private FloatingActionButton fabAddAccount;
    private MenuItem miHints;
    private View rootView;
    private Button bStopDelegation;
    private NestedScrollView svLkInfo;
    private CardViewReadings cardViewReadings;
    /**
     * Null until confirmRemoveLS creates it or a saved bundle restores it, so onStop and
     * onSaveInstanceState check for null before using it.
     */
    DelegationDialogs delegationDialogs;

    /**
     * Callback reattached for dialog type 0: on the positive button it removes the first card of
     * the presenter's list from delegation and ignores objectParam, so the card list must not be
     * empty when the dialog is answered.
     */
    private DelegationDialogs.IAfterDialog afterDialog = (buttons, objectParam) ->
    {
        if (buttons == DelegationDialogs.AfterDialogButtons.positiveButton)
        {
            DelegateLsCard card = getPresenter().getCardsList().get(0);
            this.getPresenter().removeLSUnderDelegation(card);
        }
    };

    /**
     * Callback reattached for dialog type 1: unlike afterDialog it removes the card handed back as
     * objectParam, which must be a DelegateLsCard or the cast throws.
     */
    private DelegationDialogs.IAfterDialog afterRemoveLsDialog = (buttons, objectParam) ->
    {
        if (buttons == DelegationDialogs.AfterDialogButtons.positiveButton)
        {
            this.getPresenter().removeLSUnderDelegation((DelegateLsCard) objectParam);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // Only a recreated fragment builds its presenter here from the saved bundle; on a fresh
        // start getPresenter() on the following lines must already return a presenter.
        if (savedInstanceState != null)
        {
            setPresenter(new DelegationPresenter((MainActivity) getActivity(), savedInstanceState, this));
        }
        // Both creation paths link the presenter back to this fragment before any view is
        // inflated.
        getPresenter().setMainFragment(this);
        rootView = inflater.inflate(R.layout.fragment_delegation, container, false);
        bStopDelegation = rootView.findViewById(R.id.fragment_delegation_b_stop_delegation);
        bStopDelegation.setOnClickListener(v ->
        {
            try
            {
                // The first card of the list supplies the master account number shown in the
                // question text and is passed on as the dialog's object; an empty list throws here
                // and the catch shows it as an error layout.
                DelegateLsCard card = getPresenter().getCardsList().get(0);
                ((MainActivity) getActivity()).getPresenter().showQuestionDialog(
                        getString(R.string.DelegationFragmentStopDelegationHeader),
                        getString(R.string.DelegationFragmentStopDelegationText,
                                card.getMaster_ls()),
                        getString(R.string.DelegationFragmentStopDelegationPostivieButtonText),
                        getString(R.string.DelegationFragmentStopDelegationNegativeButtonText),
                        card);
            } catch (Exception e)
            {
                ((MainActivity) getActivity()).createErrorLayout(e);
            }
        });
        llDelegatedCounts = rootView.findViewById(R.id.llDelegatedCounts);
        llNotifications = rootView.findViewById(R.id.llNotifications);
        flNotificationEmail = rootView.findViewById(R.id.flEmailNotification);
        fabAddAccount = rootView.findViewById(R.id.delegation_add_account);
        // The floating button starts the add-account flow at step 1 in the presenter.
        fabAddAccount.setOnClickListener((v) -> getPresenter().setAddStep(1));

        svLkInfo = rootView.findViewById(R.id.delegation_fragment_scroll_view_lk_info);
        // Every scroll change stores the current Y offset in the presenter, so updateSpoilers can
        // restore it after rebuilding the cards.
        svLkInfo.getViewTreeObserver().addOnScrollChangedListener(() -> getPresenter().setDelegationFragmentScrollYPos(svLkInfo.getScrollY()));

        //Отрисовываем задний фон
        svLkInfo.setBackgroundResource(R.color.delegationBackgroundColor);
        tvNoDelegation1 = rootView.findViewById(R.id.fragment_delegation_no_delegation1);
        tvNoDelegation2 = rootView.findViewById(R.id.fragment_delegation_no_delegation2);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view draws from the in-memory cache when it exists and otherwise asks the
        // presenter to reload the cards from the server.
        if (savedInstanceState == null)
        {
            if (getPresenter().isCardsMemCached())
            { // Если кэш в памяти -> обновляем контент
                refreshContent(false);
            } else
            { //иначе, принудительно обновляем данные с сервера
                getPresenter().refreshSpoilersListOnLoad();
            }

        } else
        {
            // After recreation the content is drawn from presenter state first, then any dialog
            // saved under the "delegationDialogs" key is reattached to the new activity.
            refreshContent(false);

            setDelegationDialogs(savedInstanceState.getParcelable("delegationDialogs"));
            if (getDelegationDialogs() != null)
            {
                getDelegationDialogs().setActivity(getPresenter().getActivity());
                int dialogType = getDelegationDialogs().getDialogType();

                // Type 0 gets the stop-delegation callback and type 1 the remove-account callback;
                // any other type is left without a callback.
                switch (dialogType)
                {
                    case 0:
                        getDelegationDialogs().restore(afterDialog, this);
                        break;
                    case 1:
                        getDelegationDialogs().restore(afterRemoveLsDialog, this);
                        break;
                }

            }

        }
    }

    /**
     * True shows the stop button and hides the add button. False hides the stop button and shows
     * the add button only when the maximum is not reached, the list has a first card that is not
     * locked, that card has a non-empty email, and either its receipts are enabled or the login
     * data says to ignore them; a locked or email-less first card keeps the button hidden.
     */
    public void setVisibleUnlinkButton(boolean visible)
    {
        if (visible)
        {
            bStopDelegation.setVisibility(View.VISIBLE);
            fabAddAccount.setVisibility(View.GONE);
        } else
        {
            bStopDelegation.setVisibility(View.GONE);
            if (getPresenter().maxSpoilersReached())
            {
                fabAddAccount.setVisibility(View.GONE);
            } else
            {
                if (getPresenter().getCardsList() != null && getPresenter().getCardsList().size() != 0 &&
                        !getPresenter().getCardsList().get(0).isLocked() &&
                                getPresenter().getCardsList().get(0).getEmail() != null && !getPresenter().getCardsList().get(0).getEmail().isEmpty() &&
                                (getPresenter().getCardsList().get(0).isKvitEnabled() ||
                                        ((MainActivity) getActivity()).getTnsApi().getLoginServerData().isIgnoreEkvit()))
                {
                    fabAddAccount.setVisibility(View.VISIBLE);
                } else
                {
                    fabAddAccount.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * An IllegalStateException, such as getString or getResources throw while the fragment is not
     * attached, is only printed. Any other exception shows an error layout and is reported with
     * the current account number, and a failure during that handling is reported on its own.
     */
    public void refreshContent(boolean isForceRefresh)
    {
        try
        {
            updateEmailsWarning();
            // обновляем уведомления
            updateInfoMessages();

            // перерисовываем список спойлеров
            updateSpoilers(isForceRefresh);


            // обновляем вид
            updateView();

        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            try
            {
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                TnsMetrikaException ex = new TnsMetrikaException("LOG ошибки :\n" +
                        " LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e);
                YandexMetrica.reportUnhandledException(ex);
            } catch (Exception e1)
            {
                e.printStackTrace();
                // This exception is being logged
                TnsMetrikaException ex = new TnsMetrikaException("LOG ошибки в исключении :\n", e1);
                YandexMetrica.reportUnhandledException(ex);
            }
        }
    }


    /**
     * Перерисовываем список карточек лицевых счетов с заголовками
     * и восстанавливаем положение прокрутки
     */
    private void updateSpoilers(boolean isForceRefresh)
    {
        // All children are removed first; without this each refresh would append a second copy of
        // every card and heading.
        llDelegatedCounts.removeAllViews();
        // читаем заново все карточки
        List<DelegateLsCard> cardsList = getPresenter().getCardsList();
        int len = cardsList.size();

        // One timestamp is taken for the whole loop so every card's cache age is compared with the
        // same instant.
        Calendar now = GregorianCalendar.getInstance();

        for (int i = 0; i < len; i++)
        {
            DelegateLsCard card = cardsList.get(i);
            boolean isCardRequiredForceCacheUpdate = false;
            // Cache age is checked only on a forced refresh; otherwise no card is marked for a
            // cache update.
            if (isForceRefresh)
            {
                isCardRequiredForceCacheUpdate = DelegationPresenter.checkCacheForUpdate(card.getCache_update_dtAsCalendar(), now);
            }
            // The card's index is passed so the receipt warning rule can depend on the card's
            // position in the list.
            boolean isAllowShowKvitWarning = DelegationPresenter.isAllowShowKvitWarning(card, i);

            CardViewReadings cardViewReadings = createCard(card, isCardRequiredForceCacheUpdate, isAllowShowKvitWarning);
            // заголовок перед карточкой мастер лс
            if (card.isIs_master())
            {
                TextView tv = new TextView(getPresenter().getActivity());
                tv.setTextAppearance(getPresenter().getActivity(), R.style.textBlackMediumSubtitle1);
                tv.setText(R.string.RootLSAccountHeader);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = getResources().getDimensionPixelSize(R.dimen.cardMargin);
                layoutParams.setMargins(margin, margin, margin, 0);
                tv.setLayoutParams(layoutParams);

                llDelegatedCounts.addView(tv);
            }
            llDelegatedCounts.addView(cardViewReadings);
            // заголовок слейвов после карточки мастер лс
            if (card.isIs_master())
            {
                TextView tv = new TextView(getPresenter().getActivity());
                tv.setTextAppearance(getPresenter().getActivity(), R.style.textBlackMediumSubtitle1);
                tv.setText(getString(R.string.SlaveLSAccountHeader));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = getResources().getDimensionPixelSize(R.dimen.cardMargin);
                layoutParams.setMargins(margin, margin, margin, 0);
                tv.setLayoutParams(layoutParams);

                llDelegatedCounts.addView(tv);
            }
        }

        // The saved offset is reapplied after the rebuild, because removing and re-adding all
        // cards changes the scroll view's content.
        setVerticalScrollTo(getPresenter().getDelegationFragmentScrollYPos());

    }

    /**
     * Updates an already drawn card in place instead of rebuilding the list: it finds the view for
     * the same account, sets its warning flag, receipt listener and card data, and returns null
     * when no such view is on screen. The method is synchronized on the fragment.
     */
    public synchronized CardViewReadings invalidateCard(DelegateLsCard card, boolean isAllowShowKvitWarning)
    {
        CardViewReadings cardView = findCards(card);
        if (cardView == null)
            return null;
        cardView.setAllowShowKvitWarning(isAllowShowKvitWarning);
        cardView.setOnClickKvitButton(this.onClickKvitWarningBlockButton);
        cardView.setDelegateLsCard(card);
        return cardView;
    }

    private CardViewReadings createCard(DelegateLsCard card, boolean isCacheUpdate, boolean isAllowShowKvitWarning)
    {
        // The third argument is true when the card's slave account equals the logged-in account,
        // marking the card of the current account.
        CardViewReadings view = new CardViewReadings(getPresenter().getActivity(), card, card.getSlave_ls().equals(getPresenter().getLoginServerData().getLs()));
        view.setAllowShowKvitWarning(isAllowShowKvitWarning);
        view.setOnClickKvitButton(this.onClickKvitWarningBlockButton);
        // Switching uses the slave account of the card this view was built for, not the card
        // passed to the listener.
        view.setChangeLsListener(card1 -> getPresenter().changeLSTo(card.getSlave_ls()));
        view.setEditAliasListener(newText -> getPresenter().onChangeAlias(card));
        view.setRemoveLsListener(card1 -> getPresenter().removeLS(card1));
        // The update first animates the card to the LOADING state and only starts the server cache
        // refresh from the animation's callback.
        view.setUpdateLsListener(newText -> {
            view.animateToState(CardViewReadings.States.LOADING, v -> {
                this.getPresenter().updateServerDelegateCardCache(card);
            });

        });
        view.updateViewState();
        return view;
    }

    /**
     * Linear scan of the list's children that skips the heading TextViews and returns the first
     * card view whose card is the same account as the argument, or null when none matches.
     */
    public CardViewReadings findCards(DelegateLsCard card)
    {
        CardViewReadings find = null;
        int size = llDelegatedCounts.getChildCount();
        for (int i = 0; i < size; i++)
        {
            View view = llDelegatedCounts.getChildAt(i);
            if (!(view instanceof CardViewReadings))
            {
                continue;
            }
            if (((CardViewReadings) view).getDelegateLsCard().isSameAccount(card))
            {
                find = (CardViewReadings) view;
                break;
            }
        }
        return find;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ((MainActivity) getActivity()).initDefaultToolbar();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.Delegation_page_title_toolbar));

        // Closes any soft keyboard left open when the screen becomes visible.
        hideSoftKeyboard(rootView);
    }

    public int getVerticalScroll()
    {
        return svLkInfo.getScrollY();
    }


    /**
     * Возвращает ScrollView в указанное место
     *
     * @param scrollY
     */
    public void setVerticalScrollTo(final int scrollY)
    {
        // The scroll is posted so it runs after the newly added cards are laid out; scrolling at
        // once could be limited by the old content height.
        svLkInfo.post(() -> svLkInfo.scrollTo(0, scrollY));
    }
    public void confirmRemoveLS(DelegateLsCard card, Procedure<DelegationDialogs.AfterDialog> action)
    {
        // The dialog holder is created lazily on first use and bound to the current activity
        // before the card is set on it.
        if (getDelegationDialogs() == null)
        {
            setDelegationDialogs(new DelegationDialogs());
            getDelegationDialogs().setActivity(((MainActivity) getActivity()));
        }
        getDelegationDialogs().setCard(card);
        getDelegationDialogs().confirmRemoveLS(action, this);
    }



    @Override
    public void onStop()
    {
        // Open dialogs are dismissed when the fragment stops; their state still reaches the bundle
        // through onSaveInstanceState.
        if (getDelegationDialogs() != null) getDelegationDialogs().dismissDialogs();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved only when a dialog holder exists, under the same key onViewCreated reads back.
        if (getDelegationDialogs() != null)
            outState.putParcelable("delegationDialogs", getDelegationDialogs());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);
        if (((MainActivity) getActivity()).getNavigationView() != null)
        {
            // Marks the accounts entry in the navigation menu as the current one when the
            // navigation view exists.
            MenuItem item = ((MainActivity) getActivity()).getNavigationView().getMenu().findItem(R.id.nav_my_accounts);
            if (item != null)
            {
                item.setChecked(true);
            }
        }
        // Visibility and padding are recomputed on every resume from the presenter's current data.
        updateView();
    }

    public void updateInfoMessages()
    {
        // Nothing is drawn while the fragment has no context.
        if (getContext() == null) return;
        try
        {
            llNotifications.removeAllViews();
            List<DelegateInfoMessage> messages = getPresenter().getMessagesList();
            // With no messages the block stays empty, with no header or badge.
            if (messages.size() == 0) return;

            // The header is a RelativeLayout holding the title and, to its right, a badge with the
            // message count.
            RelativeLayout rlHead = new RelativeLayout(getContext());
            rlHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv = new TextView(getContext());
            // A generated id is needed because the badge's RIGHT_OF rule refers to the title by
            // id.
            tv.setId(View.generateViewId());
            tv.setTextAppearance(getContext(), R.style.textBlackMediumSubtitle1);
            tv.setText(R.string.Notifications);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = getResources().getDimensionPixelSize(R.dimen.cardMargin);
            layoutParams.setMargins(margin, margin, margin / 2, margin);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tv.setLayoutParams(layoutParams);

            TextView tvCount = new TextView(getContext());
            tvCount.setTextAppearance(getContext(), R.style.textBlackMediumSubtitle1);
            tvCount.setText(String.valueOf(messages.size()));
            tvCount.setTextSize(dpToPixel(getContext(), 7));
            tvCount.setBackgroundResource(R.drawable.delegation_notifications_count);
            tvCount.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, tv.getId());
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams2.setMargins(0, margin, margin, margin);
            tvCount.setLayoutParams(layoutParams2);
            tvCount.setPadding(dpToPixel(getContext(), 4), 0, dpToPixel(getContext(), 4), 0);


            rlHead.addView(tv);
            rlHead.addView(tvCount);
            llNotifications.addView(rlHead);

            for (DelegateInfoMessage m : messages)
            {
                // Each message gets its own view whose close button removes that message through
                // removeInfoNotification.
                DelegationMessageView msgView = new DelegationMessageView(getContext());
                msgView.setData(m);
                msgView.getbClose().setOnClickListener(vv -> {
                    // Every close handler captures the same messages list, header and badge, so
                    // each removal shrinks the shared list and the badge count stays in step.
                    removeInfoNotification(msgView, messages, m, rlHead, tvCount);
                });
                llNotifications.addView(msgView);
            }
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            try
            {
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                TnsMetrikaException ex = new TnsMetrikaException("LOG ошибки :\n" +
                        " LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e);
                YandexMetrica.reportUnhandledException(ex);
            } catch (Exception e1)
            {
                e.printStackTrace();
                // This exception is being logged
                TnsMetrikaException ex = new TnsMetrikaException("LOG ошибки в исключении :\n", e1);
                YandexMetrica.reportUnhandledException(ex);
            }
        }
    }

    /**
     * Removes the message view and its entry from the shared list. With 3 messages, closing one
     * sets the badge to 2; closing the last removes the header as well. The presenter is asked to
     * delete the message by id after the local removal, whatever the count.
     */
    private void removeInfoNotification(View viewMsg, List<DelegateInfoMessage> messageList, DelegateInfoMessage msgRef, RelativeLayout head, TextView tvCount)
    {
        llNotifications.removeView(viewMsg);
        messageList.remove(msgRef);
        if (messageList.size() == 0)
        {
            llNotifications.removeView(head);
        } else
        {
            tvCount.setText(String.valueOf(messageList.size()));
        }

        //Удаляем сообщение через презентер
        getPresenter().deleteInfoMessage(msgRef.getId());
    }

    @Override
    public void refreshFragment()
    {
        try
        {
            // A manual refresh forces a reload of the card list; any exception here is only
            // printed.
            getPresenter().refreshSpoilersList(true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With the stop button or the empty-list text visible the list has no bottom padding;
     * otherwise 75dp of bottom space is added. The side padding is always cardMargin.
     */
    private void checkLlDelegatedCountsBottomPadding()
    {
        if (bStopDelegation.getVisibility() == View.VISIBLE || tvNoDelegation1.getVisibility() == View.VISIBLE)
            llDelegatedCounts.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.cardMargin), 0, getContext().getResources().getDimensionPixelSize(R.dimen.cardMargin), 0);
        else
            llDelegatedCounts.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.cardMargin), 0, getContext().getResources().getDimensionPixelSize(R.dimen.cardMargin), dpToPixel(getContext(), 75));
    }

    public void checkShowMessageForEmptySlaveCardsList()
    {
        try
        {
            // A list of exactly one card means there are no delegated accounts, so the two
            // empty-list texts are shown; any other size hides them.
            if (getPresenter().getCardsList().size() == 1)
            {   //если карточка единственная, подчинённых лс нет
                // A slave account logged in directly gets a text naming its master account, with
                // that number set in bold.
                if (((MainActivity) getActivity()).getTnsApi().getLoginServerData().isSlave() &&
                        !((MainActivity) getActivity()).getTnsApi().isLoginByDelegation())
                {
                    tvNoDelegation2.setText(setMarkBoldTextByRegex(
                            getString(R.string.delegation_fragment_count_is_slave_not_in_delegation_login,
                                    ((MainActivity) getActivity()).getTnsApi().getLoginServerData().getMasterLs()),
                            ((MainActivity) getActivity()).getTnsApi().getLoginServerData().getMasterLs()));
                } else if (getPresenter().getLoginServerData() != null && getPresenter().getLoginServerData().getEmail() != null &&
                        !getPresenter().getLoginServerData().getEmail().isEmpty())
                {
                    tvNoDelegation2.setText(R.string.EmptySlavesAccountListText2);
                } else
                {
                    tvNoDelegation2.setText(R.string.EmptySlavesAccountListText2_EmptyEmail);
                }
                int padding = getResources().getDimensionPixelSize(R.dimen.spoiler_list_more_icon_padding);
                tvNoDelegation1.setPadding(padding, padding, 0, 0);
                tvNoDelegation2.setPadding(padding, 0, 0, 0);

                tvNoDelegation1.setVisibility(View.VISIBLE);
                tvNoDelegation2.setVisibility(View.VISIBLE);
            } else
            {
                tvNoDelegation1.setVisibility(View.GONE);
                tvNoDelegation2.setVisibility(View.GONE);
            }

        } catch (Exception e)
        {
            try
            {
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                TnsMetrikaException ex = new TnsMetrikaException("LOG ошибки :\n" +
                        " LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e);
                YandexMetrica.reportUnhandledException(ex);
            } catch (Exception e1)
            {
                e.printStackTrace();
                // This exception is being logged
                TnsMetrikaException ex = new TnsMetrikaException("LOG ошибки в исключении :\n", e1);
                YandexMetrica.reportUnhandledException(ex);
            }
        }
    }


    /**
     * A slave account logged in directly, not through delegation, gets the stop button; every
     * other login gets the add-button rules. Button visibility and the empty-list text are set
     * before the padding check, because that check reads both visibilities.
     */
    public void updateView()
    {
        if(getPresenter().getLoginServerData().isSlave() &&
                !((MainActivity)getActivity()).getTnsApi().isLoginByDelegation())
        {
            setVisibleUnlinkButton(true);
        }
        else
        {
            setVisibleUnlinkButton(false);
        }

        checkShowMessageForEmptySlaveCardsList();
        checkLlDelegatedCountsBottomPadding();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The help item is kept in a field so onOptionsItemSelected can match it by reference.
        miHints = menu.add("Справка");
        miHints.setIcon(R.drawable.ic_help_outline_white_24dp);
        miHints.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item == miHints)
        {
            ((TnsActivity) getActivity()).openHintFragment("delegation", false);
            return true;
        }
        // Other menu items are not handled here.
        return false;
    }

    public void updateEmailsWarning()
    {
        // The warning is computed for the card of the logged-in account, together with the whole
        // list and the login data flag for accounts without receipts.
        DelegateLsCard currentCard = DelegateLsCard.findLsCard(getPresenter().getCardsList(), getPresenter().getLoginServerData().getLs());
        DelegationPresenter.WarningPanelModeParams warningInfo = DelegationPresenter.getWarningPanelMode(getContext(), currentCard,
                getPresenter().getCardsList(), getPresenter().getLoginServerData().isHasLsWithoutKvit(), DelegationPresenter.WarningModes.wmDelegationFragment,
                ((MainActivity) getActivity()).getTnsApi().getLoginServerData());

        // The panel is filled only when the presenter's mode says a warning is to be shown.
        if (warningInfo.showWarning)
        {
            // Header and text come from the mode as HTML and are parsed before display.
            setWarning(Html.fromHtml(warningInfo.header),
                    Html.fromHtml(warningInfo.text),
                    warningInfo.showSpecifyAnotherEmail,
                    warningInfo.showConnectionButton,
                    warningInfo.showLinkMore, currentCard,
                    this.onClickKvitWarningBlockButton, warningInfo.connectButtonText);
        }
    }

    /**
     * Shared receipt handler, used both by the warning panel and by every card view, that passes
     * the card and mode to the presenter.
     */
    EmailWarningLayout.OnClickKvitButton onClickKvitWarningBlockButton = (card, mode) -> {
        this.getPresenter().warningKvitPanelOnClick(card, mode);
    };

    public void setWarning(Spanned header, Spanned text, boolean showEmailChange, boolean showConnectationButton,
                           boolean showLinkMoreInfo, DelegateLsCard targetCard, EmailWarningLayout.OnClickKvitButton onClickKvitWarningBlockButton,
                           String connectButtonText)
    {
        // The panel is cleared first so it never holds more than one warning layout.
        cleanEmailWarning();
        RelativeLayout layout = EmailWarningLayout.newInstance(flNotificationEmail, header, text, showConnectationButton, showEmailChange,
                showLinkMoreInfo, targetCard, onClickKvitWarningBlockButton,
                connectButtonText);
        // The layout is added at index 0 of the frame.
        flNotificationEmail.addView(layout, 0);

        // Margins are set on the layout's params after it is added: cardMargin on the sides and
        // layout_margin on top and bottom.
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(R.dimen.cardMargin);
        int noMarginTop = getResources().getDimensionPixelSize(R.dimen.layout_margin);
        layoutParams2.setMargins(margin, noMarginTop, margin, noMarginTop);
    }

    public void cleanEmailWarning()
    {
        this.flNotificationEmail.removeAllViews();
    }
    DelegationDialogs getDelegationDialogs()
    {
        return delegationDialogs;
    }

    void setDelegationDialogs(DelegationDialogs delegationDialogs)
    {
        this.delegationDialogs = delegationDialogs;
    }

    void setRefreshMode(boolean on) {
        // Does nothing when the fragment has no activity or the activity has no swipe layout.
        if (getActivity() != null && ((MainActivity) getActivity()).getSwipeRefreshLayout() != null)
            ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(on);
    }
    @Override
    public void onPause()
    {
        // Disables pull-to-refresh once this fragment is no longer in the foreground, matching
        // onResume.
        super.onPause();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }
}
