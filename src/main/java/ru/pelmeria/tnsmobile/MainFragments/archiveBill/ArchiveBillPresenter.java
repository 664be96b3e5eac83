/*
 * Loads the bill archive for ArchiveBillFragment using a cache-first strategy. Any cached copy is
 * shown at once, and the API is queried only when the cache is missing, unreadable or stale, or
 * when a refresh forces it. apiCallback stores a successful result, writes it to the cache as JSON
 * and pushes it to the fragment through showData. Failures either show the current fragment's
 * stale-data error or a toast. The fragment reference must be set through setArchiveBillFragment
 * before any load, because both the cache path and the callback call showData on it.
 */
package ru.pelmeria.tnsmobile.MainFragments.archiveBill;

import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.ArchiveBillModel;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class ArchiveBillPresenter extends Presenter<ArchiveBillFragment> {
    private ArchiveBillFragment archiveBillFragment;

    /**
     * Single cache key used for reading, writing, deleting and checking the age of the archive
     * page.
     */
    private static final String ARCHIVE_BILL_PAGE_CACHE = "ARCHIVE-BILL-PAGE";

    private ArchiveBillModel archiveBillModel;

    public ArchiveBillPresenter(MainActivity activity) {
        this(activity , null);
    }

    public ArchiveBillPresenter(MainActivity activity, Bundle savedInstanceState) {
        this(activity , savedInstanceState, null);
    }

    public ArchiveBillPresenter(MainActivity activity, Bundle savedInstanceState, ArchiveBillFragment fragment) {
        super(activity, savedInstanceState, fragment);
    }

    /**
     * Returns true when a network fetch is still needed: there is no cache entry, reading or
     * parsing it threw, or checkCacheForUpdate judges it stale. When a cache entry exists, the
     * cached model is shown immediately as a side effect, even when a fetch will follow.
     */
    private boolean loadArchiveBillFromCache()
    {
        try {
            JSONObject archiveBillFromCache;

            if (hasCacheId(ARCHIVE_BILL_PAGE_CACHE)) {
                archiveBillFromCache = new JSONObject(getCache(ARCHIVE_BILL_PAGE_CACHE));
                Gson gson = new Gson();
                archiveBillModel = gson.fromJson(archiveBillFromCache.toString(), ArchiveBillModel.class);

                boolean toUpdate = checkCacheForUpdate(getCacheLastUpdate(ARCHIVE_BILL_PAGE_CACHE), GregorianCalendar.getInstance());
                getArchiveBillFragment().showData(archiveBillModel);

                return toUpdate;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public TnsFragment getCurrentFragment()
    {
        // Errors are routed to whatever fragment the activity currently displays, which may no
        // longer be the archive fragment.
        return getActivity().getCurrentFragment();
    }

    public ArchiveBillModel getArchiveBillModel() {
        return archiveBillModel;
    }

    public void setArchiveBillModel(ArchiveBillModel archiveBillModel) {
        this.archiveBillModel = archiveBillModel;
    }

    public void getArchiveBillList(){
        getArchiveBillList(true);
    }

    public void getArchiveBillList(Boolean isUpdate) {
        // An unauthenticated user gets no request and no spinner.
        if (!getActivity().getTnsApi().getAuth()) return;

        // With isUpdate false the cache is never read, so the request always goes out. With true,
        // cache loading runs first and decides whether the request is needed.
        if (!isUpdate || loadArchiveBillFromCache()) {
            try {
                getActivity().getSwipeRefreshLayout().setRefreshing(true);
                getActivity().getTnsApi().getArchiveBillList(apiCallback);
            }
            catch(NotAuthException e)
            {
                e.printStackTrace();
                Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            catch(RegionNotFoundException e)
            {
                e.printStackTrace();
                Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            catch (InternetUnavailableException e)
            {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
                Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    TnsNetCallback<ArchiveBillModel> apiCallback = (success, archiveBillModel) -> {
        // An update-app response empties the list and deletes the cache, so outdated data is not
        // shown again on the next load.
        if(checkErrorUpdateApp(archiveBillModel))
        {
            try {
                getArchiveBillFragment().removeAllViews();
                deleteCacheId(ARCHIVE_BILL_PAGE_CACHE);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(success == false)
        {
            try
            {
                Calendar cacheUpdateDate = getCacheLastUpdate(ARCHIVE_BILL_PAGE_CACHE);
                // The stale-data error (with the cache date, possibly null) is shown unless there
                // is no cache at all and the error code is 1001; only that case gets a plain toast
                // with the server message.
                if (cacheUpdateDate != null || archiveBillModel.getError() != 1001)
                    getCurrentFragment().showErrorUpdate(cacheUpdateDate);
                else
                    Toast.makeText(getActivity(), archiveBillModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // Runs outside the try so the spinner stops even when the error display above threw.
            if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
        }
        else
        {
            // The model is kept before caching, so onSaveInstanceState can save it even if the
            // cache write fails.
            setArchiveBillModel(archiveBillModel);

            Gson gson = new Gson();
            String jsonAddressRead = gson.toJson(archiveBillModel);
            try {
                setCache(ARCHIVE_BILL_PAGE_CACHE, jsonAddressRead);
            } catch (NotAuthException e) {
                e.printStackTrace();
                // A failed cache write still falls through to showing the fresh data below.
                Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            }
            getArchiveBillFragment().showData(getArchiveBillModel());
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
    };

    public ArchiveBillFragment getArchiveBillFragment() {
        return archiveBillFragment;
    }

    public void setArchiveBillFragment(ArchiveBillFragment archiveBillFragment) {
        this.archiveBillFragment = archiveBillFragment;
    }

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }
}
