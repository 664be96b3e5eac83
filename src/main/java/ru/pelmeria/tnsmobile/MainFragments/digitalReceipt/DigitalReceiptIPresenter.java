/*
 * Presenter interface for digital receipt; adds nothing to IPresenter.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import ru.pelmeria.tnsmobile.IPresenter;

interface DigitalReceiptIPresenter extends IPresenter {
}
