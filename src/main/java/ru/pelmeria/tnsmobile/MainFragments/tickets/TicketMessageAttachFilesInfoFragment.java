/*
 * Lists the files attached to one ticket message and downloads a file when it is tapped.
 * onViewCreated shows a header with the presenter's user name and date, then adds one text link
 * per attachment. A tap first asks the server for the URL of that attachment in the current
 * ticket, then starts a download from that URL. Failures at either stage appear as short toasts.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentTicketMessageAttachFilesInfoBinding;

/**
 * Файлы сообщения обращения: по нажатию файл запрашивается у сервера и скачивается
 */
public class TicketMessageAttachFilesInfoFragment extends TicketsBaseFragment {
    private FragmentTicketMessageAttachFilesInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTicketMessageAttachFilesInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).initBackableToolbar(getString(R.string.Ticket_MessageAttackFilesInfo_toolbar));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.attachFilesHeaderInfo.setText(getString(R.string.Ticket_MessageAttackFilesInfo_Header,
                getPresenter().getUserName(), getPresenter().getStringDate()));
        // Clears whatever the layout already holds before adding one view per attachment.
        binding.filesListLayout.removeAllViews();
        for (TicketAttachment attachment : getPresenter().getArrayAttach()) {
            TextView file = new TextView(getContext());
            file.setTextAppearance(getContext(), R.style.textGreenButton);
            // The layout_margin dimension, rounded to pixels, is used on the left, top and right;
            // the bottom padding stays 0.
            int padding = Math.round(getResources().getDimension(R.dimen.layout_margin));
            file.setPadding(padding, padding, padding, 0);
            file.setText(attachment.getFileName());
            // Each listener captures its own attachment, so a tap downloads the matching file.
            file.setOnClickListener(v -> download(attachment));
            binding.filesListLayout.addView(file);
        }
    }

    private void download(TicketAttachment attachment) {
        // Captured once. The callback below keeps using this reference even after the fragment
        // detaches.
        MainActivity activity = (MainActivity) getActivity();
        try {
            activity.getTnsApi().getFileURLFromTicket(getPresenter().getCurrentDetailTicketId(), attachment.getFilePath(), (success, data) -> {
                // Stops on failure or once the fragment is detached. The server's error message is
                // shown only when a response object came back.
                if (!success || getActivity() == null) {
                    if (data != null)
                        Toast.makeText(activity, data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The API performs the download; the toast only reports that it has started.
                    activity.getTnsApi().downloadFileFromURL(data.getUrl(), attachment.getFileName(), "");
                    Toast.makeText(activity, R.string.Ticket_MessageAttackFilesInfo_StartDownload, Toast.LENGTH_SHORT).show();
                } catch (InternetUnavailableException e) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (NotAuthException e) {
            // These catches cover the URL request itself. Missing authorization gets a fixed
            // message, and no internet shows the exception text.
            Toast.makeText(activity, R.string.error_user_not_authorized, Toast.LENGTH_SHORT).show();
        } catch (InternetUnavailableException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
