/*
 * Region step of the ticket flow without login, titled as step 2 of three. Continue is enabled
 * only when a region other than the first spinner row is selected and the consent box is ticked.
 * The check runs at start, on each checkbox click and on each spinner selection. Continue stores
 * the chosen region in the shared presenter and opens the new ticket.
 */
package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.SpinnerAdapter;

/**
 * Шаг 2 обращения без входа, когда ЛС не найден: выбор региона
 */
public class TicketChooseRegionFragment extends TicketsBaseFragment {
    private Spinner spRegion;
    private CheckBox cbAgree;
    private Button bContinue;

    @Override
    protected void beforeCreateView() {
        setLsSteps(R.string.StartActivity_TicketChooseRegion_Title, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_choose_region, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.header_confirm_ls_title)).setText(R.string.StartActivity_TicketChooseRegion_Header);
        ((TextView) view.findViewById(R.id.fragment_digital_agreement_agree1_text_view))
                .setText(Html.fromHtml(getString(R.string.digital_agreement_fragment_checkbox12)));
        cbAgree = view.findViewById(R.id.fragment_digital_agreement_agree1);
        cbAgree.setOnClickListener(v -> checkContinueEnabled());
        bContinue = view.findViewById(R.id.btn_continue);

        // The copy gives the adapter a resizable list; Arrays.asList alone returns a fixed-size
        // one.
        List<String> regions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ticket_regions)));
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), android.R.layout.simple_spinner_item, regions,
                getString(R.string.StartActivity_TicketChooseRegion_Hint));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRegion = view.findViewById(R.id.region_spinner);
        spRegion.setAdapter(adapter);
        spRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
                checkContinueEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Sets the initial state before any interaction, so Continue starts disabled unless a
        // region is already selected and the box ticked.
        checkContinueEnabled();
        bContinue.setOnClickListener(v -> {
            // Reads the item one row before the selected position: selecting position 3 stores the
            // item at position 2. Position 0 never reaches this, since Continue is disabled for
            // it.
            getPresenter().setCurrentRegion(spRegion.getItemAtPosition(spRegion.getSelectedItemPosition() - 1).toString());
            getPresenter().openNewTicket();
        });
    }

    private void checkContinueEnabled() {
        // Position 0 counts as no region chosen, and both conditions must hold.
        bContinue.setEnabled(spRegion.getSelectedItemPosition() > 0 && cbAgree.isChecked());
    }

    @Override
    int getToolbarTitleId() {
        return R.string.StartActivity_TicketNewTicketFragment_ToolbarStepsTitle;
    }
}
