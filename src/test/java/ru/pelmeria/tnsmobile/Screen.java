/*
 * Helpers that let the Robolectric tests act on the app as a user would: find views by resource id
 * name, type, click, wait, and print the visible screen as text. Lookups try a showing dialog
 * first and then search the activity's decor view for a shown view. Typing and clicking end with
 * settle(), which idles the paused main looper in short rounds so posted work and background
 * replies are handled before the next step. login chains the launcher, the three login fragments
 * and the next started activity into a MainActivity. await and next wait on the fragment in
 * root_container and on the intents an activity has started.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step2Fragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step3Fragment;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

/** The app's screens as a user sees them: views by id name, typing, clicks, what is shown. */
public final class Screen {
    private Screen() {
    }

    /** The stand-in server on the port of the app's base URL. */
    public static StubServer startServer() throws Exception {
        // The port is read from the app's own base_url, so the app's requests reach this server
        // unchanged; a URL without an explicit port gives -1.
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        return new StubServer(url.getPort(), StubServer.defaultDataFile()).start();
    }

    public static StartActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** The launcher, as the user starts the app. */
    public static StartActivity launch() {
        return start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    /** Login steps 1-2 with the account number: the password screen. */
    public static StartActivity toPassword(String ls) throws Exception {
        StartActivity activity = launch();
        // Each await holds until the named login fragment is in root_container; step 2 only needs
        // a click.
        await(activity, Login2Step1Fragment.class);
        type(activity, "lsFieldView", ls);
        click(activity, "nextLoadButton");
        await(activity, Login2Step2Fragment.class);
        click(activity, "nextLoadButton");
        await(activity, Login2Step3Fragment.class);
        return activity;
    }

    /** The activity that a login started. */
    public static Activity loggedIn(Activity activity) throws Exception {
        // Polls until login has asked for a new activity; peeking leaves the intent for next() to
        // take.
        Stand.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    /** From the launcher through login (number, address, password) into MainActivity. */
    public static MainActivity login(String ls, String password) throws Exception {
        StartActivity start = toPassword(ls);
        type(start, "passwordFieldView", password);
        click(start, "loginLoadButton");
        return (MainActivity) loggedIn(start);
    }

    public static Fragment fragment(FragmentActivity activity) {
        // root_container holds the current page; every check about "the screen" goes through this
        // fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_container);
    }

    /** Waits until the screen shows a fragment of the type. */
    public static <T> T await(FragmentActivity activity, Class<T> type) throws InterruptedException {
        // Repeats the check until the fragment has the type, then settles so its first load and
        // layout finish before the caller reads views.
        Stand.await(() -> type.isInstance(fragment(activity)));
        settle();
        return type.cast(fragment(activity));
    }

    /** The activity that the given one started (and that runs now). */
    public static Activity next(Activity activity) throws Exception {
        // getNextStartedActivity removes the intent, so each started activity is built only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The class is loaded by name from the intent's component and built with that same intent,
        // so it receives the extras the app passed.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the main looper and the server's answers run. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of idling with 10 ms sleeps give about 300 ms, time for work on other
        // threads to post back and run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest in ShadowDialog, so only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A shown view by its id name, in the dialog on top or else in the activity. */
    public static View view(Activity activity, String id) {
        // A name the app doesn't define resolves to 0.
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        if (resId == 0) // кнопки диалогов: android:id/button1...
            resId = activity.getResources().getIdentifier(id, "id", "android");
        // The showing dialog is searched first, without a visibility check; if it lacks the id,
        // the activity's shown views are searched.
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(resId) : null;
        if (view == null)
            view = find(activity.getWindow().getDecorView(), resId);
        // An unknown name or a hidden view fails the test here instead of returning null.
        assertNotNull("no view " + id, view);
        return view;
    }

    private static View find(View view, int resId) {
        // Only shown views match, so a hidden view with the same id doesn't hide the visible one;
        // the search is depth-first in child order.
        if (view.getId() == resId && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), resId);
                if (found != null)
                    return found;
            }
        return null;
    }

    public static String text(Activity activity, String id) {
        View view = view(activity, id);
        // A FieldView is read through its own getText; any other view must be a TextView, or the
        // cast fails.
        return String.valueOf(view instanceof FieldView ? ((FieldView) view).getText() : ((TextView) view).getText());
    }

    public static void type(Activity activity, String id, String text) throws InterruptedException {
        View view = view(activity, id);
        if (view instanceof FieldView)
            ((FieldView) view).setText(text);
        else
            ((TextView) view).setText(text);
        settle();
    }

    public static void click(Activity activity, String id) throws InterruptedException {
        View view = view(activity, id);
        // A LoadButton takes clicks on its inner load_button view, so both the enabled check and
        // the click go there.
        if (view instanceof LoadButton)
            view = view.findViewById(R.id.load_button);
        // A user can't press a disabled button, so the test fails here with the id instead of
        // clicking it.
        assertTrue(id + " is disabled", view.isEnabled());
        view.performClick();
        settle();
    }

    /** What the screen shows: texts, fields (id: label = text) and buttons (id), the dialog on top last. */
    public static String dump(Activity activity) {
        // The header names the activity and the root_container fragment, or "-" when there is none
        // or the activity has no fragment manager.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName())
                .append(" / ").append(activity instanceof FragmentActivity && fragment((FragmentActivity) activity) != null
                        ? fragment((FragmentActivity) activity).getClass().getSimpleName() : "-").append('\n');
        dump(activity.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        // The dialog's views come after the activity's, under a marker line, so the dialog always
        // prints last.
        if (dialog != null)
            dump(dialog.getWindow().getDecorView(), out.append("диалог:\n"));
        return out.toString();
    }

    private static String idName(View view) {
        // Views without an id, or with one the resources can't name, print an empty id.
        if (view.getId() == View.NO_ID)
            return "";
        try {
            // getResourceEntryName throws a Resources.NotFoundException, a RuntimeException, for
            // ids that aren't resources.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void dump(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown())
            return;
        String id = idName(view);
        // A FieldView or LoadButton prints as one line and its children are not visited, so its
        // inner texts are not listed twice.
        if (view instanceof FieldView) {
            FieldView field = (FieldView) view;
            out.append("  [").append(id).append("] ").append(field.getLabelText()).append(" = ").append(field.getText())
                    .append(field.isErrorEnabled() ? "  ! " + field.getErrorText() : "").append('\n');
            return;
        }
        if (view instanceof LoadButton) {
            out.append("  [").append(id).append("] ").append(((LoadButton) view).getTextView().getText()).append('\n');
            return;
        }
        // Checkboxes and switches print [x] or [ ]. Buttons and texts with click listeners get
        // their bracketed id so a step can name them; other texts are only indented. Empty texts
        // and editable fields are left out.
        if (view instanceof CompoundButton)
            out.append("  [").append(id).append("] ").append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ")
                    .append(((TextView) view).getText()).append('\n');
        else if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0)
            out.append(view instanceof Button || view.hasOnClickListeners() ? "  [" + id + "] " : "  ")
                    .append(((TextView) view).getText()).append('\n');
        // Groups are walked after their own line, so a text-bearing group still shows its
        // children.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                dump(((ViewGroup) view).getChildAt(i), out);
    }

    /** Runs the services the app started (Robolectric only records them), as Android would. */
    public static void runStartedServices() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // listeners that start services run on the main thread
        // Each started service is built, created and sent one start command. The queue is read
        // again each round, so services started meanwhile also run.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
    }

    /** Clicks the shown text (a list row, a card without an id): the text's nearest clickable view. */
    public static void clickText(Activity activity, String text) throws InterruptedException {
        // Searches the showing dialog if there is one, otherwise the activity; unlike view(), it
        // does not fall back to the activity.
        Dialog dialog = dialog();
        View view = withText(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, view);
        // Walks up from the matched text to the first view with a click listener, so a label
        // inside a row clicks the row; at the root it clicks whatever it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View withText(View view, String text) {
        if (!view.isShown())
            return null;
        // Whole-text match only. Hidden subtrees are skipped, and the first match in depth-first
        // order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
