/*
 * Actions the options menu calls on its presenter, one for each option screen it opens.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import ru.pelmeria.tnsmobile.IPresenter;

interface OptionsIPresenter extends IPresenter {

    void openEmailOption();

    void openPasswordOption();

    void openBanWithoutAuthOption();

    void openDelegationOption();

    void openNotificationSendReadingOption();

    void openDigitalReceiptOption();
}
