/*
 * Shows a PDF downloaded from the presenter's URL and lets the user save or share it. When the
 * view is created, the toolbar gets the presenter's title and a back arrow, and showPdfFile starts
 * a cycle. That cycle turns on the refresh spinner, reports the message as read, prepares a file
 * in the app's files directory, watches the file-ready observable, and only then starts the
 * download. The result either loads the file into the viewer or shows an error toast, and it
 * switches the buttons against the failure layout. A refresh repeats the cycle, and onDestroy
 * deletes the file.
 */
package ru.pelmeria.tnsmobile.MainFragments.pdfUrlOpener

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.FragmentPdfOpenerBinding

class PdfOpenerFragment : PdfOpenerBaseFragment() {

    private var _binding: FragmentPdfOpenerBinding? = null
    /**
     * Valid only between onCreateView and onDestroy, where _binding is cleared; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPdfOpenerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.swipeRefreshLayout.isEnabled = true

        initToolbar()

        showPdfFile()

        binding.downloadButton.setOnClickListener {
            presenter.saveFileToDownloadFolder()
        }
        binding.shareButton.setOnClickListener {
            presenter.sharePdfFile()
        }
    }

    private fun initToolbar() {
        val toolbar = activity.findViewById(R.id.main_toolbar) as Toolbar
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.also {
            it.setDisplayShowHomeEnabled(false)
            it.title = presenter.title
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener{ onBackPressed() }
    }

    private fun showPdfFile() {
        activity.swipeRefreshLayout.isRefreshing = true

        presenter.sendDataAboutReadNotification(presenter.messageID)

        presenter.createPdfFile(activity.filesDir)
        // showPdfFile runs again on every refresh, so earlier observers are removed first;
        // otherwise one result would fire the callback once per past call.
        presenter.isFileReadyObserver().removeObservers(viewLifecycleOwner)
        presenter.isFileReadyObserver().observe(viewLifecycleOwner) {
            if(!it) {
                Toast.makeText(context, "Ошибка скачивания файла", Toast.LENGTH_SHORT).show()
                activity.swipeRefreshLayout.isRefreshing = false
            } else {
                try {
                    // The file is handed to the viewer as a content URI from the app's
                    // FileProvider authority, built from the package name.
                    binding.pdfOpener.fromUri(
                        context?.let { context ->
                            presenter.pdfFile?.let { pdfFile ->
                                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", pdfFile)
                            }
                        }
                    ).load()
                    activity.swipeRefreshLayout.isRefreshing = false
                } catch (e: Exception){
                    Log.e("===pdf===", "Exception: $e")
                    activity.swipeRefreshLayout.isRefreshing = false
                }
            }
            // Driven by the download result, not by whether the viewer load worked, so an
            // exception caught above still shows the buttons.
            visibilityViewElements(it)
        }
        presenter.downloadPdfFile(presenter.pdfUrl)
    }

    private fun visibilityViewElements(isShow: Boolean) {
        binding.apply {
            downloadButton.visibility = if (isShow) View.VISIBLE else View.GONE
            shareButton.visibility = if (isShow) View.VISIBLE else View.GONE
            unsuccessfulDownloadLayout.visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    override fun refreshFragment() {
        showPdfFile()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // The file is removed when the fragment is destroyed, not when only its view is, at the
        // same point the binding is dropped.
        presenter.deletePdfFile()
    }
}
