/*
 * Shows one hint image, kept as a file named after the last part of the hint URL inside a folder
 * for the article. When the view is created, the file is reused only if it is readable and its
 * modification time equals the hint's mt, read as seconds and compared in milliseconds. Otherwise
 * DownloadHintImageTask fetches the image, saves it as JPEG, stamps the file with mt and records
 * it in a JSON list kept in the database, after which the page reloads from the file. Stopping the
 * fragment cancels a pending download.
 */
package ru.pelmeria.tnsmobile.addons.hints;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelmeria.tnsapi.DBHelper;
import ru.pelmeria.tnsapi.Model.HintData;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HintPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HintPageFragment extends Fragment {
    private final static String ARG_HINT_DATA = "ARG_HINT_DATA";
    private final static String ARG_ARTICLE = "ARG_ARTICLE";

    private HintData hintData;
    private String article;
    private ImageView ivHint;
    private ImageView imageProgress;
    private ProgressBar progress;
    /**
     * Set only when a download was needed; onStop cancels it.
     */
    private AsyncTask downloadHintImageTask;
    private File imageFile;

    public HintPageFragment() {
    }

    /**
     * Called when a download ends. It recomputes the file path and decodes the image from disk
     * rather than using the bitmap the task returned.
     */
    public void reloadImageFromLocal() {
        calcImageFileName();
        showImage();
    }

    /**
     * decodeFile returns null for a missing or undecodable file, which leaves the image empty; in
     * every case both progress indicators are hidden.
     */
    private void showImage() {
        ivHint.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
        ivHint.setVisibility(View.VISIBLE);
        imageProgress.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public static HintPageFragment newInstance(HintData hintData, String article) {
        HintPageFragment fragment = new HintPageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HINT_DATA, hintData);
        args.putString(ARG_ARTICLE, article);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over saved state, the reverse of HintFragment; both carry the
        // same values because nothing here changes them.
        if (getArguments() != null) {
            hintData = getArguments().getParcelable(ARG_HINT_DATA);
            article = getArguments().getString(ARG_ARTICLE);
            calcImageFileName();
        } else if (savedInstanceState != null) {
            hintData = savedInstanceState.getParcelable(ARG_HINT_DATA);
            article = savedInstanceState.getString(ARG_ARTICLE);
            calcImageFileName();
        } else {
            article = "";
            hintData = null;
        }
    }

    /**
     * The name is the text after the last slash of the URL: a URL ending in /img/a.jpg gives
     * a.jpg, and so the file article/a.jpg in the hints directory. A URL with no slash, or with
     * its only slash at the start, is used whole.
     */
    private void calcImageFileName() { /* Имя для сохранения подсказки */
        String name;
        int imagePathPos = hintData.getUrl().lastIndexOf("/");
        if (imagePathPos > 0) {
            name = hintData.getUrl().substring(imagePathPos + 1);
        } else {
            name = hintData.getUrl();
        }
        imageFile = ((TnsActivity) getActivity()).getHintsDir(
                article + "/" + name
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_hint_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivHint = view.findViewById(R.id.fragment_hint_page_image);
        ivHint.setVisibility(View.GONE);
        progress = view.findViewById(R.id.fragment_hint_page_progress);
        progress.setVisibility(View.VISIBLE);
        imageProgress = view.findViewById(R.id.fragment_hint_image_progress);
        imageProgress.setVisibility(View.VISIBLE);

        boolean fileDownloadNeeded = false;
        // нет файла
        if (!imageFile.canRead()) {
            fileDownloadNeeded = true;
        } else {


            // mt is in seconds and lastModified is in milliseconds, so an mt of 1500 must match
            // 1500000; any difference, older or newer, triggers a fresh download.
            if (imageFile.lastModified() != hintData.getMt() * 1000L) {
                fileDownloadNeeded = true;
                // Скачанный файл имеет другую дату изменения
            }
        }
        
        if (fileDownloadNeeded) {
            // The task receives the file, mt and URL as values, so later changes to this
            // fragment's fields do not affect it.
            downloadHintImageTask = new DownloadHintImageTask(imageFile, hintData.getMt(), hintData.getUrl()).execute();
        } else {
            showImage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled task does not reach the reload in onPostExecute, so the stopped page is left
        // untouched.
        if (downloadHintImageTask != null && !downloadHintImageTask.isCancelled()) {
            downloadHintImageTask.cancel(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_HINT_DATA, hintData);
        outState.putString(ARG_ARTICLE, article);
    }

    private class DownloadHintImageTask extends AsyncTask<String, Void, Bitmap> {
        private File imgFile;
        private long mt;
        private String url;

        public DownloadHintImageTask(File imgFile, long mt, String _url) {
            this.imgFile = imgFile;
            this.mt = mt;
            url = _url;
        }

        /**
         * Returns the decoded bitmap even when saving fails; onPostExecute ignores it and reads
         * the file instead.
         */
        @Override
        protected Bitmap doInBackground(String... arg0) {
            Bitmap img = null;
            FileOutputStream os = null;
            try {

                img = BitmapFactory.decodeStream(new URL(url).openStream());
                try {
                    File imgFileDir = imgFile.getParentFile();
                    // A failed mkdirs is only logged; the FileOutputStream that follows then
                    // throws, and the inner catch handles that.
                    if (!imgFileDir.exists()) {
                        if (!imgFileDir.mkdirs()) {
                            Log.e("DownloadHintImageTask", "Ошибка создания каталога для хранения картинки подсказки\n" + imgFile.getAbsolutePath());
                        }
                    }
                    os = new FileOutputStream(imgFile);
                    // Saved as JPEG at quality 65, whatever the source format, under the name
                    // taken from the URL.
                    img.compress(
                            Bitmap.CompressFormat.JPEG, 65, os);
                    // The timestamp is set after the bitmap is written, so it is the value
                    // onViewCreated compares against mt the next time.
                    imgFile.setLastModified(mt * 1000);
                    // сохраняем информацию о скачанных картинках для последующей очистки
                    DBHelper mDBHelper = ((TnsActivity) getActivity()).getDbHelper();
                    JSONObject hintsFiles;
                    try {
                        // объект, хранящий информацию по имеющимся файлам подсказкам
                        hintsFiles = new JSONObject(mDBHelper.getGlobalParam("HINTS_FILES"));
                    } catch (JSONException e) {
                        // If the stored text is not valid JSON, a new object is started and the
                        // earlier entries are dropped.
                        hintsFiles = new JSONObject();
                    }
                    // Keyed by absolute path, with the current time in milliseconds as the value,
                    // so downloading the same file again overwrites its entry.
                    hintsFiles.put(imgFile.getAbsolutePath(), Calendar.getInstance().getTimeInMillis());
                    mDBHelper.setGlobalParam("HINTS_FILES", hintsFiles.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether or not writing succeeded.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return img;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Reloads from disk whether or not the download succeeded.
            if (!isCancelled()) {
                reloadImageFromLocal();
            }
        }
    }
}
