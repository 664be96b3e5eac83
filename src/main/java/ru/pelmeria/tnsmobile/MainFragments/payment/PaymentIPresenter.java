/*
 * Declares what the payment presenter offers to the payment, history and form fragments: loading
 * balance, history and payment URL data, switching between the payment and history tabs, building
 * history rows, and holding the models and fragment references that those fragments read and
 * register themselves into.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import java.util.List;

import ru.pelmeria.tnsapi.Model.HistoryPaymentsModel;
import ru.pelmeria.tnsapi.Model.PaymentModel;
import ru.pelmeria.tnsapi.Model.PaymentUrlModel;
import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;

interface PaymentIPresenter extends IPresenter {

    void getPaymentUrl(String _paymentType, String _paymentSum);

    void getBalanceData();
    void getBalanceData(Boolean _loadFromSession);

    void setCurrentStateModel(CurrentStateModel _currentStateModel);

    void getPaymentsHistory();
    /**
     * HistoryPaymentsFragment calls the no-argument form on first load and passes false when
     * refreshing.
     */
    void getPaymentsHistory(Boolean _loadFromSession);

    String getDateForBillMonth(String _date);
    String getDateForForecastSwitch(String _date);

    void showPaymentTab();
    void showHistoryPaymentsTab();

    void prepareHistoryPaymentRowModel();

    CurrentStateModel getCurrentStateModel();

    PaymentModel getPaymentModel();
    void setPaymentModel(PaymentModel _PaymentModel);

    PaymentUrlModel getPaymentUrlModel();
    void setPaymentUrlModel(PaymentUrlModel _PaymentUrlModel);

    HistoryPaymentsModel getHistoryPaymentsModel();
    void setHistoryPaymentsModel(HistoryPaymentsModel _HistoryPaymentsModel);

    PaymentFragment getPaymentFragment();
    void setPaymentFragment(PaymentFragment _paymentFragment);

    HistoryPaymentsFragment getHistoryPaymentsFragment();
    void setHistoryPaymentsFragment(HistoryPaymentsFragment _historyPaymentsFragment);

    PaymentFormFragment getPaymentFormFragment();
    void setPaymentFormFragment(PaymentFormFragment _paymentFragment);

    /**
     * The history fragment passes this list straight to a new adapter, which keeps the same
     * reference.
     */
    List<HistoryPaymentRowModel> getHistoryPaymentRows();

}
