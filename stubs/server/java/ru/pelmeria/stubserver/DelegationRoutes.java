package ru.pelmeria.stubserver;

import static ru.pelmeria.stubserver.StubServer.array;
import static ru.pelmeria.stubserver.StubServer.card;
import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Делегирование: ЛС с ключом delegates управляет перечисленными там ЛС; delegation_messages - его уведомления.
 */
final class DelegationRoutes {
    private DelegationRoutes() {
    }

    static void routes(StubServer server) {
        server.route("GET", "delegationStatus/{ls}", r -> {
            JsonObject account = server.accounts.get(r.path.get(0));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject master = master(server, account);
            JsonObject answer = ok();
            answer.addProperty("is_master", array(account, "delegates").size() > 0);
            answer.addProperty("is_slave", master != null);
            answer.addProperty("master_ls", master != null ? str(master, "ls") : "false");
            answer.addProperty("registered_email", str(account, "email"));
            answer.add("emailAndKvitStatusModel", kvitStatus(account));
            return answer;
        });
        server.route("POST", "delegation/checkAddDelegateLS/{ls}", r -> check(server, r.json(), "true".equals(str(r.json(), "require_password"))));
        server.route("POST", "delegation/addLS2Delegation/{ls}", r -> {
            JsonObject refused = check(server, r.json(), true);
            if (!refused.get("result").getAsBoolean())
                return refused;
            JsonObject delegate = new JsonObject();
            delegate.addProperty("ls", str(r.json(), "slave_ls"));
            delegate.addProperty("alias", str(r.json(), "alias"));
            delegate.addProperty("avatar_type", array(server.accounts.get(str(r.json(), "master_ls")), "delegates").size() % 6 + 1);
            array(server.accounts.get(str(r.json(), "master_ls")), "delegates").add(delegate);
            return ok();
        });
        server.route("POST", "delegation/changeAlias/{ls}", r -> {
            JsonObject delegate = delegate(server, str(r.json(), "master_ls"), str(r.json(), "slave_ls"));
            if (delegate == null)
                return error(1, "Лицевой счёт не найден в списке");
            delegate.addProperty("alias", str(r.json(), "alias"));
            return answer(server, r.json(), delegate);
        });
        // удаляет управляющий или сам подчинённый ЛС (прекратить делегирование)
        server.route("POST", "delegation/deleteLsFromMaster/{ls}", r -> {
            JsonObject delegate = delegate(server, str(r.json(), "master_ls"), str(r.json(), "slave_ls"));
            if (delegate == null)
                return error(1, "Ошибка удаления", "Лицевой счёт не найден в списке");
            array(server.accounts.get(str(r.json(), "master_ls")), "delegates").remove(delegate);
            JsonObject answer = r.json();
            answer.addProperty("result", true);
            return answer;
        });
        server.route("POST", "delegation/updateCache/{ls}", r -> {
            JsonObject delegate = delegate(server, str(r.json(), "master_ls"), str(r.json(), "slave_ls"));
            if (delegate == null)
                return error(1, "Лицевой счёт не найден в списке");
            return answer(server, r.json(), delegate);
        });
        // вход в ЛС из списка: управляющий или подчинённый ЛС
        server.route("POST", "delegation/changeLs/{ls}", r -> {
            JsonObject account = server.accounts.get(str(r.json(), "to_ls"));
            if (account == null || master(server, account) == null && array(account, "delegates").size() == 0)
                return error(1, "Вход невозможен", "Лицевой счёт не подключён к делегированию");
            if (account.has("locked") && account.get("locked").getAsBoolean())
                return error(2, "Вход невозможен", "Лицевой счёт заблокирован");
            return server.loginData(account);
        });
        server.route("POST", "delegation/delMess/{ls}", r -> {
            for (JsonElement message : array(server.accounts.get(str(r.json(), "ls")), "delegation_messages"))
                if (str(message.getAsJsonObject(), "id").equals(str(r.json(), "id"))) {
                    array(server.accounts.get(str(r.json(), "ls")), "delegation_messages").remove(message);
                    return ok();
                }
            return error(1, "Уведомление не найдено");
        });
        // ссылка для восстановления пароля уходит на email ЛС
    }

    /** Проверка добавления slave_ls к master_ls; с паролем - и пароль добавляемого ЛС. */
    private static JsonObject check(StubServer server, JsonObject body, boolean withPassword) {
        JsonObject master = server.accounts.get(str(body, "master_ls"));
        JsonObject slave = server.accounts.get(str(body, "slave_ls"));
        JsonObject refused = master == null || slave == null ? error(1, "Лицевой счёт не найден", "Проверьте номер лицевого счёта")
                : master == slave ? error(2, "Нельзя добавить", "Это ваш лицевой счёт")
                : master(server, slave) != null ? error(3, "Нельзя добавить", "Лицевой счёт уже подключён к лицевому счёту " + str(master(server, slave), "ls"))
                : slave.has("delegates") && array(slave, "delegates").size() > 0 ? error(4, "Нельзя добавить", "Лицевой счёт сам управляет другими")
                : withPassword && !str(slave, "password").equals(str(body, "password")) ? error(5, "Неверный пароль", "Пароль от лицевого счёта " + str(slave, "ls") + " указан неверно")
                : null;
        if (refused != null)
            return refused;
        JsonObject answer = ok();
        answer.addProperty("master_ls", str(master, "ls"));
        answer.addProperty("slave_ls", str(slave, "ls"));
        answer.addProperty("kvit_enabled", slave.has("kvit_enabled") && slave.get("kvit_enabled").getAsBoolean());
        // сообщение к найденному ЛС - его адрес
        answer.addProperty("errorMessage", str(slave, "address"));
        return answer;
    }

    /** Карточка подчинённого ЛС как ответ. */
    private static JsonObject answer(StubServer server, JsonObject body, JsonObject delegate) {
        JsonObject answer = card(server.accounts.get(str(body, "master_ls")), server.accounts.get(str(body, "slave_ls")),
                str(delegate, "alias"), delegate.get("avatar_type").getAsInt());
        answer.addProperty("result", true);
        return answer;
    }

    /** Управляющий ЛС account или null. */
    static JsonObject master(StubServer server, JsonObject account) {
        for (JsonObject master : server.accounts.values())
            if (delegate(server, str(master, "ls"), str(account, "ls")) != null)
                return master;
        return null;
    }

    private static JsonObject delegate(StubServer server, String masterLs, String slaveLs) {
        for (JsonElement d : array(server.accounts.get(masterLs), "delegates"))
            if (str(d.getAsJsonObject(), "ls").equals(slaveLs))
                return d.getAsJsonObject();
        return null;
    }

    /** Место ЛС в делегировании в данных входа. */
    static void loginStatus(StubServer server, JsonObject account, JsonObject answer) {
        JsonObject master = master(server, account);
        answer.addProperty("IS_MASTER", array(account, "delegates").size() > 0);
        answer.addProperty("IS_SLAVE", master != null);
        answer.addProperty("MASTER_LS", master != null ? str(master, "ls") : "false");
    }

    /** Список ЛС: при входе из делегирования (dlogin = 1) в подчинённый ЛС - список его управляющего. */
    static JsonObject listOwner(StubServer server, JsonObject account, JsonObject body) {
        JsonObject master = account == null || !"1".equals(str(body, "dlogin")) ? null : master(server, account);
        return master != null ? master : account;
    }

    private static JsonObject kvitStatus(JsonObject account) {
        boolean kvit = account.has("kvit_enabled") && account.get("kvit_enabled").getAsBoolean();
        JsonObject status = new JsonObject();
        status.addProperty("ls", str(account, "ls"));
        status.addProperty("email", str(account, "email"));
        status.addProperty("kvit_enabled", kvit);
        status.addProperty("kvit_email_string", kvit ? "Электронная квитанция: <b>" + str(account, "email") + "</b>"
                : "Электронная квитанция не подключена");
        return status;
    }
}
