// Stand-in for the dealer app's backend, which is not available here: one HTTP server on 127.0.0.1:4570
// (stubs/hosts maps the app's host names to it). It keeps its data in memory, loaded at start from
// stubs/backend/seed.json, and computes each answer from that and from what the app has sent.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubBackend {

    public static final int PORT = 4570;
    static final String SEED = "stubs/backend/seed.json";

    private static ServerSocket server;
    // the seed, and what the app has sent: orders and payments by ID, tokens by mobile, logouts, complaints in issues
    public static JSONObject data;

    public static synchronized void start() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        data.put("orders", new JSONObject()).put("payments", new JSONObject())
                .put("tokens", new JSONObject()).put("logouts", new JSONArray());
        if (server == null) {
            server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            final ServerSocket listening = server;
            Thread accept = new Thread(() -> {
                while (!listening.isClosed()) {
                    try {
                        final Socket socket = listening.accept();
                        new Thread(() -> handle(socket)).start();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }, "stub-backend");
            accept.setDaemon(true);
            accept.start();
        }
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub backend on 127.0.0.1:" + PORT);
    }

    // One HTTP/1.1 request a connection; paths may come with doubled slashes
    private static void handle(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String[] requestLine = line(in).split(" ");
            int length = 0;
            for (String header; !(header = line(in)).isEmpty(); ) {
                // Only a Content-Length header sets the body size here. A body sent with chunked
                // transfer coding is left unread, so the request is answered as if it had an empty
                // JSON body, whereas every HTTP/1.1 recipient must be able to parse chunked
                // bodies.
                if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
            }
            byte[] body = new byte[length];
            in.readFully(body);
            String answer;
            try {
                URI uri = new URI("http://stub" + requestLine[1].replaceAll("/+", "/"));
                JSONObject json = length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
                synchronized (StubBackend.class) {
                    answer = answer(uri.getPath(), query(uri.getRawQuery()), json).toString();
                }
            } catch (JSONException | URISyntaxException e) {
                answer = failed("bad request: " + e.getMessage()).toString();
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static Object answer(String path, Map<String, String> q, JSONObject body) throws JSONException {
        String cardcode = q.get("cardcode");
        switch (path) {
            case "/currentVersion":
                return new JSONObject().put("version", data.getInt("version"));
            case "/login":
                return login(q.get("userid"), q.get("password"));
            case "/fetchItems":
                return ok(data.getJSONArray("items"));
            case "/fetchItemsConfig":
                return ok(data.getJSONArray("configs"));
            case "/saveToken": {
                JSONObject dealer = find("dealers", "Mobile", body.optString("email"));
                if (dealer == null) return failed("unknown dealer");
                data.getJSONObject("tokens").put(body.getString("email"), body.getString("token"));
                return ok("token saved");
            }
            case "/logout":
                if (find("dealers", "CustomerCardCode", body.optString("U_VSPDLRCD")) == null) return failed("unknown dealer");
                data.getJSONArray("logouts").put(body);
                return ok("logged out");
            case "/changePassword": {
                JSONObject dealer = find("dealers", "Mobile", body.optString("userid"));
                if (dealer == null || body.optString("password").isEmpty())
                    return failed("Unknown User ID");
                dealer.put("Password", body.getString("password"));
                return ok("Password changed");
            }
            case "/qAddSalesOrders":
                if (find("dealers", "CustomerCardCode", body.optString("CardCode")) == null) return failed("unknown dealer");
                body.put("DocumentLines", new JSONArray(body.getString("DocumentLines")));
                data.getJSONObject("orders").put(body.getString("ID"), body);
                return ok("order " + body.getString("ID") + " added");
            case "/qAddPurchaseOrders": {
                if (find("dealers", "CustomerCardCode", body.optString("CardCode")) == null) return failed("unknown dealer");
                JSONObject payments = data.getJSONObject("payments");
                JSONObject known = payments.optJSONObject(body.getString("ID"));
                int docNum = known != null ? known.getInt("DocNum") : data.getInt("nextDocNum");
                if (known == null) data.put("nextDocNum", docNum + 1);
                payments.put(body.getString("ID"), body.put("DocNum", docNum));
                return ok(new JSONObject().put("DocNum", docNum));
            }
            case "/myOrders":
                return ok(myOrders(cardcode));
            case "/ageingReport":
                return ok(ageing(cardcode));
            case "/ledgerReport":
                return ok(ledger(cardcode));
            case "/creditNotes":
                return ok(rows("creditNotes", cardcode));
            case "/r2cReport": {
                JSONArray rows = rows("r2c", cardcode);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject r = rows.getJSONObject(i);
                    r.put("closing_balance", String.valueOf(r.getInt("opening_balance") + r.getInt("purchases") - r.getInt("sale")));
                }
                return ok(rows);
            }
            case "/pendingPayments":
                return ok(pendingPayments(cardcode));
            case "/addComplaint": {
                if (find("dealers", "CustomerCardCode", body.optString("cardcode")) == null) return failed("unknown dealer");
                if (body.optString("Subject").isEmpty() || body.optString("Complaint").isEmpty())
                    return failed("Subject and Complaint are required");
                data.getJSONArray("issues").put(new JSONObject().put("cardcode", body.getString("cardcode"))
                        .put("Subject", body.getString("Subject")).put("Complaint", body.getString("Complaint"))
                        .put("IssueRaisedDate", day(new Date())).put("Status", "open"));
                return ok("Complaint registered");
            }
            case "/pendingIssues":
                return ok(issues(cardcode, "open"));
            case "/issueTracking":
                return ok(issues(cardcode, "closed"));
            default:
                return failed("no such path: " + path);
        }
    }

    private static JSONObject login(String userid, String password) throws JSONException {
        JSONObject dealer = find("dealers", "Mobile", userid);
        if (dealer == null || !dealer.getString("Password").equals(password)) return failed("Invalid Username / Password");
        String code = dealer.getString("CustomerCardCode");
        JSONObject defaults = new JSONObject(dealer.toString());
        defaults.remove("bankAccounts");
        JSONArray billTO = new JSONArray(), shipTO = new JSONArray(), accounts = new JSONArray();
        for (JSONObject a : list(rows("addresses", code))) {
            (a.getString("AddressType").equals("bo_BillTo") ? billTO : shipTO).put(a);
        }
        for (JSONObject account : list(dealer.getJSONArray("bankAccounts"))) {
            accounts.put(account.getString("Bank") + " -- " + account.getString("Account"));
        }
        int opencount = 0;
        for (JSONObject invoice : list(rows("invoices", code))) {
            if (invoice.getString("Status").equals("open")) opencount++;
        }
        return ok(new JSONObject().put("defaults", defaults).put("opencount", opencount)
                .put("billTO", billTO).put("shipTO", shipTO).put("accounts", accounts));
    }

    // Orders held for the dealer, each line under its item's short name, totals summed from the lines
    private static JSONArray myOrders(String cardcode) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject orders = data.getJSONObject("orders");
        for (String id : keys(orders)) {
            JSONObject order = orders.getJSONObject(id);
            if (!order.getString("CardCode").equals(cardcode)) continue;
            double total = 0, tax = 0;
            JSONArray items = new JSONArray();
            for (JSONObject line : list(order.getJSONArray("DocumentLines"))) {
                total += Double.parseDouble(line.getString("totalPrice"));
                tax += Double.parseDouble(line.getString("cgst")) + Double.parseDouble(line.getString("sgst"));
                JSONObject item = find("items", "ItemCode", line.getString("ItemCode"));
                String name = item == null ? line.getString("ItemDescription") : item.getString("ItemName").split("--")[1];
                items.put(new JSONObject().put("ItemName", name)
                        .put("Quantity", line.getString("Quantity")).put("OpenQty", line.getString("Quantity"))
                        .put("Price", line.getString("UnitPrice")));
            }
            out.put(new JSONObject().put("OrderID", id).put("OrderedDate", order.getString("DocDate"))
                    .put("Status", "Open").put("TotalPrice", money(total)).put("TaxAmt", money(tax))
                    .put("GrandTotal", money(total + tax)).put("Remarks", "").put("Extra", "")
                    .put("OrderItems", items));
        }
        return out;
    }

    // The dealer's open invoices, bucketed by their age in days today
    private static JSONArray ageing(String cardcode) throws JSONException {
        double balance = 0;
        double[] buckets = new double[4];
        int[] upTo = {15, 21, 30, 60};
        boolean any = false;
        for (JSONObject invoice : list(rows("invoices", cardcode))) {
            if (!invoice.getString("Status").equals("open")) continue;
            any = true;
            double total = Double.parseDouble(invoice.getString("Total"));
            balance += total;
            long age = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - parse(invoice.getString("Date")).getTime());
            for (int b = 0; b < upTo.length; b++) {
                if (age <= upTo[b]) {
                    buckets[b] += total;
                    break;
                }
            }
        }
        JSONArray out = new JSONArray();
        if (any) {
            out.put(new JSONObject().put("cardcode", cardcode).put("Balance", money(balance))
                    .put("_0to15", money(buckets[0])).put("_16to21", money(buckets[1]))
                    .put("_22to30", money(buckets[2])).put("_31to60", money(buckets[3])));
        }
        return out;
    }

    // Invoices, credit notes and received payments in date order, with the running balance
    private static JSONArray ledger(String cardcode) throws JSONException {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject invoice : list(rows("invoices", cardcode))) {
            entries.add(entry(cardcode, invoice.getString("DocNum"), invoice.getString("Date"), "Invoice", Double.parseDouble(invoice.getString("Total"))));
        }
        for (JSONObject note : list(rows("creditNotes", cardcode))) {
            entries.add(entry(cardcode, note.getString("DocumentNumber"), note.getString("Date"), "Credit Note", -Double.parseDouble(note.getString("DocumentTotal"))));
        }
        for (JSONObject payment : list(rows("payments", cardcode))) {
            entries.add(entry(cardcode, payment.getString("DocNum"), payment.getString("DocDate"), "Payment", -Double.parseDouble(payment.getString("TransferSum"))));
        }
        Collections.sort(entries, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.optString("Date").compareTo(b.optString("Date"));
            }
        });
        JSONArray out = new JSONArray();
        double balance = 0;
        for (JSONObject e : entries) {
            balance += e.getDouble("amount");
            e.remove("amount");
            out.put(e.put("Balance", money(balance)));
        }
        return out;
    }

    private static JSONObject entry(String cardcode, String id, String date, String type, double amount) throws JSONException {
        return new JSONObject().put("cardcode", cardcode).put("TransactionID", id).put("Date", date)
                .put("TransactionType", type).put("amount", amount);
    }

    private static JSONArray pendingPayments(String cardcode) throws JSONException {
        JSONObject dealer = find("dealers", "CustomerCardCode", cardcode);
        JSONArray out = new JSONArray();
        for (JSONObject p : list(rows("payments", cardcode))) {
            out.put(new JSONObject().put("DocNum", String.valueOf(p.getInt("DocNum"))).put("Date", p.getString("DocDate"))
                    .put("CustomerName", dealer.getString("CustomerName")).put("Amount", p.getString("TransferSum"))
                    .put("Territory", p.getString("U_VSPTERT")).put("Division", p.getString("U_VSPDIV"))
                    .put("PaymentMode", p.getString("U_VSPPAMTD")));
        }
        return out;
    }

    private static JSONArray issues(String cardcode, String status) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject issue : list(rows("issues", cardcode))) {
            if (!issue.getString("Status").equals(status)) continue;
            JSONObject row = new JSONObject().put("Subject", issue.getString("Subject"))
                    .put("Complaint", issue.getString("Complaint")).put("IssueRaisedDate", issue.getString("IssueRaisedDate"));
            if (status.equals("closed")) {
                long days = TimeUnit.MILLISECONDS.toDays(parse(issue.getString("ClosedDate")).getTime() - parse(issue.getString("IssueRaisedDate")).getTime());
                row.put("ClosedDate", issue.getString("ClosedDate")).put("BeginTime", issue.getInt("BeginTime"))
                        .put("ENDTime", issue.getInt("ENDTime")).put("InDays", String.valueOf(days));
            }
            out.put(row);
        }
        return out;
    }

    // Copies of the rows of a collection (array, or object of rows by ID) that belong to the dealer
    private static JSONArray rows(String collection, String cardcode) throws JSONException {
        Object all = data.get(collection);
        List<JSONObject> source = new ArrayList<>();
        if (all instanceof JSONArray) {
            source = list((JSONArray) all);
        } else {
            for (String id : keys((JSONObject) all)) source.add(((JSONObject) all).getJSONObject(id));
        }
        JSONArray out = new JSONArray();
        for (JSONObject row : source) {
            String owner = row.has("cardcode") ? row.getString("cardcode")
                    : row.has("CardCode") ? row.getString("CardCode") : row.getString("CustomerCardCode");
            if (owner.equals(cardcode)) out.put(new JSONObject(row.toString()));
        }
        return out;
    }

    private static JSONObject find(String collection, String key, String value) throws JSONException {
        for (JSONObject row : list(data.getJSONArray(collection))) {
            if (row.getString(key).equals(value)) return row;
        }
        return null;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static List<String> keys(JSONObject object) {
        List<String> out = new ArrayList<>();
        java.util.Iterator<String> it = object.keys();
        while (it.hasNext()) out.add(it.next());
        Collections.sort(out);
        return out;
    }

    private static JSONObject ok(Object message) throws JSONException {
        return new JSONObject().put("status", "success").put("message", message);
    }

    private static JSONObject failed(String why) {
        try {
            return new JSONObject().put("status", "failed").put("message", why);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    public static String day(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    private static Date parse(String day) throws JSONException {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(day);
        } catch (ParseException e) {
            throw new JSONException("bad date " + day);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
