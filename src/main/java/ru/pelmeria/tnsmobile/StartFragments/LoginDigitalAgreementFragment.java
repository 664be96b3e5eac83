/*
 * Acts on the user's answer on the digital-agreement screen shown during login, using the layout
 * named by getLayoutId.
 */
package ru.pelmeria.tnsmobile.StartFragments;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.DigitalAgreementFragment;

public class LoginDigitalAgreementFragment extends DigitalAgreementFragment {

    /**
     * On acceptance, sends the agreement for the login data, then logs in with it, and any
     * exception from loginToLS is caught and dropped. On refusal, clears the API's auth flag and
     * pops back to the previous screen.
     */
    @Override
    protected void clickExecute(Boolean result) {
        StartActivity startActivity = (StartActivity) getActivity();
        if (result) {
            sendAgreement(getLoginServerData());
            try {
                startActivity.loginToLS(getLoginServerData(), false);
            } catch (Exception ex) {
            }
        } else {
            startActivity.getTnsApi().setAuth(false);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_digital_agreement;
    }
}
