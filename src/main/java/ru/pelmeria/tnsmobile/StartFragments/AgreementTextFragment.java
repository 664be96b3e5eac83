/*
 * Shows the text of one agreement in a WebView, fetched through the host activity's TnsApi by ls
 * and consent type. Callers set ls and consent type, and optionally a title, before the view is
 * created, because onCreateView sends the request then. The fetched text, ids and title are saved
 * to the Bundle, so a recreated fragment shows the saved text without a new request. The toolbar
 * comes from StartActivity or MainActivity, depending on the host, and its navigation button goes
 * back.
 */
package ru.pelmeria.tnsmobile.StartFragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.StartFragments.common.AgreementsWebView;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class AgreementTextFragment extends TnsFragment implements View.OnClickListener {

    /**
     * Bundle keys: onSaveInstanceState stores the four string fields under them and onCreateView
     * restores them.
     */
    private static final String TAG_LS = "TAG_LS";
    private static final String TAG_AGREEMENT_TEXT = "TAG_AGREEMENT_TEXT";
    private static final String TAG_CONSENT_TYPE = "TAG_CONSENT_TYPE";
    private static final String TAG_TITLE = "TAG_TITLE";

    private Toolbar mToolbar;
    private WebView wvAgreementText;

    /**
     * Holds the last text given to setAgreementText, so it can be loaded once the WebView exists
     * and can be saved across recreation.
     */
    private String agreementText;
    private String consentType;
    private String ls;
    private String toolbarTitle;

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getConsentType() {
        return consentType;
    }

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ls = savedInstanceState.getString(TAG_LS);
            consentType = savedInstanceState.getString(TAG_CONSENT_TYPE);
            agreementText = savedInstanceState.getString(TAG_AGREEMENT_TEXT);
            toolbarTitle = savedInstanceState.getString(TAG_TITLE);
        }
        final View view = inflater.inflate(R.layout.fragment_agreement_text, container, false);
        wvAgreementText = view.findViewById(R.id.fragment_agreement_text_agreement_text);

        // Covers text restored from the Bundle, and text set before the WebView existed, which
        // setAgreementText could only store.
        if (agreementText != null) {
            setAgreementText(agreementText);
        }

        // The fetch runs only on first creation. On success the first consent's text goes through
        // Html.fromHtml and toString, which reduces its markup to text content. Any exception
        // while reading it loads an empty string instead.
        if (savedInstanceState == null) {
            try {
                ((TnsActivity) getActivity()).getTnsApi().requestContent(ls, consentType, (success, data) -> {
                    if (success) {
                        try {
                            setAgreementText(Html.fromHtml(data.getConsent().get(0).getAGREEMENT_TEXT()).toString());
                        } catch (Exception ex) {
                            setAgreementText("");
                        }
                    } else {
                        // A failed request shows the server's error message and leaves the screen.
                        Toast.makeText(getContext(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });
            } catch (InternetUnavailableException ex) {
                Toast.makeText(getContext(), getString(R.string.InternetUnavailable), Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Under StartActivity the shared start toolbar is used. Otherwise this layout's own app
        // bar is hidden and the host is cast to MainActivity, whose toolbar is reused.
        Toolbar toolbar;
        if (getActivity() instanceof StartActivity) {
            toolbar = ((StartActivity)getActivity()).initToolbar();
        } else {
            AppBarLayout appBarLayout = view.findViewById(R.id.start_appbar);
            appBarLayout.setVisibility(View.GONE);

            toolbar = ((MainActivity) getActivity()).getToolbar();
        }

        // The title is applied only under StartActivity, and only when it is non-empty.
        if (toolbarTitle != null && toolbarTitle.length() > 0 && getActivity() instanceof StartActivity)
            ((StartActivity) getActivity()).setToolbarTitle(toolbarTitle);

        toolbar.setNavigationOnClickListener(this);
        wvAgreementText.setWebViewClient(new AgreementsWebView(getActivity()));
        hideSoftKeyboard(view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only stores the ids the request uses. The request is made in onCreateView, so a call made
     * after that has no effect on what is shown.
     */
    public void showAgreement(String ls, String consentType) {
        this.ls = ls;
        this.consentType = consentType;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Stores the text and loads it as UTF-8 HTML if the WebView exists. Before onCreateView it
     * only stores the text, and onCreateView loads it later.
     */
    public void setAgreementText(String agreementText) {
        this.agreementText = agreementText;
        if (wvAgreementText != null) {
            wvAgreementText.loadData(agreementText, "text/html; charset=utf-8", "utf-8");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_LS, ls);
        outState.putString(TAG_CONSENT_TYPE, consentType);
        outState.putString(TAG_AGREEMENT_TEXT, agreementText);
        outState.putString(TAG_TITLE, toolbarTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TnsActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * Returns this for chaining. When the fragment is not attached, or the host is not
     * StartActivity, only the field changes, and onViewCreated applies it later.
     */
    public AgreementTextFragment setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        if (getActivity() != null)
            if (getActivity() instanceof StartActivity)
                ((StartActivity)getActivity()).setToolbarTitle(toolbarTitle);
        return this;
    }
}
