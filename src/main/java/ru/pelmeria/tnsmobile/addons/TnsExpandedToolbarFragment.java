/*
 * Base for step-by-step screens that show "Step N of M: name" as the toolbar subtitle. Subclasses
 * fill in the step names and the current step in beforeCreateView, which runs before the parent's
 * onViewCreated. The subtitle is rebuilt from those values on every onResume.
 */
package ru.pelmeria.tnsmobile.addons;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import ru.pelmeria.tnsmobile.BasePresenter;
import ru.pelmeria.tnsmobile.R;

/**
 * Экран пошагового сценария: под заголовком панели - "Шаг N из M: название шага"
 */
public abstract class TnsExpandedToolbarFragment<P extends BasePresenter> extends TnsFragment<P> {
    private List<String> stepsString = new ArrayList<>();
    private int step = 0;

    /**
     * Здесь наследник задаёт шаги (setStepsString, setStep)
     */
    protected abstract void beforeCreateView();

    protected abstract Toolbar findToolbar();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Runs before the superclass, so the steps are already set during the parent's view setup.
        beforeCreateView();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showStep();
    }

    // панель настраивают в onStart, поэтому подзаголовок ставится после
    protected void showStep() {
        Toolbar toolbar = findToolbar();
        // Steps are 1-based: with three names and step 2, the second name is shown as "2 of 3".
        // Step 0, or a step past the list, leaves the subtitle untouched.
        if (toolbar == null || step < 1 || step > stepsString.size()) return;
        toolbar.setSubtitle(getString(R.string.TnsExpandedToolbar_step, step, stepsString.size(), stepsString.get(step - 1)));
    }

    public ActionBar getActionBar() {
        // Returns null when the fragment is detached. Otherwise the host is cast to
        // AppCompatActivity.
        return getActivity() == null ? null : ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public List<String> getStepsString() {
        return stepsString;
    }

    public void setStepsString(List<String> stepsString) {
        this.stepsString = stepsString;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
