/*
 * Contacts step of a new ticket based on an archived one. It shows the archived ticket number and
 * the name, phone and email held by TicketsPresenter, then asks the presenter to open the
 * new-ticket screen. beforeCreateView registers a two-step header (contacts, then new ticket) and
 * marks this screen as step 1. onStart sets the activity's back toolbar with this screen's title.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsExpandedToolbarFragment;
import ru.pelmeria.tnsmobile.databinding.FragmentCheckContactsDetailBinding;

/**
 * Новое обращение по архивному: контакты из архивного обращения
 */
public class CheckContactsDetailFragment extends TnsExpandedToolbarFragment<TicketsPresenter> {
    /**
     * Set in onCreateView and read in onViewCreated, so it is valid only while the view exists.
     */
    private FragmentCheckContactsDetailBinding binding;

    @Override
    protected void beforeCreateView() {
        List<String> steps = new ArrayList<>();
        steps.add(getString(R.string.Tickets_CheckContactDetail_toolbar_advanced));
        steps.add(getString(R.string.Tickets_NewTicketFragment_toolbar_advanced));
        setStepsString(steps);
        setStep(1);
    }

    @Override
    protected Toolbar findToolbar() {
        // Uses the activity's main toolbar, not one from this fragment's layout, so the fragment
        // must be attached.
        return getActivity().findViewById(R.id.main_toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCheckContactsDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.notificationBlock.setText(getString(R.string.Ticket_NewTicketFragment_ArchiveTitleNumber, getPresenter().getCurrentDetailTicketNumber()));
        binding.fieldNameLabel.setText(R.string.Tickets_ContactDetail_NameInput);
        binding.fieldName.setText(getPresenter().getCurrentName());
        binding.fieldPhoneLabel.setText(R.string.Tickets_ContactDetail_PhoneInput);
        binding.fieldPhone.setText(getPresenter().getCurrentPhone());
        binding.fieldEmailLabel.setText(R.string.Tickets_ContactDetail_EmailInput);
        binding.fieldEmail.setText(getPresenter().getCurrentEmail());
        binding.btnContinue.setText(R.string.ButtonContinue);
        // openNewTicketFragment may throw. Any exception is shown as a short toast with its
        // message, and the user stays on this screen.
        binding.btnContinue.setOnClickListener(v -> {
            try {
                getPresenter().openNewTicketFragment();
            } catch (Exception e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).initBackableToolbar(getString(R.string.Tickets_CheckContactDetail_toolbar));
    }
}
