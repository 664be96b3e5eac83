package ru.pelmeria.stubserver;

import static ru.pelmeria.stubserver.StubServer.array;
import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.list;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Обращения (тикеты): список ЛС по годам, переписка, новое обращение и ответ (multipart: текст и файлы),
 * файлы сообщений, дерево тем региона и шаблоны тематических обращений; форма показаний для тематических
 * обращений (счётчики ЛС, отправка показаний).
 * Обращения лежат у ЛС ("tickets"), без входа - в "tickets_without_login"; темы - "ticket_themes" по регионам,
 * шаблоны - "ticket_theme_templates" по ИД темы; счётчики - "counters" у ЛС.
 */
final class TicketRoutes {
    private final StubServer server;
    private int lastId = 1000;
    private int lastFileId = 0;

    private TicketRoutes(StubServer server) {
        this.server = server;
    }

    static void add(StubServer server) {
        new TicketRoutes(server).routes();
    }

    private void routes() {
        server.route("GET", "{region}/{ls}/tickets", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonArray tickets = new JsonArray();
            for (JsonElement t : array(account, "tickets"))
                tickets.add(summary(t.getAsJsonObject()));
            return list("tickets", tickets);
        });
        server.route("GET", "tickets/{id}", r -> {
            JsonObject ticket = ticket(r.path.get(0));
            if (ticket == null)
                return error(1, "Обращение не найдено");
            ticket.addProperty("last_resp", false);
            JsonObject answer = ok();
            JsonObject data = summary(ticket);
            JsonArray response = new JsonArray();
            for (JsonElement m : array(ticket, "response")) {
                JsonObject message = m.getAsJsonObject().deepCopy();
                for (JsonElement file : array(message, "attach"))
                    file.getAsJsonObject().remove("content");
                response.add(message);
            }
            data.add("response", response);
            answer.add("ticketData", data);
            JsonObject parent = ticket(str(ticket, "parent_id"));
            if (parent != null)
                answer.add("ticketParentData", summary(parent));
            JsonArray children = new JsonArray();
            for (JsonObject other : allTickets())
                if (str(other, "parent_id").equals(str(ticket, "ticket_id")))
                    children.add(summary(other));
            if (children.size() > 0)
                answer.add("ticketChildData", children);
            return answer;
        });
        // файл из ticket-данных (file - в папке files) или присланный приложением (content)
        server.route("GET", "tickets/{id}/files/{fileId}", r -> {
            JsonObject ticket = ticket(r.path.get(0));
            for (JsonElement m : ticket == null ? new JsonArray() : array(ticket, "response"))
                for (JsonElement f : array(m.getAsJsonObject(), "attach")) {
                    JsonObject file = f.getAsJsonObject();
                    if (!str(file, "file_path").equals(r.path.get(1)))
                        continue;
                    JsonObject answer = ok();
                    answer.addProperty("url", file.has("file") ? server.baseUrl() + "files/" + str(file, "file")
                            : "data:application/octet-stream;base64," + str(file, "content"));
                    return answer;
                }
            return error(1, "Файл не найден");
        });
        server.route("POST", "tickets/add", r -> {
            Multipart body = new Multipart(r.body);
            JsonObject data = body.data;
            JsonObject parent = ticket(str(data, "TID"));
            JsonObject account = server.accounts.get(parent != null ? str(parent, "ls") : str(data, "ls"));
            if (str(data, "message").isBlank())
                return error(1, "Введите текст обращения");
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticket_id", String.valueOf(++lastId));
            ticket.addProperty("number", "Т-" + lastId);
            ticket.addProperty("ls", parent != null ? str(parent, "ls") : str(data, "ls"));
            ticket.addProperty("subject", parent != null ? str(parent, "subject") : str(data, "subject"));
            ticket.addProperty("custName", parent != null ? str(parent, "custName") : str(data, "cust-name"));
            ticket.addProperty("custPhone", parent != null ? str(parent, "custPhone") : str(data, "cust-phone"));
            ticket.addProperty("EMAIL", parent != null ? str(parent, "EMAIL") : str(data, "email"));
            if (parent != null)
                ticket.addProperty("parent_id", str(parent, "ticket_id"));
            setStatus(ticket, "1", "Принята");
            ticket.addProperty("created", now());
            ticket.add("request", data);
            JsonArray response = new JsonArray();
            response.add(message("M", str(data, "message"), body.files(data)));
            JsonObject status = message("N", null, new JsonArray());
            status.addProperty("title", "Статус обращения:");
            status.addProperty("new_status", "Принята");
            response.add(status);
            ticket.add("response", response);
            if (account != null)
                array(account, "tickets").add(ticket);
            else {
                if (!server.data.has("tickets_without_login"))
                    server.data.add("tickets_without_login", new JsonArray());
                server.data.getAsJsonArray("tickets_without_login").add(ticket);
            }
            JsonObject answer = ok();
            answer.addProperty("data", str(ticket, "number"));
            return answer;
        });
        server.route("POST", "tickets/update", r -> {
            Multipart body = new Multipart(r.body);
            JsonObject ticket = ticket(str(body.data, "ticket_id"));
            if (ticket == null)
                return error(1, "Обращение не найдено");
            if ("4".equals(str(ticket, "status_id")))
                return error(2, "Обращение в архиве");
            array(ticket, "response").add(message("M", str(body.data, "message"), body.files(body.data)));
            ticket.addProperty("updated", now());
            return ok();
        });
        server.route("GET", "{region}/themes2", r -> {
            JsonObject themes = server.data.getAsJsonObject("ticket_themes");
            return themes != null && themes.has(r.path.get(0)) ? list("themes", themes.getAsJsonArray(r.path.get(0)))
                    : error(1001, "Темы обращений для региона не найдены");
        });
        server.route("GET", "themes2/{id}", r -> {
            JsonObject templates = server.data.getAsJsonObject("ticket_theme_templates");
            if (templates == null || !templates.has(r.path.get(0)))
                return error(1, "Тема не найдена");
            JsonObject answer = templates.getAsJsonObject(r.path.get(0)).deepCopy();
            answer.addProperty("result", true);
            return answer;
        });
        // форма показаний и их отправка (нужны тематическим обращениям)
        server.route("GET", "{region}/{ls}/readings", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.add("COUNTERS", account.has("counters") ? account.get("counters") : new JsonObject());
            return answer;
        });
        server.route("POST", "{region}/{ls}/readings", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null || !account.has("counters"))
                return error(1001, "Лицевой счёт не найден");
            JsonArray sent = JsonParser.parseString(r.body).getAsJsonArray();
            for (JsonElement s : sent)
                for (JsonElement zone : array(account.getAsJsonObject("counters"), str(s.getAsJsonObject(), "ZAVOD_NOMER")))
                    if (str(zone.getAsJsonObject(), "ROW_ID").equals(str(s.getAsJsonObject(), "ROW_ID"))
                            && str(zone.getAsJsonObject(), "NOMER_TARIFA").equals(str(s.getAsJsonObject(), "NOMER_TARIFA"))) {
                        zone.getAsJsonObject().addProperty("PRED_POK", str(s.getAsJsonObject(), "NEW_POK"));
                        zone.getAsJsonObject().addProperty("DATE_POK", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    }
            return ok();
        });
    }

    private List<JsonObject> allTickets() {
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonObject account : server.accounts.values())
            for (JsonElement t : array(account, "tickets"))
                tickets.add(t.getAsJsonObject());
        for (JsonElement t : array(server.data, "tickets_without_login"))
            tickets.add(t.getAsJsonObject());
        return tickets;
    }

    private JsonObject ticket(String id) {
        for (JsonObject ticket : allTickets())
            if (str(ticket, "ticket_id").equals(id))
                return ticket;
        return null;
    }

    /** Обращение для списка: без переписки, с числом сообщений; открыто, пока не выполнено, не отказ и не в архиве. */
    private static JsonObject summary(JsonObject ticket) {
        JsonObject summary = ticket.deepCopy();
        summary.remove("response");
        summary.remove("request");
        int count = 0;
        for (JsonElement m : array(ticket, "response"))
            if (!"N".equals(str(m.getAsJsonObject(), "thread_type")))
                count++;
        summary.addProperty("count_message", String.valueOf(count));
        String status = str(ticket, "status_id");
        summary.addProperty("fOpen", !(status.equals("3") || status.equals("4") || status.equals("18")));
        if (!summary.has("updated"))
            summary.addProperty("updated", str(ticket, "created"));
        return summary;
    }

    private static void setStatus(JsonObject ticket, String id, String name) {
        ticket.addProperty("status_id", id);
        ticket.addProperty("name", name);
    }

    private static JsonObject message(String type, String body, JsonArray files) {
        JsonObject message = new JsonObject();
        message.addProperty("thread_type", type);
        message.addProperty("created", now());
        if (body != null)
            message.addProperty("body", body);
        message.add("attach", files);
        return message;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Тело multipart: часть "data" (JSON) и файлы (имя части - имя файла). */
    private final class Multipart {
        final JsonObject data;
        final List<String[]> parts = new ArrayList<>();

        Multipart(String body) {
            JsonObject json = new JsonObject();
            int end = body.indexOf("\r\n");
            if (end > 0) {
                String boundary = body.substring(0, end);
                for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    if (split < 0)
                        continue;
                    String headers = part.substring(0, split);
                    String content = part.substring(split + 4);
                    if (content.endsWith("\r\n"))
                        content = content.substring(0, content.length() - 2);
                    java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                    if (!name.find())
                        continue;
                    if (name.group(1).equals("data"))
                        json = JsonParser.parseString(content).getAsJsonObject();
                    else
                        parts.add(new String[]{name.group(1), content});
                }
            }
            data = json;
        }

        /** Присланные файлы с описаниями из списка file в data. */
        JsonArray files(JsonObject data) {
            JsonArray files = new JsonArray();
            for (String[] part : parts) {
                JsonObject file = new JsonObject();
                file.addProperty("file_path", "f" + (++lastFileId));
                file.addProperty("file_name", part[0]);
                for (JsonElement described : array(data, "file"))
                    if (str(described.getAsJsonObject(), "file_path").endsWith("/" + part[0]))
                        file.addProperty("description", str(described.getAsJsonObject(), "description"));
                file.addProperty("content", Base64.getEncoder().encodeToString(part[1].getBytes(StandardCharsets.UTF_8)));
                files.add(file);
            }
            return files;
        }
    }
}
