/*
 * Shows the theme header and, on first creation, asks the shared presenter for ticket themes using
 * its theme intent.
 */
package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.pelmeria.tnsmobile.R;

/**
 * Подбор темы обращения по его поводу: тема приходит с сервера, затем - шаг ввода ЛС
 */
public class TicketChooseThemeFragment extends TicketsBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_choose_theme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.header_choose_theme_title)).setText(R.string.Tickets_list_choose_theme_toolbar);
        // With saved state, as after recreation, the request is not sent again.
        if (savedInstanceState == null)
            getPresenter().getTicketThemes(getPresenter().getThemeIntent());
    }

    @Override
    int getToolbarTitleId() {
        return R.string.StartActivity_TicketNewTicketFragment_ToolbarStepsTitle;
    }
}
