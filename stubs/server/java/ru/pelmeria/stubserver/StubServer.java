// Stand-in for the app's backend (the utility company's REST server, which can't be had here).
// Java on the JDK's HTTP server and Gson; in-memory state loaded from stubs/server/data.json.
// It serves the paths of ru.pelmeria.tnsapi.Api under /version/{app version}/Android/.
// Start alone: see README ("The stand-in server").
package ru.pelmeria.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final Pattern PREFIX = Pattern.compile("^/version/[^/]+/Android/(.*)$");

    /** A request as the routes see it. */
    public static final class Request {
        public final String method;
        public final List<String> path = new ArrayList<>();
        public final Map<String, String> query = new HashMap<>();
        public final String body;

        Request(String method, String body) {
            this.method = method;
            this.body = body;
        }

        /** The body as JSON (the app sends JSON text), or an empty object. */
        public JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    interface Handler {
        JsonObject handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("^" + path.replaceAll("\\{\\w+}", "([^/]+)") + "$");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    /** Accounts by their number (ЛС), in data file order. */
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    public final JsonObject data;
    /** Files the server gives out (notifications' PDF), next to the data file. */
    final Path files;

    public StubServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement account : data.getAsJsonArray("accounts"))
            accounts.put(account.getAsJsonObject().get("ls").getAsString(), account.getAsJsonObject());
        files = dataFile.toAbsolutePath().getParent().resolve("files");
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for TnsAPI (the app appends version/{v}/Android/). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public JsonObject account(String ls) {
        return accounts.get(ls);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void routes() {
        loginRoutes();
        route("POST", "{region}/login", r -> {
            JsonObject body = r.json();
            JsonObject account = accounts.get(str(body, "ls"));
            if (account == null || !str(account, "password").equals(str(body, "password")))
                return error(1, "Неверный номер лицевого счёта или пароль");
            return loginData(account);
        });
        mainPageRoutes();
        afterLoginRoutes();
        PaymentRoutes.add(this);
        BillsReceiptRoutes.add(this);
        DelegationRoutes.routes(this);
        OptionsRoutes.add(this);
        ReadingsRoutes.add(this);
        TicketRoutes.add(this);
        StartRoutes.add(this);
    }

    /** Главная страница, её баннеры и уведомления, карточки ЛС в меню, информация о ЛС. */
    private void mainPageRoutes() {
        route("GET", "{region}/{ls}/main", r -> {
            JsonObject account = accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.addProperty("summ", String.format(java.util.Locale.ROOT, "%.2f", balance(account)));
            JsonObject status = new JsonObject();
            status.addProperty("ls", str(account, "ls"));
            status.addProperty("email", str(account, "email"));
            answer.add("emailAndKvitStatusModel", status);
            return answer;
        });
        route("GET", "{region}/{ls}/banners", r -> list("banners", data.getAsJsonArray("banners")));
        route("GET", "{region}/{ls}/notifications", r -> list("notifications", data.getAsJsonArray("notifications")));
        route("GET", "{region}/{ls}/billingNotifications", r -> {
            JsonObject account = accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            return list("notification_list", billingNotifications(account));
        });
        // value = false: пользователь закрыл предупреждение о ненадёжном пароле
        route("POST", "{region}/{ls}/weakPassword", r -> {
            JsonObject account = accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            account.addProperty("hide_weak_password_warning", !r.json().get("value").getAsBoolean());
            return ok();
        });
        route("POST", "delegation/getLSListByLs/{ls}", r -> {
            JsonObject master = DelegationRoutes.listOwner(this, accounts.get(r.path.get(0)), r.json());
            if (master == null)
                return error(1001, "Лицевой счёт не найден");
            JsonArray cards = new JsonArray();
            cards.add(card(master, master, "", 1));
            if (master.has("delegates"))
                for (JsonElement delegate : master.getAsJsonArray("delegates")) {
                    JsonObject d = delegate.getAsJsonObject();
                    cards.add(card(master, accounts.get(str(d, "ls")), str(d, "alias"), d.get("avatar_type").getAsInt()));
                }
            JsonObject answer = list("data", cards);
            answer.addProperty("email", str(master, "email"));
            answer.add("messages", array(master, "delegation_messages"));
            return answer;
        });
        route("GET", "{region}/{ls}/info", r -> {
            JsonObject account = accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonArray sections = new JsonArray();
            sections.add(section("Лицевой счёт", "Номер", str(account, "ls"), "Адрес", str(account, "address"),
                    "Поставщик", str(account, "company")));
            sections.add(section("Контакты", "Электронная почта", str(account, "email")));
            if (account.has("info"))
                for (JsonElement extra : account.getAsJsonArray("info"))
                    sections.add(extra);
            return list("sections", sections);
        });
    }

    /** Важные уведомления (файл, отметка о прочтении), принудительная смена пароля, push-токены, меню после входа. */
    private void afterLoginRoutes() {
        route("POST", "{region}/{ls}/billingNotifications/read", r -> {
            for (JsonElement n : array(accounts.get(r.path.get(1)), "billing_notifications"))
                if (str(n.getAsJsonObject(), "MESSAGE_ID").equals(r.query.get("id"))) {
                    n.getAsJsonObject().addProperty("STATUS", 2);
                    return ok();
                }
            return error(1, "Уведомление не найдено");
        });
        // force_change_password: текст, с которым приложение просит сменить пароль
        route("GET", "{region}/{ls}/forceChangePassword", r -> {
            JsonObject account = accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.addProperty("changePassword", account.has("force_change_password"));
            answer.addProperty("message", str(account, "force_change_password"));
            return answer;
        });
        route("POST", "options/changePassword/{ls}", r -> {
            JsonObject account = accounts.get(r.path.get(0));
            String newPassword = str(r.json(), "new_password");
            JsonObject refused = account == null || !str(account, "password").equals(str(r.json(), "old_password"))
                    ? error(1, "Текущий пароль указан неверно")
                    : weakPassword(newPassword) ? error(3, "Пароль не отвечает требованиям: не короче 8 символов, "
                    + "цифры, строчные и заглавные латинские буквы, спецсимволы") : null;
            if (refused != null) {
                refused.addProperty("errorHeader", "Пароль не изменён");
                return refused;
            }
            account.addProperty("password", newPassword);
            account.remove("force_change_password");
            return ok();
        });
        // push-токены устройства по ЛС; ls = "all" - у всех ЛС
        route("POST", "{region}/push/token/append", r -> {
            JsonObject account = accounts.get(str(r.json(), "ls"));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            addToken(account, str(r.json(), "fcm-token"));
            return ok();
        });
        route("POST", "{region}/push/token/delete", r -> {
            String ls = str(r.json(), "ls");
            for (JsonObject account : accounts.values())
                if (ls.equals("all") || ls.equals(str(account, "ls")))
                    array(account, "push_tokens").remove(new JsonPrimitive(str(r.json(), "fcm-token")));
            return ok();
        });
        route("POST", "{region}/push/token/changeLs", r -> {
            JsonObject from = accounts.get(str(r.json(), "old-ls"));
            JsonObject to = accounts.get(str(r.json(), "new-ls"));
            if (from == null || to == null)
                return error(1001, "Лицевой счёт не найден");
            array(from, "push_tokens").remove(new JsonPrimitive(str(r.json(), "fcm-token")));
            addToken(to, str(r.json(), "fcm-token"));
            return ok();
        });
        // locked: ЛС, недоступный из меню
        route("POST", "menu/getMenuItemLocked", r -> {
            JsonObject account = accounts.get(str(r.json(), "ls"));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.addProperty("ls", str(account, "ls"));
            answer.addProperty("is_locked", account.has("locked") && account.get("locked").getAsBoolean());
            return answer;
        });
        // kvit_enabled: электронная квитанция приходит на email
        route("POST", "options/getEmailAndKvitStatus/{ls}", r -> {
            JsonObject account = accounts.get(r.path.get(0));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            boolean kvit = account.has("kvit_enabled") && account.get("kvit_enabled").getAsBoolean();
            JsonObject answer = ok();
            answer.addProperty("ls", str(account, "ls"));
            answer.addProperty("email", str(account, "email"));
            answer.addProperty("kvit_enabled", kvit);
            answer.addProperty("kvit_email", kvit ? BillsReceiptRoutes.kvitEmail(account) : "");
            answer.addProperty("kvit_email_string", kvit ? "Электронная квитанция: <b>" + BillsReceiptRoutes.kvitEmail(account) + "</b>"
                    : "Электронная квитанция не подключена");
            return answer;
        });
    }

    /** Важные уведомления ЛС; FILE - полный адрес файла на этом сервере. */
    JsonArray billingNotifications(JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonElement n : array(account, "billing_notifications")) {
            JsonObject notification = n.getAsJsonObject().deepCopy();
            notification.addProperty("FILE", baseUrl() + "files/" + str(notification, "FILE"));
            list.add(notification);
        }
        return list;
    }

    /** The account's array under key, made empty when missing (an empty one for no account). */
    static JsonArray array(JsonObject account, String key) {
        if (account == null)
            return new JsonArray();
        if (!account.has(key))
            account.add(key, new JsonArray());
        return account.getAsJsonArray(key);
    }

    static void addToken(JsonObject account, String token) {
        if (!array(account, "push_tokens").contains(new JsonPrimitive(token)))
            array(account, "push_tokens").add(token);
    }

    static double balance(JsonObject account) {
        return account.has("balance") ? account.get("balance").getAsDouble() : 0;
    }

    static JsonObject list(String key, JsonArray items) {
        JsonObject answer = ok();
        answer.add(key, items == null ? new JsonArray() : items);
        return answer;
    }

    /** Карточка ЛС для списка делегирования. */
    static JsonObject card(JsonObject master, JsonObject account, String alias, int avatar) {
        JsonObject card = new JsonObject();
        card.addProperty("master_ls", str(master, "ls"));
        card.addProperty("slave_ls", str(account, "ls"));
        card.addProperty("alias", alias);
        card.addProperty("cache_balance", balance(account));
        card.addProperty("cache_address", str(account, "address"));
        card.addProperty("avatar_type", avatar);
        card.addProperty("is_master", master == account);
        card.addProperty("is_slave_ls", master != account);
        card.addProperty("email", str(account, "email"));
        card.addProperty("kvit_enabled", account.has("kvit_enabled") && account.get("kvit_enabled").getAsBoolean());
        card.addProperty("is_locked", account.has("locked") && account.get("locked").getAsBoolean());
        return card;
    }

    /** Блок информации о ЛС: заголовок и пары «подпись, значение». */
    static JsonObject section(String header, String... labelsAndValues) {
        JsonObject section = new JsonObject();
        section.addProperty("header", header);
        JsonArray rows = new JsonArray();
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("label", labelsAndValues[i]);
            row.addProperty("value", labelsAndValues[i + 1]);
            rows.add(row);
        }
        section.add("rows", rows);
        return section;
    }

    /** Ненадёжный пароль: не проходит правила нового пароля (длина, цифры, строчные, заглавные, спецсимволы). */
    static boolean weakPassword(String password) {
        return !(password.length() >= 8 && password.matches(".*[0-9].*") && password.matches(".*[a-z].*")
                && password.matches(".*[A-Z].*") && password.matches(".*[^0-9A-Za-z].*"));
    }

    /** Magic links (login by a link from an email): token -> {ls, used}. */
    final Map<String, JsonObject> magicLinks = new HashMap<>();
    /** The links "sent" by email, newest last. */
    public final List<String> mail = new ArrayList<>();

    private void loginRoutes() {
        route("GET", "{region}/{ls}/address", r -> {
            JsonObject account = accounts.get(r.path.get(1));
            if (account == null)
                return error(1, "Лицевой счёт не найден");
            if (!account.has("password"))
                return error(2, "Лицевой счёт не зарегистрирован", "Зарегистрируйте лицевой счёт, чтобы войти");
            JsonObject answer = ok();
            answer.addProperty("address", str(account, "address"));
            return answer;
        });
        // согласие при входе (app: sendLoginAgreements) и согласие по TnsAPI.sendAgreements (phone = ЛС)
        route("POST", "{region}/{ls}/agreements", r -> consent(accounts.get(r.path.get(1)), true));
        route("POST", "{region}/agreements", r -> consent(accounts.get(r.query.get("phone")), Boolean.parseBoolean(r.query.get("approved"))));
        route("GET", "{region}/consent", r -> {
            JsonElement text = data.getAsJsonObject("consents").get(String.valueOf(r.query.get("type")));
            if (text == null)
                return error(1, "Текст соглашения не найден");
            JsonObject consent = new JsonObject();
            consent.add("AGREEMENT_TEXT", text);
            JsonArray list = new JsonArray();
            list.add(consent);
            JsonObject answer = ok();
            answer.add("CONSENT", list);
            return answer;
        });
        route("POST", "{region}/{ls}/magicLink", r -> sendMagicLink(accounts.get(r.path.get(1))));
        route("POST", "magicLink/{id}/repeat", r -> {
            JsonObject link = magicLinks.get(r.path.get(0));
            return link == null ? error(3, "Ссылка не найдена", "Запросите ссылку для входа заново") : sendMagicLink(accounts.get(str(link, "ls")));
        });
        route("GET", "magicLink", r -> {
            JsonObject link = magicLinks.get(r.query.get("link"));
            if (link == null)
                return error(3, "Ссылка недействительна", "Войдите по номеру лицевого счёта и паролю");
            if (link.get("used").getAsBoolean())
                return error(1001, "Ссылка устарела", "По этой ссылке уже входили. Отправить новую?");
            link.addProperty("used", true);
            return loginData(accounts.get(str(link, "ls")));
        });
        route("GET", "hints", r -> {
            JsonElement hint = data.getAsJsonObject("hints").get(String.valueOf(r.query.get("name")));
            if (hint == null)
                return error(1, "Подсказка не найдена");
            JsonObject answer = hint.getAsJsonObject().deepCopy();
            for (JsonElement page : answer.getAsJsonArray("hints"))
                page.getAsJsonObject().addProperty("url", baseUrl() + "files/" + str(page.getAsJsonObject(), "url"));
            answer.addProperty("result", true);
            return answer;
        });
    }

    private JsonObject consent(JsonObject account, boolean approved) {
        if (account == null)
            return error(1, "Лицевой счёт не найден");
        account.addProperty("consent", approved);
        return ok();
    }

    /** A new login link for the account, "sent" to its email (see mail). */
    private JsonObject sendMagicLink(JsonObject account) {
        if (account == null)
            return error(3, "Вход по ссылке невозможен", "Лицевой счёт не найден");
        JsonObject answer;
        if (account.has("ban_without_auth") && account.get("ban_without_auth").getAsBoolean()) {
            answer = error(2, "Вход по ссылке запрещён", "Вход без пароля запрещён в настройках. Войдите по паролю");
        } else if (str(account, "email").isEmpty() || (account.has("emailConfirmed") && !account.get("emailConfirmed").getAsBoolean())) {
            answer = error(1, "Email не подтверждён", "Ссылку нельзя отправить на неподтверждённый адрес. Войдите по паролю");
        } else {
            String token = java.util.UUID.randomUUID().toString();
            JsonObject link = new JsonObject();
            link.addProperty("ls", str(account, "ls"));
            link.addProperty("used", false);
            magicLinks.put(token, link);
            mail.add(baseUrl() + "magicLink?link=" + token);
            answer = ok();
            answer.addProperty("errorHeader", "Ссылка отправлена");
            answer.addProperty("errorMessage", "Откройте письмо и перейдите по ссылке для входа");
        }
        answer.addProperty("LS", str(account, "ls"));
        answer.addProperty("EMAIL", str(account, "email"));
        return answer;
    }

    /** What login answers: the account as LoginServerData. */
    JsonObject loginData(JsonObject account) {
        JsonObject answer = ok();
        answer.addProperty("LS", str(account, "ls"));
        answer.addProperty("EMAIL", str(account, "email"));
        answer.addProperty("ADDRESS", str(account, "address"));
        answer.addProperty("COMPANY_NAME", str(account, "company"));
        answer.addProperty("BALANCE", account.has("balance") ? account.get("balance").getAsDouble() : 0);
        DelegationRoutes.loginStatus(this, account, answer);
        answer.addProperty("IS_ALLOW_DELEGATION", true); // регион разрешает делегирование
        answer.addProperty("PASSWORD-CONFIDENCE--SHOW-WARNING", weakPassword(str(account, "password")));
        answer.addProperty("PASSWORD-CONFIDENCE--HIDE-WARNING-BLOCK", account.has("hide_weak_password_warning")
                && account.get("hide_weak_password_warning").getAsBoolean());
        boolean consent = !account.has("consent") || account.get("consent").getAsBoolean();
        JsonObject consents = new JsonObject();
        consents.addProperty("DIGITAL", consent);
        consents.addProperty("PD", consent);
        answer.add("CONSENT", consents);
        // ekvit_ad: при входе предложить электронную квитанцию, если она не подключена
        answer.addProperty("checkEmailKvtParam", BillsReceiptRoutes.kvit(account));
        answer.addProperty("ignore_ekvit", !account.has("ekvit_ad"));
        return answer;
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        return answer;
    }

    static JsonObject error(int code, String header, String message) {
        JsonObject answer = error(code, message);
        answer.addProperty("errorHeader", header);
        return answer;
    }

    static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", false);
        answer.addProperty("error", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            Matcher prefix = PREFIX.matcher(exchange.getRequestURI().getRawPath());
            Request request = new Request(exchange.getRequestMethod(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null)
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            answer = null;
            if (prefix.matches())
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(prefix.group(1));
                    if (route.method.equals(request.method) && m.matches()) {
                        for (int i = 1; i <= m.groupCount(); i++)
                            request.path.add(decode(m.group(i)));
                        synchronized (this) {
                            answer = route.handler.handle(request);
                        }
                        break;
                    }
                }
            if (answer == null) {
                status = 404;
                answer = error(404, "Не найдено: " + exchange.getRequestURI());
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file from the files folder, or 404. */
    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        boolean found = file.startsWith(files) && Files.isRegularFile(file);
        byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().add("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static Path defaultDataFile() {
        Path path = Paths.get("stubs/server/data.json");
        return Files.exists(path) ? path : Paths.get("../stubs/server/data.json");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer server = new StubServer(port, args.length > 1 ? Paths.get(args[1]) : defaultDataFile()).start();
        System.out.println("Stand-in server on " + server.baseUrl());
    }
}
