/*
 * Abstract base for themed-ticket screens that sets up the host activity's main toolbar with a
 * back arrow calling onBackPressed, and ties an input-lock flag to the activity's swipe-refresh
 * spinner. Subclasses supply updateLockState and validateInput; lockInput and unlockInput drive
 * the flag, spinner and updateLockState together.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import org.koin.core.component.KoinApiExtension
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R

@KoinApiExtension
abstract class ThemedTicketsFragment : ThemedTicketsBaseFragment() {
    /**
     * Unchecked cast: a presenter of another type throws ClassCastException, while null passes
     * through.
     */
    override fun getPresenter(): ThemedTicketsPresenter? = super.getPresenter() as ThemedTicketsPresenter?

    protected var lockedInput: Boolean = false

    abstract fun updateLockState()
    abstract fun validateInput()

    override fun beforeCreateView() {
        // Toolbar setup is done in onViewCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hard cast, so this fragment must be hosted by MainActivity.
        val mainActivity = activity as MainActivity

        val toolbar = mainActivity.findViewById<Toolbar>(R.id.main_toolbar)
        mainActivity.setSupportActionBar(toolbar)
        val supportActionBar = mainActivity.supportActionBar
        // The action bar's own home/up display is turned off; back navigation comes from the
        // toolbar navigation icon set below.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Default always throws, with the class name, the presenter's ls value and the current stack
     * in the message, so subclasses that log metrics must override it.
     */
    open fun getMetrikaEventName(): String {
        // Collect the call stack to include it in the error message
        val stringName = Thread.currentThread().stackTrace.map{ x ->
            "\t${x.fileName}\t${x.methodName}():${x.lineNumber}\n"
        }.joinToString(separator = "")

        throw Exception("Метод ThemedTicketsBaseFragment.getMetrikaEventName() " +
                "должен быть перекрыт в наследнике или данная функция не " +
                "должна быть вызвана вобоще (для класса MainFragments.themedTickets.ContactsFragment).\n" +
                "Текущий экземпляр класса: ${this::class.java.canonicalName}\n" +
                "ЛС: ${getPresenter()?.getLoginServerData()?.ls}\n" +
                "стек вызовов: $stringName")
    }

    override fun findToolbar(): Toolbar {
        // Throws if the fragment is detached, since activity is then null.
        return activity!!.findViewById(R.id.main_toolbar)
    }

    fun showRefreshing(): Unit {
        // Safe cast: nothing happens if the host is not MainActivity or has no swipeRefreshLayout.
        var mainActivity = activity as? MainActivity
        mainActivity?.swipeRefreshLayout?.isRefreshing = true
    }

    fun hideRefreshing(): Unit {
        var mainActivity = activity as? MainActivity
        mainActivity?.swipeRefreshLayout?.isRefreshing = false
    }

    open fun lockInput(): Unit {
        // The flag is set before updateLockState so the subclass reads the new value.
        lockedInput = true
        showRefreshing()
        updateLockState()
    }
    open fun unlockInput(): Unit {
        lockedInput = false
        hideRefreshing()
        updateLockState()
    }
}
