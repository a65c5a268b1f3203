/*
 * Part of the backend stand-in (see BackendServer): the card decks (CardDeckRepositoryImpl) over
 * the catalog's "decks", with each user's card favorites and card views kept in the Store. A
 * deck's remaining views are its free_view_limit less the cards of it the user has viewed.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.backend.BackendServer.ApiError;
import standin.backend.BackendServer.Request;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeckEndpoints {
    private DeckEndpoints() {}

    static void register(BackendServer server) {
        server.handle("app/decks/fetch-all-decks.php", r -> fetchAllDecks(server, r));
        server.handle("app/decks/fetch-one-deck.php", r -> data(deck(server, AccountEndpoints.requireUser(server.store, r), deckJson(server, requireInt(r, "id")))));
        server.handle("app/decks/cards/fetch-one-card.php", r -> fetchOneCard(server, r));
        server.handle("app/decks/cards/add-card-favorite.php", r -> setFavorite(server, r, true));
        server.handle("app/decks/cards/remove-card-favorite.php", r -> setFavorite(server, r, false));
        server.handle("app/decks/cards/add-card-view.php", r -> addCardView(server, r));
    }

    /** A plain array of the decks, by sort_order. */
    private static Object fetchAllDecks(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        List<Map<String, Object>> decks = new ArrayList<>();
        for (JsonElement e : server.catalog.array("decks")) decks.add(deck(server, user, e.getAsJsonObject()));
        decks.sort((a, b) -> Integer.compare((Integer) a.get("sort_order"), (Integer) b.get("sort_order")));
        return decks;
    }

    private static Object fetchOneCard(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int id = requireInt(r, "id");
        for (JsonElement e : server.catalog.array("decks")) {
            JsonObject deck = e.getAsJsonObject();
            for (JsonElement c : deck.getAsJsonArray("cards")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) return data(card(server, user, deck, c.getAsJsonObject()));
            }
        }
        throw new ApiError(404, "No such card: " + id);
    }

    private static Object setFavorite(BackendServer server, Request r, boolean favorite) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int cardId = requireInt(r, "card_id");
        deckOfCard(server, cardId);
        var favorites = server.store.favoritesOf(user.id);
        synchronized (favorites) {
            if (favorite) favorites.add("card:" + cardId);
            else favorites.remove("card:" + cardId);
        }
        return BackendServer.status(favorite ? "Card added to favorites" : "Card removed from favorites");
    }

    /** Counts the view (a card once per user) and answers the deck's remaining views. */
    private static Object addCardView(BackendServer server, Request r) throws ApiError {
        User user = AccountEndpoints.requireUser(server.store, r);
        int cardId = requireInt(r, "card_id");
        JsonObject deck = deckOfCard(server, cardId);
        var views = server.store.cardViewsOf(user.id);
        synchronized (views) {
            views.add(cardId);
        }
        Map<String, Object> remaining = new LinkedHashMap<>();
        remaining.put("remaining_views", remainingViews(server, user, deck));
        return data(remaining);
    }

    private static Map<String, Object> deck(BackendServer server, User user, JsonObject deck) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : deck.keySet()) {
            if (!"cards".equals(key)) out.put(key, deck.get(key));
        }
        out.put("id", deck.get("id").getAsInt());
        out.put("sort_order", deck.get("sort_order").getAsInt());
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonElement c : deck.getAsJsonArray("cards")) cards.add(card(server, user, deck, c.getAsJsonObject()));
        out.put("cards", cards);
        out.put("card_count", cards.size());
        out.put("remaining_views", remainingViews(server, user, deck));
        return out;
    }

    private static Map<String, Object> card(BackendServer server, User user, JsonObject deck, JsonObject card) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : card.keySet()) out.put(key, card.get(key));
        int id = card.get("id").getAsInt();
        out.put("id", id);
        out.put("deck_id", deck.get("id").getAsInt());
        out.put("is_favorite", server.store.favoritesOf(user.id).contains("card:" + id) ? 1 : 0);
        return out;
    }

    private static int remainingViews(BackendServer server, User user, JsonObject deck) {
        int viewed = 0;
        var views = server.store.cardViewsOf(user.id);
        synchronized (views) {
            for (JsonElement c : deck.getAsJsonArray("cards")) if (views.contains(c.getAsJsonObject().get("id").getAsInt())) viewed++;
        }
        return Math.max(0, deck.get("free_view_limit").getAsInt() - viewed);
    }

    private static JsonObject deckJson(BackendServer server, int id) throws ApiError {
        JsonObject deck = server.catalog.byId("decks", id);
        if (deck == null) throw new ApiError(404, "No such deck: " + id);
        return deck;
    }

    private static JsonObject deckOfCard(BackendServer server, int cardId) throws ApiError {
        for (JsonElement e : server.catalog.array("decks")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cards")) {
                if (c.getAsJsonObject().get("id").getAsInt() == cardId) return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "No such card: " + cardId);
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("data", data);
        return answer;
    }

    private static int requireInt(Request r, String name) throws ApiError {
        Integer value = r.intOrNull(name);
        if (value == null) throw new ApiError(422, "Missing or bad " + name);
        return value;
    }
}
