package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Основа шагов обращения без входа в ЛС: заголовок панели с номером шага
 */
public abstract class TicketsBaseFragment extends TnsFragment<TicketsStartPresenter> {
    private List<String> stepsString = new ArrayList<>();
    private int step = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeCreateView();
    }

    /**
     * Перед созданием разметки: названия шагов и текущий шаг
     */
    protected void beforeCreateView() {
    }

    protected void setStepsString(List<String> stepsString) {
        this.stepsString = stepsString;
    }

    /**
     * @param step номер шага с 1
     */
    protected void setStep(int step) {
        this.step = step;
    }

    /**
     * Шаги обращения без входа: ЛС, второй шаг, новое обращение
     */
    protected void setLsSteps(int secondStepTitleId, int step) {
        List<String> stepsString = new ArrayList<>();
        stepsString.add(getString(R.string.StartActivity_TicketFindLsFragment_Title));
        stepsString.add(getString(secondStepTitleId));
        stepsString.add(getString(R.string.StartActivity_TicketNewTicketFragment_Title));
        setStepsString(stepsString);
        setStep(step);
    }

    abstract int getToolbarTitleId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // у экрана нового обращения панели нет (разметка общая с обращениями в ЛС)
        if (view.findViewById(R.id.start_toolbar) == null) return;
        ((StartActivity) requireActivity()).initToolbar(true, view).setNavigationOnClickListener(v -> onBackPressed());
        String title = getString(getToolbarTitleId());
        if (step > 0 && step <= stepsString.size())
            title = getString(R.string.StartActivity_Tickets_StepTitle, title, step, stepsString.size(), stepsString.get(step - 1));
        ((TextView) view.findViewById(R.id.start_toolbar_tv_toolbar_title)).setText(title);
    }
}
