package ru.pelmeria.tnsmobile;

public interface IPresenter {
    /**
     * Повод обращения: по нему сервер подбирает тему обращения
     */
    enum enumThemeIntent {
        Registration,
        RecoveryPassword,
        ErrorRegistration_NoSumm,
        ErrorRegistration_IncorrectSumm,
        ErrorRegistration_CloseLs,
        ErrorRegistration_AlreadyRegistered
    }
}
