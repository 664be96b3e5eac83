/*
 * Base fragment that screen fragments extend: it keeps the presenter reference, offers shared
 * formatting helpers (amounts, Russian plural forms, dp to pixels, file sizes, month names,
 * dates), shows error snackbars, and runs the flow for attaching files to a ticket. In that flow,
 * dialogChooseIntent opens a chooser dialog, checks runtime permissions and starts a picker,
 * gallery or camera activity on the host TnsActivity. onOpenDocument then either draws the file at
 * once or offers compression. drawAttachFileCard builds each file card and appends an
 * AttachFileData entry to mapEncodeFile, keeping list order equal to card order. Subclasses supply
 * the parent layout, insert index and add/remove callbacks by overriding four hook methods, whose
 * defaults throw.
 */
package ru.pelmeria.tnsmobile.addons;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.AttachFileData;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsmobile.BasePresenter;
import ru.pelmeria.tnsmobile.Exceptions.AttachFileMethodIsAbstractException;
import ru.pelmeria.tnsmobile.IView;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;

/**
 * Many methods cast getActivity() to AppCompatActivity, TnsActivity or MainActivity, so the host
 * activity must be of the matching type for those calls to work.
 */
public abstract class TnsFragment<P extends BasePresenter> extends Fragment implements IView<P> {

    /**
     * Holds the most recently created snackbar; each showError/showErrorUpdate call replaces it.
     * The OK action lambdas read this field when clicked, so they dismiss whatever snackbar is
     * stored at that moment.
     */
    private Snackbar snackbar;
    /**
     * Package-private and set through setPresenter; onSaveInstanceState forwards to it only when
     * it is non-null.
     */
    P presenter;

    public TnsFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On fragment created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On fragment paused
     */
    @Override
    public void onPause() {
        super.onPause();
        // Every snackbar here is LENGTH_INDEFINITE, so without this dismissal it would stay on
        // screen until something dismissed it.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Finds the toolbar inside the inflated view, installs it as the support action bar and
     * enables the up arrow. It then tints the navigation icon, title, subtitle and overflow icon
     * with one color. title is a string resource id; it is unboxed for setTitle(int), so a null
     * value throws.
     */
    public Toolbar initToolbar(View inflaterContent, Integer toolbarId, Integer title) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        Toolbar toolbar = inflaterContent.findViewById(toolbarId);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        int color = getResources().getColor(R.color.colorToolbarContent);
        // SRC_ATOP keeps the icon's shape and alpha but replaces its colors with the toolbar
        // content color.
        toolbar.getNavigationIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        toolbar.getOverflowIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        return toolbar;
    }

    /*
     * When back button pressed or home
     */

    public void onBackPressed() {
        // Guards against the fragment being detached, when getActivity() returns null.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void hideSoftKeyboard(View view) {
        try {
            // Uses the given view's window token; any failure, such as a null activity, is caught
            // and only printed.
            InputMethodManager mgr = (InputMethodManager) ((AppCompatActivity) getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Show keyboard
     */
    public void showSoftKeyboard(View view) {
            try {
                InputMethodManager mgr = (InputMethodManager) ((AppCompatActivity) getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current keyboard state, so calling it while the
                // keyboard is already visible hides it instead of showing it.
                mgr.toggleSoftInput(InputMethodManager.RESULT_SHOWN,0);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**
     * Форматирование суммы с разделением групп пробелом, двумя знаками после запятой и заменой пробелов на &nbsp;
     *
     * @param summ Сумма
     * @return Форматированная сумма
     */
    public static String formatSummWithNbSp(String summ) {
        // Every whitespace character in the formatted result, including the group separators,
        // becomes the HTML entity, so the amount cannot wrap when rendered as HTML. For example,
        // with a locale that groups by three, "1234567.5" becomes "1&nbsp;234&nbsp;567,50".
        summ = formatSumm(summ).replaceAll("\\s", "&nbsp;");
        return summ;
    }

    /**
     * Форматирование суммы с разделением групп пробелом и двумя знаками после запятой
     *
     * @param summ Сумма
     * @return Форматированная сумма
     */
    public static String formatSumm(String summ) {
        // All whitespace is stripped first, so input that is already grouped, such as "1 234.5",
        // still parses. A null or empty input is treated as "0" and formats as "0,00".
        summ = summ == null ? null : summ.replaceAll("\\s+", "");
        if (summ == null || summ.equals("")) {
            summ = "0";
        }
        try {
            // The default-locale formatter is cast to DecimalFormat, and its symbols are then
            // overridden, so the output always uses a space for grouping and a comma for decimals.
            // Double.valueOf expects a dot, so an input such as "12,5" throws, and the catch
            // returns the stripped input unchanged.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(' ');
            symbols.setDecimalSeparator(',');
            formatter.setDecimalFormatSymbols(symbols);
            // Negative-zero strings are mapped to "0" because Double.valueOf("-0") yields -0.0,
            // which DecimalFormat would print as "-0,00".
            if (summ.equals("-0.00") || summ.equals("-0.0") || summ.equals("-0")) {
                summ = "0";
            }
            return formatter.format(Double.valueOf(summ));
        } catch (Exception e) {
            e.printStackTrace();
            return summ;
        }
    }

    /**
     * Picks one of three word forms from numUnits by the Russian plural rule. If abs % 100 is in
     * 5..19 it uses index 2. Otherwise it uses abs % 10: 0 gives 2, 1 gives 0, 2 to 4 give 1, and
     * 5 to 9 map to table slot 5, which gives 2. So 1 uses form 0, 3 uses form 1, 11 and 25 use
     * form 2, and 21 uses form 0. numUnits needs at least three entries.
     */
    public static String declOfNum(Integer value, String[] numUnits) {
        return String.valueOf(value) + " " + numUnits[(Math.abs(value) % 100 > 4 && Math.abs(value) % 100 < 20) ? 2 : new Integer[]{2, 0, 1, 1, 1, 2}[(Math.abs(value) % 10 < 5) ? Math.abs(value) % 10 : 5]];
    }

    /**
     * The four overloads differ only in argument order and number type; they all end in the Float
     * version below.
     */
    public static Integer dpToPixel(Context context, Integer dp) {
        return dpToPixel(dp, context);
    }

    public static Integer dpToPixel(Context context, Float dp) {
        return dpToPixel(dp, context);
    }

    public static Integer dpToPixel(Integer dp, Context context) {
        return dpToPixel(Float.valueOf(dp), context);
    }

    /**
     * Convert dp->pixel
     */
    public static Integer dpToPixel(Float dp, Context context) {
        // Multiplies by the screen density and rounds to the nearest pixel; for example, 16 dp at
        // a density of 2.625 gives 42.0, which becomes 42.
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    public static String getFileSizeLabel(File file) {
        // Takes the size in bytes from File.length(), which is 0 for a file that does not exist.
        return getFileSizeLabel(file.length());
    }

    /**
     * Get file size to label
     */
    public static String getFileSizeLabel(long length) {
        // Converts bytes to kilobytes (base 1024) and switches to megabytes from 1024 KB upward.
        // For example, 1536 bytes gives "1.50 Kb" and 3145728 bytes gives "3.00 Mb".
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        float len = length / 1024f;
        if (len >= 1024f) {
            return String.format(Locale.ENGLISH, "%.2f Mb", len / 1024f);
        }

        return String.format(Locale.ENGLISH, "%.2f Kb", len);
    }

    /**
     * Получение сокращенного названия месяца
     */
    public String MonthRus(int month) {
        // Type 3 selects the month_name3 array, the default branch of the two-argument method.
        return MonthRus(month, 3);
    }

    /**
     * type 1 selects month_name and type 2 selects month_name2; any other value keeps month_name3.
     * month is used directly as the array index, and callers pass Calendar.MONTH, which is
     * zero-based. An index out of range or a resource failure returns an empty string.
     */
    public String MonthRus(int month, int type) {
        int month_name = R.array.month_name3;
        switch (type) {
            case 1:
                month_name = R.array.month_name;
                break;
            case 2:
                month_name = R.array.month_name2;
                break;
        }

        try {
            String month_names[] = this.getResources().getStringArray(month_name);
            return month_names[month];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Set presenter in fragment
     */
    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Get presenter
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    /**
     * Returns "day month" with the month taken from MonthRus's short names. It first tries the
     * full "yyyy-MM-dd HH:mm:ss" format, then "dd.MM.yy". If both fail, it returns the input
     * unchanged, and null input returns null. The formatters are created on each call, so no
     * SimpleDateFormat instance is shared between calls.
     */
    public String getDateInFormat(String strDate) {
        if (strDate == null) return null;
        SimpleDateFormat date_from_api = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat date_dd_MM_yy = new SimpleDateFormat("dd.MM.yy");
        Date dt;
        try {
            dt = date_from_api.parse(strDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            // For a parsed date with day 7 and month index 3, the result is "7 " followed by
            // element 3 of month_name3.
            return String.valueOf(cal.get(Calendar.DAY_OF_MONTH) + " " + MonthRus(cal.get(Calendar.MONTH)));
        } catch (ParseException e) {
            try {
                dt = date_dd_MM_yy.parse(strDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dt);
                return String.valueOf(cal.get(Calendar.DAY_OF_MONTH) + " " + MonthRus(cal.get(Calendar.MONTH)));
            } catch (ParseException e1) {
                Log.d("getDateInFormat", "format dd.MM.yy: " + e1.getMessage());
            }
            return strDate;
        }
    }

    //Получение региона
    public String getRegion() throws RegionNotFoundException {
        // Asks the host activity's API client for the region of the account returned by getLs();
        // RegionNotFoundException propagates to the caller.
        return ((TnsActivity) getActivity()).getTnsApi().getRegion(
                ((TnsActivity) getActivity()).getTnsApi().getLs());
    }

    /**
     * Applies a medium sans-serif typeface and the high-emphasis black color to every
     * non-overlapping match of regex in content. Returns null if either argument is null, and an
     * unstyled Spannable if nothing matches. INCLUSIVE_INCLUSIVE makes text later inserted at a
     * span's edges take on the styling.
     */
    public Spannable setMarkBoldTextByRegex(String content, String regex) {
        if (content == null || regex == null) return null;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        Spannable boldSubstring = new SpannableString(content);
        while (matcher.find()) {
            boldSubstring.setSpan(new TypefaceSpan("sans-serif-medium"), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            boldSubstring.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlackHigh)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return boldSubstring;
    }

    public Spannable setMarkBoldTextByRegex(String arg0) {
        // Pattern.toString() returns the source regex of Android's email-address pattern, which
        // the two-argument method then compiles again.
        return setMarkBoldTextByRegex(arg0, Patterns.EMAIL_ADDRESS.toString());
    }

    /**
     * Only stops the host MainActivity's swipe-refresh spinner; it is the Refresh action of
     * showErrorUpdate, and because it is public and non-final a subclass can override it.
     */
    public void refreshFragment() {
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Добавляем ведущий ноль у минут
     * 12:6 -> 12:06
     *
     * @param minutes Минуты
     * @return 06 or 16
     */
    protected String formatMinute(int minutes) {
        // Pads single-digit values with a leading zero: 6 gives "06" and 16 gives "16".
        return (minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes));
    }

    /**
     * Строка со временем сохранения кэша
     *
     * @param c Дата
     * @return 27&nbsp;Апреля 12:42
     */
    protected String formatCacheTime(Calendar c) {
        return (c.get(Calendar.DAY_OF_MONTH) + "" +
                Html.fromHtml("\u00a0") + MonthRus(c.get(Calendar.MONTH)) +
                Html.fromHtml("\u00a0") + c.get(Calendar.HOUR_OF_DAY) +
                ":" + formatMinute(c.get(Calendar.MINUTE)));
    }

    /**
     * Показать ошибку о неудачном обновлении данных
     */
    public void showErrorUpdate(Calendar cacheDate) {
        // With a cache date, the message includes the cached time and OK dismisses it; without
        // one, the action is Refresh, which calls refreshFragment. getView() must already exist,
        // or Snackbar.make cannot find a parent.
        if (cacheDate != null) {
            // данные кэша
            snackbar = Snackbar
                    .make(getView(), getString(R.string.CacheFailUpdate, formatCacheTime(cacheDate)), Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.button_ok, view -> snackbar.dismiss())
                    .setActionTextColor(Color.WHITE);
        } else {
            // данных нет
            snackbar = Snackbar
                    .make(getView(), getString(R.string.CacheNotFoundLoadFail), Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.button_refresh, view -> refreshFragment())
                    .setActionTextColor(Color.WHITE);
        }
        // Replaces the default snackbar background with the app's snackbar color resource.
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.backgroundSnackbar);
        snackbar.show();
    }

    /**
     * Show error
     */
    public void showError(int message) {
        // Resolves the string resource and passes it to the String overload.
        showError(getString(message));
    }

    /**
     * Show error
     */
    public void showError(String message) {
        // A null message is ignored, and any snackbar already showing stays as it is.
        if (message == null) return;
        snackbar = Snackbar
                .make(getView(), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.button_ok, view -> snackbar.dismiss())
                .setActionTextColor(Color.WHITE);
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.backgroundSnackbar);
        ((TextView) sbView.findViewById(R.id.snackbar_text)).setMaxLines(5);
        snackbar.show();
    }

    public void hideError() {
        // Dismisses only if a snackbar exists and is visible, so it is harmless to call
        // repeatedly.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
    //Добавление файлов к тикету
    protected List<AttachFileData> mapEncodeFile;

    /**
     * Shared by the chooser dialog and by the size/compression dialog in onOpenDocument; each
     * stores its dialog here, so option handlers and onOpenDocument can cancel or hide it.
     */
    private AlertDialog alertOpenDocumentDialog;
    /**
     * Created lazily by the first drawAttachFileCard call, with a title TextView as child 0 and
     * then one card per file. It is set back to null when the last file is removed, so the next
     * add builds it again.
     */
    private LinearLayout attachFilesLayout;

    /**
     * A click listener for a subclass's attach button. It shows a dialog with four options:
     * document picker, gallery, camera and cancel. Results are sent through the host activity's
     * startActivityForResult using request codes supplied by TnsActivity, so they arrive in the
     * activity rather than in this fragment.
     */
    protected View.OnClickListener dialogChooseIntent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                View layout = inflater.inflate(R.layout.dialog_attach_file_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(layout);
                // builder.show() creates and shows the dialog in one call, and the result is
                // stored so each option's handler can cancel it.
                alertOpenDocumentDialog = builder.show();

                TextView fileAttachDoc = layout.findViewById(R.id.file_attach_doc);
                fileAttachDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> permissionsNeeded = new LinkedList<>();
                        // Runtime permissions exist only above API 22; on older versions both
                        // checks are skipped and the list stays empty. The SDK test runs first, so
                        // Context.checkSelfPermission (API 23) is never reached on older devices.
                        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        // When every permission is granted, the picker is launched and the dialog
                        // closed. Otherwise permissions are requested and the dialog stays open,
                        // so the user can tap the option again after granting.
                        if (permissionsNeeded.isEmpty()) { // Если все уже разрешены
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            final String[] acceptedMimeTypes = {
                                    "image/gif",
                                    "image/jpeg",
                                    "image/png",
                                    "image/bmp",
                                    "image/x-windows-bmp",
                                    "image/x-ms-bmp",
                                    "image/tiff",
                                    "image/x-tiff",
                                    "application/pdf",
                                    "application/msword",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                    "text/plain",
                                    "application/excel",
                                    "application/vnd.ms-excel",
                                    "application/x-excel",
                                    "application/x-msexcel",
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                            };
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptedMimeTypes);
                            // Started from the activity, not the fragment, so the result is
                            // delivered to TnsActivity under its pick-file request code.
                            getActivity().startActivityForResult(intent, ((TnsActivity) getActivity()).getPickfileRequestCode());
                            alertOpenDocumentDialog.cancel();
                            return;
                        } else {
                            // The fragment's requestPermissions sends the answer to this
                            // fragment's onRequestPermissionsResult; the pick-file code is not
                            // handled there and falls through to super.
                            requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), ((TnsActivity) getActivity()).getPickfilePermissionCode());
                        }
                    }
                });

                TextView fileAttachGallery = layout.findViewById(R.id.file_attach_gallery);
                fileAttachGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> permissionsNeeded = new LinkedList<>();
                        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) && (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        if (permissionsNeeded.isEmpty()) { // Если все уже разрешены
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Launches only if some installed app can handle the pick; the dialog
                            // is cancelled in either case.
                            if (pickPhoto.resolveActivity(getActivity().getPackageManager()) != null) {   //Проверка, есть ли возможное действие для интента
                                getActivity().startActivityForResult(pickPhoto, ((TnsActivity) getActivity()).getLoadImageRequestCode());
                            }
                            alertOpenDocumentDialog.cancel();
                            return;
                        } else {
                            // Reuses the pick-file permission code, so a grant here also just
                            // returns to the dialog for another tap.
                            requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), ((TnsActivity) getActivity()).getPickfilePermissionCode());
                        }
                    }
                });

                TextView fileAttachPhoto = layout.findViewById(R.id.file_attach_photo);
                fileAttachPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera option checks only WRITE_EXTERNAL_STORAGE, using
                        // ContextCompat, which works on every API level. If it is missing, it is
                        // requested with the camera code, and onRequestPermissionsResult opens the
                        // camera once it is granted.
                        if (ContextCompat.checkSelfPermission(((TnsActivity) getActivity()), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            startCameraIntent(((TnsActivity) getActivity()));
                        } else {
                            // Should we show an explanation?
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // The rationale case is only logged; the request below is made
                                // whether or not a rationale should be shown.
                                Log.e("permission", "Permission Needed");
                            }
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    ((TnsActivity) getActivity()).getCameraPermissionCode());
                        }
                        // Unlike the other two options, this one closes the dialog even while the
                        // permission request is still pending.
                        alertOpenDocumentDialog.cancel();
                    }
                });

                TextView fileAttachDecline = layout.findViewById(R.id.file_attach_decline);
                fileAttachDecline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertOpenDocumentDialog.cancel();
                    }
                });
                // Makes the window background transparent, so only what the inflated layout draws
                // is visible.
                alertOpenDocumentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                // Any failure while building the dialog is only logged; nothing is shown to the
                // user.
                Log.d("bFileAttach click", "onClick: " + e.getMessage());
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Handles only the camera code. Just one permission is requested for it, so checking
        // grantResults[0] is enough. A denial shows a toast, and any other code goes to super.
        if (requestCode == ((TnsActivity) getActivity()).getCameraPermissionCode()) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraIntent(((TnsActivity) getActivity()));
            } else {
                Toast.makeText(((TnsActivity) getActivity()), getString(R.string.MainActivity_AddFileError), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Names the photo yyyyMMdd_HHmmss.jpg inside the public Pictures directory and stores that
     * path on the activity for reading when the camera result arrives. Two photos taken within the
     * same second get the same name.
     */
    protected void startCameraIntent(TnsActivity activity) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String mCurrentPhotoPath = storageDir.getAbsolutePath() + "/" + imageFileName;
        activity.setPictureCameraPath(mCurrentPhotoPath);
        File imageFile = new File((activity.getPictureCameraPath()));
        // The authority is the package name plus ".fileprovider". FileProvider.getUriForFile
        // throws if no provider with that authority declares a path covering the Pictures
        // directory.
        String app_id = getContext().getApplicationContext().getPackageName() + ".fileprovider";
        Uri photoURI = FileProvider.getUriForFile((TnsActivity) getActivity(), app_id, imageFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full-size image to the content URI; the
        // read-grant flag lets that app access the URI.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().startActivityForResult(cameraIntent, activity.getCameraRequest());
    }

    /**
     * Отрисовывает выбранный файл в блоке файлов, если он меньше 3 Мб, иначе показывает диалог
     */
    public void onOpenDocument(final File returnData, final String mimeType) {
        // Hides the chooser dialog if it is still open, before the field is reused for the dialog
        // built below.
        if (alertOpenDocumentDialog != null) alertOpenDocumentDialog.hide();

        // The limit is 3 * 1048576 = 3145728 bytes, and only files strictly below it are added
        // directly. The empty description means no text is prefilled on the card.
        if (returnData.length() < 3 * 1048576) { // Если файл меньше 3Мб, добавляем его
            drawAttachFileCard(returnData.getName(), returnData.length(), returnData.getAbsolutePath(), "");
        } else { // Если файл больше 3 Мб, показываем диалог
            LayoutInflater inflater = (LayoutInflater) TnsFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_layout, null);
            TextView dialogTitle = view.findViewById(R.id.dialog_layout_title);
            TextView dialogText = view.findViewById(R.id.dialog_layout_text);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            builder.setView(view);

            // Проверяем какой формат файла
            if (("image/jpeg".equals(mimeType)) || ("image/png".equals(mimeType))) {
                // Предлагаем сжать файл
                dialogTitle.setText(getString(R.string.Ticket_NewTicketFragment_CompressTitle));
                // Only JPEG and PNG files get the compression offer. The text resource is
                // formatted with the file name, and indexOf finds its first occurrence so exactly
                // that name can be styled.
                String dialogTextString = getString(R.string.Ticket_NewTicketFragment_CompressText, returnData.getName());
                int start = dialogTextString.indexOf(returnData.getName());
                Spannable dialogTextStringSpan = new SpannableString(dialogTextString);
                dialogTextStringSpan.setSpan(new TypefaceSpan("sans-serif-medium"), start, start + returnData.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                dialogTextStringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlackHigh)), start, start + returnData.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                dialogText.setText(dialogTextStringSpan);
                // The negative button has an empty handler; AlertDialog buttons dismiss the dialog
                // on their own, so it simply closes it.
                builder.setNegativeButton(getString(R.string.Ticket_NewTicketFragment_CompressNegativeButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.setPositiveButton(getString(R.string.Ticket_NewTicketFragment_CompressPositiveButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // For JPEG, quality = round(100 / (length / 3072000)); the string
                        // concatenation parses to 3072000. A 6144000-byte file gives 100 / 2 = 50,
                        // and a 4608000-byte file gives 100 / 1.5 ≈ 66.7, which rounds to 67. PNG
                        // keeps 100, because Bitmap.compress ignores quality for lossless PNG.
                        int quality; // % сжатия. Если файл png значение не используется(quality = 100)
                        if ("image/jpeg".equals(mimeType)) {
                            // Пытаемся узнать на сколько процентов нужно сжать файл jpeg
                            // quality = 100 / (размер файла / 3072000)
                            quality = Math.round(100f / (returnData.length() / (Float.valueOf("3" + "0" + "7" + "2" + "0" + "0" + "0").floatValue()
                                    * 1f)));
                        } else {
                            quality = 100;
                        }
                        try {
                            String filePath = returnData.getPath();
                            // decodeFile loads the whole image into memory and returns null for
                            // undecodable data. The null then fails at compress and lands in the
                            // catch, which shows the compression error toast.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            if ("image/png".equals(mimeType)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
                            } else {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

                            }
                            // Inserts "_compress" before the last dot, so "/dir/photo.jpg" becomes
                            // "/dir/photo_compress.jpg". A path with no dot makes substring throw,
                            // which ends in the same error toast.
                            int lastIndexPoint = filePath.lastIndexOf(".");
                            String fileName = filePath.substring(0, lastIndexPoint) + "_compress" + filePath.substring(lastIndexPoint);
                            // Writes the compressed bytes next to the original, overwriting any
                            // earlier _compress file; try-with-resources closes the stream even if
                            // the write fails.
                            try (OutputStream out = new FileOutputStream(fileName)) {
                                bos.writeTo(out);
                            }
                            File resultFile = new File(fileName);
                            // The compressed file is checked against 3072000 bytes. A file still
                            // above that only shows a toast and is not attached.
                            if ((resultFile.length() > 3072000L)) { // Если сжатый файл все еще слишком большой
                                Toast.makeText(getActivity(), getString(R.string.Ticket_NewTicketFragment_CompressErrorFileSize), Toast.LENGTH_SHORT).show();
                            } else {
                                // Добавляем сжатый файл
                                drawAttachFileCard(resultFile.getName(), resultFile.length(), resultFile.getAbsolutePath(), "");
                            }
                        } catch (Exception ex) {
                            Log.e("ERROR", "Error compressing file." + ex.getMessage());
                            Toast.makeText(getContext(), getString(R.string.Ticket_NewTicketFragment_CompressError), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                dialogTitle.setText(getString(R.string.Ticket_NewTicketFragment_AttachFileErrorTitle));
                String dialogTextString = getString(R.string.Ticket_NewTicketFragment_AttachFileErrorText, returnData.getName());
                int start = dialogTextString.indexOf(returnData.getName());
                Spannable dialogTextStringSpan = new SpannableString(dialogTextString);
                dialogTextStringSpan.setSpan(new TypefaceSpan("sans-serif-medium"), start, start + returnData.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                dialogTextStringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlackHigh)), start, start + returnData.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                dialogText.setText(dialogTextStringSpan);

                // For other file types, the only button asks the activity to delete the file.
                builder.setPositiveButton(getString(R.string.Ticket_NewTicketFragment_AttachFileErrorButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //Удаляем файл
                        ((TnsActivity) getActivity()).deleteFileInAndroidAbove9();
                    }
                });
            }

            // Back presses and outside touches are ignored, so the user must answer with a button.
            alertOpenDocumentDialog = builder.create();
            alertOpenDocumentDialog.setCancelable(false);
            alertOpenDocumentDialog.setCanceledOnTouchOutside(false);
            // Button colors are set in onShow, because the dialog's buttons are only available
            // once it has been shown.
            alertOpenDocumentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    alertOpenDocumentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextGreen));
                    alertOpenDocumentDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
                }
            });
            alertOpenDocumentDialog.show();
            // Задаём ширину диалога 90% видимой области
            try {
                // Sets the width to 90% of the visible frame, for example 972 px for a 1080 px
                // frame. It runs after show() because the window's layout is only ready then, and
                // any failure is just logged.
                Rect displayRectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                alertOpenDocumentDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception ex) {
                Log.d("resize alertDialog", "NewTicketFragment filesize error: " + ex.getMessage());
            }

        }
    }

    /**
     * Отрисовка карточки файла
     *
     * @param fileName - Имя файла с расшириением
     * @param size     - размер файла байтах
     * @param filePath - полный путь к файлу
     * @param desc     - комментарий, при необходимомти
     */
    protected void drawAttachFileCard(String fileName, long size, String filePath, String desc) {
        // The container is built on first use. Its top margin is 32 dp, or 0 when the subclass
        // inserts it at index 0, where the title is also hidden. If a subclass does not override
        // the hook methods, the exceptions are only printed and the container never reaches a
        // parent, so it does not appear.
        if (attachFilesLayout == null) {
            attachFilesLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Integer topMargin = dpToPixel(getContext(), 32);
            try {
                if (getIndexForInsertFilesLayout() == 0) {
                    topMargin = 0;
                }
            } catch (AttachFileMethodIsAbstractException e) {
                e.printStackTrace();
            }
            layoutParams.setMargins(0, topMargin, 0, dpToPixel(getContext(), 16));
            attachFilesLayout.setLayoutParams(layoutParams);
            attachFilesLayout.setPadding(dpToPixel(getContext(), 8), dpToPixel(getContext(), 24), dpToPixel(getContext(), 8), dpToPixel(getContext(), 16));
            attachFilesLayout.setOrientation(LinearLayout.VERTICAL);
            attachFilesLayout.setBackgroundColor(Color.parseColor("#ffe7ecf3"));
            try {
                getParentFilesLayout().addView(attachFilesLayout, getIndexForInsertFilesLayout());
            } catch (AttachFileMethodIsAbstractException e) {
                e.printStackTrace();
            }

            TextView attacheFilesTitle = new TextView(getContext());
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dpToPixel(getContext(), 8), 0, 0, dpToPixel(getContext(), 18));
            attacheFilesTitle.setLayoutParams(layoutParams);
            attacheFilesTitle.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
            attacheFilesTitle.setText(getString(R.string.Ticket_NewTicketFragment_AttacheFilesTitle));
            try {
                if (getIndexForInsertFilesLayout() == 0) {
                    attacheFilesTitle.setVisibility(View.GONE);
                }
            } catch (AttachFileMethodIsAbstractException e) {
                e.printStackTrace();
            }
            attachFilesLayout.addView(attacheFilesTitle);

        }

        RelativeLayout.LayoutParams layoutParams;
        // Each card is a RelativeLayout themed with cardStyle. It is added to the container right
        // away, so indexOfChild can later give its position for removal.
        final RelativeLayout attachFileLayout = new RelativeLayout(new ContextThemeWrapper(getContext(), R.style.cardStyle), null, 0);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParams.setMargins(0, 0, 0, dpToPixel(getContext(), 8));
        attachFileLayout.setLayoutParams(layoutParams);
        attachFilesLayout.addView(attachFileLayout);

        // Splits at the last dot: "report.final.pdf" gives the name "report.final" and the type
        // "Pdf". With no dot, or a dot at the very end, substring throws and the type becomes an
        // empty string.
        int pointPosition = fileName.lastIndexOf(".");
        if (pointPosition < 0) pointPosition = fileName.length();
        String name = fileName.substring(0, pointPosition);
        String fileType;
        try {
            fileType = fileName.substring(pointPosition + 1, pointPosition + 2).toUpperCase()
                    + fileName.substring(pointPosition + 2);
        } catch (Exception ex) {
            fileType = "";
        }
        TextView typeFile = new TextView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(
                dpToPixel(getContext(), 40), dpToPixel(getContext(), 40));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParams.setMarginEnd(dpToPixel(getContext(), 16));
        typeFile.setId(View.generateViewId());
        typeFile.setLayoutParams(layoutParams);
        typeFile.setTextAppearance(getContext(), R.style.textWhiteHighSubtitle1);
        typeFile.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.rounded_corners, getContext().getTheme());
        // The badge color depends on the lowercased extension. jpg/jpeg, tif/tiff, doc/docx and
        // xls/xlsx share colors, and everything else, including an empty type, gets the default
        // color.
        switch (fileType.toLowerCase()
        ) {
            case "bmp":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtBmp));
                break;
            case "gif":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtGif));
                break;
            case "jpg":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtJpg));
                break;
            case "jpeg":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtJpg));
                break;
            case "png":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtPng));
                break;
            case "pdf":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtPdf));
                break;
            case "tif":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtTif));
                break;
            case "tiff":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtTif));
                break;
            case "doc":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtDoc));
                break;
            case "docx":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtDoc));
                break;
            case "xls":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtXls));
                break;
            case "xlsx":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtXls));
                break;
            case "txt":
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtTxt));
                break;
            default:
                gradientDrawable.setColor(getResources().getColor(R.color.colorExtDefault));
        }
        typeFile.setBackground(gradientDrawable);
        typeFile.setText(firstUpperCase(fileType));
        attachFileLayout.addView(typeFile);

        // The delete icon sits at the card's top-right corner.
        ImageView delete = new ImageView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        delete.setLayoutParams(layoutParams);
        delete.setImageResource(R.drawable.ic_delete_grey_24dp);
        delete.setBackgroundResource(R.drawable.selectable_item_background);
        delete.setFocusable(true);
        delete.setClickable(true);
        attachFileLayout.addView(delete);
        // The card's index minus one (for the title) is its position in mapEncodeFile, because
        // cards and list entries are appended in the same order. When the list empties, the
        // container is detached and nulled, so the next add recreates it with its title. The hook
        // then receives the new count.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Индекс смещён на 1, так как первым дочерним элементом идёт заголовок блока
                mapEncodeFile.remove(attachFilesLayout.indexOfChild(attachFileLayout) - 1);
                attachFileLayout.removeAllViewsInLayout();
                attachFilesLayout.removeView(attachFileLayout);
                if (mapEncodeFile.size() == 0) {
                    try {
                        getParentFilesLayout().removeView(attachFilesLayout);
                    } catch (AttachFileMethodIsAbstractException e) {
                        e.printStackTrace();
                    }
                    attachFilesLayout = null;
                }
                try {
                    onAfterRemoveFile(mapEncodeFile.size());
                } catch (AttachFileMethodIsAbstractException e) {
                    e.printStackTrace();
                }
            }
        });

        TextView fileName1 = new TextView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, typeFile.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // The 40 dp right padding keeps long names from running under the delete icon aligned to
        // the top-right.
        fileName1.setPadding(0, 0, dpToPixel(getContext(), 40), 0);
        fileName1.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
        fileName1.setId(View.generateViewId());
        fileName1.setLayoutParams(layoutParams);
        String nameTmp;
        // Names longer than 25 characters are cut to their first 25 characters plus "...". Because
        // the extension follows the name, the first 25 characters of fileName are the same as
        // those of name.
        if (name.length() > 25) {
            nameTmp = fileName.substring(0, 25) + "...";
        } else {
            nameTmp = name;
        }
        fileName1.setText(nameTmp);
        attachFileLayout.addView(fileName1);

        TextView fileTypeWithSize = new TextView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, typeFile.getId());
        layoutParams.addRule(RelativeLayout.BELOW, fileName1.getId());
        fileTypeWithSize.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
        fileTypeWithSize.setId(View.generateViewId());
        fileTypeWithSize.setLayoutParams(layoutParams);
        // For example, "Pdf, 1.50 Kb".
        fileTypeWithSize.setText(fileType + ", " + getFileSizeLabel(size));
        attachFileLayout.addView(fileTypeWithSize);

        FieldView editText = new FieldView(getContext());
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, dpToPixel(getContext(), 16), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        layoutParams.addRule(RelativeLayout.BELOW, fileTypeWithSize.getId());
        editText.setLayoutParams(layoutParams);
        // The description field gets a 50-character counter and a label. Its generated id is what
        // AttachFileData stores, so its text can later be matched to the file.
        editText.setCounter(50);
        editText.setLabelText(getString(R.string.Ticket_NewTicketFragment_AttacheFileDescriptionLabel));
        editText.setId(View.generateViewId());
        attachFileLayout.addView(editText);
        // For a new file, callers in this class pass "", so the field starts empty. A restored
        // description is filled in and focused.
        if (!desc.isEmpty()) {
            editText.requestFocus();
            editText.setText(desc);
        }

        // The list is created if needed, the entry is appended, and the subclass hook then
        // receives the new number of attached files.
        AttachFileData attachFileData = new AttachFileData(filePath, fileName, editText.getId());
        if (mapEncodeFile == null) {
            mapEncodeFile = new ArrayList<AttachFileData>();
        }
        mapEncodeFile.add(attachFileData);
        try {
            onAfterAddFile(mapEncodeFile.size());
        } catch (AttachFileMethodIsAbstractException e) {
            e.printStackTrace();
        }
    }

    /**
     * Функция для восстановления внесённой информации в поле комментария к файлу.
     * <p>
     * Происходит путем перебора списка файлов и выборки текста из мапы по id поля ввода описания файла.
     *
     * @param desciptionInputIds - мапа, где ключ - id поля(integer); значение - текст который должен быть внесён в это поле
     */
    public void drawAttachFileCardByList(Map<Integer, String> desciptionInputIds) {
        // The list is swapped for a fresh empty one, so that each drawAttachFileCard call appends
        // its entry exactly once while the loop walks the saved reference. Each file is redrawn
        // with its size read from disk, and its description is looked up by the old input id. The
        // new entry stores the newly generated id.
        List<AttachFileData> mapEncodeFileTmp = getMapEncodeFile();
        setMapEncodeFile(null);
        for (AttachFileData attachFileDatum : mapEncodeFileTmp) {
            File file = new File(attachFileDatum.getFilePath());
            drawAttachFileCard(attachFileDatum.getFileName(), file.length(), attachFileDatum.getFilePath(), desciptionInputIds.get(attachFileDatum.getDescInpId()));
        }
    }

    /**
     * Получения списка файлов из класса
     *
     * @return лист с файлами
     */
    public List<AttachFileData> getMapEncodeFile() {
        // Creates the list on first access, so callers never get null.
        if (mapEncodeFile == null) {
            mapEncodeFile = new ArrayList<AttachFileData>();
        }
        return mapEncodeFile;
    }

    public void setMapEncodeFile(List<AttachFileData> mapEncodeFile) {
        // A null argument is replaced by an empty list, so mapEncodeFile stays non-null after this
        // call.
        if (mapEncodeFile == null) {
            mapEncodeFile = new ArrayList<AttachFileData>();
        }
        this.mapEncodeFile = mapEncodeFile;
    }

    /**
     * Получение родительского layout
     */
    public ViewGroup getParentFilesLayout() throws AttachFileMethodIsAbstractException {
        // Hook for the ViewGroup that receives the attachments container. The default throws, and
        // every caller in this class only prints that exception.
        throw new AttachFileMethodIsAbstractException();
    }

    /**
     * Получение индекса ветки для добавления файлов
     */
    public int getIndexForInsertFilesLayout() throws AttachFileMethodIsAbstractException {
        // Hook for the position of the container inside the parent. Index 0 also removes its top
        // margin and hides its title.
        throw new AttachFileMethodIsAbstractException();
    }

    /**
     * Событие после добавления файла
     */
    public void onAfterAddFile(int size) throws AttachFileMethodIsAbstractException {
        // Called with the file count after each card is added; the default throws, and the
        // exception is only printed.
        throw new AttachFileMethodIsAbstractException();
    }

    /**
     * Событие после удаления файла
     */
    public void onAfterRemoveFile(int size) throws AttachFileMethodIsAbstractException {
        // Called with the remaining file count after a card is deleted; the default throws, and
        // the exception is only printed.
        throw new AttachFileMethodIsAbstractException();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter save its own state into the same bundle.
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
    }

    /**
     * Перевод первого символа в верхний регистр
     *
     * @param name строка для перевода
     * @return string с переводом
     */
    public static String firstUpperCase(String name) {
        // Null or empty input returns ""; otherwise only the first character is uppercased, so
        // "xls" becomes "Xls".
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Проверка на не устаревшую версию приложения
     *
     * @param simpleServerData ответ сервера об заданном запросе
     * @return true - версия приложения устарела
     */
    public boolean checkErrorUpdateApp(SimpleServerData simpleServerData) {
        // When the server reports the update-required error, its message is shown in a snackbar
        // and true tells the caller to stop handling the response.
        if (simpleServerData.getError() == BasePresenter.ERROR_UPDATE_APP) {
            showError(simpleServerData.getErrorMessage());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null while no file is attached, and also after the last one has been removed.
     */
    protected LinearLayout getAttachFilesLayout() {
        return attachFilesLayout;
    }
}
