/*
 * Lists counters as single-choice rows for a themed ticket, one row per inner list of the
 * presenter's reading list; each inner list holds that counter's readings by zone. Each view
 * holder builds a date label in the spoiler title and an empty vertical zones container in the
 * spoiler detail. Binding fills that container with one value-and-label line per zone. A radio
 * button click stores the row in selectedPosition, rebinds every row, hands the row's first entry
 * to the presenter and asks the fragment to re-check its input. Rows whose first entry is marked
 * not working hide the spoiler and show a status line instead.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.pelmeria.tnsapi.Model.CounterData
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.SpoilerView
import ru.pelmeria.tnsmobile.addons.TnsFragment

class CountersListAdapter(
    val fragment: CountersListBaseFragment,
    private val disableNonWorkingCounter: Boolean = true
) :
    RecyclerView.Adapter<CountersListAdapter.ViewHolderCounter>() {
    var inflater: LayoutInflater = LayoutInflater.from(fragment.context)
    /**
     * Read through the presenter on every access, so the row count and contents follow its current
     * list; a null presenter throws here.
     */
    private val readingList: List<List<CounterData>>
        private get() = fragment.presenter!!.mReadingList

    /**
     * NO_POSITION means no counter is chosen, and the fragment keeps its continue button disabled
     * while it holds.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Set in each holder's init, which runs before that holder is bound, so onBindViewHolder can
     * rely on it.
     */
    lateinit var mContext: Context

    inner class ViewHolderCounter(itemView: View, val presenter: ThemedTicketsPresenter) :
        RecyclerView.ViewHolder(itemView) {

        internal var radioButton: RadioButton
        var tvCounterStatus: TextView
        var tvDateReadings: TextView? = null
        var llZones: LinearLayout
        var spoilerView: SpoilerView


        init {
            radioButton =
                itemView.findViewById(R.id.fragment_wrong_send_reading_step_1_recycler_view_item_radio_button)
            spoilerView =
                itemView.findViewById(R.id.fragment_wrong_send_reading_step_1_recycler_view_item_counter_spoiler)
            tvCounterStatus =
                itemView.findViewById(R.id.fragment_wrong_send_reading_step_1_recycler_view_cannot_use)

            val context = itemView.context
            mContext = context

            // The spoiler title gets a freshly generated id, and the date label gets one too.
            val id = View.generateViewId()
            spoilerView.setSpoilerTitleText(
                context.getString(R.string.Send_Readings_page_last_readings_title)
            )
            spoilerView.spoilerTitle.id = id

            // Добавляем TextView с датой передачи в макет сворачиваемой строки (заголовок)
            val layoutParamsDate = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            val tvDate = TextView(context)
            layoutParamsDate.marginStart = TnsFragment.dpToPixel(10, context)
            layoutParamsDate.marginEnd = TnsFragment.dpToPixel(30, context)
            // Pins the date label to the right edge of the title row, with 10dp before it and 30dp
            // after it.
            layoutParamsDate.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            tvDate.layoutParams = layoutParamsDate
            tvDate.id = View.generateViewId()
            tvDate.setTextAppearance(context, R.style.textBlackHighBody3)
            tvDate.setBackgroundResource(R.drawable.background_text_plash_grey)
            tvDate.setPadding(
                TnsFragment.dpToPixel(10, context),
                TnsFragment.dpToPixel(4, context),
                TnsFragment.dpToPixel(12, context),
                TnsFragment.dpToPixel(4, context)
            )

            // Добавляем TextView в макет
            spoilerView.spoilerTitleLayout.addView(tvDate)
            tvDateReadings = tvDate


            // Created once per holder; onBindViewHolder empties and refills it for each position.
            llZones = LinearLayout(context)
            val layoutParamsZones = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            llZones.layoutParams = layoutParamsZones
            llZones.id = View.generateViewId()
            spoilerView.spoilerDetailLayout.addView(llZones)
            llZones.orientation = LinearLayout.VERTICAL

        }
    }

    /**
     * The tag is the position stored in onBindViewHolder. Clicking the already selected row keeps
     * the fragment's unique input. Example: with row 2 selected, a click on row 0 clears that
     * input and sets the selection to 0. The full rebind then unchecks row 2, and the presenter
     * receives readingList[0][0].
     */
    private val onCheckButtonClick: (View) -> Unit =
        { v ->
            val index = v.tag as Int
            if (index != selectedPosition) {
                fragment.clearUniqueUserInput()
            }
            selectedPosition = index;
            notifyDataSetChanged()
            fragment.presenter!!.setCurrentCounterData(readingList[index][0])
            fragment.validateInput()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderCounter {
        val view = inflater.inflate(
            R.layout.fragment_wrong_send_reading_step_1_recycler_vew_item_counter,
            parent,
            false
        )
        return ViewHolderCounter(view, fragment.presenter!!)
    }

    override fun getItemCount(): Int {
        return readingList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolderCounter, position: Int) {
        // A recycled holder still holds the zone lines of its previous position, so they are
        // removed before rebuilding.
        viewHolder.llZones.removeAllViews()

        for (i in 0 until readingList[position].size) {
            val llZone = LinearLayout(mContext)
            llZone.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val tvValue = TextView(mContext)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            tvValue.layoutParams = layoutParams
            // The same params object is also given to tvLabel, so both views end up with the 12dp
            // top margin and the 12dp start margin.
            layoutParams.topMargin = TnsFragment.dpToPixel(12, mContext)
            tvValue.setTextAppearance(fragment.context, R.style.textBlackHighSubtitle)
            llZone.addView(tvValue)

            val tvLabel = TextView(mContext)
            tvLabel.layoutParams = layoutParams
            layoutParams.marginStart = TnsFragment.dpToPixel(12, mContext)
            tvLabel.setTextAppearance(fragment.context, R.style.textBlackMediumBody2)
            llZone.addView(tvLabel)

            tvValue.text = fragment.getString(
                R.string.History_readings_page_value_reading_value,
                readingList[position][i].predPok
            )
            tvLabel.text = readingList[position][i].label
            // The counter number and date are rewritten on every zone pass, so the last zone's
            // values are the ones shown.
            viewHolder.radioButton.text = fragment.getString(
                R.string.Wrong_Send_Readings_Step_1_recycler_view_counter_number,
                readingList[position][i].zavodNomer
            )
            viewHolder.tvDateReadings?.text = ThemedTicketsPresenter.reformatDate(readingList[position][i].datePok)

            viewHolder.llZones.addView(llZone)
        }

        // Проверяем статус счётчика
        if (readingList[position][0].raschSch == "Не работает") {
            // When the flag is false, the radio button stays usable and the status text is drawn
            // in the disabled grey; when true, it is drawn in the refusal color.
            viewHolder.radioButton.isEnabled = !disableNonWorkingCounter
            viewHolder.spoilerView.visibility = View.GONE
            viewHolder.tvCounterStatus.text = fragment.getString(R.string.Wrong_Send_Readings_Step_1_recycler_view_counter_not_use)
            viewHolder.tvCounterStatus.visibility = View.VISIBLE
            viewHolder.tvCounterStatus.setTextColor(
                viewHolder.tvCounterStatus.resources.getColor(
                    if (disableNonWorkingCounter) R.color.textTicketStatusRefusal else R.color.colorTextBlackDisable
                )
            )
        } else {
            // Both branches set enabled state and visibility, because a recycled holder may carry
            // the not-working state from another row.
            viewHolder.radioButton.isEnabled = true
            viewHolder.spoilerView.visibility = View.VISIBLE
            viewHolder.tvCounterStatus.visibility = View.GONE
        }

        // The checked state is recomputed from selectedPosition on every bind, so only the
        // selected row shows as checked.
        viewHolder.radioButton.isChecked = position == selectedPosition
        viewHolder.radioButton.tag = position
        viewHolder.radioButton.setOnClickListener(onCheckButtonClick)
    }


}
