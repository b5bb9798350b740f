package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the taxi company's REST server (it cannot be had here): a small HTTP server on this
 * machine serving the endpoints the app calls, with in-memory state (customers, sessions, rides,
 * passengers, favourites, cards, notifications) and the company data of company.json,
 * addresses.json and flights.json beside this file. Prices, ETAs, routes and statuses are computed
 * from what a request sends; customer endpoints need the customer's JWT in Authorization (401
 * otherwise). Errors answer {"error":{"message":...,"presentable":true}}.
 */
public class BackendServer {

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An answer with a status other than 200. */
    static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Request {
        String method;
        Matcher path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        String body;

        JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** A form-encoded field. */
        String form(String name) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return decode(kv.length > 1 ? kv[1] : "");
                }
            }
            return null;
        }

        int pathInt(int group) {
            return Integer.parseInt(path.group(group));
        }
    }

    private static final double SPEED_METERS_PER_SECOND = 8.33;
    private static final String COMPANY = "taxistrasbourg";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Handler>> routes = new LinkedHashMap<>();
    private int nextId = 1000;

    public final JsonObject config;
    public final JsonArray vehicleTypes;
    public final JsonArray drivers;
    public final JsonArray references;
    private final JsonArray addresses;
    private final JsonArray flights;

    public final Map<Integer, JsonObject> customers = new LinkedHashMap<>();
    public final Map<Integer, String> passwords = new HashMap<>();
    /** Social tokens (Facebook access token or Google id token) and the customer each logs in. */
    public final Map<String, Integer> socialAccounts = new HashMap<>();
    public final Map<String, Integer> userTokens = new HashMap<>();
    public final Map<String, Integer> jwts = new HashMap<>();
    public final List<Integer> blacklisted = new ArrayList<>();
    public final Map<Integer, JsonObject> rides = new LinkedHashMap<>();
    public final Map<Integer, List<JsonObject>> passengers = new HashMap<>();
    public final Map<Integer, List<JsonObject>> paymentMethods = new HashMap<>();
    public final Map<Integer, String> phoneCodes = new HashMap<>();
    public final Map<Integer, List<JsonObject>> notifications = new HashMap<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<JsonObject> pushRegistrations = new CopyOnWriteArrayList<>();
    public final List<JsonObject> acknowledgements = new ArrayList<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Parts of requests (method, path and query) that are answered once with a server error. */
    public final List<String> failOnce = new CopyOnWriteArrayList<>();
    /** Whether adding a card or paying asks for 3-D Secure first. */
    public boolean require3ds;
    /** How the issuer's page is asked for: GET, or POST with the payment's MD and PaReq. */
    public String threeDSecureMethod = "GET";
    /** What a card issuer answered to a payment's 3-D Secure check, by transaction; none once it passed. */
    public final Map<Integer, String> issuerAnswers = new HashMap<>();

    private BackendServer(int port, String dataDir) throws IOException {
        JsonObject company = readJson(dataDir + "/company.json").getAsJsonObject();
        config = company.getAsJsonObject("config");
        vehicleTypes = company.getAsJsonArray("vehicle_types");
        drivers = company.getAsJsonArray("drivers");
        references = company.getAsJsonArray("references");
        addresses = readJson(dataDir + "/addresses.json").getAsJsonArray();
        flights = readJson(dataDir + "/flights.json").getAsJsonArray();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port with the data files of dataDir. */
    public static BackendServer start(int port, String dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonElement readJson(String path) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void route(String method, String regex, Handler handler) {
        routes.computeIfAbsent(regex, k -> new HashMap<>()).put(method, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String line = request.method + " " + exchange.getRequestURI();
        requests.add(line);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                request.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = read(exchange.getRequestBody());
        Reply reply;
        try {
            reply = failOnce.removeIf(line::contains) ? error(503, "unavailable") : dispatch(request, path);
        } catch (Exception e) {
            reply = error(400, e.toString());
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private synchronized Reply dispatch(Request request, String path) throws Exception {
        for (Map.Entry<String, Map<String, Handler>> route : routes.entrySet()) {
            Matcher matcher = Pattern.compile(route.getKey()).matcher(path);
            if (matcher.matches()) {
                Handler handler = route.getValue().get(request.method);
                if (handler == null) {
                    return error(405, "method not allowed");
                }
                request.path = matcher;
                Object result = handler.handle(request);
                return result instanceof Reply ? (Reply) result : new Reply(200, result);
            }
        }
        return error(404, "not found: " + path);
    }

    static Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("presentable", true);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(status, body);
    }

    // Sessions

    private String issueJwt(int customerId) {
        JsonObject user = new JsonObject();
        user.addProperty("customer_id", customerId);
        JsonObject payload = new JsonObject();
        payload.add("front_end_user", user);
        String jwt = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8))
                + "." + (nextId++);
        jwts.put(jwt, customerId);
        return jwt;
    }

    /**
     * Signs a customer up from the fields of a sign-up request, with a cash payment mean; null when
     * the e-mail is taken.
     */
    public synchronized JsonObject addCustomer(JsonObject body) {
        String email = body.get("email").getAsString();
        for (JsonObject other : customers.values()) {
            if (other.get("email").getAsString().equalsIgnoreCase(email)) {
                return null;
            }
        }
        int id = nextId++;
        JsonObject customer = new JsonObject();
        customer.addProperty("id", id);
        customer.addProperty("active", true);
        customer.addProperty("credit", 0);
        customer.add("first_name", body.get("first_name"));
        customer.add("last_name", body.get("last_name"));
        customer.addProperty("email", email);
        customer.add("phone_number", body.get("phone_number"));
        customer.addProperty("phone_number_valid", false);
        customer.addProperty("referral_code", "REF" + id);
        customer.addProperty("locale", "FR");
        JsonObject currency = new JsonObject();
        currency.addProperty("name", "EUR");
        currency.addProperty("symbol", "€");
        customer.add("currency", currency);
        JsonObject platform = new JsonObject();
        platform.addProperty("provider", "STRIPE");
        platform.addProperty("stripe_publishable_key", "pk_local");
        platform.addProperty("cse_key", "cse_local");
        customer.add("payment_platform", platform);
        JsonObject self = new JsonObject();
        self.addProperty("id", id);
        self.add("first_name", body.get("first_name"));
        self.add("last_name", body.get("last_name"));
        self.add("phone_number", body.get("phone_number"));
        self.addProperty("default", true);
        customer.add("default_passenger", self);
        customer.add("favourite_addresses", new JsonArray());
        customer.add("historic_addresses", new JsonArray());
        customers.put(id, customer);
        if (body.has("password") && !body.get("password").isJsonNull()) {
            passwords.put(id, body.get("password").getAsString());
        }
        JsonObject method = new JsonObject();
        method.addProperty("pKey", nextId++);
        method.addProperty("company_id", 0);
        method.addProperty("default", true);
        method.addProperty("name", "Cash");
        method.addProperty("payment_type", "in_car");
        method.addProperty("label", "Pay the driver");
        paymentMethods.computeIfAbsent(id, k -> new ArrayList<>()).add(method);
        return customer;
    }

    /** Logs a customer in: a new JWT and user token. */
    public synchronized JsonObject login(int customerId) {
        String userToken = "ut-" + customerId + "-" + (nextId++);
        userTokens.put(userToken, customerId);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("jwt", issueJwt(customerId));
        body.addProperty("user_token", userToken);
        return body;
    }

    /** Ends every session: the app's next request gets 401 and must log in again with its user token. */
    public synchronized void expireSessions() {
        jwts.clear();
    }

    /** The customer whose JWT the request carries, or null. */
    private Integer caller(Request request) {
        String jwt = request.headers.get("authorization");
        return jwt == null ? null : jwts.get(jwt);
    }

    /** The customer of the path when the request carries that customer's JWT. */
    private JsonObject customer(Request request, int group) {
        int id = request.pathInt(group);
        Integer caller = caller(request);
        if (caller == null || caller != id) {
            return null;
        }
        return customers.get(id);
    }

    // Geometry

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean inZone(JsonObject zone, double lat, double lng) {
        return lat >= zone.get("minLat").getAsDouble() && lat <= zone.get("maxLat").getAsDouble()
                && lng >= zone.get("minLong").getAsDouble() && lng <= zone.get("maxLong").getAsDouble();
    }

    private JsonObject vehicleType(int id) {
        for (JsonElement type : vehicleTypes) {
            if (type.getAsJsonObject().get("id").getAsInt() == id) {
                return type.getAsJsonObject();
            }
        }
        return null;
    }

    /** Drivers of a vehicle type, nearest first, each with its distance and time to the point. */
    private List<JsonObject> closestDrivers(double lat, double lng, int vehicleTypeId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : drivers) {
            JsonObject driver = element.getAsJsonObject();
            if (driver.get("vehicle_type_id").getAsInt() != vehicleTypeId) {
                continue;
            }
            double distance = distanceMeters(lat, lng, driver.get("lat").getAsDouble(), driver.get("long").getAsDouble());
            JsonObject estimate = new JsonObject();
            estimate.add("lat", driver.get("lat"));
            estimate.add("long", driver.get("long"));
            estimate.addProperty("distance", Math.round(distance));
            estimate.addProperty("estimate_duration_s", Math.round(distance / SPEED_METERS_PER_SECOND));
            estimate.add("driver", driver);
            result.add(estimate);
        }
        result.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        return result;
    }

    private static List<double[]> ridePoints(JsonObject ride) {
        List<double[]> points = new ArrayList<>();
        List<JsonElement> stops = new ArrayList<>();
        stops.add(ride.get("address_pick_up"));
        if (ride.has("stops") && ride.get("stops").isJsonArray()) {
            ride.getAsJsonArray("stops").forEach(stops::add);
        }
        stops.add(ride.get("address_drop_off"));
        for (JsonElement stop : stops) {
            if (stop != null && stop.isJsonObject() && stop.getAsJsonObject().has("lat")) {
                points.add(new double[]{stop.getAsJsonObject().get("lat").getAsDouble(), stop.getAsJsonObject().get("long").getAsDouble()});
            }
        }
        return points;
    }

    /** Prices and times a ride: base price plus the vehicle type's rate over the route's length. */
    private void estimate(JsonObject ride) {
        JsonObject type = ride.has("vehicle_type") && ride.get("vehicle_type").isJsonObject()
                ? vehicleType(ride.getAsJsonObject("vehicle_type").get("id").getAsInt()) : null;
        if (type == null) {
            type = vehicleTypes.get(0).getAsJsonObject();
        }
        List<double[]> points = ridePoints(ride);
        double meters = 0;
        for (int i = 1; i < points.size(); i++) {
            meters += distanceMeters(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        int price = type.get("base_price").getAsInt() + (int) Math.round(type.get("price_per_km").getAsInt() * meters / 1000);
        ride.add("vehicle_type", type);
        ride.addProperty("customer_price", price);
        ride.addProperty("customer_price_string", String.format(java.util.Locale.US, "%.2f €", price / 100.0));
        JsonObject currency = new JsonObject();
        currency.addProperty("name", "EUR");
        currency.addProperty("symbol", "€");
        ride.add("currency", currency);
        if (!points.isEmpty()) {
            List<JsonObject> nearest = closestDrivers(points.get(0)[0], points.get(0)[1], type.get("id").getAsInt());
            ride.addProperty("time_before_pick_up", nearest.isEmpty() ? 0
                    : (int) Math.ceil(nearest.get(0).get("estimate_duration_s").getAsDouble() / 60));
        }
    }

    private JsonObject saveRide(Integer customerId, Integer rideId, JsonObject ride) {
        int id = rideId == null ? nextId++ : rideId;
        JsonObject stored = rides.get(id);
        if (rideId != null && stored == null) {
            return null;
        }
        ride.addProperty("id", id);
        if (stored != null && stored.has("state")) {
            ride.add("state", stored.get("state"));
        } else {
            ride.addProperty("state", "created");
        }
        ride.addProperty("is_cancellable_by_customer", true);
        ride.addProperty("is_editable_by_customer", true);
        ride.addProperty("immediatly_driver_search_timeout", 60);
        if (customerId != null) {
            ride.addProperty("customer_id", customerId);
        }
        estimate(ride);
        rides.put(id, ride);
        return ride;
    }

    private JsonObject customerRide(Request request) {
        JsonObject customer = customer(request, 1);
        JsonObject ride = rides.get(request.pathInt(2));
        if (customer == null || ride == null || !ride.has("customer_id")
                || ride.get("customer_id").getAsInt() != customer.get("id").getAsInt()) {
            return null;
        }
        return ride;
    }

    /** The answer when customerRide finds nothing: the caller is not that customer, or the ride is unknown. */
    private Reply noRide(Request request) {
        return customer(request, 1) == null ? UNAUTHORIZED : error(404, "unknown ride");
    }

    private JsonObject route(double[] from, double[] to) {
        JsonArray path = new JsonArray();
        for (int i = 0; i <= 4; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("lat", from[0] + (to[0] - from[0]) * i / 4);
            point.addProperty("lng", from[1] + (to[1] - from[1]) * i / 4);
            path.add(point);
        }
        long meters = Math.round(distanceMeters(from[0], from[1], to[0], to[1]));
        long seconds = Math.round(meters / SPEED_METERS_PER_SECOND);
        JsonObject leg = new JsonObject();
        leg.add("path", path);
        leg.addProperty("distance", meters);
        leg.addProperty("duration", seconds);
        leg.addProperty("duration_in_traffic", seconds);
        JsonObject route = new JsonObject();
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        route.addProperty("distance", meters);
        route.addProperty("duration", seconds);
        route.addProperty("duration_in_traffic", seconds);
        return route;
    }

    private static double[] driverPosition(JsonObject ride) {
        JsonObject driver = ride.getAsJsonObject("driver");
        return new double[]{driver.get("lat").getAsDouble(), driver.get("long").getAsDouble()};
    }

    private JsonObject paymentMethod(int customerId, int key) {
        for (JsonObject method : paymentMethods.getOrDefault(customerId, new ArrayList<>())) {
            if (method.get("pKey").getAsInt() == key) {
                return method;
            }
        }
        return null;
    }

    private JsonObject place(JsonObject address, String provider) {
        JsonObject latlng = new JsonObject();
        latlng.add("lat", address.get("lat"));
        latlng.add("lng", address.get("lng"));
        JsonObject source = new JsonObject();
        source.add("id", address.get("id"));
        source.addProperty("name", provider);
        JsonObject geo = new JsonObject();
        geo.add("latlng", latlng);
        geo.add("provider", source);
        JsonObject place = new JsonObject();
        place.add("address", address.get("address"));
        place.add("postal_code", address.get("zip"));
        place.add("types", address.get("types"));
        place.addProperty("source", provider);
        place.add("geo", geo);
        return place;
    }

    private List<JsonObject> favourites(JsonObject customer) {
        List<JsonObject> list = new ArrayList<>();
        customer.getAsJsonArray("favourite_addresses").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject favourite(JsonObject customer, int poiId) {
        for (JsonObject poi : favourites(customer)) {
            if (poi.get("id").getAsInt() == poiId) {
                return poi;
            }
        }
        return null;
    }

    private static JsonObject copyAddress(JsonObject address, JsonObject poi) {
        poi.add("address", address.has("address") ? address.get("address") : address.get("name"));
        poi.add("alias", address.get("tag"));
        poi.add("lat", address.get("lat"));
        poi.add("long", address.get("long"));
        poi.add("zip_code", address.get("zip_code"));
        return poi;
    }

    /** A payment's answer: with 3-D Secure, the issuer page on this server and the page it returns to. */
    private JsonObject threeDSecure(int reference, boolean required) {
        JsonObject secure = new JsonObject();
        secure.addProperty("got_3d_secure", required);
        secure.addProperty("transaction_reference", reference);
        if (required) {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/3ds";
            secure.addProperty("s3d_call_method", threeDSecureMethod);
            if (threeDSecureMethod.equals("POST")) {
                secure.addProperty("s3d_md", "md-" + reference);
                secure.addProperty("s3d_pa_request", "pareq-" + reference);
            }
            secure.addProperty("s3d_issuer_url", base);
            secure.addProperty("s3d_return_url", base + "/done");
        }
        return secure;
    }

    private static final Reply NO_CONTENT = new Reply(204, null);
    private static final Reply UNAUTHORIZED = error(401, "unauthorized");

    private void routes() {
        String api = "/api/" + COMPANY + "/";
        String customerPath = api + "customers/(\\d+)";

        // company config
        route("GET", api, r -> config);

        // log-in
        route("POST", "/feu/auth", r -> {
            JsonObject body = r.json();
            for (Map.Entry<Integer, JsonObject> entry : customers.entrySet()) {
                if (entry.getValue().get("email").getAsString().equalsIgnoreCase(body.get("email").getAsString())
                        && passwords.getOrDefault(entry.getKey(), "").equals(body.get("password").getAsString())) {
                    return login(entry.getKey());
                }
            }
            return error(401, "invalid email or password");
        });
        Handler social = r -> {
            JsonObject body = r.json();
            String token = body.has("access_token") ? body.get("access_token").getAsString() : body.get("id_token").getAsString();
            Integer id = socialAccounts.get(token);
            return id == null ? error(401, "unknown account") : login(id);
        };
        route("POST", "/feu/facebook", social);
        route("POST", "/feu/google", social);
        route("GET", "/auth/feu/auth", r -> {
            Integer id = userTokens.get(r.headers.get("x-user-token"));
            if (id == null) {
                return error(401, "invalid user token");
            }
            if (blacklisted.contains(id)) {
                return error(401, "models: user is blacklisted");
            }
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.addProperty("jwt", issueJwt(id));
            body.addProperty("user_token", r.headers.get("x-user-token"));
            return body;
        });

        // sign-up, customer, update, reset password
        route("POST", api + "customers", r -> {
            JsonObject body = r.json();
            JsonObject customer = addCustomer(body);
            if (customer == null) {
                return error(422, "email already used");
            }
            if (body.has("external_authentication") && body.get("external_authentication").isJsonObject()) {
                for (Map.Entry<String, JsonElement> provider : body.getAsJsonObject("external_authentication").entrySet()) {
                    JsonObject account = provider.getValue().getAsJsonObject();
                    String token = (account.has("access_token") ? account.get("access_token") : account.get("id_token")).getAsString();
                    socialAccounts.put(token, customer.get("id").getAsInt());
                }
            }
            return customer;
        });
        route("GET", customerPath, r -> {
            JsonObject customer = customer(r, 1);
            return customer == null ? UNAUTHORIZED : customer;
        });
        route("PUT", customerPath, r -> {
            JsonObject customer = customer(r, 1);
            if (customer == null) {
                return UNAUTHORIZED;
            }
            JsonObject body = r.json();
            if (body.has("password") && !body.get("password").isJsonNull()) {
                String old = body.has("password_old") && !body.get("password_old").isJsonNull() ? body.get("password_old").getAsString() : "";
                if (!old.equals(passwords.get(r.pathInt(1)))) {
                    return error(422, "wrong password");
                }
                passwords.put(r.pathInt(1), body.get("password").getAsString());
            }
            for (String key : new String[]{"first_name", "last_name", "email", "phone_number"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    if (key.equals("phone_number") && !body.get(key).equals(customer.get(key))) {
                        customer.addProperty("phone_number_valid", false);
                    }
                    customer.add(key, body.get(key));
                }
            }
            return customer;
        });
        route("POST", api + "customers/reset_password", r -> {
            String email = r.form("email");
            for (JsonObject customer : customers.values()) {
                if (customer.get("email").getAsString().equalsIgnoreCase(email)) {
                    return NO_CONTENT;
                }
            }
            return error(404, "unknown email");
        });

        // phone validation
        route("POST", customerPath + "/phone_validation_code", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            phoneCodes.put(r.pathInt(1), String.format("%06d", (r.pathInt(1) * 7919 + nextId++) % 1000000));
            return NO_CONTENT;
        });
        route("POST", customerPath + "/phone_validation", r -> {
            JsonObject customer = customer(r, 1);
            if (customer == null) {
                return UNAUTHORIZED;
            }
            if (!r.form("code").equals(phoneCodes.get(r.pathInt(1)))) {
                return error(422, "wrong code");
            }
            customer.addProperty("phone_number_valid", true);
            return NO_CONTENT;
        });

        // passengers
        route("GET", customerPath + "/ride_passengers", r -> customer(r, 1) == null ? UNAUTHORIZED
                : passengers.getOrDefault(r.pathInt(1), new ArrayList<>()));
        route("POST", customerPath + "/ride_passengers", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            JsonObject passenger = r.json();
            passenger.addProperty("id", nextId++);
            passengers.computeIfAbsent(r.pathInt(1), k -> new ArrayList<>()).add(passenger);
            return passenger;
        });
        route("PUT", customerPath + "/ride_passengers/(\\d+)", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            List<JsonObject> list = passengers.getOrDefault(r.pathInt(1), new ArrayList<>());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).get("id").getAsInt() == r.pathInt(2)) {
                    JsonObject passenger = r.json();
                    passenger.addProperty("id", r.pathInt(2));
                    list.set(i, passenger);
                    return passenger;
                }
            }
            return error(404, "unknown passenger");
        });
        route("DELETE", customerPath + "/ride_passengers/(\\d+)", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            boolean removed = passengers.getOrDefault(r.pathInt(1), new ArrayList<>())
                    .removeIf(p -> p.get("id").getAsInt() == r.pathInt(2));
            return removed ? NO_CONTENT : error(404, "unknown passenger");
        });

        // vehicles and drivers
        route("GET", api + "vehicle_types", r -> {
            double lat = Double.parseDouble(r.query.get("lat"));
            double lng = Double.parseDouble(r.query.get("long"));
            JsonArray result = new JsonArray();
            for (JsonElement type : vehicleTypes) {
                if (inZone(type.getAsJsonObject().getAsJsonObject("zone"), lat, lng)) {
                    result.add(type);
                }
            }
            return result;
        });
        route("GET", api + "closest_drivers", r -> {
            List<JsonObject> nearest = closestDrivers(Double.parseDouble(r.query.get("lat")), Double.parseDouble(r.query.get("long")),
                    Integer.parseInt(r.query.get("vehicle_type_id")));
            int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : nearest.size();
            return nearest.subList(0, Math.min(limit, nearest.size()));
        });

        // estimate: create or update a ride
        route("POST", api + "passenger_requests", r -> saveRide(null, null, r.json()));
        route("PUT", api + "passenger_requests/(\\d+)", r -> {
            JsonObject ride = saveRide(null, r.pathInt(1), r.json());
            return ride == null ? error(404, "unknown ride") : ride;
        });
        route("POST", customerPath + "/passenger_requests", r -> customer(r, 1) == null ? UNAUTHORIZED
                : saveRide(r.pathInt(1), null, r.json()));
        route("PUT", customerPath + "/passenger_requests/(\\d+)", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            JsonObject ride = saveRide(r.pathInt(1), r.pathInt(2), r.json());
            return ride == null ? error(404, "unknown ride") : ride;
        });

        // history
        route("GET", customerPath + "/passenger_requests", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            boolean upcoming = "not_started".equals(r.query.get("type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ride : rides.values()) {
                String state = ride.get("state").getAsString();
                boolean started = !state.equals("created") && !state.equals("being_dispatched") && !state.equals("accepted");
                if (ride.has("customer_id") && ride.get("customer_id").getAsInt() == r.pathInt(1) && !state.equals("created")
                        && upcoming != started) {
                    list.add(ride);
                }
            }
            list.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
            if ("desc".equals(r.query.get("order"))) {
                Collections.reverse(list);
            }
            int limit = Integer.parseInt(r.query.getOrDefault("limit", "10"));
            int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
            Reply reply = new Reply(200, list.subList(Math.min((page - 1) * limit, list.size()), Math.min(page * limit, list.size())));
            reply.headers.put("X-Total-Objects-Count", Integer.toString(list.size()));
            return reply;
        });

        // payment means of a ride, company references
        route("GET", customerPath + "/passenger_requests/(\\d+)/payments", r -> customerRide(r) == null ? noRide(r)
                : paymentMethods.getOrDefault(r.pathInt(1), new ArrayList<>()));
        route("GET", customerPath + "/companies/(\\d+)/references", r -> customer(r, 1) == null ? UNAUTHORIZED : references);

        // pay, status, cancel, rate
        route("POST", customerPath + "/passenger_requests/(\\d+)/pay", r -> {
            JsonObject ride = customerRide(r);
            if (ride == null) {
                return noRide(r);
            }
            JsonObject body = r.json();
            String type = body.has("payment_type") ? body.get("payment_type").getAsString() : "";
            if (type.equalsIgnoreCase("live") && (!body.has("card_id") || body.get("card_id").isJsonNull())) {
                return error(422, "a card is required");
            }
            ride.add("payment_type", body.get("payment_type"));
            ride.add("transaction", threeDSecure(ride.get("id").getAsInt(), require3ds && type.equalsIgnoreCase("live")));
            ride.addProperty("state", "being_dispatched");
            return ride;
        });
        route("GET", customerPath + "/passenger_requests/(\\d+)/status", r -> {
            JsonObject ride = customerRide(r);
            if (ride == null) {
                return noRide(r);
            }
            if (ride.get("state").getAsString().equals("being_dispatched")) {
                List<double[]> points = ridePoints(ride);
                List<JsonObject> nearest = closestDrivers(points.get(0)[0], points.get(0)[1],
                        ride.getAsJsonObject("vehicle_type").get("id").getAsInt());
                List<JsonObject> free = new ArrayList<>(nearest);
                free.removeIf(e -> e.getAsJsonObject("driver").has("busy") && e.getAsJsonObject("driver").get("busy").getAsBoolean());
                if (nearest.isEmpty()) {
                    ride.addProperty("state", "no_driver_for_live_ride");
                } else if (!free.isEmpty()) {
                    ride.addProperty("state", "accepted");
                    ride.add("driver", free.get(0).get("driver"));
                } // while the drivers near are all busy, the search goes on
            }
            JsonObject status = new JsonObject();
            status.add("request_status", ride.get("state"));
            return status;
        });
        route("POST", customerPath + "/passenger_requests/(\\d+)/cancel", r -> {
            JsonObject ride = customerRide(r);
            if (ride == null) {
                return noRide(r);
            }
            ride.addProperty("state", "perso_cancelled");
            ride.addProperty("is_cancellable_by_customer", false);
            return ride;
        });
        route("POST", customerPath + "/passenger_requests/(\\d+)/rate", r -> {
            JsonObject ride = customerRide(r);
            if (ride == null) {
                return noRide(r);
            }
            ride.add("rating", r.json());
            return NO_CONTENT;
        });

        // directions and itinerary
        route("GET", api + "requests/(\\d+)/on_board_direction", r -> {
            JsonObject ride = rides.get(r.pathInt(1));
            if (ride == null) {
                return error(404, "unknown ride");
            }
            List<double[]> points = ridePoints(ride);
            return route(points.get(0), points.get(points.size() - 1));
        });
        route("GET", api + "requests/(\\d+)/approach_driver_direction", r -> {
            JsonObject ride = rides.get(r.pathInt(1));
            if (ride == null || !ride.has("driver")) {
                return error(404, "no driver");
            }
            return route(driverPosition(ride), ridePoints(ride).get(0));
        });
        route("GET", api + "requests/(\\d+)/itinerary", r -> {
            JsonObject ride = rides.get(r.pathInt(1));
            if (ride == null || !ride.has("driver")) {
                return error(404, "no driver");
            }
            List<double[]> points = ridePoints(ride);
            JsonObject itinerary = new JsonObject();
            itinerary.add("driver_position", point(driverPosition(ride)));
            itinerary.add("start", point(points.get(0)));
            itinerary.add("end", point(points.get(points.size() - 1)));
            JsonArray stops = new JsonArray();
            for (double[] p : points) {
                JsonObject stop = point(p);
                stop.addProperty("state", "pending");
                stops.add(stop);
            }
            itinerary.add("stops", stops);
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            result.add("state", ride.get("state"));
            result.add("itinerary", itinerary);
            return result;
        });

        // contact message
        route("POST", api + "message", r -> {
            JsonObject message = new JsonObject();
            for (String key : new String[]{"subject", "email", "text"}) {
                String value = r.form(key);
                if (value == null || value.isEmpty()) {
                    return error(422, key + " is required");
                }
                message.addProperty(key, value);
            }
            messages.add(message);
            return NO_CONTENT;
        });

        // payment means and cards
        route("GET", customerPath + "/payments", r -> customer(r, 1) == null ? UNAUTHORIZED
                : paymentMethods.getOrDefault(r.pathInt(1), new ArrayList<>()));
        route("PUT", customerPath + "/payments", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            JsonObject body = r.json();
            JsonObject chosen = paymentMethod(r.pathInt(1), body.get("payment_mean_id").getAsInt());
            if (chosen == null) {
                return error(404, "unknown payment mean");
            }
            paymentMethods.get(r.pathInt(1)).forEach(m -> m.addProperty("default", m == chosen));
            return NO_CONTENT;
        });
        route("POST", customerPath + "/cards", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            JsonObject body = r.json();
            String token = body.has("payment_method_id") && !body.get("payment_method_id").isJsonNull()
                    ? body.get("payment_method_id").getAsString()
                    : body.has("adyen-encrypted-data") ? body.get("adyen-encrypted-data").getAsString()
                    : body.has("payment_net") ? body.getAsJsonObject("payment_net").get("token").getAsString() : null;
            if (token == null || token.isEmpty()) {
                return error(422, "no card token");
            }
            int id = nextId++;
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            // the card's last four digits: PaymentNet's request carries them, the other tokenizer
            // stand-ins end their tokens with them
            String lastFour = body.has("payment_net") ? body.getAsJsonObject("payment_net").getAsJsonObject("safe_card").get("last4").getAsString()
                    : token.substring(Math.max(0, token.length() - 4));
            card.addProperty("card_partial_number", "**** " + lastFour);
            card.addProperty("card_expiry_date", "12/30");
            card.addProperty("provider_reference", token);
            card.addProperty("tag", "");
            JsonObject method = new JsonObject();
            method.addProperty("pKey", id);
            method.addProperty("company_id", 0);
            method.addProperty("default", false);
            method.addProperty("name", "Card");
            method.addProperty("payment_type", "live");
            method.addProperty("label", "Credit card");
            method.add("card", card);
            paymentMethods.computeIfAbsent(r.pathInt(1), k -> new ArrayList<>()).add(method);
            return threeDSecure(id, require3ds);
        });
        route("PUT", customerPath + "/cards/(\\d+)", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            JsonObject method = paymentMethod(r.pathInt(1), r.pathInt(2));
            if (method == null || !method.has("card")) {
                return error(404, "unknown card");
            }
            method.getAsJsonObject("card").add("tag", r.json().get("tag"));
            return NO_CONTENT;
        });
        route("DELETE", customerPath + "/cards/(\\d+)", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            boolean removed = paymentMethods.getOrDefault(r.pathInt(1), new ArrayList<>())
                    .removeIf(m -> m.get("pKey").getAsInt() == r.pathInt(2) && m.has("card"));
            return removed ? NO_CONTENT : error(404, "unknown card");
        });
        route("GET", customerPath + "/payments/(\\d+)/status", r -> {
            if (customer(r, 1) == null) {
                return UNAUTHORIZED;
            }
            JsonObject status = new JsonObject();
            boolean known = paymentMethod(r.pathInt(1), r.pathInt(2)) != null;
            String state = issuerAnswers.getOrDefault(r.pathInt(2), known ? "OPERATION_SUCCEEDED" : "OPERATION_FAILED");
            status.addProperty("value", state.equals("OPERATION_SUCCEEDED") ? 1 : 0);
            status.addProperty("state", state);
            if (state.equals("OPERATION_FAILED")) {
                status.addProperty("error", known ? "The card issuer refused the payment." : "Unknown payment.");
            }
            return status;
        });

        // flights
        route("GET", api + "flights", r -> {
            for (JsonElement element : flights) {
                JsonObject flight = element.getAsJsonObject();
                if (flight.get("flight_code").getAsString().equalsIgnoreCase(r.query.getOrDefault("flight_code", ""))
                        && flight.get("flight_number").getAsString().equals(r.query.get("flight_number"))
                        && flight.get("date").getAsString().equals(r.query.get("flight_arrival_date"))) {
                    return flight;
                }
            }
            return error(404, "unknown flight");
        });

        // favourites
        route("POST", customerPath + "/favorites", r -> {
            JsonObject customer = customer(r, 1);
            if (customer == null) {
                return UNAUTHORIZED;
            }
            JsonObject poi = copyAddress(r.json(), new JsonObject());
            int id = nextId++;
            poi.addProperty("id", id);
            poi.addProperty("pKey", id);
            customer.getAsJsonArray("favourite_addresses").add(poi);
            return poi;
        });
        route("PUT", customerPath + "/favorites/(\\d+)", r -> {
            JsonObject customer = customer(r, 1);
            if (customer == null) {
                return UNAUTHORIZED;
            }
            JsonObject poi = favourite(customer, r.pathInt(2));
            return poi == null ? error(404, "unknown favourite") : copyAddress(r.json(), poi);
        });
        route("DELETE", customerPath + "/favorites/(\\d+)", r -> {
            JsonObject customer = customer(r, 1);
            if (customer == null) {
                return UNAUTHORIZED;
            }
            JsonObject poi = favourite(customer, r.pathInt(2));
            if (poi == null) {
                return error(404, "unknown favourite");
            }
            customer.getAsJsonArray("favourite_addresses").remove(poi);
            return NO_CONTENT;
        });

        // customer notifications: the pending ones of the caller
        route("GET", api + "mobile_apps/customer_notifications", r -> {
            Integer caller = caller(r);
            List<JsonObject> pending = caller == null ? new ArrayList<>() : new ArrayList<>(notifications.getOrDefault(caller, new ArrayList<>()));
            return pending;
        });

        // address search
        route("GET", "/predictions", r -> {
            String input = r.query.getOrDefault("input", "").toLowerCase();
            JsonArray predictions = new JsonArray();
            for (JsonElement element : addresses) {
                if (input.length() >= 3 && element.getAsJsonObject().get("address").getAsString().toLowerCase().contains(input)) {
                    // coordinates come with the place details, as from a map provider
                    JsonObject prediction = place(element.getAsJsonObject(), r.query.getOrDefault("providers", "local"));
                    JsonObject unknown = new JsonObject();
                    unknown.addProperty("lat", 0);
                    unknown.addProperty("lng", 0);
                    prediction.getAsJsonObject("geo").add("latlng", unknown);
                    predictions.add(prediction);
                }
            }
            JsonObject body = new JsonObject();
            body.add("predictions", predictions);
            return body;
        });
        route("GET", "/location", r -> {
            for (JsonElement element : addresses) {
                if (element.getAsJsonObject().get("id").getAsString().equals(r.query.get("id"))) {
                    JsonObject body = new JsonObject();
                    body.add("place", place(element.getAsJsonObject(), r.query.get("provider")));
                    return body;
                }
            }
            return error(404, "unknown place");
        });

        // push registration and acknowledgements
        route("POST", "/notifications/api/instances/register", r -> {
            JsonObject registration = r.json();
            registration.addProperty("authorization", r.headers.get("authorization"));
            pushRegistrations.add(registration);
            return NO_CONTENT;
        });
        route("POST", "/notifications/api/notifications/ack", r -> {
            acknowledgements.add(r.json());
            return NO_CONTENT;
        });
    }

    private static JsonObject point(double[] p) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", p[0]);
        point.addProperty("lng", p[1]);
        return point;
    }
}
