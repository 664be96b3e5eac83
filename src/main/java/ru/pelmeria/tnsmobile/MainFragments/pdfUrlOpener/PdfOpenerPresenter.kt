/*
 * openPdfFragment stores the url, message id and title, then opens PdfOpenerFragment with this
 * presenter. createPdfFile must run before downloadPdfFile and sharePdfFile, because both return
 * without effect while pdfFile is null. The download runs on its own thread and reports true or
 * false through the LiveData from isFileReadyObserver. saveFileToDownloadFolder works from pdfUrl
 * through DownloadService and does not use the local file.
 */
package ru.pelmeria.tnsmobile.MainFragments.pdfUrlOpener

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.pelmeria.tnsapi.DownloadService
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.Presenter
import ru.pelmeria.tnsmobile.R
import java.io.File

/**
 * Просмотр PDF-файла уведомления: загрузка с сервера, отметка о прочтении, сохранение в «Загрузки» и «Поделиться»
 */
class PdfOpenerPresenter(mainActivity: MainActivity) : Presenter<PdfOpenerFragment>(mainActivity, null, null) {

    var pdfUrl: String = ""
    var messageID: Int = 0
    var title: String = ""
    var pdfFile: File? = null

    private val isFileReady = MutableLiveData<Boolean>()

    fun openPdfFragment(pdfUrl: String, id: Int, cachePath: String) {
        this.pdfUrl = pdfUrl
        messageID = id
        // The cachePath argument is stored as title and is later used as the share chooser title.
        title = cachePath
        (activity as MainActivity).openFragment(PdfOpenerFragment::class.java, this, true)
    }

    fun isFileReadyObserver(): LiveData<Boolean> = isFileReady

    fun sendDataAboutReadNotification(id: Int) {
        try {
            // The answer callback ignores both of its arguments; only the two listed exceptions
            // are caught and printed, and any other exception reaches the caller.
            activity.tnsApi.setReadBillingNotification(activity.tnsApi.ls, id.toString()) { _, _ -> }
        } catch (e: InternetUnavailableException) {
            e.printStackTrace()
        } catch (e: RegionNotFoundException) {
            e.printStackTrace()
        }
    }

    fun createPdfFile(dir: File) {
        // The name depends only on messageID, so id 42 gives notification_42.pdf and the same
        // message reuses the same path on every open.
        pdfFile = File(dir, "notification_$messageID.pdf")
    }

    // загрузка в фоне, итог приходит в isFileReadyObserver()
    fun downloadPdfFile(url: String) {
        // Captured before the thread starts, so a later change to pdfFile does not redirect this
        // download.
        val file = pdfFile ?: return
        Thread {
            val isLoaded = try {
                // The blocking execute runs on this background thread; use closes the response
                // even when copying fails.
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        // The body is written only for a successful status; a failed status leaves
                        // the file untouched and yields false.
                        file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
                    }
                    response.isSuccessful
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // postValue is used because this runs off the main thread; any exception, including a
            // null body, ends as false.
            isFileReady.postValue(isLoaded)
        }.start()
    }

    fun saveFileToDownloadFolder() {
        // The file name is the last path segment of pdfUrl, so .../docs/bill.pdf gives bill.pdf.
        // The toast appears as soon as the service starts, not when the download finishes.
        activity.startService(DownloadService.getDownloadService(activity, pdfUrl, Uri.parse(pdfUrl).lastPathSegment))
        Toast.makeText(activity, R.string.pdf_opener_saved_to_downloads, Toast.LENGTH_SHORT).show()
    }

    fun sharePdfFile() {
        val file = pdfFile ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, title))
    }

    fun deletePdfFile() {
        // Does nothing when no file was created; the result of delete is ignored.
        pdfFile?.delete()
    }
}
