package ru.pelmeria.stubserver;

import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Настройки: email (new_email - ждёт подтверждения), запрет входа без пароля (ban_without_auth),
 * разрешение делегирования (can_delegate), напоминание о показаниях (push_options). Смена пароля - в StubServer.
 */
final class OptionsRoutes {
    private interface AccountHandler {
        JsonObject handle(JsonObject account);
    }

    private final StubServer server;

    private OptionsRoutes(StubServer server) {
        this.server = server;
    }

    static void add(StubServer server) {
        new OptionsRoutes(server).routes();
    }

    private void routes() {
        server.route("POST", "options/getEmail/{ls}", r -> withAccount(r.path.get(0), this::email));
        server.route("POST", "options/saveEmail/{ls}", r -> withAccount(r.path.get(0), account -> {
            String email = str(r.json(), "new_email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return error(2, "Email не изменён", "Неверный адрес email");
            account.addProperty("new_email", email);
            // switch_on_digital_receipt = 1: электронная квитанция на новый email после подтверждения
            if (r.json().has("switch_on_digital_receipt") && r.json().get("switch_on_digital_receipt").getAsInt() == 1)
                account.addProperty("kvit_confirm_email", email);
            return email(account);
        }));
        server.route("POST", "options/repeatEmailConfirm/{ls}", r -> withAccount(r.path.get(0), account ->
                unconfirmed(account).isEmpty() ? error(3, "Нет email, ожидающего подтверждения") : email(account)));
        server.route("POST", "options/cancelConfirmationLink/{ls}", r -> withAccount(r.path.get(0), account -> {
            if (!account.has("new_email"))
                return error(3, "Нет смены email, ожидающей подтверждения");
            account.remove("new_email");
            return ok();
        }));
        server.route("POST", "options/getCanDelegate/{ls}", r -> withAccount(r.path.get(0), this::canDelegate));
        server.route("POST", "options/toggleCanDelegate/{ls}", r -> withAccount(r.path.get(0), account -> {
            boolean value = Boolean.parseBoolean(str(r.json(), "value"));
            account.addProperty("can_delegate", value);
            // запрет делегирования убирает ЛС из чужих личных кабинетов
            if (!value)
                for (JsonObject master : server.accounts.values()) {
                    JsonArray delegates = StubServer.array(master, "delegates");
                    for (int i = delegates.size() - 1; i >= 0; i--)
                        if (str(delegates.get(i).getAsJsonObject(), "ls").equals(str(account, "ls")))
                            delegates.remove(i);
                }
            return canDelegate(account);
        }));
        server.route("GET", "{region}/{ls}/banWithoutAuth", r -> withAccount(r.path.get(1), OptionsRoutes::ban));
        server.route("POST", "{region}/{ls}/banWithoutAuth", r -> withAccount(r.path.get(1), account -> {
            account.addProperty("ban_without_auth", Boolean.parseBoolean(r.query.get("on")));
            return ban(account);
        }));
        server.route("POST", "{region}/push/options", r -> withAccount(str(r.json(), "ls"), account -> {
            JsonObject answer = pushOptions(account).deepCopy();
            answer.addProperty("result", true);
            answer.addProperty("ls", str(account, "ls"));
            return answer;
        }));
        server.route("POST", "{region}/push/options/set", r -> withAccount(str(r.json(), "ls"), account -> {
            JsonObject body = r.json();
            int day = body.get("day_of_month").getAsInt(), hour = body.get("hour_of_day").getAsInt(), minute = body.get("minute_of_hour").getAsInt();
            if (day < 1 || day > 25 || hour < 0 || hour > 23 || minute < 0 || minute > 59)
                return error(2, "Неверные день или время напоминания");
            JsonObject options = pushOptions(account);
            options.addProperty("is_switch_on", body.get("is_switch_on").getAsInt() == 1);
            options.addProperty("day_of_month", day);
            options.addProperty("hour_of_day", hour);
            options.addProperty("minute_of_hour", minute);
            return ok();
        }));
    }

    private JsonObject withAccount(String ls, AccountHandler handler) {
        JsonObject account = server.accounts.get(ls);
        return account == null ? error(1001, "Лицевой счёт не найден") : handler.handle(account);
    }

    /** Email подтверждён, если ЛС не помечен emailConfirmed: false. */
    private static boolean confirmed(JsonObject account) {
        return !account.has("emailConfirmed") || account.get("emailConfirmed").getAsBoolean();
    }

    private static String unconfirmed(JsonObject account) {
        return account.has("new_email") ? str(account, "new_email") : confirmed(account) ? "" : str(account, "email");
    }

    private JsonObject email(JsonObject account) {
        JsonObject answer = ok();
        answer.addProperty("registered_email", confirmed(account) ? str(account, "email") : "");
        answer.addProperty("unconfirmed_email", unconfirmed(account));
        answer.addProperty("is_confirmed", unconfirmed(account).isEmpty());
        answer.addProperty("check_email_kvt_param", account.has("kvit_enabled") && account.get("kvit_enabled").getAsBoolean());
        return answer;
    }

    /** master_ls: личный кабинет, в который добавлен ЛС. */
    private JsonObject canDelegate(JsonObject account) {
        String master = "";
        for (JsonObject other : server.accounts.values())
            if (other.has("delegates"))
                for (JsonElement d : other.getAsJsonArray("delegates"))
                    if (str(d.getAsJsonObject(), "ls").equals(str(account, "ls")))
                        master = str(other, "ls");
        JsonObject answer = ok();
        answer.addProperty("master_ls", master);
        answer.addProperty("can_delegate", !account.has("can_delegate") || account.get("can_delegate").getAsBoolean());
        answer.addProperty("is_slave", !master.isEmpty());
        return answer;
    }

    private static JsonObject ban(JsonObject account) {
        JsonObject answer = ok();
        answer.addProperty("on", account.has("ban_without_auth") && account.get("ban_without_auth").getAsBoolean());
        return answer;
    }

    /** Напоминание ЛС; по умолчанию выключено, 23 число, 19:00. */
    private static JsonObject pushOptions(JsonObject account) {
        if (!account.has("push_options")) {
            JsonObject options = new JsonObject();
            options.addProperty("is_switch_on", false);
            options.addProperty("day_of_month", 23);
            options.addProperty("hour_of_day", 19);
            options.addProperty("minute_of_hour", 0);
            account.add("push_options", options);
        }
        return account.getAsJsonObject("push_options");
    }
}
