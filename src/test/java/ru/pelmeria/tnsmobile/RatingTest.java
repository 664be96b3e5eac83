/*
 * Checks the rating request and the delivery of the vote against a StubServer recreated for each
 * test. The first test asks for a rating the way the app does after readings are sent, sets stars
 * and a review, and runs the services the app started. It then checks that the server stored
 * exactly one vote and that asking again shows no new dialog. The second test sends a vote while
 * the server is down and expects an alarm. It then fires that alarm with the server back and
 * expects the vote stored and no alarm left.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.runStartedServices;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.addons.Rating.RatingService;

/** The rating request that follows sent readings, and the vote. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private static final String LS = "520000000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screen.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the account under the server's monitor and returns a deep copy, so a polling check
     * never sees the array change under it. An account without a "votes" key yields an empty
     * array.
     */
    private JsonArray votes() {
        synchronized (server) {
            return server.account(LS).has("votes") ? server.account(LS).getAsJsonArray("votes").deepCopy() : new JsonArray();
        }
    }

    /** The server asks for a vote: stars, a review, the vote reaches the server; then it no longer asks. */
    @Test
    public void voteReachesTheServerOnce() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        main.checkViewRating(); // как после отправки показаний
        // The dialog may appear only after background work, so the check is polled rather than
        // made at once.
        Stand.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_dialog_body_rate_ratingBar)).setRating(4);
        assertEquals("Ваша оценка: 4 из 5", Screen.text(main, "rating_dialog_body_rate_score_text_vew"));
        click(main, "rating_dialog_body_rate_evaluation_button");
        type(main, "rating_dialog_body_review_typing_text_input_edit_text", "Удобно передавать показания");
        click(main, "rating_dialog_body_review_send_evaluation_button");
        assertEquals("Спасибо за оценку!", Screen.text(main, "rating_dialog_body_thanks_close_text_view"));
        // The send step only starts a service, which Robolectric records without running; running
        // it here is what makes the vote go out.
        runStartedServices();
        // Exactly one vote: the vote must not be posted twice.
        Stand.await(() -> votes().size() == 1);
        JsonObject vote = votes().get(0).getAsJsonObject();
        assertEquals(4, vote.get("value").getAsInt());
        assertEquals("Удобно передавать показания", vote.get("note").getAsString());

        click(main, "rating_dialog_body_thanks_close_text_view");
        // Asks again the way the app does after a send.
        main.checkViewRating();
        Screen.settle();
        // The same dialog object is still the latest one, so no new dialog was created by the
        // second request.
        assertSame("asked again after the vote", dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    /** A vote that can't reach the server is sent again by an alarm; once the server takes it, the alarm goes. */
    @Test
    public void voteThatFailsIsRetriedByAlarm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With the server stopped, the service's request cannot succeed.
        server.stop();
        // Starts the service directly with 5 as the vote value, bypassing the dialog.
        RatingService.startService(context, 5, "", LS);
        runStartedServices();
        // A failed send must leave a scheduled alarm to retry it.
        Stand.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);

        // A new server on the same port, starting from the data file, so the single vote expected
        // below can only come from the retry.
        server = Screen.startServer();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // Robolectric does not fire alarms by itself. Sending the alarm's PendingIntent by hand
        // starts the service again, and runStartedServices then runs it.
        alarm.operation.send();
        runStartedServices();
        // Success must both store the vote and cancel the alarm, so no later retry repeats it.
        Stand.await(() -> votes().size() == 1 && shadowOf(alarms).peekNextScheduledAlarm() == null);
        assertEquals(5, votes().get(0).getAsJsonObject().get("value").getAsInt());
    }
}
