package ru.pelmeria.stubserver;

import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Архив счетов и электронная квитанция. Данные ЛС: archive_bills (год -> даты счетов dd.MM.yyyy, файлы
 * files/bills/{ЛС}_{дата}.pdf), kvit_enabled и kvit_email (куда приходит квитанция, иначе email ЛС),
 * kvit_confirm_email (ожидает подтверждения), kvit_disconnect_id (ссылка отключения из письма).
 */
final class BillsReceiptRoutes {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private BillsReceiptRoutes() {
    }

    static boolean kvit(JsonObject account) {
        return account.has("kvit_enabled") && account.get("kvit_enabled").getAsBoolean();
    }

    static String kvitEmail(JsonObject account) {
        return str(account, account.has("kvit_email") ? "kvit_email" : "email");
    }

    /** Отказ: нет ЛС или неверный email; null - всё в порядке. */
    private static JsonObject refused(JsonObject account, String email) {
        return account == null ? error(1001, "Лицевой счёт не найден") : EMAIL.matcher(email).matches() ? null : error(2, "Неверный email");
    }

    static void add(StubServer s) {
        s.route("GET", "{region}/{ls}/bills", r -> {
            JsonObject account = s.account(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.add("BILLS", account.has("archive_bills") ? account.get("archive_bills").deepCopy() : new JsonObject());
            return answer;
        });
        s.route("GET", "{region}/{ls}/bills/bill", r -> {
            JsonObject account = s.account(r.path.get(1));
            String date = String.valueOf(r.query.get("date"));
            if (account != null && account.has("archive_bills"))
                for (Map.Entry<String, JsonElement> year : account.getAsJsonObject("archive_bills").entrySet())
                    if (year.getValue().getAsJsonArray().contains(new JsonPrimitive(date))) {
                        JsonObject answer = ok();
                        answer.addProperty("LINK", s.baseUrl() + "files/bills/" + str(account, "ls") + "_" + date + ".pdf");
                        return answer;
                    }
            return error(1, "Счёт не найден");
        });
        s.route("GET", "{region}/{ls}/receipt", r -> {
            JsonObject account = s.account(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.addProperty("SEND_KVT_EMAIL", kvit(account) ? kvitEmail(account) : "");
            if (account.has("kvit_confirm_email")) {
                JsonObject confirm = new JsonObject();
                confirm.addProperty("EMAIL", str(account, "kvit_confirm_email"));
                answer.add("CONFIRM_INFORMATION", confirm);
            }
            return answer;
        });
        // письмо для подтверждения: квитанция придёт на email после перехода по ссылке
        s.route("POST", "receipt/{ls}/send", r -> {
            JsonObject account = s.account(r.path.get(0));
            String email = str(r.json(), "email");
            if (refused(account, email) != null)
                return refused(account, email);
            account.addProperty("kvit_confirm_email", email);
            return ok();
        });
        // подключение сразу, без письма (предложение при входе, email ЛС)
        s.route("POST", "receipt/{ls}/connect", r -> {
            JsonObject account = s.account(r.path.get(0));
            String email = str(r.json(), "email");
            if (refused(account, email) != null)
                return refused(account, email);
            account.addProperty("kvit_enabled", true);
            account.addProperty("kvit_email", email);
            account.remove("kvit_confirm_email");
            return ok();
        });
        s.route("POST", "receipt/{ls}/repeat", r -> {
            JsonObject account = s.account(r.path.get(0));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            return account.has("kvit_confirm_email") ? ok() : error(10, "Нет email, ожидающего подтверждения");
        });
        s.route("POST", "receipt/{ls}/delete", r -> {
            JsonObject account = s.account(r.path.get(0));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            if (r.json().has("new_state") && r.json().get("new_state").getAsInt() == 0) {
                account.addProperty("kvit_enabled", false);
                account.remove("kvit_email");
                account.remove("kvit_confirm_email");
            }
            return ok();
        });
        // ссылка подтверждения отключения уходит на email квитанции; переход по ней - receipt/disconnectConfirm?id=
        s.route("POST", "{region}/{ls}/receipt/disconnectRequest", r -> {
            JsonObject account = s.account(r.path.get(1));
            if (account == null || !kvit(account))
                return error(1, "Ошибка", "Электронная квитанция не подключена");
            String reason = str(r.json(), "answer").trim();
            if (reason.isEmpty())
                return error(2, "Ошибка", "Укажите причину отключения");
            String id = UUID.randomUUID().toString();
            account.addProperty("kvit_disconnect_id", id);
            account.addProperty("kvit_disconnect_reason", reason);
            s.mail.add(s.baseUrl() + "receipt/disconnectConfirm?id=" + id);
            return ok();
        });
    }
}
