/*
 * Base for option screens that, on each start, swaps the home button for a back arrow calling
 * onBackPressed and removes the activity's left menu.
 */
package ru.pelmeria.tnsmobile.MainFragments.options

import ru.pelmeria.tnsmobile.R

abstract class OptionsRealiseFragment : OptionsBaseFragment() {
    override fun onStart() {
        super.onStart()
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowHomeEnabled(false)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        activity.removeLeftMenu()
    }


}
