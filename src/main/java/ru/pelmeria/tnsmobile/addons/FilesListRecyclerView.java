/*
 * A vertical list of attached files, whose rows and callbacks are handled by one
 * AttachedFilesAdapter created with the view. The add methods wrap their arguments into a
 * FileRowData and hand it to the adapter. The listener setters and the enabled flag are forwarded
 * to that same adapter.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.pelmeria.tnsmobile.addons.attachedFiles.AttachedFilesAdapter;

/**
 * Список прикреплённых файлов со своим адаптером
 */
public class FilesListRecyclerView extends RecyclerView {
    /**
     * Created once with the view and installed in the constructor. Both adapter getters return
     * this same instance.
     */
    private final AttachedFilesAdapter adapter_2 = new AttachedFilesAdapter();

    public FilesListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter_2);
    }

    /**
     * Overriding with the concrete type lets callers use the adapter's own methods without a cast.
     */
    @NonNull
    @Override
    public AttachedFilesAdapter getAdapter() {
        return adapter_2;
    }

    public AttachedFilesAdapter getAdapter_2() {
        return adapter_2;
    }

    public List<AttachedFilesAdapter.FileRowData> getFilesList() {
        return adapter_2.getFiles();
    }

    /**
     * This form passes null for the list of description choices.
     */
    public AttachedFilesAdapter.FileRowData addFile(boolean fixedDescription, String filePath, String description, long fileSize) {
        return adapter_2.addFile(new AttachedFilesAdapter.FileRowData(fixedDescription, filePath, description, fileSize, null));
    }

    /**
     * This form always passes false for fixedDescription, together with the given description
     * choices.
     */
    public AttachedFilesAdapter.FileRowData addFile(String filePath, String description, long fileSize, List<String> descriptions) {
        return adapter_2.addFile(new AttachedFilesAdapter.FileRowData(false, filePath, description, fileSize, descriptions));
    }

    public void setOnAfterDeleteFile(Function2<Integer, AttachedFilesAdapter.FileRowData, Unit> action) {
        adapter_2.setOnAfterDeleteFile(action);
    }

    public void setOnAfterSelectDescription(Function2<Integer, String, Unit> action) {
        adapter_2.setOnAfterSelectDescription(action);
    }

    /**
     * The flag is pushed to the adapter so that its rows follow the list's enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        adapter_2.setEnabled(enabled);
    }
}
