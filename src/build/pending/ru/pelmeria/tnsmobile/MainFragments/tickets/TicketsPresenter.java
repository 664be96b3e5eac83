package ru.pelmeria.tnsmobile.MainFragments.tickets;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Временная замена (src/build/pending) в форме вызовов делегирования: собирается, пока файл первого коммита
 * (обращения, J23) не в сборке; экраны обращений в этой сборке не открываются
 */
public class TicketsPresenter extends Presenter<TnsFragment> {

    public enum enumThemeIntent {
        MainPage,
        SendReadings,
        Payment,
        ProblemWithMPI,
        RecoveryPassword, ErrorRecovery_EmptyEmail, ErrorRecovery_IncorrectEmail;
    }

    public TicketsPresenter(MainActivity mainActivity) {
        super(mainActivity, null, null);
    }

    public void getNewTicketThemes(enumThemeIntent newIntent) {
    }
}
