package ru.pelmeria.tnsmobile.MainFragments.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel
import ru.pelmeria.tnsapi.Model.TicketTheme2Model
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsExpandedToolbarFragment

/**
 * The flow has a theme step only when the presenter has no theme intent, so the step list has
 * either two or three entries.
 */
class NewTicketChooseThemeFragment : TnsExpandedToolbarFragment<TicketsPresenter>(), ThemesAdapter.OnItemClickListener {
    private lateinit var rvThemes: RecyclerView

    override fun beforeCreateView() {
        val strings = ArrayList<String>().apply {
            if (presenter?.getThemeIntent() == null) add(getString(R.string.Tickets_list_choose_theme_toolbar_advanced))
            add(getString(R.string.Tickets_ContactDetail_toolbar_advanced))
            add(getString(R.string.Tickets_NewTicketFragment_toolbar_advanced))
        }
        stepsString = strings
        step = 1
    }

    override fun findToolbar(): Toolbar? {
        return activity?.findViewById(R.id.main_toolbar)
    }

    override fun refreshFragment() {
        // Reloads the same ProblemWithMPI themes as onViewCreated, but passes an explicit false as
        // the second argument.
        presenter.getNewTicketThemes(TicketsPresenter.enumThemeIntent.ProblemWithMPI, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.new_fragment_ticket_choose_theme, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation from saved state, builds a new TicketsPresenter bound to this fragment
        // so later presenter calls have a target.
        if (savedInstanceState != null) {
            val activity = activity as MainActivity;
            val presenter = TicketsPresenter(activity);
            presenter.newTicketChooseThemeFragment = this;
            this.presenter = presenter;
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as MainActivity?
        val toolbar: Toolbar? = activity?.findViewById(R.id.main_toolbar)
        // Must run before setting the navigation listener, because AppCompat installs its own
        // navigation click listener on the toolbar here.
        activity?.setSupportActionBar(toolbar)
        val bar = activity?.supportActionBar
        bar?.title = getString(R.string.Tickets_list_choose_theme_toolbar)
        // The system up button stays off; the toolbar's own back icon and listener below replace
        // it.
        bar?.setDisplayHomeAsUpEnabled(false)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar?.setNavigationOnClickListener(listner)
        rvThemes = view.findViewById(R.id.new_fragment_choose_theme_recycler_view)
        presenter.getNewTicketThemes(TicketsPresenter.enumThemeIntent.ProblemWithMPI)
    }


    /**
     * A property, so it already exists when onViewCreated attaches it; the back arrow goes through
     * onBackPressed.
     */
    var listner: View.OnClickListener = View.OnClickListener { onBackPressed() }

    /**
     * Needs onViewCreated to have set rvThemes first. If themes is null, the current list stays as
     * it is.
     */
    fun showNewTheme(ticketTheme2Model: TicketTheme2Model) {
        ticketTheme2Model.themes?.let {
            val adapter = ThemesAdapter(ThemeTicketAdapterModel.createListFrom(it), this@NewTicketChooseThemeFragment)
            rvThemes.adapter = adapter
            rvThemes.setHasFixedSize(true)
        }
    }

    override fun onItemClick(item: ThemeTicketNodeModel) {
        presenter.openContactsDetail(item)
    }

}
