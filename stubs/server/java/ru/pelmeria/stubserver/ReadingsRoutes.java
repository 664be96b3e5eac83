package ru.pelmeria.stubserver;

import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Показания счётчиков и оценка приложения. Счётчики ЛС с тарифами (зоны, цена кВт·ч, закрытые показания)
 * и прежняя история - в data.json под "meters"; переданные показания идут в историю и пересчитывают
 * сумму к оплате (balance ЛС = долг до показаний + начисление по ним); письма с показаниями - в "outbox"
 * ЛС, оценки - в "votes" ЛС.
 */
final class ReadingsRoutes {
    private ReadingsRoutes() {
    }

    static void add(StubServer server) {
        server.route("GET", "{region}/{ls}/readings", r -> {
            JsonObject meters = meters(server, r.path.get(1));
            if (meters == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject counters = new JsonObject();
            for (JsonElement c : meters.getAsJsonArray("counters")) {
                JsonObject counter = c.getAsJsonObject();
                JsonArray zones = new JsonArray();
                for (JsonElement z : counter.getAsJsonArray("zones")) {
                    JsonObject zone = z.getAsJsonObject();
                    JsonObject sent = sent(meters, counter, zone);
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"ROW_ID", "ZAVOD_NOMER", "MESTO_UST", "RAZRADNOST", "DATE_POVER_STATUS"})
                        row.add(key, counter.get(key));
                    for (String key : new String[]{"NOMER_TARIFA", "LABEL", "ZAKR_POK"})
                        row.add(key, zone.get(key));
                    row.addProperty("PRED_POK", sent != null ? str(sent, "value") : str(zone, "ZAKR_POK"));
                    row.addProperty("DATE_POK", sent != null ? str(sent, "date") : str(zone, "DATE_POK"));
                    zones.add(row);
                }
                counters.add(str(counter, "ZAVOD_NOMER"), zones);
            }
            JsonObject answer = ok();
            answer.addProperty("ELDER", str(meters, "elder"));
            answer.add("COUNTERS", counters);
            return answer;
        });
        server.route("POST", "{region}/{ls}/readings", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            JsonObject meters = meters(server, r.path.get(1));
            if (meters == null)
                return error(1001, "Лицевой счёт не найден");
            String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            JsonObject byCounter = new JsonObject();
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject reading = e.getAsJsonObject();
                JsonObject zone = null;
                JsonObject counter = null;
                for (JsonElement c : meters.getAsJsonArray("counters"))
                    if (str(c.getAsJsonObject(), "ROW_ID").equals(str(reading, "ROW_ID")))
                        for (JsonElement z : c.getAsJsonObject().getAsJsonArray("zones"))
                            if (str(z.getAsJsonObject(), "NOMER_TARIFA").equals(str(reading, "NOMER_TARIFA"))) {
                                counter = c.getAsJsonObject();
                                zone = z.getAsJsonObject();
                            }
                if (zone == null || !str(reading, "NEW_POK").matches("\\d+"))
                    return error(2, "Показания не приняты: неизвестный счётчик или неверное значение");
                JsonObject sent = new JsonObject();
                sent.addProperty("value", str(reading, "NEW_POK"));
                sent.addProperty("date", today);
                if (!meters.has("sent"))
                    meters.add("sent", new JsonObject());
                meters.getAsJsonObject("sent").add(key(counter, zone), sent);
                String number = str(counter, "ZAVOD_NOMER");
                if (!byCounter.has(number)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ZAVOD_NOMER", number);
                    row.addProperty("STATUS", "Передано");
                    row.add("READINGS", new JsonObject());
                    byCounter.add(number, row);
                }
                byCounter.getAsJsonObject(number).getAsJsonObject("READINGS").addProperty(str(zone, "LABEL"), str(reading, "NEW_POK"));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", today);
            entry.add("counters", byCounter);
            meters.getAsJsonArray("history").add(entry);

            // сумма к оплате: долг до первых показаний периода + начисление по последним показаниям
            if (!meters.has("debt"))
                meters.addProperty("debt", StubServer.balance(account));
            double debt = meters.get("debt").getAsDouble();
            double charge = 0;
            for (JsonElement c : meters.getAsJsonArray("counters"))
                for (JsonElement z : c.getAsJsonObject().getAsJsonArray("zones")) {
                    JsonObject sent = sent(meters, c.getAsJsonObject(), z.getAsJsonObject());
                    if (sent != null)
                        charge += (sent.get("value").getAsLong() - z.getAsJsonObject().get("ZAKR_POK").getAsLong())
                                * z.getAsJsonObject().get("price").getAsDouble();
                }
            account.addProperty("balance", Math.round((debt + charge) * 100) / 100.0);

            JsonObject calc = new JsonObject();
            calc.addProperty("LOCAL_DATA", false);
            calc.addProperty("ZADOLJENNOST", money(debt));
            calc.addProperty("ZADOLJENNOST_PENI", money(0));
            calc.addProperty("VH_SALDO", money(debt));
            calc.addProperty("ZAKRITIY_MESYAC", str(meters, "closed_month"));
            calc.addProperty("SUMMA_PLATEJEY", money(0));
            calc.addProperty("F_NACHISLENO_PO_IPU", "1");
            calc.addProperty("NACHISLENO_PO_IPU", money(charge));
            calc.addProperty("PROGNOZ_PO_IPU", money(charge));
            calc.addProperty("PERERASCHET", money(0));
            calc.addProperty("SUMMA_POTERI", money(0));
            calc.addProperty("SUMMA_ODN_PROGNOZ", money(0));
            calc.addProperty("SUMMA_PENI_PROGNOZ", money(0));
            calc.addProperty("SUMMAK_OPLATE", money(debt + charge));
            JsonObject answer = ok();
            answer.add("PSEVDO_RASCHET", calc);
            answer.addProperty("SHOW_EMAIL_FIELD", true);
            return answer;
        });
        // HISTORY: год -> дата передачи -> номер счётчика -> показания по зонам; новые сверху
        server.route("GET", "{region}/{ls}/readings/history", r -> {
            JsonObject meters = meters(server, r.path.get(1));
            if (meters == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject history = new JsonObject();
            JsonArray entries = meters.getAsJsonArray("history");
            for (int i = entries.size() - 1; i >= 0; i--) {
                JsonObject entry = entries.get(i).getAsJsonObject();
                String date = str(entry, "date");
                String year = date.substring(date.length() - 4);
                if (!history.has(year))
                    history.add(year, new JsonObject());
                history.getAsJsonObject(year).add(date, entry.get("counters"));
            }
            JsonObject answer = ok();
            answer.add("HISTORY", history);
            return answer;
        });
        // email - адрес помещения, digital_receipt_email - куда отправить письмо
        server.route("POST", "{region}/{ls}/readings/email", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            String to = String.valueOf(r.query.get("digital_receipt_email"));
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return error(1, "Неверный адрес электронной почты");
            JsonObject letter = new JsonObject();
            letter.addProperty("to", to);
            letter.addProperty("address", String.valueOf(r.query.get("email")));
            letter.add("readings", JsonParser.parseString(r.body));
            StubServer.array(account, "outbox").add(letter);
            return ok();
        });
        // оценку просят, пока ЛС её не поставил
        server.route("GET", "{region}/{ls}/vote", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject answer = ok();
            answer.addProperty("ls", str(account, "ls"));
            answer.addProperty("must_vote", StubServer.array(account, "votes").isEmpty());
            return answer;
        });
        server.route("POST", "{region}/{ls}/vote", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            JsonObject vote = r.json();
            if (account == null || !vote.has("value") || vote.get("value").getAsInt() < 1 || vote.get("value").getAsInt() > 5)
                return error(1, "Оценка не принята");
            StubServer.array(account, "votes").add(vote);
            JsonObject answer = ok();
            answer.addProperty("id", StubServer.array(account, "votes").size());
            return answer;
        });
    }

    /** Счётчики ЛС из data.json ("meters"), или null. */
    private static JsonObject meters(StubServer server, String ls) {
        JsonObject all = server.data.getAsJsonObject("meters");
        return server.accounts.containsKey(ls) && all != null && all.has(ls) ? all.getAsJsonObject(ls) : null;
    }

    private static String key(JsonObject counter, JsonObject zone) {
        return str(counter, "ROW_ID") + "/" + str(zone, "NOMER_TARIFA");
    }

    /** Последние переданные показания зоны счётчика: {value, date}, или null. */
    private static JsonObject sent(JsonObject meters, JsonObject counter, JsonObject zone) {
        return meters.has("sent") && meters.getAsJsonObject("sent").has(key(counter, zone))
                ? meters.getAsJsonObject("sent").getAsJsonObject(key(counter, zone)) : null;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
