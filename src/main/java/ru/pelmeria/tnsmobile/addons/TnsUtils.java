/*
 * Tells whether the build is a debug one; a null context gives false.
 */
package ru.pelmeria.tnsmobile.addons;

import android.content.Context;

import ru.pelmeria.tnsapi.TnsAPI;

public class TnsUtils {
    /**
     * Отладочная ли сборка
     */
    public static boolean isDebug(Context context) {
        return context != null && TnsAPI.isDebug(context);
    }
}
