package ru.pelmeria.tnsmobile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelmeria.tnsapi.TnsAPI;

/**
 * Экраны личного кабинета после входа в ЛС
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(getToolbar());
        if (savedInstanceState == null)
            initAndOpenFirstFragment();
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.main_toolbar);
    }

    public void removeLeftMenu() {
        getToolbar().setNavigationIcon(null);
    }

    public void initAndOpenFirstFragment() {
        clearBackStack();
    }

    /**
     * Выход из ЛС: вход забывается, открывается StartActivity
     */
    public void logout() {
        getTnsApi().clearAuthorization();
        getDbHelper().removeGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM);
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
