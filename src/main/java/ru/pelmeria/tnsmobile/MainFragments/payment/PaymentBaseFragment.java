/*
 * Common base tying the payment screens' fragments to PaymentPresenter.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import ru.pelmeria.tnsmobile.addons.TnsFragment;

public abstract class PaymentBaseFragment extends TnsFragment<PaymentPresenter> {

}
