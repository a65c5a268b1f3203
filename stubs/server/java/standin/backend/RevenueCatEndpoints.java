/*
 * Part of the backend stand-in (see BackendServer): RevenueCat's servers, which the real RevenueCat
 * SDK calls (its Test Store, as the app's key is a Test Store key: products come from these servers,
 * not from Google Play). The app points the SDK here with the system property
 * "revenuecat.base.url" (Purchases.proxyURL). Offerings and products come from the catalog's
 * "store"; customers are stored in Store.storeCustomers. No customer has the entitlement and every
 * purchase is declined (a store that declines), unless a test's own call puts the customer's id in
 * Store.paidStoreCustomers; only then does a purchase or restore give the entitlement.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class RevenueCatEndpoints {
    private final BackendServer server;

    private RevenueCatEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        RevenueCatEndpoints rc = new RevenueCatEndpoints(server);
        server.route("/v1/", rc::serve);
        server.route("/rcbilling/", rc::serve);
    }

    private JsonObject store() {
        return server.catalog.object("store");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] p = path.split("/");
        int status = 200;
        Object answer;
        if (path.startsWith("/rcbilling/v1/subscribers/") && path.endsWith("/products")) {
            answer = products(exchange.getRequestURI().getRawQuery());
        } else if (path.equals("/v1/subscribers/identify")) {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            String id = req.get("new_app_user_id").getAsString();
            // Here the RevenueCat customer lives only in the in-memory Store, so it is gone when
            // the process ends.
            status = server.store.storeCustomers.add(id) ? 201 : 200;
            answer = customer(id);
        } else if (path.equals("/v1/receipts")) {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            String id = req.get("app_user_id").getAsString();
            String product = req.getAsJsonArray("product_ids").get(0).getAsString();
            if (server.store.paidStoreCustomers.contains(id)) {
                server.store.storePurchases.put(id, product);
                answer = customer(id);
            } else {
                status = 400;
                answer = error(7101, "The store declined the payment.");
            }
        } else if (path.equals("/v1/product_entitlement_mapping")) {
            answer = entitlementMapping();
        } else if (p.length == 4 && p[2].equals("subscribers")) {
            String id = decode(p[3]);
            server.store.storeCustomers.add(id);
            answer = customer(id);
        } else if (p.length == 5 && p[2].equals("subscribers") && p[4].equals("offerings")) {
            answer = offerings();
        } else if (p.length == 5 && p[2].equals("subscribers") && p[4].equals("attributes")
                || path.equals("/v1/diagnostics") || path.equals("/v1/events")) {
            answer = new JsonObject();
        } else {
            status = 404;
            answer = error(7000, "Not found: " + path);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    /** The offerings of the catalog, each package naming its product. */
    private JsonObject offerings() {
        JsonArray offerings = store().getAsJsonArray("offerings");
        JsonObject answer = new JsonObject();
        // The current offering is always the first one in the catalog's list. In RevenueCat, the
        // current offering is whichever one the project marks as current.
        answer.addProperty("current_offering_id", offerings.get(0).getAsJsonObject().get("identifier").getAsString());
        answer.add("offerings", offerings);
        return answer;
    }

    /** The asked products of the catalog in the form of RevenueCat's product service. */
    private JsonObject products(String query) {
        List<String> ids = new ArrayList<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("id=")) ids.add(decode(pair.substring(3)));
            }
        }
        JsonArray details = new JsonArray();
        for (JsonElement e : store().getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (!ids.contains(product.get("identifier").getAsString())) continue;
            JsonObject price = new JsonObject();
            price.addProperty("amount_micros", product.get("price_micros").getAsLong());
            price.addProperty("currency", product.get("currency").getAsString());
            JsonObject option = new JsonObject();
            boolean subscription = product.has("period");
            if (subscription) {
                JsonObject base = new JsonObject();
                base.addProperty("period_duration", product.get("period").getAsString());
                base.add("price", price);
                base.addProperty("cycle_count", 1);
                option.add("base", base);
                if (product.has("trial")) {
                    JsonObject trial = new JsonObject();
                    trial.addProperty("period_duration", product.get("trial").getAsString());
                    trial.addProperty("cycle_count", 1);
                    option.add("trial", trial);
                }
            } else {
                option.add("base_price", price);
            }
            JsonObject options = new JsonObject();
            options.add("default", option);
            JsonObject detail = new JsonObject();
            detail.addProperty("identifier", product.get("identifier").getAsString());
            detail.addProperty("product_type", subscription ? "subscription" : "non_consumable");
            detail.addProperty("title", product.get("title").getAsString());
            detail.addProperty("description", product.get("description").getAsString());
            detail.addProperty("default_purchase_option_id", "default");
            detail.add("purchase_options", options);
            details.add(detail);
        }
        JsonObject answer = new JsonObject();
        answer.add("product_details", details);
        return answer;
    }

    private JsonObject entitlementMapping() {
        JsonObject mapping = new JsonObject();
        for (JsonElement e : store().getAsJsonArray("products")) {
            String id = e.getAsJsonObject().get("identifier").getAsString();
            JsonObject m = new JsonObject();
            m.addProperty("product_identifier", id);
            JsonArray entitlements = new JsonArray();
            // Every product maps to the catalog's single entitlement. In RevenueCat, each
            // product's entitlements are set per product in the project.
            entitlements.add(store().get("entitlement").getAsString());
            m.add("entitlements", entitlements);
            mapping.add(id, m);
        }
        JsonObject answer = new JsonObject();
        answer.add("product_entitlement_mapping", mapping);
        return answer;
    }

    /** The customer: the entitlement only for a stored purchase (one a paid customer made). */
    private JsonObject customer(String id) {
        Instant now = Instant.now();
        JsonObject subscriber = new JsonObject();
        subscriber.addProperty("original_app_user_id", id);
        subscriber.add("original_application_version", null);
        subscriber.add("original_purchase_date", null);
        // first_seen is the time of this request, so it changes on every fetch. RevenueCat reports
        // when the customer was first seen.
        subscriber.addProperty("first_seen", now.toString());
        subscriber.add("management_url", null);
        JsonObject entitlements = new JsonObject();
        JsonObject subscriptions = new JsonObject();
        String product = server.store.storePurchases.get(id);
        if (product != null) {
            // The purchase and expiry dates come from the request time, not from when the purchase
            // was made. Each fetch therefore shows the subscription as just bought and running 365
            // more days, whereas RevenueCat keeps the real dates.
            String expires = now.plus(365, ChronoUnit.DAYS).toString();
            JsonObject entitlement = new JsonObject();
            entitlement.addProperty("product_identifier", product);
            entitlement.addProperty("purchase_date", now.toString());
            entitlement.addProperty("expires_date", expires);
            entitlements.add(store().get("entitlement").getAsString(), entitlement);
            JsonObject subscription = new JsonObject();
            subscription.addProperty("purchase_date", now.toString());
            subscription.addProperty("original_purchase_date", now.toString());
            subscription.addProperty("expires_date", expires);
            subscription.addProperty("period_type", "normal");
            subscription.addProperty("store", "test_store");
            subscription.addProperty("is_sandbox", true);
            subscriptions.add(product, subscription);
        }
        subscriber.add("entitlements", entitlements);
        subscriber.add("subscriptions", subscriptions);
        subscriber.add("non_subscriptions", new JsonObject());
        subscriber.add("other_purchases", new JsonObject());
        JsonObject answer = new JsonObject();
        answer.addProperty("request_date", now.toString());
        answer.addProperty("request_date_ms", now.toEpochMilli());
        answer.add("subscriber", subscriber);
        return answer;
    }
}
