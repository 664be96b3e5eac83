/*
 * Shows a digital agreement screen on which accepting sends the agreement with the login server
 * data and then asks MainActivity to log into LS, and declining goes back. On start it points the
 * host's toolbar navigation at this fragment.
 */
package ru.pelmeria.tnsmobile.MainFragments;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.DigitalAgreementFragment;

public class DelegationDigitalAgreementFragment extends DigitalAgreementFragment {
    @Override
    protected void clickExecute(Boolean status) {
        // Casts the host, so this fragment can only run inside MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if(status){
            sendAgreement(getLoginServerData());
            try {
                mainActivity.loginToLS(getLoginServerData(), true);
            } catch (Exception e) {
            }
        }else {
            onBackPressed();
        }


    }

    @Override
    public void onStart() {
        super.onStart();

        MainActivity mainActivity = (MainActivity) getActivity();

        Toolbar toolbar = (Toolbar) mainActivity.findViewById(R.id.main_toolbar);
        // Must come before getSupportActionBar so that the ActionBar returned next wraps this
        // toolbar.
        mainActivity.setSupportActionBar(toolbar);
        ActionBar ab = mainActivity.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowHomeEnabled(false);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        mainActivity.removeLeftMenu();


        // Navigation clicks, including the back arrow set above, go to this fragment's own
        // listener.
        toolbar.setNavigationOnClickListener(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delegation_digital_agreement;
    }

}
