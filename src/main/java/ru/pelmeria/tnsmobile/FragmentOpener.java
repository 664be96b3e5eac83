/*
 * Maps an action type string from banners, notifications or links to the matching MainActivity
 * screen. openFragmentByType switches on the type and calls one MainActivity open method. Only the
 * open-url type uses the data argument, passing it to InfoUrlOpenFragment.
 */
package ru.pelmeria.tnsmobile;

import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.InfoUrlOpenFragment;

/**
 * Открытие экрана по типу действия, пришедшему с сервера (баннеры, уведомления, ссылки)
 */
public class FragmentOpener {
    public static final String TYPE_MAIN = "main";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_OPEN_URL = "open-url";
    public static final String TYPE_PAYMENT = "payment";
    public static final String TYPE_SEND_READINGS = "send-readings";
    public static final String TYPE_DIGITAL_RECEIPT = "digital-receipt";
    public static final String TYPE_MY_ACCOUNTS = "my-accounts";
    public static final String TYPE_TICKETS = "tickets";
    public static final String TYPE_BILLING_NOTIFICATIONS = "billing-notifications";

    public static void openFragmentByType(MainActivity mainActivity, String type, String data) {
        // A null type opens nothing, and so does any string not listed in the switch; the match is
        // exact and case-sensitive.
        if (type == null) return;
        switch (type) {
            case TYPE_MAIN:
                mainActivity.openMainPageFragment();
                break;
            case TYPE_INFO:
                mainActivity.openInfoFragment();
                break;
            case TYPE_PAYMENT:
                mainActivity.openPaymentFragment();
                break;
            case TYPE_DIGITAL_RECEIPT:
                // Passing false opens the e-receipt screen with the menu icon rather than a back
                // arrow.
                mainActivity.openDigitalReceiptFragment(false);
                break;
            case TYPE_MY_ACCOUNTS:
                mainActivity.openMyAccountsFragment();
                break;
            case TYPE_TICKETS:
                mainActivity.openTicketsFragment();
                break;
            case TYPE_BILLING_NOTIFICATIONS:
                mainActivity.openBillingNotificationFragment();
                break;
            case TYPE_SEND_READINGS:
                mainActivity.openSendReadingsFragment();
                break;
            case TYPE_OPEN_URL:
                // Opens with no presenter, added to the back stack, not replacing, and animated.
                // The creator builds the fragment with data, because the class alone cannot carry
                // the link.
                mainActivity.openFragment(InfoUrlOpenFragment.class, null, true, false, true,
                        activity -> InfoUrlOpenFragment.newInstance(data));
                break;
        }
    }
}
