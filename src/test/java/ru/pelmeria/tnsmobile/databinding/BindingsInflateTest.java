/*
 * Finds every generated ViewBinding class in the compiled package directory and calls its static
 * inflate reflectively into a fresh FrameLayout. A layout that no longer matches its binding
 * therefore fails. Failures are collected rather than thrown, so one broken layout does not hide
 * the others, and a single assertion reports them all.
 */
package ru.pelmeria.tnsmobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabItem;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Каждый класс ViewBinding раздувает свою разметку: разметка совпадает с классом
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Listing works only when the classes are plain files on disk. A non-file URI, such as a
        // jar entry, makes the File constructor throw.
        File dir = new File(LoadButtonBinding.class.getResource("LoadButtonBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            // The suffix filter skips classes that are not bindings.
            if (!file.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("ru.pelmeria.tnsmobile.databinding." + file.replace(".class", ""));
            ViewGroup parent = new FrameLayout(activity);
            count++;
            try {
                try {
                    // The three-argument inflate is tried first; a NoSuchMethodException falls
                    // back to the two-argument form that merge layouts generate.
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException e) {
                    // разметка с корнем <merge> раздувается сразу в родителя
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
            } catch (InvocationTargetException e) {
                // TabLayout делает из TabItem вкладки и не держит их дочерними view, поэтому привязка
                // не находит TabItem по id (ограничение ViewBinding); вкладки нужны коду экранов
                if (hasTabItem(binding) && String.valueOf(e.getCause().getMessage()).contains(":id/tab_")) continue;
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Runs the work the inflated views posted to the main looper, within this test.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Keeps an empty or wrong directory from letting the test pass with nothing checked.
        assertTrue("no binding classes found", count > 0);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * True when any public field of the binding has the type TabItem.
     */
    private static boolean hasTabItem(Class<?> binding) {
        for (Field field : binding.getFields()) {
            if (field.getType() == TabItem.class) return true;
        }
        return false;
    }
}
