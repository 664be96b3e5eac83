/*
 * Variant of the email screen used from delegation: it always reports true for the kvit-connection
 * parameter and uses a delegation-specific message when no email is set.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import ru.pelmeria.tnsmobile.R;

/**
 * Email, запрошенный из делегирования: нужен для электронной квитанции
 */
public class OptionsEmailForDelegationFragment extends OptionsEmailFragment {

    @Override
    protected boolean getIsConnectKvitParam() {
        return true;
    }

    @Override
    protected void setHeaderAndTextForEmptyEmail() {
        setHeaderText(getString(R.string.OptionsEmailNoEmailHeader));
        setMessageText(getString(R.string.OptionsEmailNoEmailForDelegationMessage));
    }
}
