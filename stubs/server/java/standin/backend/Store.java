/*
 * Part of the backend stand-in (see BackendServer): the in-memory storage, one per server.
 * Users and their sign-in tokens, and per user: plays, favorites, progress, downloads,
 * reminders, joined challenges and the age verification record.
 */
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    public static final class User {
        public final int id;
        public String name;
        public String email;
        public String passwordHash;
        public String token;
        public String timezone;
        public boolean tapped;
        /** The Google account id of a user who signed in with Google; null otherwise. */
        public String googleOauthId;
        public final long createdAt = System.currentTimeMillis();
        /** age_range, consent_status, … as the app posts them; null until it posts one. */
        public Map<String, Object> ageVerification;
        /** The attribution survey answers (user_attribution, user_age_range); null until saved. */
        public Map<String, Object> attribution;

        User(int id) {
            this.id = id;
        }
    }

    private final AtomicInteger nextUserId = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> plays = new ConcurrentHashMap<>();
    public final Map<Integer, Set<String>> favorites = new ConcurrentHashMap<>();
    public final Map<Integer, Map<String, Object>> progress = new ConcurrentHashMap<>();
    public final Map<Integer, Set<Integer>> downloads = new ConcurrentHashMap<>();
    public final Map<Integer, Map<String, Object>> reminders = new ConcurrentHashMap<>();
    public final Map<Integer, Map<Integer, Map<String, Object>>> challenges = new ConcurrentHashMap<>();
    /** Per user: the app version, push token and app opens the app last sent (ProfileEndpoints). */
    public final Map<Integer, Map<String, Object>> devices = new ConcurrentHashMap<>();
    /**
     * Google ID tokens and the Google account id each one was issued for. Google's token check
     * can't be had here, so only tokens a test puts here are taken; any other is refused.
     */
    public final Map<String, String> googleIdTokens = new ConcurrentHashMap<>();
    /** Per user: how many password-reset links were mailed to the account (forgot-password). */
    public final Map<Integer, Integer> passwordResets = new ConcurrentHashMap<>();
    /** Per user: the topic suggestions (send-request) and session feedback they sent (SettingsEndpoints). */
    public final Map<Integer, List<Map<String, Object>>> suggestions = new ConcurrentHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> feedback = new ConcurrentHashMap<>();
    /** Per user: the catalog category ids picked as interests (pick-category). */
    public final Map<Integer, Set<Integer>> interests = new ConcurrentHashMap<>();

    public synchronized User createUser(String name, String email, String password, String timezone, boolean tapped) {
        User user = new User(nextUserId.getAndIncrement());
        user.name = name;
        user.email = email.toLowerCase();
        user.passwordHash = hash(password);
        user.timezone = timezone;
        user.tapped = tapped;
        user.token = newToken();
        users.put(user.id, user);
        return user;
    }

    public User findByEmail(String email) {
        String key = email.toLowerCase();
        for (User u : users.values()) if (key.equals(u.email)) return u;
        return null;
    }

    public User findByGoogleId(String googleId) {
        for (User u : users.values()) if (googleId.equals(u.googleOauthId)) return u;
        return null;
    }

    public boolean passwordMatches(User user, String password) {
        return user.passwordHash.equals(hash(password));
    }

    /** A new session token on every login; older tokens stop working. */
    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** The user a request names with requesting_user_id (or user_id) and user_token, or null. */
    public User authenticate(Integer userId, String token) {
        if (userId == null || token == null) return null;
        User user = users.get(userId);
        return user != null && token.equals(user.token) ? user : null;
    }

    public List<Map<String, Object>> playsOf(int userId) {
        return plays.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public Set<String> favoritesOf(int userId) {
        return favorites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Per user: the ids of the deck cards viewed (DeckEndpoints). */
    public final Map<Integer, Set<Integer>> cardViews = new ConcurrentHashMap<>();

    public Set<Integer> cardViewsOf(int userId) {
        return cardViews.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public Map<String, Object> progressOf(int userId) {
        return progress.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public Set<Integer> downloadsOf(int userId) {
        return downloads.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public Map<Integer, Map<String, Object>> challengesOf(int userId) {
        return challenges.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Per user: recent searches, oldest first (SearchEndpoints). */
    public final Map<Integer, List<Map<String, Object>>> recentSearches = new ConcurrentHashMap<>();
    /** The Algolia insights events the app sent (SearchEndpoints). */
    public final List<Map<String, Object>> insightsEvents = new ArrayList<>();
    private final AtomicInteger nextRecentSearchId = new AtomicInteger(1);

    public List<Map<String, Object>> recentSearchesOf(int userId) {
        return recentSearches.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public int nextRecentSearchId() {
        return nextRecentSearchId.getAndIncrement();
    }

    static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RevenueCat customers (app user ids) the store stand-in has seen (RevenueCatEndpoints). */
    public final Set<String> storeCustomers = ConcurrentHashMap.newKeySet();
    /** Customers whose payments the store takes: only a test's own call puts one here. */
    public final Set<String> paidStoreCustomers = ConcurrentHashMap.newKeySet();
    /** Per customer: the product a taken payment bought (it gives the entitlement). */
    public final Map<String, String> storePurchases = new ConcurrentHashMap<>();
    /** Per user: the ids of the cancellation reasons given (SubscriptionEndpoints). */
    public final Map<Integer, List<Integer>> cancellationReasons = new ConcurrentHashMap<>();
}
