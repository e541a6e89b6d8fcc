// Part of the backend replacement (see Server): accounts, devices, premium, and what users sync.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Server.Reply;
import server.Server.Request;
import server.Store.Account;

/**
 * Users/*, Devices/*, History/* and the purchase endpoints. Sign-in checks the password given at
 * registration. No account is ever premium: the premium check, the trial and the store
 * verification all answer not premium.
 */
final class Accounts {
    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    void register(Server server) {
        server.route("Users/register", this::registerUser);
        server.route("Users/signin", this::signIn);
        // Every Google sign-in is answered with 401 in this stub, and the request is never read,
        // so no account can be created or entered through Google; only the email and password
        // routes above issue tokens.
        server.route("Users/signinWithGmail", r -> Reply.json(Json.err(401, "Google sign-in is not available")));
        server.route("Users/userDevice", this::devices);
        server.route("Users/updateUserDevice", this::updateDevice);
        server.route("Devices/userDeviceManagerUpdate", this::deviceManager);
        server.route("Users/updateUserAccount", this::updateAccount);
        server.route("Users/updateUserInformation", this::updateInformation);
        server.route("Users/updateUserPassword", this::updatePassword);
        server.route("Users/deleteAccount", this::deleteAccount);
        server.route("Users/userPremiumGet", this::premium);
        server.route("Users/premiumTrial", this::premium);
        server.route("Users/countPurchaseGet", this::countPurchase);
        server.route("Users/timeServer", r -> Reply.json(Json.obj("timeServer", System.currentTimeMillis())));
        server.route("Users/userSynchronizedUpdate", this::updateSynchronized);
        server.route("Users/userSynchronizedGet", this::getSynchronized);
        server.route("Users/userSyncPracticeInsert", this::insertSync);
        server.route("Users/userSyncPracticeList", this::listSync);
        server.route("Users/userSyncPracticeGet", this::getSync);
        server.route("Users/updateHistory", this::updateHistory);
        server.route("History/userQuestionHistory", this::questionHistory);
        server.route("Questions/getQuestionByIncorrect", this::incorrectQuestions);
        server.route("Questions/getQuantityQuestionIncorrect", this::incorrectQuantity);
        server.route("purchase/verifiedGoogleStore", this::verifyPurchase);
        server.route("migii-toeic/virtual-bill", this::virtualBill);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date());
    }

    private Account user(Request r) {
        return store.byToken(r.get("access_token"));
    }

    private static Reply invalidToken() {
        return Reply.json(Json.err(401, "Invalid access token"));
    }

    /** The profile as the app reads it, never premium and without the password. */
    private static JsonObject profile(Account account) {
        JsonObject user = account.profile.deepCopy();
        user.addProperty("id", account.id);
        user.addProperty("is_premium", false);
        user.add("premium", JsonNull.INSTANCE);
        return Json.obj("User", user);
    }

    private Reply registerUser(Request r) {
        String email = r.get("email").trim();
        String password = r.get("password");
        synchronized (store) {
            if (email.isEmpty() || !email.contains("@") || password.isEmpty()) {
                return Reply.json(Json.err(422, "Email and password are required"));
            }
            if (store.byEmail(email) != null) {
                return Reply.json(Json.err(422, "Email already exists"));
            }
            Account account = store.createAccount(email);
            account.password = password;
            account.profile.addProperty("name", r.get("name"));
            account.profile.addProperty("email", email);
            account.profile.addProperty("phone", r.get("phone"));
            account.profile.addProperty("notify_email", 0);
            store.issueToken(account);
            return Reply.json(profile(account));
        }
    }

    private Reply signIn(Request r) {
        synchronized (store) {
            Account account = store.byEmail(r.get("email").trim());
            if (account == null || !account.password.equals(r.get("password"))) {
                return Reply.json(Json.err(401, "Email or password is not correct"));
            }
            store.issueToken(account);
            return Reply.json(profile(account));
        }
    }

    private Reply devices(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            return Reply.json(Json.obj("User", Json.obj("id", account.id, "device", String.join(",", account.devices),
                    "statusCode", 200, "message", "Success!")));
        }
    }

    /** type 0 adds the device to the account, 1 removes it. */
    private Reply updateDevice(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            if (r.getInt("type", 0) == 1) {
                account.devices.remove(r.get("id_device"));
            } else {
                account.devices.add(r.get("id_device"));
            }
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply deviceManager(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            account.profile.addProperty("device_id", r.get("device_id"));
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply updateAccount(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            for (String field : new String[]{"country", "language", "device", "platforms", "platforms_version", "app_version"}) {
                account.profile.addProperty(field, r.get(field));
            }
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply updateInformation(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            account.profile.addProperty("name", r.get("name"));
            account.profile.addProperty("phone", r.get("phone"));
            for (String field : new String[]{"day_of_birth", "month_of_birth", "year_of_birth", "sex"}) {
                if (r.params.containsKey(field)) {
                    account.profile.addProperty(field, r.getInt(field, 0));
                }
            }
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply updatePassword(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            if (!account.password.equals(r.get("password"))) {
                // the words the app's password screen looks for to show its field error
                return Reply.json(Json.err(401, "Password not correct!"));
            }
            if (r.get("new_password").isEmpty()) {
                return Reply.json(Json.err(422, "The new password is empty"));
            }
            account.password = r.get("new_password");
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply deleteAccount(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            store.delete(account);
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply premium(Request r) {
        synchronized (store) {
            if (user(r) == null) {
                return invalidToken();
            }
            return Reply.json(Json.obj("User", Json.obj("is_premium", false, "premium", JsonNull.INSTANCE)));
        }
    }

    /** The store purchases it verified: none, since it verifies none. */
    private Reply countPurchase(Request r) {
        synchronized (store) {
            List<JsonObject> verified = new ArrayList<>();
            for (JsonObject item : store.received) {
                if (item.has("verified") && item.get("verified").getAsBoolean()) {
                    verified.add(item);
                }
            }
            int limit = r.getInt("limit", 20);
            return Reply.json(Json.obj("User", Json.obj("user_list", verified.subList(0, Math.min(limit, verified.size())),
                    "count", verified.size())));
        }
    }

    private Reply verifyPurchase(Request r) {
        synchronized (store) {
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            store.received.add(Json.obj("purchase", body, "verified", false));
            return Reply.json(Json.obj("Verified", Json.obj("is_premium", false)));
        }
    }

    /** A bank-transfer bill: its code and a QR image the server then serves. */
    private Reply virtualBill(Request r) {
        synchronized (store) {
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            String code = "TOEIC" + (store.received.size() + 1) + "-" + (body.has("package_id") ? body.get("package_id").getAsString() : "");
            store.received.add(Json.obj("bill", body, "transaction_code", code));
            String qr = "bill_" + store.received.size() + ".png";
            store.issuedFiles.add(qr);
            return Reply.json(Json.obj("qrcode_url", r.base() + "files/media/" + qr, "transaction_code", code));
        }
    }

    /** The user part of the synchronized data (saved words, questions, notebooks). */
    private Reply updateSynchronized(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            account.synchronizedUser = r.get("content");
            return Reply.json(Json.ok("User"));
        }
    }

    private Reply getSynchronized(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            // nothing synchronized yet: the user's data is empty
            return Reply.json(Json.obj("User", account.synchronizedUser == null ? new JsonObject() : Json.parse(account.synchronizedUser)));
        }
    }

    /** One practice or test result; a second upload with the same key_id replaces the first. */
    private Reply insertSync(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            JsonObject item = null;
            for (JsonObject existing : store.syncItems) {
                if (existing.get("user_id").getAsInt() == account.id && existing.get("key_id").getAsString().equals(r.get("key_id"))) {
                    item = existing;
                }
            }
            if (item == null) {
                item = Json.obj("id", store.nextSyncId(), "key_id", r.get("key_id"), "user_id", account.id);
                store.syncItems.add(item);
            }
            item.addProperty("sync_type", r.get("sync_type"));
            item.add("result", Json.parse(r.get("result")));
            item.add("content", Json.parse(r.get("content")));
            JsonObject user = item.deepCopy();
            user.remove("content");
            user.remove("sync_type");
            return Reply.json(Json.obj("status", 200, "msg", "Success!", "User", user));
        }
    }

    /** The user's results of one type, newest first, limit items from skip. */
    private Reply listSync(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : store.syncItems) {
                if (item.get("user_id").getAsInt() == account.id && item.get("sync_type").getAsString().equals(r.get("sync_type"))) {
                    JsonObject user = item.deepCopy();
                    user.remove("content");
                    user.remove("sync_type");
                    items.add(0, user);
                }
            }
            int skip = Math.max(0, r.getInt("skip", 0));
            int limit = Math.max(0, r.getInt("limit", 20));
            JsonArray page = new JsonArray();
            for (int i = skip; i < Math.min(items.size(), skip + limit); i++) {
                page.add(items.get(i));
            }
            return Reply.json(Json.obj("User", page));
        }
    }

    private Reply getSync(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            for (JsonObject item : store.syncItems) {
                if (item.get("user_id").getAsInt() == account.id && item.get("id").getAsInt() == r.getInt("id", -1)) {
                    return Reply.json(Json.obj("User", Json.obj("sync_type", item.get("sync_type"), "content", item.get("content"))));
                }
            }
            return Reply.json(Json.err(404, "No such result"));
        }
    }

    /** Practice progress of a part kind, under the user id or the guest's device key. */
    private Reply updateHistory(Request r) {
        synchronized (store) {
            store.progress.computeIfAbsent(r.get("id"), key -> new HashMap<>()).put(r.get("kind"), r.get("process"));
            return Reply.json(Json.ok("User"));
        }
    }

    /** Answers per question; a question counts as answered wrong while it has more wrong answers than right. */
    private Reply questionHistory(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            JsonElement history = Json.parse(r.get("questionHistory"));
            if (!history.isJsonArray()) {
                return Reply.json(Json.err(422, "questionHistory is not a list"));
            }
            for (JsonElement element : history.getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                int questionId = answer.get("question_id").getAsInt();
                JsonObject counts = account.answers.computeIfAbsent(questionId,
                        id -> Json.obj("kind", answer.has("kind") ? answer.get("kind") : JsonNull.INSTANCE, "correct", 0, "incorrect", 0, "created_at", now()));
                counts.addProperty("correct", counts.get("correct").getAsInt() + count(answer, "sq_correct"));
                counts.addProperty("incorrect", counts.get("incorrect").getAsInt() + count(answer, "sq_incorrect"));
            }
            return Reply.json(Json.ok("User"));
        }
    }

    private static int count(JsonObject answer, String name) {
        return answer.has(name) && !answer.get(name).isJsonNull() ? answer.get(name).getAsInt() : 0;
    }

    private List<JsonObject> incorrect(Account account, String tag) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> entry : account.answers.entrySet()) {
            JsonObject counts = entry.getValue();
            JsonObject question = store.question(entry.getKey());
            boolean ofTag = question != null && (tag.equals(question.get("tag").getAsString()) || tag.equals(question.get("kind").getAsString())
                    || tag.equals(skill(question.get("tag").getAsString())));
            if (ofTag && counts.get("incorrect").getAsInt() > counts.get("correct").getAsInt()) {
                list.add(Json.obj("question_id", entry.getKey(), "created_at", counts.get("created_at")));
            }
        }
        return list;
    }

    /** The skill the practice list asks by: parts 1-4 are "listen", parts 5-7 "read". */
    private static String skill(String tag) {
        return tag.matches("part[1-4]") ? "listen" : tag.matches("part[5-7]") ? "read" : "";
    }

    private Reply incorrectQuestions(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return Reply.json(new JsonArray());
            }
            List<JsonObject> list = incorrect(account, r.get("tag"));
            int skip = Math.max(0, r.getInt("skip", 0));
            int end = Math.min(list.size(), skip + Math.max(0, r.getInt("limit", list.size())));
            return Reply.json(skip >= end ? new ArrayList<>() : list.subList(skip, end));
        }
    }

    private Reply incorrectQuantity(Request r) {
        synchronized (store) {
            Account account = user(r);
            return Reply.json(Json.obj("quantity", account == null ? 0 : incorrect(account, r.get("tag")).size()));
        }
    }
}
