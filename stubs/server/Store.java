// Part of the backend replacement (see Server): what the server holds, in memory and in its data files.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The content the server ships (questions, tests, the route plan, online-exam events, in-house ads,
 * the theory database, placeholder media) and what it was sent since it started (accounts, synced
 * results, histories, routes, online-exam results). Callers lock on the store.
 */
final class Store {
    final File dir;
    final long startedAt = System.currentTimeMillis();

    final JsonArray questions;
    final JsonObject exams;
    final JsonObject routePlan;
    final JsonArray events;
    final JsonArray ads;
    final JsonArray countries;
    final JsonArray dictionary;
    final String theorySql;

    final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    final Map<String, Account> accountsByToken = new HashMap<>();
    final List<JsonObject> syncItems = new ArrayList<>();
    final List<JsonObject> onlineResults = new ArrayList<>();
    final List<JsonObject> received = new ArrayList<>();
    /** Progress per practice key (a user id or "android_" + device id), kind to process. */
    final Map<String, Map<String, String>> progress = new HashMap<>();
    /** File names the server handed out (speech audio, bill QR codes), served as placeholders. */
    final Set<String> issuedFiles = new LinkedHashSet<>();
    private int nextUserId = 1;
    private int nextSyncId = 1;

    static final class Account {
        final int id;
        final JsonObject profile = new JsonObject();
        String password;
        final Set<String> devices = new LinkedHashSet<>();
        String synchronizedUser;
        /** Question id to {kind, correct, incorrect, created_at}. */
        final Map<Integer, JsonObject> answers = new LinkedHashMap<>();
        /** Level to the user's route at that level. */
        final Map<Integer, JsonObject> routes = new HashMap<>();

        Account(int id) {
            this.id = id;
        }
    }

    Store(File dir) throws IOException {
        this.dir = dir;
        questions = read("questions.json").getAsJsonArray();
        exams = read("exams.json").getAsJsonObject();
        routePlan = read("routes.json").getAsJsonObject();
        events = read("events.json").getAsJsonArray();
        ads = read("ads.json").getAsJsonArray();
        countries = read("countries.json").getAsJsonArray();
        dictionary = read("dictionary.json").getAsJsonArray();
        theorySql = new String(Files.readAllBytes(new File(dir, "theory.sql").toPath()), "UTF-8");
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8"));
    }

    Account createAccount(String email) {
        Account account = new Account(nextUserId++);
        accountsByEmail.put(email.toLowerCase(), account);
        return account;
    }

    /** A new access token for the account; earlier ones stay valid until the account is deleted. */
    String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(token, account);
        account.profile.addProperty("accessToken", token);
        return token;
    }

    Account byToken(String token) {
        return token == null ? null : accountsByToken.get(token);
    }

    Account byEmail(String email) {
        return accountsByEmail.get(email.toLowerCase());
    }

    void delete(Account account) {
        accountsByEmail.values().remove(account);
        accountsByToken.values().removeIf(a -> a == account);
        syncItems.removeIf(item -> item.get("user_id").getAsInt() == account.id);
        onlineResults.removeIf(result -> result.get("user_id").getAsInt() == account.id);
    }

    Account byId(int id) {
        for (Account account : accountsByEmail.values()) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    int nextSyncId() {
        return nextSyncId++;
    }

    JsonObject question(int id) {
        for (JsonElement element : questions) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> questionsOf(String kindOrTag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject();
            if (kindOrTag.equals(question.get("kind").getAsString()) || kindOrTag.equals(question.get("tag").getAsString())) {
                list.add(question);
            }
        }
        return list;
    }

    JsonObject event(int eventId) {
        for (JsonElement element : events) {
            if (element.getAsJsonObject().get("event_id").getAsInt() == eventId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject eventOfTest(int testId) {
        for (JsonElement element : events) {
            if (element.getAsJsonObject().get("test_id").getAsInt() == testId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
