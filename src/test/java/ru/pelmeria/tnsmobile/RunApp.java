/*
 * Runs the app from system properties instead of asserting anything. Without app.steps JUnit skips
 * it. Otherwise it starts a StubServer and launches StartActivity, as a VIEW intent for app.link
 * when that is given. It then applies each step in turn and prints the screen dump after every
 * one. Two more steps exist beyond those listed above: "menu" opens the drawer, and "menu:name"
 * fires that drawer item by id name and closes the drawer. Whenever a step makes the current
 * activity start another, the new one replaces it for the following steps.
 */
package ru.pelmeria.tnsmobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelmeria.stubserver.StubServer;

/**
 * The app under Robolectric for a person to try (README "Run"): the stand-in server, the launcher,
 * then the steps of -Dapp.steps (";"-separated: "id=text" types, "id" clicks, "text:Label" clicks a shown text,
 * "back", "start" launches
 * the launcher again, "mail" opens the last link the server emailed), printing what the screen shows
 * after each. Skipped without -Dapp.steps.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        String steps = System.getProperty("app.steps");
        // assumeTrue marks the test skipped, not failed, so ordinary test runs pass over it.
        Assume.assumeTrue(steps != null);
        StubServer server = Screen.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
            // Opens the app as if from a link carrying that URI.
            if (System.getProperty("app.link") != null)
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("app.link")));
            Activity activity = Screen.start(intent);
            Screen.settle();
            System.out.println("> start\n" + Screen.dump(activity));
            for (String step : steps.split(";")) {
                // Blank pieces, such as the one after a trailing ';', are ignored.
                if (step.isBlank())
                    continue;
                // Splits at the first '=' only, so typed text may contain '='. Any step with an
                // '=' types, even if its name matches a keyword.
                String[] field = step.split("=", 2);
                if (field.length == 2)
                    Screen.type(activity, field[0].trim(), field[1]);
                else if (step.trim().equals("back"))
                    activity.onBackPressed();
                else if (step.trim().equals("start"))
                    activity = Screen.start(new Intent(activity, StartActivity.class));
                else if (step.trim().equals("mail"))
                    activity = Screen.start(new Intent(Intent.ACTION_VIEW, Uri.parse(server.mail.get(server.mail.size() - 1))));
                else if (step.trim().equals("menu"))
                    ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
                else if (step.trim().startsWith("menu:")) {
                    ((MainActivity) activity).getNavigationView().getMenu().performIdentifierAction(
                            activity.getResources().getIdentifier(step.trim().substring(5), "id", activity.getPackageName()), 0);
                    ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(android.view.Gravity.START, false);
                }
                else if (step.trim().startsWith("text:"))
                    Screen.clickText(activity, step.trim().substring(5));
                else
                    Screen.click(activity, step.trim());
                Screen.settle();
                // A step that started an activity, such as logging in, hands over to it; the
                // intent is consumed and the new activity is built.
                if (org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null)
                    activity = Screen.next(activity);
                Screen.settle();
                System.out.println("> " + step.trim() + "\n" + Screen.dump(activity));
            }
            // Every link the server mailed; the "mail" step opens the last of them.
            System.out.println("> email sent by the server: " + server.mail);
        } finally {
            server.stop();
        }
    }
}
