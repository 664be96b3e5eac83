/*
 * Hosts the payment web form in a WebView and turns certain portal links into in-app navigation.
 * onViewCreated sets up the toolbar with a back arrow, restores the payment URL model from saved
 * state if present, and then loads that model's URL, so the presenter must hold a URL model before
 * the view is created. The WebViewClient either closes the form or pops two back-stack entries and
 * opens another screen chosen by the link.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.Model.PaymentUrlModel;
import ru.pelmeria.tnsmobile.FragmentOpener;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;

public class PaymentFormFragment extends PaymentBaseFragment {

    private WebView paymentForm;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The open-payment link is checked first because the generic pattern below would also
            // match it when a slash follows, and would then treat open-payment as the type to
            // open.
            if (url.matches("^https:\\/\\/lk\\.[a-z]+\\.energy-portal\\.example\\/link\\/open-payment\\/?(.*)")) {

                PaymentFormFragment.this.onBackPressed();

                return true;

            } else {

                Pattern pattern = Pattern.compile("^https:\\/\\/lk\\.[a-z]+\\.energy-portal\\.example\\/link\\/(.+?)\\/");
                Matcher matcher = pattern.matcher(url);

                // This pattern always has one group, so the check rests on find(); the lazy group
                // stops at the first slash, so a path of /link/abc/def/ gives the type abc.
                if (matcher.find() && matcher.groupCount() > 0) {

                    String openType = matcher.group(1);

                    FragmentManager fragmentManager = PaymentFormFragment.this.getParentFragmentManager();
                    // Two back-stack entries are popped before the target screen is opened.
                    fragmentManager.popBackStack();
                    fragmentManager.popBackStack();

                    FragmentOpener.openFragmentByType((MainActivity) PaymentFormFragment.this.requireActivity(), openType, "");

                    return true;

                } else {

                    // Any other URL loads normally inside the WebView.
                    return false;

                }
            }

        }

    };

    /**
     * Toolbar back arrow: restores the default toolbar before leaving, because onViewCreated
     * replaced its title and navigation icon.
     */
    View.OnClickListener listener = view -> {
        ((MainActivity) getActivity()).initDefaultToolbar();
        onBackPressed();
    };

    @Override
    public void onSaveInstanceState(Bundle _outState) {
        super.onSaveInstanceState(_outState);
        _outState.putParcelable("payment_url_model_tag", this.getPresenter().getPaymentUrlModel());
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) this.getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {

        super.onCreate(_savedInstanceState);

        if (_savedInstanceState != null) {
            this.setPresenter(new PaymentPresenter((MainActivity) this.getActivity(), _savedInstanceState, new PaymentFragment()));
        }

        if (this.getPresenter().getPaymentFormFragment() == null) {
            this.getPresenter().setPaymentFormFragment(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        return _inflater.inflate(R.layout.fragment_payment_form, _container, false);
    }

    @Override
    public void onViewCreated(View _view, Bundle _savedInstanceState) {

        super.onViewCreated(_view, _savedInstanceState);

        MainActivity mainActivity = (MainActivity) this.getActivity();
        Toolbar mainToolbar = mainActivity.findViewById(R.id.main_toolbar);
        mainActivity.setSupportActionBar(mainToolbar);

        ActionBar actionBar = mainActivity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        mainToolbar.setTitle(R.string.Payment_form_page_toolbar_title);
        mainToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mainToolbar.setNavigationOnClickListener(this.listener);

        // Must run before loadUrl below, which reads the URL model.
        if (_savedInstanceState != null) {
            this.getPresenter().setPaymentUrlModel((PaymentUrlModel) _savedInstanceState.getParcelable("payment_url_model_tag"));
        }

        this.paymentForm = _view.findViewById(R.id.payment_form);
        this.paymentForm.getSettings().setJavaScriptEnabled(true);
        this.paymentForm.getSettings().setDomStorageEnabled(true);
        this.paymentForm.setWebViewClient(this.webViewClient);

        this.hideSoftKeyboard(this.paymentForm);

        this.paymentForm.loadUrl(this.getPresenter().getPaymentUrlModel().getUrl());

    }

}
