/*
 * Collects the month and year of a prior check, plus attached files, for a metering-device ticket,
 * and keeps these choices in the presenter. onViewCreated binds the views and fills two spinners
 * whose row 0 is a hint. The spinner listeners save positions to the presenter and call
 * validateInput, which delegates to updateLockState. Adding or deleting a file updates the
 * presenter's list and the recycler together. onResume restores the selections and files from the
 * presenter. Continue copies the selected texts to the presenter and opens the contact fragment.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import java.util.Calendar
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.IFilesListFragment
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView

class MpiIsWrongDevicesFragment : DevicesOfMeteringBaseFragment(), IFilesListFragment
{
    // Loaded from a string array in onViewCreated and passed to every added file card as the set
    // of description choices.
    lateinit var descriptions: List<String>

    lateinit var sMonthes: Spinner
    lateinit var sYears: Spinner
    lateinit var tvDivider: TextView
    override lateinit var bFileAttach: Button
    override lateinit var rvFilesList: FilesListRecyclerView
    override lateinit var llFilesList: LinearLayout
    override lateinit var bContinue: Button
    override lateinit var attachmentRequirementsTextView: TextView


    // Serves both the year and the month spinners. Row 0 holds a hint and is hidden only in the
    // open drop-down. getView is not overridden, so the closed spinner still shows the hint while
    // position 0 is selected.
    class YearsAdapter : ArrayAdapter<Any?>
    {
        private var textViewResourceId = 0
         var objects: Array<String>
        constructor(context: Context, textViewResourceId: Int, objects: Array<String>) : super(context, textViewResourceId, objects)
        {
            this.textViewResourceId = textViewResourceId
            this.objects = objects
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View
        {
            val view = super.getDropDownView(position,convertView,parent)

            if (objects[position]!=null && position==0) {
                // Hide the hint row in the drop-down list
                view.visibility = View.GONE
            }
            else {
                view.visibility = View.VISIBLE
            }
            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        step = 3
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_mpi_is_wrong, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        actionBar?.title = getString(R.string.ThemedTicketsPresenter_toolbar_step2)
        descriptions = resources.getStringArray(R.array.fragment_mpi_is_wrong_file_descriptions).toList()

        sMonthes = view.findViewById(R.id.fragment_mpi_is_wrong_mpi_month_spinner)
        sYears = view.findViewById(R.id.fragment_mpi_is_wrong_mpi_year_spinner)
        tvDivider = view.findViewById(R.id.fragment_mpi_is_wrong_date_divider_text_view)
        bFileAttach = view.findViewById(R.id.fragment_mpi_is_wrong_file_attach_button)
        rvFilesList = view.findViewById(R.id.fragment_mpi_is_wrong_files_list_recycler_view)
        llFilesList = view.findViewById(R.id.fragment_mpi_is_wrong_files_list_layout)
        bContinue = view.findViewById(R.id.fragment_mpi_is_wrong_continue_button)
        attachmentRequirementsTextView = view.findViewById(R.id.fragment_mpi_is_wrong_attach_file_types)

        updateAttachmentRequirements(requireContext())

        // Removes the same index from the presenter's list, so the two lists stay aligned.
        // Revalidating disables Continue when the last file is deleted.
        rvFilesList.setOnAfterDeleteFile { index, _ ->
            presenter.deleteFromFilesList(index)
            validateInput()
            updateLlFilesListVisibility()
        }

        // Changing a description writes the recycler's entries back into the presenter's files
        // list.
        rvFilesList.setOnAfterSelectDescription { _, _ ->
           putValues()
        }

        bFileAttach.setOnClickListener(dialogChooseIntent)
        bContinue.setOnClickListener {
            // Stores the displayed texts, such as a year string or a month name. The listeners
            // separately store positions.
            presenter.priorMPIIntervalMonth = sMonthes.selectedItem.toString()
            presenter.priorMPIIntervalYear = sYears.selectedItem.toString()
            presenter.openContactFragment()
        }


        //Подготовка выпадающих (Spinner - ов) списков выбора года и месяца
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Twenty-two slots: the hint plus 21 years.
        val years = Array(22) { "" }

        for (i in 0..21)
        {
            // Index i above 0 holds currentYear - i + 1. So index 1 is the current year and index
            // 21 is twenty years earlier.
            years[i] = if (i == 0) "год" else (currentYear - i+1).toString()
        }

        val yearsAdapter = YearsAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, years)
        val paramsSY = sYears.layoutParams
        // onResume recomputes this width from the screen width, replacing the value set here.
        paramsSY.width =  (view.width - tvDivider.width) / 2
        sYears.layoutParams = paramsSY

        sYears.adapter = yearsAdapter
        sYears.onItemSelectedListener = object: AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long)
            {
                // The position is kept so that onResume can restore the selection after the view
                // is recreated.
                presenter.lastCounterCheckYearSelection = pos
                presenter.lastCounterCheckYearName = years[pos]
                validateInput()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        val monthes = resources.getStringArray(R.array.month_name)
        // Shifts the month names by one so the hint sits at index 0 and position p shows
        // monthes[p-1].
        val extMonthes = Array(monthes.size+1) { x -> if (x == 0) "месяц" else monthes[x-1] }
        val monthesAdapter = YearsAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, extMonthes)
        sMonthes.adapter = monthesAdapter
        sMonthes.onItemSelectedListener = object: AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long)
            {
                presenter.lastCounterCheckMonthSelection = pos
                // Stores the position as text. Because of the hint offset, this equals the 1-based
                // index into month_name, e.g. "3" for its third entry.
                presenter.lastCounterCheckMonthName = pos.toString()
                validateInput()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

    }

    // Copies the recycler's current entries into the presenter's list.
    fun putValues() { rvFilesList.adapter.saveToList(presenter.getFilesList()) }

    override fun onResume()
    {
        super.onResume()
        val paramsSY = sYears.layoutParams
        // Half of the screen width minus the divider, less the spinner's own horizontal padding.
        // For example, a 1080 px screen, a 40 px divider and 16 px padding on each side give 1040
        // / 2 - 32 = 488 px.
        paramsSY.width =  ((sYears.resources.displayMetrics.widthPixels - tvDivider.width) / 2) - sYears.paddingStart - sYears.paddingEnd
        sYears.layoutParams = paramsSY
        sYears.setSelection(presenter.lastCounterCheckYearSelection)

        val paramsSM = sMonthes.layoutParams
        paramsSM.width =  ((sMonthes.resources.displayMetrics.widthPixels - tvDivider.width) / 2) - sMonthes.paddingStart - sMonthes.paddingEnd
        sMonthes.layoutParams = paramsSM
        sMonthes.setSelection(presenter.lastCounterCheckMonthSelection)

        // Refills the recycler from the presenter, so attached files survive recreation of the
        // view.
        rvFilesList.adapter.loadFromList(presenter.getFilesList())

        validateInput()
        updateLlFilesListVisibility()
    }

    override fun drawAttachFileCard(fileName: String, fileSize: Long, filePath: String, fileDescription: String)
    {
        // addFile's result is appended to the presenter's list, so indices match those reported
        // later on delete.
        presenter.addToFilesList(rvFilesList.addFile(filePath, fileDescription, fileSize, descriptions))
        updateLlFilesListVisibility()
        validateInput()
    }


    // Валидация данных и снятие блокировки изменений
    override fun validateInput() = updateLockState()

    override fun getMetrikaEventName() = getString(R.string.ThemedTicketsPresenter_metrika_wrongMPI)

    override fun updateLockState()
    {
        // Continue is enabled only when both spinners are past their hint (position > 0), at least
        // one file is attached and input is not locked. For example, month 3, year 1 and one file
        // enable it, while year 0 disables it.
        bContinue.isEnabled = sYears.selectedItemPosition > 0 && sMonthes.selectedItemPosition > 0 && rvFilesList.getFilesList().isNotEmpty() && !(lockedInput)

        // While lockedInput is set, every input control is disabled as well.
        sYears.isEnabled = !(lockedInput)
        sMonthes.isEnabled = !(lockedInput)
        bFileAttach.isEnabled = !(lockedInput)
        rvFilesList.isEnabled = !(lockedInput)
    }
}
