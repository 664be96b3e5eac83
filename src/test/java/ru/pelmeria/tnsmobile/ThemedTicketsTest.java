/*
 * Drives the app under Robolectric through three themed ticket flows (closing the contract,
 * wrongly sent readings and a meter's MPI) and checks what the StubServer stored. A server is
 * started before each test and stopped after it. theme() logs in through TicketsTest.tickets() and
 * clicks down the new ticket's theme list. attach() hands a file straight to the shown fragment,
 * as if the picker had returned it. sendFromContacts() finishes the contacts step that ends each
 * ticket flow and returns the server's newest ticket, which message() and files() read through its
 * first response entry.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.clickText;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.app.Dialog;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract.CloseContractAttachDocsFragmentStep3;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract.CloseContractContactsFragment;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract.CloseContractFragmentChooseReasonStep1;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract.CloseContractInfoAboutHomeFragmentStep2;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ContactsFragment;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings.ReadingsAcceptedFragment;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings.WrongSendReadingsFragmentStep1;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings.WrongSendReadingsFragmentStep2;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings.WrongSendReadingsFragmentStep3;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering.DevicesOfMeteringStep0Fragment;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering.MpiIsWrongDevicesFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.NewTicketChooseThemeFragment;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/** Themed tickets from the new ticket's themes: close the contract, wrong readings (accepted, photo), a meter's MPI. */
@RunWith(RobolectricTestRunner.class)
public class ThemedTicketsTest {
    /**
     * Must equal the account that TicketsTest.tickets() logs in with, because theme() logs in
     * through it and every server lookup here reads this account.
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

    /**
     * Waits until the dump shows "Другое" before clicking, taken as the sign that the theme list
     * has loaded. The labels are then clicked in order; for example ("Начисления и оплата",
     * "Неверно переданы показания") opens the section and then the theme inside it.
     */
    private static MainActivity theme(String... path) throws Exception {
        MainActivity main = TicketsTest.tickets();
        click(main, "ticket_add");
        await(main, NewTicketChooseThemeFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Другое"));
        for (String item : path)
            clickText(main, item);
        return main;
    }

    /** A file as the picker hands it to the screen, after the attach button's choice dialog. */
    private static void attach(MainActivity main, String button, String name) throws Exception {
        click(main, button);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.dismiss();
        Screen.settle();
        File file = new File(main.getCacheDir(), name);
        Files.writeString(file.toPath(), "скан " + name);
        ((TnsFragment<?>) Screen.fragment(main)).onOpenDocument(file, "text/plain");
        Screen.settle();
    }

    /** The contacts step: name typed, email as given, the ticket sent; the server's new ticket. */
    private JsonObject sendFromContacts(MainActivity main) throws Exception {
        await(main, ContactsFragment.class);
        type(main, "fragment_templates_tickets_contacts_name_input_field_view", "Иван Иванов");
        type(main, "fragment_templates_tickets_contacts_email_field_view", "ivanov@example.ru");
        // The ticket count is taken before the send, so the wait below ends only once exactly one
        // more ticket exists. The newest ticket is then read as the last array element.
        int before = server.account(LS).getAsJsonArray("tickets").size();
        click(main, "fragment_templates_tickets_contacts_send_ticket_button");
        Stand.await(() -> server.account(LS).getAsJsonArray("tickets").size() == before + 1);
        Stand.await(() -> Screen.dump(main).contains("Обращение отправлено"));
        JsonArray tickets = server.account(LS).getAsJsonArray("tickets");
        JsonObject ticket = tickets.get(tickets.size() - 1).getAsJsonObject();
        // The number the server gave must also appear on the confirmation screen.
        assertTrue(Screen.dump(main), Screen.dump(main).contains(ticket.get("number").getAsString()));
        return ticket;
    }

    /**
     * The body of the first response entry, the ticket's opening message. It throws if response is
     * absent or empty.
     */
    private static String message(JsonObject ticket) {
        return ticket.getAsJsonArray("response").get(0).getAsJsonObject().get("body").getAsString();
    }

    /**
     * The attach array of that same first entry, holding the files sent with the ticket.
     */
    private static JsonArray files(JsonObject ticket) {
        return ticket.getAsJsonArray("response").get(0).getAsJsonObject().getAsJsonArray("attach");
    }

    @Test
    public void closeContractReasonHomeDocumentsContactsGivesTheTicketWithItsFiles() throws Exception {
        MainActivity main = theme("Расторжение договора");
        await(main, CloseContractFragmentChooseReasonStep1.class);
        click(main, "fragment_close_contract_choose_home_sale_radio_button");
        click(main, "fragment_close_contract_chose_reason_continue_load_button");
        await(main, CloseContractInfoAboutHomeFragmentStep2.class);
        type(main, "fragment_close_contract_info_about_home_fio_field_view", "Петров Пётр Петрович");
        click(main, "fragment_close_contract_info_about_home_continue_load_button");
        await(main, CloseContractAttachDocsFragmentStep3.class);

        // With only the passport attached, the inner load_button of the continue control must stay
        // disabled. Both documents are needed before the flow can go on.
        attach(main, "fragment_close_contract_step_3_attach_passport_button", "passport.txt");
        assertTrue("continue needs the bills too", !((android.view.View) Screen.view(main, "fragment_close_contract_attach_docks_continue_load_button")
                .findViewById(R.id.load_button)).isEnabled());
        attach(main, "fragment_close_contract_step_3_attach_bills_button", "bills.txt");
        click(main, "fragment_close_contract_attach_docks_continue_load_button");
        await(main, CloseContractContactsFragment.class);

        JsonObject ticket = sendFromContacts(main);
        // The subject is fixed by the theme and is not typed. The message must combine the
        // address, the name typed at step 2 and the text of the chosen reason.
        assertEquals("Расторжение договора энергоснабжения", ticket.get("subject").getAsString());
        String message = message(ticket);
        assertTrue(message, message.contains("ул. Родионова") && message.contains("Петров Пётр Петрович") && message.contains("Помещение продано"));
        JsonArray files = files(ticket);
        assertEquals(2, files.size());
        // The descriptions follow the order of attaching, passport first and bills second.
        assertEquals("Паспорт (страница с фотографией и регистрацией)", files.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals("Квитанции об оплате", files.get(1).getAsJsonObject().get("description").getAsString());
    }

    /**
     * Values go into the zone fields by child position. In the tests below the first child is
     * "День" and the second is "Ночь", so the order of the arguments must match the layout's
     * order. The button clicked afterwards submits the step.
     */
    private static void typeZones(MainActivity main, String... values) throws InterruptedException {
        android.view.ViewGroup zones = main.findViewById(R.id.fragment_wrong_send_reading_step_2_zones_layout);
        for (int i = 0; i < values.length; i++)
            ((FieldView) zones.getChildAt(i)).setText(values[i]);
        Screen.settle();
        click(main, "change_email_step_three_new_email_change_email_button");
    }

    @Test
    public void wrongReadingsNotLowerAreSentAsReadings() throws Exception {
        MainActivity main = theme("Начисления и оплата", "Неверно переданы показания");
        await(main, WrongSendReadingsFragmentStep1.class);
        clickText(main, "Счётчик № 011223344");
        click(main, "fragment_wrong_send_reading_step_1_btn_continue");
        await(main, WrongSendReadingsFragmentStep2.class);
        // These values lead straight to ReadingsAcceptedFragment, unlike 12400/5300 in the next
        // test, which go to the photo step.
        typeZones(main, "12500", "5400");
        await(main, ReadingsAcceptedFragment.class);
        // The accepted values are checked in the server's newest readings entry, keyed by meter
        // number and then zone name.
        JsonObject sent = lastReadings().getAsJsonObject("011223344").getAsJsonObject("READINGS");
        assertEquals("12500", sent.get("День").getAsString());
    }

    @Test
    public void wrongReadingsLowerGoThroughThePhotoToATicket() throws Exception {
        MainActivity main = theme("Начисления и оплата", "Неверно переданы показания");
        await(main, WrongSendReadingsFragmentStep1.class);
        clickText(main, "Счётчик № 011223344");
        click(main, "fragment_wrong_send_reading_step_1_btn_continue");
        await(main, WrongSendReadingsFragmentStep2.class);
        // These values send the flow to step 3, which asks for a photo, instead of accepting them.
        typeZones(main, "12400", "5300");
        await(main, WrongSendReadingsFragmentStep3.class);
        attach(main, "fragment_wrong_send_reading_step_3_attach_button", "photo.txt");
        click(main, "fragment_wrong_send_reading_step_3_continue_button");

        JsonObject ticket = sendFromContacts(main);
        String message = message(ticket);
        // The message lists the meter and each zone as "name: value", built from what was typed.
        assertTrue(message, message.contains("№ 011223344") && message.contains("День: 12400") && message.contains("Ночь: 5300"));
        assertEquals("011223344", ticket.getAsJsonObject("request").get("ZavodNomer").getAsString());
        assertEquals(1, files(ticket).size());
        // The rejected values must not reach the readings history; they travel only inside the
        // ticket.
        assertFalse(lastReadings().getAsJsonObject("011223344").getAsJsonObject("READINGS").get("День").getAsString().equals("12400"));
    }

    @Test
    public void meterMpiWithMonthYearAndPhotoGivesTheTicket() throws Exception {
        MainActivity main = theme("Приборы учёта", "Истёк межповерочный интервал");
        await(main, DevicesOfMeteringStep0Fragment.class);
        clickText(main, "Счётчик № 098765");
        click(main, "fragment_wrong_send_reading_step_1_btn_continue");
        await(main, MpiIsWrongDevicesFragment.class);
        ((Spinner) main.findViewById(R.id.fragment_mpi_is_wrong_mpi_month_spinner)).setSelection(3);
        ((Spinner) main.findViewById(R.id.fragment_mpi_is_wrong_mpi_year_spinner)).setSelection(2);
        Screen.settle();
        attach(main, "fragment_mpi_is_wrong_file_attach_button", "mpi.txt");
        click(main, "fragment_mpi_is_wrong_continue_button");

        JsonObject ticket = sendFromContacts(main);
        // Computed at run time so the test does not depend on the date; run in 2025, it expects
        // "март 2024".
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1);
        String message = message(ticket);
        assertTrue(message, message.contains("Последняя поверка: март " + year));
        assertEquals("098765", ticket.getAsJsonObject("request").get("ZavodNomer").getAsString());
        assertEquals("Тариф 1: 2300", ticket.getAsJsonObject("request").get("PredPok").getAsString());
        assertEquals(1, files(ticket).size());
    }

    /** Показания последней передачи на сервере, по номерам счётчиков. */
    private JsonObject lastReadings() {
        JsonArray history = server.data.getAsJsonObject("meters").getAsJsonObject(LS).getAsJsonArray("history");
        return history.get(history.size() - 1).getAsJsonObject().getAsJsonObject("counters");
    }
}
