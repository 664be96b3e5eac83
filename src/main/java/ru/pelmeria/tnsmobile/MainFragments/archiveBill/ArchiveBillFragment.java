/*
 * Shows the user's bill archive as a list of group header rows, each followed by its bill rows,
 * and lets the user download a bill by tapping its row. The paired ArchiveBillPresenter loads the
 * archive from cache or the API and pushes it back through showData, which rebuilds the shared
 * archiveItems list that the RecyclerView adapter reads. A tap asks the API for the bill link in
 * apiSaveBillCallback, starts DownloadService with it and registers onDownloadArchiveComplete,
 * which onDestroy unregisters. The loaded model survives recreation through the saved-state
 * bundle: onSaveInstanceState writes it and onViewCreated reads it back instead of fetching again.
 */
package ru.pelmeria.tnsmobile.MainFragments.archiveBill;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.metrica.YandexMetrica;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.pelmeria.tnsapi.DownloadService;
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.ArchiveBillModel;
import ru.pelmeria.tnsapi.Model.BillModel;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class ArchiveBillFragment extends TnsFragment<ArchiveBillPresenter> {

    /**
     * Backing list handed by reference to the adapter in onViewCreated; showData and
     * removeAllViews mutate it in place and then notify the adapter, so it must never be replaced
     * with a new list.
     */
    List<ArchiveBillRowModel> archiveItems = new LinkedList<>();

    private RecyclerView rvBills;
    private Button bConnectEkvit;
    private RelativeLayout emptyLayout;
    private LinearLayout llEkvit;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onViewCreated, or a recreated fragment would get a
        // null model.
        outState.putParcelable("archive_bill_model_tag", getPresenter().getArchiveBillModel());
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity)getActivity()).initDefaultToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).getSwipeRefreshLayout().setEnabled(true);

        if (((MainActivity)getActivity()).getNavigationView() != null)
        {
            try {
                ((MainActivity)getActivity()).getNavigationView().getMenu().findItem(R.id.nav_invoice_archive).setChecked(true);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity)getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

        @Override
    public void onDestroy() {
        super.onDestroy();
            try {
                requireActivity().unregisterReceiver(onDownloadArchiveComplete);
            } catch (IllegalArgumentException e) {
                // счёт не скачивали: приёмник не регистрировался
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation a fresh presenter is rebuilt from the bundle; otherwise getPresenter() is
        // used as already set.
        if (savedInstanceState != null) {
            setPresenter(new ArchiveBillPresenter((MainActivity) getActivity(), savedInstanceState, this));
        }
        // The three-argument constructor only hands the fragment to the base class and leaves
        // archiveBillFragment null, so the link that showData callbacks go through is set here.
        if (getPresenter().getArchiveBillFragment() == null) {
            getPresenter().setArchiveBillFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_archive_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity mainActivity = (MainActivity) getActivity();

        Toolbar myToolbar = mainActivity.findViewById(R.id.main_toolbar);
        mainActivity.setSupportActionBar(myToolbar);
        mainActivity.getSupportActionBar().setTitle(getString(R.string.Archive_bill_page_toolbar_title));

        emptyLayout = view.findViewById(R.id.empty_layout);

        rvBills = view.findViewById(R.id.fragment_archive_bills_recycler_view);
        // Tapping a bill row downloads it only when write-storage permission is already granted.
        // Otherwise the tap only requests permission, and the user has to tap again after granting
        // it.
        rvBills.setAdapter(new Adapter(getContext(), archiveItems, model -> {
            try {
                if (ContextCompat.checkSelfPermission(getActivity().getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(true);
                    ((MainActivity) getActivity()).getTnsApi().getBill(model.getDate(), apiSaveBillCallback);
                }
                else{
                    ActivityCompat.requestPermissions( getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ((MainActivity)getActivity()).getRequestWriteStorageRequestCode());
                }
            } catch (RegionNotFoundException e) {
                e.printStackTrace();
                ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
            } catch (InternetUnavailableException e) {
                ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
                Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));

        bConnectEkvit = view.findViewById(R.id.fragment_archive_bill_submit);
        bConnectEkvit.setOnClickListener(view1 -> {
            ((MainActivity)getActivity()).openDigitalReceiptFragment(true);
        });

        llEkvit = view.findViewById(R.id.fragment_archive_bill_ekvit_layout);
        try {
            // The digital-receipt prompt is hidden when receipts are already enabled or the region
            // is "yar". Because of the short-circuit, getRegion() is only called when receipts are
            // not enabled, and a region lookup failure falls back to showing the prompt.
            llEkvit.setVisibility(
                    (getPresenter() != null
                            && getPresenter().getLoginServerData() != null
                            && getPresenter().getLoginServerData().getEmailAndKvitStatus() != null
                            && getPresenter().getLoginServerData().getEmailAndKvitStatus().getKvitEnabled())
                            || getRegion().equals("yar") ? View.GONE : View.VISIBLE);
        }
        catch(RegionNotFoundException e)
        {
            e.printStackTrace();
            llEkvit.setVisibility(View.VISIBLE);
        }

        // Restoring from the bundle avoids a second network call after rotation; a fresh view goes
        // through the presenter's cache-first load instead.
        if (savedInstanceState != null) {
            getPresenter().setArchiveBillModel(savedInstanceState.<ArchiveBillModel>getParcelable("archive_bill_model_tag"));
            showData(getPresenter().getArchiveBillModel());
        }
        else
            getPresenter().getArchiveBillList();
    }

    public void removeAllViews(){
        archiveItems.clear();
        rvBills.getAdapter().notifyDataSetChanged();
    }

    public void showData(ArchiveBillModel archiveBillModel) {
        // Если контекст пропал во время исполнения запроса после перехода на другой фрагмент.
        if(getContext() == null) return;

        try {
            ((MainActivity)getActivity()).removeErrorLayout();

            archiveItems.clear();
            // Each map entry becomes one header row (type 0) for its key, followed by one row per
            // bill string. Only the first row of each group gets the gray flag. For example, a key
            // K with ["01.11.2019", "01.10.2019"] gives a header K, a gray row "Ноябрь 2019" and a
            // plain row "Октябрь 2019".
            if (archiveBillModel.getBills().size() != 0) {
                for(Map.Entry<String, List<String>> pair : archiveBillModel.getBills().entrySet()) {
                    archiveItems.add(new ArchiveBillRowModel(0, pair.getKey()));
                    boolean firstColorGray = true;
                    for(String bill : pair.getValue())
                    {
                        archiveItems.add(new ArchiveBillRowItemModel(getDate(bill), bill, firstColorGray));
                        if(firstColorGray == true)
                            firstColorGray = false;
                    }
                }
                rvBills.getAdapter().notifyDataSetChanged();
            }
            else{
                // The list was already cleared above, so notifying here empties the visible list
                // before the empty placeholder is shown.
                rvBills.getAdapter().notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
		}
        catch(IllegalStateException | NullPointerException e)
        {
            e.printStackTrace();
        }
		catch (Exception e) {
		    try{
                e.printStackTrace();
                ((MainActivity)getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки :\n LS:" + ((TnsActivity)getActivity()).getTnsApi().getLs() + "\n", e));
            }catch (Exception ex){
		        e.printStackTrace();
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении :\n", ex));
            }
        }
    }

    public void refreshFragment()
    {
        // Passing false skips the cache and always queries the API; this is the path used for a
        // manual refresh.
        getPresenter().getArchiveBillList(false);
    }

    private BroadcastReceiver onDownloadArchiveComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reacts to any DownloadManager completion broadcast while registered, not only to the
            // bill download started here.
            if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                Toast.makeText(getContext(), getResources().getString(R.string.Ticket_MessageAttackFilesInfo_FinishDownload), Toast.LENGTH_LONG).show();
            }
        }
    };

    TnsNetCallback<BillModel> apiSaveBillCallback = (success, billModel) -> {
        // The spinner is stopped first so it clears on every outcome, including the early return
        // for the update-app error.
        if (getActivity() != null && ((MainActivity) getActivity()).getSwipeRefreshLayout() != null) {
            ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
        }

        if(checkErrorUpdateApp(billModel)) {
            return;
        }
        if (success) {
            MainActivity mainActivity = (MainActivity) getActivity();
            try {
                // The link arrives URL-encoded and is decoded as UTF-8. Its last path segment
                // becomes the saved file name, so ".../x/bill.pdf" is saved as "bill.pdf".
                String bill = URLDecoder.decode(billModel.getLink(), StandardCharsets.UTF_8.name());

                Uri uri = Uri.parse(bill);
                String filename = uri.getLastPathSegment();
                Intent downloadService =  DownloadService.getDownloadService(mainActivity, bill, filename);
                getActivity().startService(downloadService);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The receiver is registered even if starting the service threw above, so onDestroy
            // can always attempt to unregister it.
            getActivity().registerReceiver(onDownloadArchiveComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            // Server error text is only shown to the user in debug builds; release builds fail
            // silently here.
            if (billModel != null && TnsUtils.isDebug(getContext())) {
                Toast.makeText(getContext().getApplicationContext(), billModel.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Конвертация даты из формата API в читаемый с большой буквы
     * @param date дата в формате 01.11.2019
     * @return дата в читаемом виде Ноябрь 2019
     */
    private String getDate(String date){
        // Calendar.MONTH is zero-based, so "01.11.2019" yields month 10 and year 2019 before the
        // month name is capitalised. Text that does not parse is returned unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        try {
            Date result = dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(result);
            return firstUpperCase(MonthRus(cal.get(Calendar.MONTH), 1)) + " " + cal.get(Calendar.YEAR);
        }
        catch (ParseException pe){
            Log.d("getDateInFormat", "format dd.MM.yyyy: "+pe.getMessage());
            return date;
        }

    }
}
