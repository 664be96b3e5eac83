/*
 * Base activity for the app's screens, holding shared services and screen navigation. A lazily
 * created TnsAPI, which also supplies the database helper, backs login saving and hint loading.
 * openFragment swaps fragments in one root container and can hand them a presenter, and back
 * presses go to the current fragment's presenter first. File, image and camera results come back
 * through onActivityResult, which copies picked documents into the cache and passes them to the
 * current TnsFragment. Email helpers build a chooser of installed mail apps, and hint helpers
 * fetch an article from the server before opening HintFragment.
 */
package ru.pelmeria.tnsmobile;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.pelmeria.tnsapi.DBHelper;
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Model.HintsData;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.TnsAPI;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.addons.hints.HintFragment;

/**
 * Общая основа активностей: API, контейнер фрагментов, выбор файлов, почтовые клиенты, подсказки
 */
public abstract class TnsActivity extends AppCompatActivity implements ITnsActivity {
    /**
     * Request and permission codes that fragments read through the getters below, so that
     * onActivityResult can tell which picker or camera call a result belongs to.
     */
    private static final int PICKFILE_REQUEST_CODE = 1001;
    private static final int PICKFILE_PERMISSION_CODE = 1002;
    private static final int LOAD_IMAGE_REQUEST_CODE = 1003;
    private static final int CAMERA_REQUEST = 1004;
    private static final int CAMERA_PERMISSION_CODE = 1005;

    /**
     * Создаёт фрагмент вместо конструктора по умолчанию
     */
    public interface Creator {
        Fragment create(TnsActivity activity);
    }

    /**
     * Created on first use by getTnsApi and then shared by every caller in this activity.
     */
    private TnsAPI tnsApi;
    /**
     * Set by the caller before the camera is launched; onActivityResult reads it for
     * CAMERA_REQUEST, so a result arriving with no path set has nothing to open.
     */
    private String pictureCameraPath;
    /**
     * Last document copied into the cache, kept so deleteFileInAndroidAbove9 can remove it later.
     */
    private File openedFile;

    public TnsAPI getTnsApi() {
        // The server base URL comes from resources, and only the first call creates the client.
        if (tnsApi == null)
            tnsApi = new TnsAPI(this, getString(R.string.base_url));
        return tnsApi;
    }

    public DBHelper getDbHelper() {
        return getTnsApi().getDbHelper();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return findViewById(R.id.swipe_refresh_layout);
    }

    public int getRootContainerId() {
        return R.id.root_container;
    }

    public TnsFragment getCurrentFragment() {
        // Returns null when the root container is empty or holds a fragment that is not a
        // TnsFragment, so callers must check for null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getRootContainerId());
        return fragment instanceof TnsFragment ? (TnsFragment) fragment : null;
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass) {
        // Opens with no presenter, adds to the back stack, replaces the current fragment and
        // animates.
        return openFragment(fragmentClass, null, true);
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass, BasePresenter presenter, boolean addToBackStack) {
        return openFragment(fragmentClass, presenter, addToBackStack, true, true, null);
    }

    /**
     * Открытие фрагмента в контейнере
     *
     * @param presenter      передаётся фрагменту до его onCreate
     * @param addToBackStack вернуться к предыдущему по "назад"
     * @param replace        заменить текущий фрагмент (иначе положить поверх)
     * @param animate        анимация перехода
     * @param creator        создаёт фрагмент (null - конструктор по умолчанию)
     */
    @SuppressWarnings("unchecked")
    public Fragment openFragment(Class<? extends Fragment> fragmentClass, BasePresenter presenter, boolean addToBackStack,
                                 boolean replace, boolean animate, Creator creator) {
        Fragment fragment;
        try {
            // Without a creator the class needs a public no-argument constructor, and any failure
            // from either path is rethrown with the class name as the message.
            fragment = creator != null ? creator.create(this) : fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(fragmentClass.getName(), e);
        }
        // The presenter is set before the transaction is committed, so the fragment already has it
        // in onCreate; fragments that do not implement IView silently get none.
        if (presenter != null && fragment instanceof IView)
            ((IView<BasePresenter>) fragment).setPresenter(presenter);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate)
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The tag and the back-stack name always come from fragmentClass, even when a creator
        // builds the instance, so fragmentClass should match the created type.
        if (replace)
            transaction.replace(getRootContainerId(), fragment, fragmentClass.getSimpleName());
        else
            transaction.add(getRootContainerId(), fragment, fragmentClass.getSimpleName());
        if (addToBackStack)
            transaction.addToBackStack(fragmentClass.getSimpleName());
        // commit only schedules the transaction, so the returned fragment may not yet be attached
        // or created when this method returns.
        transaction.commit();
        return fragment;
    }

    public void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and it does so
        // synchronously, before this call returns.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        TnsFragment fragment = getCurrentFragment();
        // A presenter returning false from beforeOnBackPressed consumes the press; with no
        // fragment or no presenter the default handling runs.
        if (fragment != null && fragment.getPresenter() != null && !fragment.getPresenter().beforeOnBackPressed())
            return;
        super.onBackPressed();
    }

    /**
     * Сохранение входа в ЛС: при следующем запуске TnsAPI прочитает его из БД
     *
     * @param byDelegation вход в делегированный ЛС
     */
    public void loginToLS(LoginServerData data, boolean byDelegation) {
        // The in-memory API state is updated first, so this session is logged in at once.
        getTnsApi().setLoginServerData(data);
        getTnsApi().setLoginByDelegation(byDelegation);
        getTnsApi().setAuth(true);
        // Persisting the data as JSON under LOGIN_SERVER_DATA_PARAM is what lets the login survive
        // a restart.
        getDbHelper().setGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM, new Gson().toJson(data));
    }

    //region Выбор файлов

    public int getPickfileRequestCode() {
        return PICKFILE_REQUEST_CODE;
    }

    public int getPickfilePermissionCode() {
        return PICKFILE_PERMISSION_CODE;
    }

    public int getLoadImageRequestCode() {
        return LOAD_IMAGE_REQUEST_CODE;
    }

    public int getCameraRequest() {
        return CAMERA_REQUEST;
    }

    public int getCameraPermissionCode() {
        return CAMERA_PERMISSION_CODE;
    }

    public String getPictureCameraPath() {
        return pictureCameraPath;
    }

    public void setPictureCameraPath(String pictureCameraPath) {
        this.pictureCameraPath = pictureCameraPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TnsFragment fragment = getCurrentFragment();
        // Cancelled results, and results arriving while no TnsFragment is on screen, are dropped.
        if (resultCode != RESULT_OK || fragment == null)
            return;
        if (requestCode == CAMERA_REQUEST) {
            // Camera output is always reported as JPEG at the path stored before the launch.
            fragment.onOpenDocument(new File(pictureCameraPath), "image/jpeg");
        } else if ((requestCode == PICKFILE_REQUEST_CODE || requestCode == LOAD_IMAGE_REQUEST_CODE) && data != null && data.getData() != null) {
            try {
                // The MIME type is read from the original URI, not from the cached copy; any
                // failure while copying or opening shows a toast instead of crashing.
                openedFile = copyToCache(data.getData());
                fragment.onOpenDocument(openedFile, getContentResolver().getType(data.getData()));
            } catch (Exception e) {
                Toast.makeText(this, R.string.MainActivity_AddFileError, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Выбранный файл копируется в кэш приложения: с Android 10 к нему нет доступа по пути
    private File copyToCache(Uri uri) throws Exception {
        // The name "file" is used when the provider returns no row, so such picks overwrite one
        // another in the cache.
        String name = "file";
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        }
        // Taking only the last path segment keeps the copy directly inside the cache directory
        // even if the display name contains slashes.
        name = new File(name).getName();
        File file = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks; both streams are closed by try-with-resources even if writing
            // fails.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        return file;
    }

    /**
     * Удаление копии выбранного файла (с Android 10 файлы копируются в кэш)
     */
    public void deleteFileInAndroidAbove9() {
        // Android 10 and later only, matching the copy-to-cache path; the reference is cleared
        // only when the delete succeeds, so a failed delete can be retried.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && openedFile != null && openedFile.delete())
            openedFile = null;
    }
    //endregion

    //region Почтовые клиенты

    /**
     * Запуск почтовых приложений (для письма на email)
     */
    public List<ResolveInfo> getEmailPackages(String email) {
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // Lists the activities that can handle a mailto URI for the address, copied into a new
        // list.
        return new ArrayList<>(getPackageManager().queryIntentActivities(mailto, 0));
    }

    public void showEmailIntent(List<ResolveInfo> packages) {
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo info : packages) {
            // Each package's launch intent opens the mail app itself, not a compose screen with
            // the address; packages without a launch intent are skipped.
            Intent launch = getPackageManager().getLaunchIntentForPackage(info.activityInfo.packageName);
            if (launch != null)
                intents.add(launch);
        }
        if (intents.isEmpty()) {
            Toast.makeText(this, R.string.EmailClientNotFound, Toast.LENGTH_SHORT).show();
            return;
        }
        // The first intent becomes the chooser target and the rest go into EXTRA_INITIAL_INTENTS;
        // with three apps, one is the target and two are extra entries.
        Intent chooser = Intent.createChooser(intents.remove(0), getString(R.string.EmailClientChooserTitle));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        startActivity(chooser);
    }

    @Override
    public void showEmailIntent(String email) {
        showEmailIntent(getEmailPackages(email));
    }
    //endregion

    //region Подсказки

    /**
     * Загрузка подсказки с сервера и её показ
     *
     * @param article                      статья подсказки
     * @param startedFromHintsFirstFragment открыта с экрана выбора подсказок
     */
    public void openHintFragment(String article, boolean startedFromHintsFirstFragment) {
        // On failure nothing opens here, because getHints has already shown the error toast.
        getHints(article, (success, data) -> {
            if (success)
                openFragment(HintFragment.class, null, true, true, true,
                        activity -> HintFragment.newInstance(article, data, startedFromHintsFirstFragment));
        });
    }

    /**
     * Подсказка по статье с сервера (ошибка показывается здесь)
     */
    public void getHints(String article, TnsNetCallback<HintsData> callback) {
        TnsAPI api = getTnsApi();
        try {
            // The account number is sent only when logged in, and the screen density goes as a dpi
            // string.
            api.getHints(api.getAuth() ? api.getLs() : null, String.valueOf(getResources().getDisplayMetrics().densityDpi), article,
                    (success, data) -> {
                        // A response arriving after the activity started finishing is ignored, and
                        // the callback is not called.
                        if (isFinishing())
                            return;
                        if (!success)
                            Toast.makeText(this, data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        // The callback runs on failure too, with success false, after the toast.
                        callback.afterReceive(success, data);
                    });
        } catch (InternetUnavailableException e) {
            // When offline the callback is never called, so callers must not wait on it.
            Toast.makeText(this, R.string.InternetUnavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Файл картинки подсказки
     */
    public File getHintsDir(String path) {
        // Paths resolve under a "hints" folder in the app's private files directory.
        return new File(new File(getFilesDir(), "hints"), path);
    }

    /**
     * После подсказки, открытой с экрана выбора подсказок
     */
    public void onAfterHintShow(String article) {
    }
    //endregion
}
