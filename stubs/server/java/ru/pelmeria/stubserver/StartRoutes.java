package ru.pelmeria.stubserver;

import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Экраны до входа: регистрация, восстановление пароля и email, ссылка отключения электронной квитанции,
 * проверка ЛС обращения без входа (само обращение - в TicketRoutes). last_payment - сумма последней оплаты по ЛС; письма со ссылками - в server.mail.
 */
final class StartRoutes {
    private final StubServer server;
    /** Ссылки смены email и пароля: id -> {ls, email}. */
    private final Map<String, JsonObject> confirmations = new HashMap<>();

    private StartRoutes(StubServer server) {
        this.server = server;
    }

    static void add(StubServer server) {
        new StartRoutes(server).routes();
    }

    private JsonObject account(String ls) {
        return server.accounts.get(ls);
    }

    private static boolean registered(JsonObject account) {
        return account.has("password");
    }

    /** Сумма совпадает с последней оплатой по ЛС (до копейки). */
    private static boolean lastPayment(JsonObject account, double rub) {
        return account.has("last_payment") && Math.abs(account.get("last_payment").getAsDouble() - rub) < 0.005;
    }

    /** Ссылка на последний шаг смены email и пароля, «отправленная» на email. */
    private void sendRestoreLink(JsonObject account, String email) {
        String id = UUID.randomUUID().toString();
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("ls", str(account, "ls"));
        confirmation.addProperty("email", email);
        confirmations.put(id, confirmation);
        server.mail.add(server.baseUrl() + "restoreEmail?id=" + id);
    }

    private void routes() {
        server.route("GET", "{region}/{ls}/registerData", r -> {
            JsonObject account = account(r.path.get(1));
            if (account == null)
                return error(4, "Лицевой счёт не найден");
            if (registered(account))
                return error(1002, "Лицевой счёт уже зарегистрирован");
            JsonObject answer = ok();
            answer.addProperty("ADDRESS", str(account, "address"));
            answer.addProperty("IS_PAYMENTS", account.has("last_payment"));
            return answer;
        });
        // регистрация: сумма последней оплаты подтверждает владельца, на email уходит ссылка для входа
        server.route("POST", "register/{ls}", r -> {
            JsonObject account = account(r.path.get(0));
            JsonObject body = r.json();
            if (account == null)
                return error(4, "Лицевой счёт не найден", "Проверьте номер лицевого счёта");
            if (registered(account))
                return error(1002, "Лицевой счёт уже зарегистрирован", "Войдите с паролем или восстановите его");
            if (!account.has("last_payment")) {
                JsonObject answer = error(5, "Оплат нет", "По лицевому счёту нет оплат. Напишите нам, чтобы зарегистрироваться");
                answer.addProperty("flag", 1);
                return answer;
            }
            double sum;
            try {
                sum = Double.parseDouble(str(body, "payment"));
            } catch (NumberFormatException e) {
                sum = -1;
            }
            if (!lastPayment(account, sum)) {
                JsonObject answer = error(6, "Сумма не совпадает", "Сумма не совпадает с последней оплатой по лицевому счёту");
                answer.addProperty("flag", 2);
                return answer;
            }
            account.addProperty("email", str(body, "email"));
            account.addProperty("password", "Reg#" + UUID.randomUUID()); // надёжный: вход по ссылке, пароль - в настройках
            String token = UUID.randomUUID().toString();
            JsonObject link = new JsonObject();
            link.addProperty("ls", str(account, "ls"));
            link.addProperty("used", false);
            server.magicLinks.put(token, link);
            server.mail.add(server.baseUrl() + "magicLink?link=" + token);
            return ok();
        });
        // восстановление пароля по email: ссылка на последний шаг (новый пароль)
        server.route("GET", "{region}/{ls}/recovery", r -> {
            JsonObject account = account(r.path.get(1));
            if (account == null)
                return error(4, "Лицевой счёт не найден");
            if (!registered(account))
                return error(104, "Пользователь ещё не зарегистрирован в личном кабинете");
            String email = str(account, "email");
            if (email.isEmpty())
                return error(23, "Email не указан");
            JsonObject answer;
            if (!email.equalsIgnoreCase(String.valueOf(r.query.get("email")))) {
                answer = error(22, "Неверный email");
                answer.addProperty("EMAIL", email.replaceAll("^(.{1,4})[^@]*", "$1***"));
                return answer;
            }
            sendRestoreLink(account, email);
            answer = ok();
            answer.addProperty("EMAIL", email);
            return answer;
        });
        server.route("GET", "{region}/{ls}/hasPayments", r -> {
            JsonObject account = account(r.path.get(1));
            if (account == null)
                return error(4, "Лицевой счёт не найден", "Проверьте номер лицевого счёта");
            if (!registered(account))
                return error(104, "Лицевой счёт не зарегистрирован", "Сначала зарегистрируйте лицевой счёт");
            JsonObject answer = ok();
            answer.addProperty("ADDRESS", str(account, "address"));
            answer.addProperty("IS_PAYMENTS", account.has("last_payment"));
            return answer;
        });
        // смена email без доступа к старому: payment - сумма последней оплаты в копейках
        server.route("POST", "{region}/{ls}/restoreByPayment", r -> {
            JsonObject account = account(r.path.get(1));
            JsonObject body = r.json();
            if (account == null || !body.has("payment") || !lastPayment(account, body.get("payment").getAsInt() / 100.0))
                return error(1, "Оплата не найдена", "Проверьте сумму последней оплаты");
            sendRestoreLink(account, str(body, "email"));
            return ok();
        });
        server.route("POST", "restore/confirmationId", r -> {
            JsonObject confirmation = confirmations.get(str(r.json(), "id"));
            if (confirmation == null)
                return error(1, "Ссылка недействительна", "Ссылка устарела или уже использована. Запросите новую");
            JsonObject answer = ok();
            answer.addProperty("LS", str(confirmation, "ls"));
            return answer;
        });
        server.route("POST", "restore/change", r -> {
            JsonObject body = r.json();
            JsonObject confirmation = confirmations.get(str(body, "id"));
            if (confirmation == null || !str(confirmation, "ls").equals(str(body, "ls")))
                return error(1, "Не удалось сменить пароль", "Ссылка устарела или уже использована");
            JsonObject account = account(str(body, "ls"));
            account.addProperty("email", str(confirmation, "email"));
            account.addProperty("password", str(body, "password"));
            confirmations.remove(str(body, "id"));
            return ok();
        });
        // страница оплаты - заглушка платёжного сервиса, оплату не подтверждает
        // подтверждение отключения электронной квитанции по ссылке из письма
        server.route("POST", "receipt/disconnectConfirm", r -> {
            for (JsonObject account : server.accounts.values())
                if (!str(account, "kvit_disconnect_id").isEmpty() && str(account, "kvit_disconnect_id").equals(r.query.get("id"))) {
                    account.addProperty("kvit_enabled", false);
                    account.remove("kvit_disconnect_id");
                    return ok();
                }
            return error(1, "Не удалось отключить", "Ссылка устарела или уже использована");
        });
        server.route("GET", "{region}/{ls}/check", r -> {
            JsonObject account = account(r.path.get(1));
            if (account == null)
                return error(4, "Лицевой счёт не найден");
            boolean consent = !account.has("consent") || account.get("consent").getAsBoolean();
            JsonObject consents = new JsonObject();
            consents.addProperty("DIGITAL", consent);
            consents.addProperty("PD", consent);
            JsonObject answer = ok();
            answer.addProperty("ADDRESS", str(account, "address"));
            answer.add("CONSENT", consents);
            return answer;
        });
        // новое обращение: часть data - JSON обращения, остальные части - файлы
    }
}
