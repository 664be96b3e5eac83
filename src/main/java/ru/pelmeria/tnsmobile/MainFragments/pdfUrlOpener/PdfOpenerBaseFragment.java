package ru.pelmeria.tnsmobile.MainFragments.pdfUrlOpener;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * База экрана просмотра PDF: презентер и MainActivity, в которой он открыт
 */
public abstract class PdfOpenerBaseFragment extends TnsFragment<PdfOpenerPresenter> {

    protected MainActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }
}
