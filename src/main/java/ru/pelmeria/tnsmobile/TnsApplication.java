package ru.pelmeria.tnsmobile;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class TnsApplication extends Hilt_TnsApplication {
    // главную страницу нужно загрузить с сервера, а не из кэша
    private boolean mainPageNeedUpdate = false;

    public boolean isMainPageNeedUpdate() {
        return mainPageNeedUpdate;
    }

    public void setMainPageNeedUpdate(boolean mainPageNeedUpdate) {
        this.mainPageNeedUpdate = mainPageNeedUpdate;
    }
}
