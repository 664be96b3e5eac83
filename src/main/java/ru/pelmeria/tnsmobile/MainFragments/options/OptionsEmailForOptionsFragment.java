/*
 * Adapts OptionsEmailFragment for the settings screen: its getIsConnectKvitParam hook always
 * answers false, and its empty-email hook fills header and message from string resources.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import ru.pelmeria.tnsmobile.R;

/**
 * Email из настроек
 */
public class OptionsEmailForOptionsFragment extends OptionsEmailFragment {

    @Override
    protected boolean getIsConnectKvitParam() {
        return false;
    }

    @Override
    protected void setHeaderAndTextForEmptyEmail() {
        setHeaderText(getString(R.string.OptionsEmailNoEmailHeader));
        setMessageText(getString(R.string.OptionsEmailNoEmailMessage));
    }
}
