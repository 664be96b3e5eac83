package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Временная замена (src/build/pending) в форме вызовов делегирования: собирается, пока файл первого коммита
 * (э-квитанция, J19) не в сборке; экраны э-квитанции в этой сборке не открываются
 */
public class DigitalReceiptPresenter extends Presenter<TnsFragment> {
    private EmailModel emailModel;
    private Boolean fLoadCache = true;
    private Boolean fBackMenu = false;

    public DigitalReceiptPresenter(MainActivity activity) {
        super(activity, null, null);
    }

    public void openDigitalReceiptConnectionFragment(boolean isOn) {
    }

    public void setEmailModel(EmailModel emailModel) {
        this.emailModel = emailModel;
    }

    public void setfLoadCache(Boolean fLoadCache) {
        this.fLoadCache = fLoadCache;
    }

    public void setfBackMenu(Boolean fBackMenu) {
        this.fBackMenu = fBackMenu;
    }
}
