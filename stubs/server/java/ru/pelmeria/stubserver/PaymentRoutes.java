// Оплата: страница оплаты, ссылка на платёжную страницу, история платежей.
// Платёжный сервис - биллинг, его здесь нет: ссылка ведёт на страницу этого сервера, которая никогда не сообщает об оплате.
package ru.pelmeria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static ru.pelmeria.stubserver.StubServer.array;
import static ru.pelmeria.stubserver.StubServer.balance;
import static ru.pelmeria.stubserver.StubServer.error;
import static ru.pelmeria.stubserver.StubServer.ok;
import static ru.pelmeria.stubserver.StubServer.str;

final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void add(StubServer server) {
        // сумма к оплате - баланс ЛС; детализация - из payment_page ЛС (без неё - только сумма, LOCAL_DATA)
        server.route("GET", "{region}/{ls}/payment", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            JsonObject page = account.has("payment_page") ? account.getAsJsonObject("payment_page") : new JsonObject();
            double debt = balance(account);
            // оплачено с закрытия месяца
            double paid = 0;
            String closed = str(page, "closed_month");
            for (JsonElement p : array(account, "payments"))
                if (str(p.getAsJsonObject(), "date").compareTo(closed) >= 0)
                    paid += p.getAsJsonObject().get("sum").getAsDouble();
            boolean byIpu = page.has("by_ipu") && page.get("by_ipu").getAsBoolean();
            JsonObject data = new JsonObject();
            data.addProperty("LOCAL_DATA", !account.has("payment_page"));
            data.addProperty("ZADOLJENNOST", money(debt));
            data.addProperty("ZADOLJENNOST_PENI", money(num(page, "peni")));
            data.addProperty("VH_SALDO", money(debt + paid));
            data.addProperty("ZAKRITIY_MESYAC", closed.isEmpty() ? "" : closed + " 00:00:00");
            data.addProperty("SUMMA_PLATEJEY", money(paid));
            data.addProperty("F_NACHISLENO_PO_IPU", byIpu ? "1" : "0");
            data.addProperty("NACHISLENO_PO_IPU", money(num(page, "nachisleno_po_ipu")));
            data.addProperty("PROGNOZ_PO_IPU", money(num(page, "prognoz")));
            data.addProperty("PERERASCHET", money(num(page, "pereraschet")));
            data.addProperty("SUMMA_POTERI", money(num(page, "poteri")));
            data.addProperty("SUMMA_ODN_PROGNOZ", money(num(page, "odn_prognoz")));
            data.addProperty("SUMMA_PENI_PROGNOZ", money(num(page, "peni_prognoz")));
            // с учётом начисления (прогноза) за текущий месяц
            data.addProperty("SUMMAK_OPLATE", money(debt + num(page, byIpu ? "nachisleno_po_ipu" : "prognoz")));
            JsonObject answer = ok();
            answer.add("DATA", data);
            answer.addProperty("SHOW_EMAIL_FIELD", true);
            return answer;
        });
        // ссылка на платёжную страницу с суммой, почтой для чека и местом, откуда платят
        server.route("GET", "{region}/{ls}/payment/url", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            String sum = String.valueOf(r.query.get("sum"));
            if (!sum.matches("\\d{1,7}(\\.\\d{1,2})?") || Double.parseDouble(sum) < 1)
                return error(1, "Неверная сумма оплаты");
            String email = r.query.getOrDefault("fiscal_email", "");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return error(2, "Неверный email для чека");
            JsonObject answer = ok();
            answer.addProperty("URL", server.baseUrl() + "version/stub/Android/pay?ls=" + str(account, "ls")
                    + "&sum=" + sum + "&fiscal_email=" + encode(email)
                    + "&place=" + encode(r.query.getOrDefault("place", "")));
            return answer;
        });
        // платёжная страница-заглушка: оплата не проходит никогда
        server.route("GET", "pay", r -> {
            JsonObject answer = error(3, "Платёжный сервис недоступен", "Оплата не выполнена: это заглушка платёжного сервиса");
            for (String key : new String[]{"ls", "sum", "fiscal_email", "place"})
                answer.addProperty(key, r.query.getOrDefault(key, ""));
            answer.addProperty("paid", false);
            return answer;
        });
        // платежи ЛС по годам, новые первыми
        server.route("GET", "{region}/{ls}/payments", r -> {
            JsonObject account = server.accounts.get(r.path.get(1));
            if (account == null)
                return error(1001, "Лицевой счёт не найден");
            List<JsonObject> payments = new ArrayList<>();
            for (JsonElement p : array(account, "payments"))
                payments.add(p.getAsJsonObject());
            payments.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            JsonObject history = new JsonObject();
            for (JsonObject p : payments) {
                String date = str(p, "date");
                String year = date.substring(0, 4);
                if (!history.has(year))
                    history.add(year, new JsonArray());
                JsonObject row = new JsonObject();
                row.addProperty("SUMMA", money(p.get("sum").getAsDouble()));
                row.addProperty("DATE", date.substring(8, 10) + "." + date.substring(5, 7) + "." + year);
                row.addProperty("ISTOCHNIK", str(p, "source"));
                history.getAsJsonArray(year).add(row);
            }
            JsonObject answer = ok();
            answer.add("HISTORY", history);
            return answer;
        });
    }

    private static double num(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsDouble() : 0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
