/*
 * Hides the soft keyboard for the fragment's window through InputMethodManager.
 */
package ru.pelmeria.tnsmobile.addons.ext

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideSoftKeyboard(){
    // requireActivity throws when the fragment has no activity; that and any other exception is
    // printed, not rethrown.
    try {
        requireActivity().let {
            val manager = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view?.applicationWindowToken, 0)
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
}
