/*
 * Describes one row of the payment history list, which is either a year header or a single
 * payment. Each setter sets the type and clears the other field, so after either one runs a row
 * never holds both a year and payment data.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import ru.pelmeria.tnsapi.Model.PaymentHistoryData;

public class HistoryPaymentRowModel {

    public static final int TYPE_YEAR = 0;
    public static final int TYPE_PAYMENT = 1;

    /**
     * Defaults to 0, the value of TYPE_YEAR, when the no-argument constructor is used and no
     * setter is called afterwards.
     */
    private int type;
    private String year;

    private PaymentHistoryData paymentHistoryData;

    HistoryPaymentRowModel() {

    }

    HistoryPaymentRowModel(String _year) {

        this();

        this.setYear(_year);

    }

    HistoryPaymentRowModel(PaymentHistoryData _paymentHistoryData) {

        this();

        this.setPaymentHistoryData(_paymentHistoryData);

    }

    public int getType() {
        return this.type;
    }

    public void setType(int _type) {
        this.type = _type;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String _year) {
        this.type = TYPE_YEAR;
        this.year = _year;
        this.paymentHistoryData = null;
    }

    public PaymentHistoryData getPaymentHistoryData() {
        return this.paymentHistoryData;
    }

    public void setPaymentHistoryData(PaymentHistoryData _paymentHistoryData) {
        this.type = TYPE_PAYMENT;
        this.year = null;
        this.paymentHistoryData = _paymentHistoryData;
    }

}
