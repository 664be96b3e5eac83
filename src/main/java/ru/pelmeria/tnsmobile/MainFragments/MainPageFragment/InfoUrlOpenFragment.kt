/*
 * Shows one web page, passed in as a URL, inside a full-screen WebView. newInstance puts the URL
 * into the arguments bundle. onCreateView inflates the binding. onViewCreated then attaches
 * MyWebViewClient and loads the URL from those arguments. The main toolbar is hidden once the
 * fragment starts, and a fragment rebuilt from saved state gets a new MainPagePresenter in
 * onCreate.
 */
package ru.pelmeria.tnsmobile.MainFragments.MainPageFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar

import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsFragment
import ru.pelmeria.tnsmobile.databinding.FragmentInfoUrlOpenBinding

class InfoUrlOpenFragment : TnsFragment<MainPagePresenter>() {

    companion object {
        private val ARG_URL = "ARG_URL"

        @JvmStatic fun newInstance(url: String) = InfoUrlOpenFragment().apply {
            val bundle = Bundle()
            bundle.putString(ARG_URL, url)
            arguments = bundle
        }
    }

    override fun onStart() {
        super.onStart()

        mainActivity.findViewById<Toolbar>(R.id.main_toolbar)?.visibility = View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Only a restored fragment gets its presenter here, built from the saved bundle with
            // null as the third argument.
            presenter = MainPagePresenter(
                    mainActivity,
                    savedInstanceState,
                    null
            )
        }
    }

    private var _binding: FragmentInfoUrlOpenBinding? = null

    private lateinit var url: String

    val mainActivity: MainActivity
        get() = activity as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInfoUrlOpenBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = _binding!!.webView
        // The client is attached before loadUrl, so the first page and every later link both pass
        // through MyWebViewClient.
        webView.webViewClient = MyWebViewClient()

        arguments?.let {
            url = it.getString(ARG_URL).toString()
            webView.loadUrl(url)
        }

    }

    // Keeps every navigation inside this WebView instead of handing it to an external browser
    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Returning true marks the navigation as handled, and the page is then loaded into this
         * same view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

    }
}
