/*
 * Shows the fragment_register_find_ls_bill layout inside StartActivity, under a toolbar with an
 * empty title whose close icon goes back, and hides the start logo when the layout contains it.
 */
package ru.pelmeria.tnsmobile.StartFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * A simple {@link TnsFragment} subclass.
 */
public class FindLsBillFragment extends TnsFragment {

    private ImageView logoTns;

    public FindLsBillFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register_find_ls_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = ((StartActivity) getActivity()).initToolbar();
        ((StartActivity) getActivity()).setToolbarTitle("");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setNavigationIcon(R.drawable.ic_close_grey_24dp);
        // The logo is looked up in this fragment's own view. When the layout lacks it,
        // findViewById returns null and nothing is hidden.
        logoTns = view.findViewById(R.id.start_toolbar_iv_logo);
        if ((getActivity() != null) && (logoTns != null))
            logoTns.setVisibility(View.GONE);
    }
}
