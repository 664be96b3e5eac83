/*
 * Covers the tickets section end to end under Robolectric against a StubServer started for each
 * test. The cases are the list and its status tabs, a ticket's thread with a reply carrying a
 * file, a new ticket created from a theme, a follow-up to an archived ticket, and the screen of a
 * message's files with a download. tickets() is the shared entry point, also used by
 * ThemedTicketsTest. Each test compares what the screen shows, read through Screen.dump(), with
 * the tickets the server holds for the account.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.clickText;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.CheckContactsDetailFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.ContactsDetailFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.NewTicketChooseThemeFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.NewTicketFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketDetailFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketMessageAttachFilesInfoFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsFragment;

/** The tickets list, a ticket's thread and reply with a file, a new ticket, one from an archived ticket, a message's files. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    /**
     * The same account as in ThemedTicketsTest; tickets() logs in with it whichever test class
     * calls it.
     */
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

    /** Login, then "Обращения" in the drawer: the list with its data. */
    static MainActivity tickets() throws Exception {
        // Package-visible and static so other test classes can start from the loaded list. The
        // list is opened through the drawer menu item, and "Т-101" showing in the dump is taken as
        // the sign that its data has arrived.
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        main.getNavigationView().getMenu().performIdentifierAction(R.id.nav_tickets, 0);
        await(main, TicketsFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Т-101"));
        return main;
    }

    /**
     * A linear search by the visible number. An AssertionError naming the number makes a missing
     * ticket fail the test with a clear reason.
     */
    private JsonObject serverTicket(String number) {
        for (JsonElement t : server.account(LS).getAsJsonArray("tickets"))
            if (t.getAsJsonObject().get("number").getAsString().equals(number))
                return t.getAsJsonObject();
        throw new AssertionError("no ticket " + number);
    }

    /**
     * Selects a status tab by position and lets the refresh settle. The tests below use 1 for open
     * and 2 for closed.
     */
    private static void tab(MainActivity main, int position) throws InterruptedException {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tickets_status_tab);
        tabs.getTabAt(position).select();
        Screen.settle();
    }

    @Test
    public void listByYearWithAllOpenClosedTabs() throws Exception {
        MainActivity main = tickets();
        String all = Screen.dump(main);
        // The default tab shows tickets of both states, grouped under year headers.
        assertTrue(all, all.contains("2025 год") && all.contains("2024 год") && all.contains("Т-102") && all.contains("Т-103"));
        tab(main, 1);
        String open = Screen.dump(main);
        // The open tab must drop both the closed ticket and the "2024 год" header.
        assertTrue(open, open.contains("Т-101") && !open.contains("Т-102") && !open.contains("2024 год"));
        tab(main, 2);
        String closed = Screen.dump(main);
        assertTrue(closed, !closed.contains("Т-101") && closed.contains("Т-102") && closed.contains("Т-103"));
    }

    @Test
    public void threadAndReplyWithFileShowInTheThreadAndOnTheServer() throws Exception {
        MainActivity main = tickets();
        clickText(main, "Обращение № Т-101");
        TicketDetailFragment detail = await(main, TicketDetailFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Направляем акт сверки"));
        assertTrue(Screen.dump(main).contains("Оператор"));

        File photo = new File(main.getCacheDir(), "schet.txt");
        Files.writeString(photo.toPath(), "фото счёта");
        // The file goes straight to the fragment, as if the picker had returned it, so no chooser
        // dialog is opened.
        detail.onOpenDocument(photo, "text/plain");
        ViewGroup sendLayout = main.findViewById(R.id.ticket_send_message_layout);
        EditText text = null;
        ImageView send = null;
        // The input and the send button are found by type, not by id. The EditText is the last one
        // found and the send button is the first ImageView, so reordering this layout's children
        // can change which view is clicked. If either is missing, the lines after the loop throw a
        // NullPointerException.
        for (int i = 0; i < sendLayout.getChildCount(); i++) {
            View child = sendLayout.getChildAt(i);
            if (child instanceof EditText) text = (EditText) child;
            else if (child instanceof ImageView && send == null) send = (ImageView) child;
        }
        text.setText("Прилагаю счёт");
        send.performClick();
        Stand.await(() -> Screen.dump(main).contains("Прилагаю счёт"));

        // The reply is taken as the last entry of the server's thread, and its attachment keeps
        // the local file's name.
        JsonArray thread = serverTicket("Т-101").getAsJsonArray("response");
        JsonObject reply = thread.get(thread.size() - 1).getAsJsonObject();
        assertEquals("Прилагаю счёт", reply.get("body").getAsString());
        assertEquals("schet.txt", reply.getAsJsonArray("attach").get(0).getAsJsonObject().get("file_name").getAsString());
    }

    @Test
    public void newTicketThemeContactsTextGetsANumberAndIsInTheList() throws Exception {
        MainActivity main = tickets();
        click(main, "ticket_add");
        await(main, NewTicketChooseThemeFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Другое"));
        clickText(main, "Начисления и оплата");
        clickText(main, "Перерасчёт");
        await(main, ContactsDetailFragment.class);
        type(main, "field_name", "Иван Иванов");
        click(main, "btn_continue");
        await(main, NewTicketFragment.class);
        type(main, "field_text", "Прошу пересчитать ноябрь");
        click(main, "add_ticket_button");
        // Only the "Т-" prefix is awaited, because the number is assigned by the server; the exact
        // number is then read from the newest ticket.
        Stand.await(() -> Screen.dump(main).contains("Обращение № Т-"));
        JsonArray tickets = server.account(LS).getAsJsonArray("tickets");
        JsonObject created = tickets.get(tickets.size() - 1).getAsJsonObject();
        String number = created.get("number").getAsString();
        assertTrue(Screen.dump(main), Screen.dump(main).contains(number));
        assertEquals("Перерасчёт", created.get("subject").getAsString());
        assertEquals("Прошу пересчитать ноябрь", created.getAsJsonArray("response").get(0).getAsJsonObject().get("body").getAsString());

        // After the confirmation is closed, the list must be shown again and include the new
        // number.
        click(main, "button1");
        await(main, TicketsFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Обращение № " + number));
    }

    @Test
    public void archivedTicketCheckContactsThenNewTicket() throws Exception {
        MainActivity main = tickets();
        clickText(main, "Обращение № Т-102");
        await(main, TicketDetailFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Создать новое обращение"));
        clickText(main, "Создать новое обращение");
        await(main, CheckContactsDetailFragment.class);
        assertTrue(Screen.dump(main).contains("+7 (910) 123-45-67"));
        click(main, "btn_continue");
        await(main, NewTicketFragment.class);
        assertTrue(Screen.dump(main).contains("По обращению № Т-102"));
        type(main, "field_text", "Счётчик так и не заменили");
        click(main, "add_ticket_button");
        Stand.await(() -> Screen.dump(main).contains("Обращение отправлено"));
        JsonArray tickets = server.account(LS).getAsJsonArray("tickets");
        JsonObject created = tickets.get(tickets.size() - 1).getAsJsonObject();
        // The follow-up is linked by the parent's id as the server stores it, while the screen
        // shows the number "Т-102".
        assertEquals("102", created.get("parent_id").getAsString());
        // No theme is picked in this flow, yet the subject is checked against the stored ticket.
        assertEquals("Замена счётчика", created.get("subject").getAsString());
    }

    @Test
    public void messageFilesScreenListsItsFilesAndDownloadsOne() throws Exception {
        MainActivity main = tickets();
        clickText(main, "Обращение № Т-101");
        await(main, TicketDetailFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Прикрепить файл"));
        clickText(main, "Прикрепить файл");
        await(main, TicketMessageAttachFilesInfoFragment.class);
        assertTrue(Screen.dump(main), Screen.dump(main).contains("Оператор, 5 "));
        clickText(main, "akt-sverki.pdf");
        // Robolectric's ShadowDownloadManager records enqueued requests instead of downloading, so
        // the test waits for exactly one request and then checks its URI.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        Stand.await(() -> downloads.getRequestCount() == 1);
        // The download link is the server's base URL plus files/tickets/ and the file name.
        assertEquals(server.baseUrl() + "files/tickets/akt-sverki.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertFalse(Screen.dump(main).contains("Файл не найден"));
    }
}
