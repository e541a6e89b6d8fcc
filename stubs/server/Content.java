// Part of the backend replacement (see Server): questions, tests, routes, online exams, ads and files.
package server;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.Server.Reply;
import server.Server.Request;
import server.Store.Account;

/**
 * Questions/*, Routes/*, Events/*, the in-house ads, the country lookup, the image search, the
 * text-to-speech host and the files (media placeholders and the theory database zip). Media names in
 * the data files become links back to this server.
 */
final class Content {
    private static final long HOUR = 3600_000L;
    private static final Pattern WORD_ROW = Pattern.compile("INSERT INTO words VALUES \\(\\d+, '([^']*)'");

    private final Store store;
    private byte[] theoryDb;

    Content(Store store) {
        this.store = store;
    }

    void register(Server server) {
        server.route("Questions/countQuestionDetail", r -> Reply.json(countQuestions()));
        server.route("Questions/practice", this::practice);
        server.route("Questions/practiceOffline", r -> Reply.json(practiceSet(r, store.questionsOf(r.get("kind")))));
        server.route("Questions/evaluate", this::practice);
        server.route("Questions/getQuestionByIds", this::questionsByIds);
        server.route("Questions/getQuestionById", this::questionById);
        server.route("Questions/errorQuestionReport", this::report);
        server.route("Questions/listExam", r -> Reply.json(examList(r.get("type"))));
        server.route("Questions/listMiniExam", r -> Reply.json(examList("mini")));
        server.route("Questions/testExam", r -> Reply.json(exam(r, "0", "1")));
        server.route("Questions/testMiniExam", r -> Reply.json(exam(r, "mini")));
        server.route("Routes/testEvaluateLevel", this::placementTest);
        server.route("Routes/testEvaluateLevelResult", this::placementResult);
        server.route("Routes/resetRoute", this::resetRoute);
        server.route("Routes/detail", this::routeDetail);
        server.route("Routes/updateRoute", this::updateRoute);
        server.route("Events/eventList", r -> Reply.json(Json.obj("Event", eventList(r))));
        server.route("Events/testOnline", this::eventTest);
        server.route("Events/testOnlineDetail", this::eventTestDetail);
        server.route("Events/testOnlineResult", this::eventResult);
        server.route("Events/testOnlineHistory", this::eventHistory);
        server.route("Events/testOnlineRank", this::eventRank);
        server.route("Events/userPrizeGet", this::prizes);
        server.route("ads/adsInhouse", this::ads);
        server.route("ads/adsInhouseAction", this::adAction);
        server.route("json", this::country);
        server.route("images/search", this::imageSearch);
        server.route("search/", this::dictionary);
        server.route("tomcat/servlet/vt", this::speech);
        server.route("audios/", this::media);
        server.route("files/media/", this::media);
        server.route("files/db/", this::theoryZip);
    }

    // questions

    /** A copy of the question with its media names turned into links to this server. */
    private static JsonObject served(Request r, JsonObject question) {
        JsonObject copy = question.deepCopy();
        link(r, copy.getAsJsonObject("general"), "audio", "image", "txt_read_audio");
        for (JsonElement content : copy.getAsJsonArray("content")) {
            link(r, content.getAsJsonObject(), "image", "media");
        }
        return copy;
    }

    private static void link(Request r, JsonObject object, String... names) {
        if (object == null) {
            return;
        }
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty() && !value.getAsString().startsWith("http")) {
                object.addProperty(name, r.base() + "files/media/" + value.getAsString());
            }
        }
    }

    /** Seconds for a set: the sum of the questions' "time". */
    private static int time(List<JsonObject> questions) {
        int time = 0;
        for (JsonObject question : questions) {
            time += question.has("time") ? question.get("time").getAsInt() : 60;
        }
        return time;
    }

    private static JsonObject practiceSet(Request r, List<JsonObject> questions) {
        JsonArray list = new JsonArray();
        for (JsonObject question : questions) {
            list.add(served(r, question));
        }
        return Json.obj("Questions", Json.obj("Questions", list, "Time", time(questions)));
    }

    private JsonObject countQuestions() {
        Map<String, Integer> kinds = new LinkedHashMap<>();
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (JsonElement element : store.questions) {
            JsonObject question = element.getAsJsonObject();
            kinds.merge(question.get("kind").getAsString(), 1, Integer::sum);
            tags.merge(question.get("tag").getAsString(), 1, Integer::sum);
        }
        JsonArray kindList = new JsonArray();
        kinds.forEach((kind, count) -> kindList.add(Json.obj("kind", kind, "detail", count)));
        JsonArray tagList = new JsonArray();
        tags.forEach((tag, count) -> tagList.add(Json.obj("tag", tag, "detail", count)));
        return Json.obj("Questions", Json.obj("kind", kindList, "tag", tagList));
    }

    /** Up to limit questions of the kind, in the order the server holds them. */
    private Reply practice(Request r) {
        List<JsonObject> all = store.questionsOf(r.get("kind"));
        int limit = Math.max(0, Math.min(r.getInt("limit", all.size()), all.size()));
        return Reply.json(practiceSet(r, all.subList(0, limit)));
    }

    private Reply questionsByIds(Request r) {
        List<JsonObject> picked = new ArrayList<>();
        JsonElement ids = Json.parse(r.get("ids"));
        if (ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject question = store.question(id.getAsInt());
                if (question != null) {
                    picked.add(question);
                }
            }
        }
        return Reply.json(practiceSet(r, picked));
    }

    private Reply questionById(Request r) {
        JsonObject question = store.question(r.getInt("id", -1));
        return Reply.json(Json.obj("Questions", question == null ? JsonNull.INSTANCE : served(r, question)));
    }

    private Reply report(Request r) {
        synchronized (store) {
            if (store.question(r.getInt("id", -1)) == null) {
                return Reply.json(Json.obj("Questions", Json.obj("message", "No such question", "statusCode", 404)));
            }
            store.received.add(Json.obj("report", r.getInt("id", -1), "content", r.get("content")));
            return Reply.json(Json.ok("Questions"));
        }
    }

    // tests

    private JsonObject examList(String type) {
        JsonArray list = new JsonArray();
        JsonArray exams = store.exams.getAsJsonArray(type);
        if (exams != null) {
            for (JsonElement element : exams) {
                JsonObject exam = element.getAsJsonObject();
                list.add(Json.obj("id", exam.get("id"), "title", exam.get("title"), "hidden_title", exam.get("hidden_title"),
                        "time", exam.get("time")));
            }
        }
        return Json.obj("Questions", list);
    }

    /** A question as a test holds it: its sub-question count and scores added. */
    private static JsonObject testQuestion(Request r, JsonObject question) {
        JsonObject copy = served(r, question);
        JsonArray scores = new JsonArray();
        for (int i = 0; i < copy.getAsJsonArray("content").size(); i++) {
            scores.add(copy.has("score") ? copy.get("score").getAsInt() : 1);
        }
        copy.addProperty("count_question", scores.size());
        copy.add("scores", scores);
        return copy;
    }

    /**
     * Parts of {name, kind, questions: [ids]}, or sections of {name, content [{kind, questions: [ids]}]} (the tests), as
     * the app reads them: name, content [{kind, Questions}].
     */
    private JsonArray parts(Request r, JsonArray parts) {
        JsonArray list = new JsonArray();
        for (JsonElement element : parts) {
            JsonObject part = element.getAsJsonObject();
            JsonArray groups = part.has("content") ? part.getAsJsonArray("content") : new JsonArray();
            if (!part.has("content")) {
                groups.add(part);
            }
            JsonArray content = new JsonArray();
            for (JsonElement group : groups) {
                JsonObject kind = group.getAsJsonObject();
                JsonArray questions = new JsonArray();
                for (JsonElement id : kind.getAsJsonArray("questions")) {
                    JsonObject question = store.question(id.getAsInt());
                    if (question != null) {
                        JsonObject held = testQuestion(r, question);
                        held.add("kind", kind.get("kind")); // a test holds each question under its group's kind
                        questions.add(held);
                    }
                }
                content.add(Json.obj("kind", kind.get("kind"), "Questions", questions));
            }
            list.add(Json.obj("name", part.get("name"), "content", content));
        }
        return list;
    }

    private JsonObject exam(Request r, String... types) {
        int id = r.getInt("id", -1);
        for (String type : types) {
            JsonArray exams = store.exams.getAsJsonArray(type);
            for (JsonElement element : exams) {
                JsonObject exam = element.getAsJsonObject();
                if (exam.get("id").getAsInt() == id) {
                    return Json.obj("Questions", Json.obj("id", id, "title", exam.get("title"), "time", exam.get("time"),
                            "parts", parts(r, exam.getAsJsonArray("parts"))));
                }
            }
        }
        return Json.obj("Questions", JsonNull.INSTANCE);
    }

    // routes

    private Account user(Request r) {
        return store.byToken(r.get("access_token"));
    }

    private static Reply invalidToken() {
        return Reply.json(Json.err(401, "Invalid access token"));
    }

    /** The placement test: the plan's number of questions of each listening and reading part. */
    private Reply placementTest(Request r) {
        JsonObject placement = store.routePlan.getAsJsonObject("placement");
        JsonArray content = new JsonArray();
        int count = 0;
        int score = 0;
        for (JsonElement kind : placement.getAsJsonArray("kinds")) {
            List<JsonObject> questions = store.questionsOf(kind.getAsString());
            JsonArray picked = new JsonArray();
            for (JsonObject question : questions.subList(0, Math.min(placement.get("per_kind").getAsInt(), questions.size()))) {
                JsonObject served = testQuestion(r, question);
                picked.add(served);
                count += served.get("count_question").getAsInt();
                score += served.get("count_question").getAsInt() * (question.has("score") ? question.get("score").getAsInt() : 1);
            }
            content.add(Json.obj("kind", kind, "Questions", picked, "time", placement.get("time_per_kind")));
        }
        int level = r.getInt("level", 1);
        String now = Accounts.now();
        return Reply.json(Json.obj("Route", Json.obj("id", level, "level", level, "count_question", count, "sum_score", score,
                "time", placement.get("time_per_kind").getAsInt() * content.size(), "content", content,
                "created_at", now, "updated_at", now)));
    }

    /** A fresh route at the level: the placement stage done, every other step still to do. */
    private JsonObject newRoute(Account account, int level) {
        JsonObject range = store.routePlan.getAsJsonArray("levels").get(Math.max(1, Math.min(level, 7)) - 1).getAsJsonObject();
        JsonArray stages = new JsonArray();
        int idDay = 1;
        int idProcess = 1;
        int days = 0;
        for (JsonElement element : store.routePlan.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject().deepCopy();
            JsonArray plannedDays = stage.remove("days").getAsJsonArray();
            JsonArray detail = new JsonArray();
            int day = 1;
            for (JsonElement plannedDay : plannedDays) {
                JsonArray processes = new JsonArray();
                for (JsonElement step : plannedDay.getAsJsonArray()) {
                    JsonObject process = step.getAsJsonObject().deepCopy();
                    process.addProperty("id_process", idProcess++);
                    process.addProperty("status", false);
                    processes.add(process);
                }
                detail.add(Json.obj("day", day++, "id_day", idDay++, "process", processes, "status", false));
            }
            days += plannedDays.size();
            stage.addProperty("count_day", plannedDays.size());
            stage.addProperty("min_score", range.get("min_score").getAsInt());
            stage.addProperty("max_score", range.get("max_score").getAsInt());
            stage.addProperty("status", "test".equals(stage.get("type").getAsString()));
            stage.add("detail", detail);
            stages.add(stage);
        }
        JsonObject route = Json.obj("days", days, "max_score", range.get("max_score"), "min_score", range.get("min_score"), "route", stages);
        return Json.obj("id_user", account.id, "level", level, "route", route);
    }

    private Reply placementResult(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            int level = r.getInt("level", 1);
            store.received.add(Json.obj("placement", account.id, "level", level, "result", Json.parse(r.get("result"))));
            account.routes.put(level, newRoute(account, level));
            return Reply.json(Json.obj("Route", Json.obj("message", "Success!", "statusCode", 200), "Err", JsonNull.INSTANCE));
        }
    }

    private Reply resetRoute(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            int level = r.getInt("level", 1);
            account.routes.put(level, newRoute(account, level));
            return Reply.json(Json.ok("Route"));
        }
    }

    /** The user's route at the level: each level the placement test or a reset made keeps its own. */
    private Reply routeDetail(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            int level = r.getInt("level", 1);
            if (!account.routes.containsKey(level)) {
                return Reply.json(Json.err(404, "No route at this level"));
            }
            return Reply.json(Json.obj("Route", account.routes.get(level)));
        }
    }

    /** Marks a step done with its result; a day is done with its steps, a stage with its days. */
    private Reply updateRoute(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            JsonObject route = account.routes.get(r.getInt("level", -1));
            if (route == null) {
                return Reply.json(Json.err(404, "No route at this level"));
            }
            for (JsonElement stageElement : route.getAsJsonObject("route").getAsJsonArray("route")) {
                JsonObject stage = stageElement.getAsJsonObject();
                if (stage.get("id_route").getAsInt() != r.getInt("id_route", -1)) {
                    continue;
                }
                boolean stageDone = true;
                for (JsonElement dayElement : stage.getAsJsonArray("detail")) {
                    JsonObject day = dayElement.getAsJsonObject();
                    boolean dayDone = true;
                    for (JsonElement processElement : day.getAsJsonArray("process")) {
                        JsonObject process = processElement.getAsJsonObject();
                        if (day.get("id_day").getAsInt() == r.getInt("id_day", -1)
                                && process.get("id_process").getAsInt() == r.getInt("id_process", -1)) {
                            process.addProperty("status", true);
                            process.add("result", Json.parse(r.get("result")));
                        }
                        dayDone &= process.get("status").getAsBoolean();
                    }
                    day.addProperty("status", dayDone);
                    stageDone &= dayDone;
                }
                stage.addProperty("status", stageDone);
            }
            return Reply.json(Json.obj("Route", route));
        }
    }

    // online exams

    private JsonObject eventState(JsonObject event) {
        long start = store.startedAt + event.get("start_offset_hours").getAsLong() * HOUR;
        long end = store.startedAt + event.get("end_offset_hours").getAsLong() * HOUR;
        long now = System.currentTimeMillis();
        int count = 0;
        for (JsonElement part : event.getAsJsonArray("parts")) {
            for (JsonElement id : part.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = store.question(id.getAsInt());
                count += question == null ? 0 : question.getAsJsonArray("content").size();
            }
        }
        return Json.obj("event_id", event.get("event_id"), "title", event.get("title"), "image", event.get("image"),
                "kind", event.get("kind"), "count_question", count, "time", event.get("time"), "start", start, "end", end,
                "status", now < start ? 1 : now <= end ? 2 : 3, "timeServer", now);
    }

    private JsonArray eventList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.events) {
            JsonObject event = eventState(element.getAsJsonObject());
            link(r, event, "image");
            list.add(event);
        }
        return list;
    }

    private Reply eventTest(Request r) {
        JsonObject event = store.event(r.getInt("event_id", -1));
        JsonArray list = new JsonArray();
        if (event != null) {
            list.add(Json.obj("test_id", event.get("test_id"), "time", event.get("time"),
                    "count_question", eventState(event).get("count_question"), "score", event.get("score")));
        }
        return Reply.json(Json.obj("Event", list));
    }

    private Reply eventTestDetail(Request r) {
        JsonObject event = store.eventOfTest(r.getInt("test_id", -1));
        if (event == null) {
            return Reply.json(Json.obj("Questions", JsonNull.INSTANCE));
        }
        return Reply.json(Json.obj("Questions", Json.obj("parts", parts(r, event.getAsJsonArray("parts")),
                "test_id", event.get("test_id"), "time", event.get("time"), "score", event.get("score"))));
    }

    /** Scores the answers ({question id: [chosen answer per sub-question]}) against the test. */
    private Reply eventResult(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            JsonObject event = store.eventOfTest(r.getInt("test_id", -1));
            if (event == null || event.get("event_id").getAsInt() != r.getInt("event_id", -1)) {
                return Reply.json(Json.err(404, "No such test"));
            }
            JsonElement answers = Json.parse(r.get("answer"));
            JsonObject chosen = answers.isJsonObject() ? answers.getAsJsonObject() : new JsonObject();
            int total = eventState(event).get("count_question").getAsInt();
            int maxScore = event.get("score").getAsInt();
            int correct = 0;
            JsonArray partScores = new JsonArray();
            for (JsonElement partElement : event.getAsJsonArray("parts")) {
                JsonObject part = partElement.getAsJsonObject();
                int partCorrect = 0;
                for (JsonElement id : part.getAsJsonArray("questions")) {
                    JsonObject question = store.question(id.getAsInt());
                    JsonElement given = chosen.get(id.getAsString());
                    if (question == null || given == null || !given.isJsonArray()) {
                        continue;
                    }
                    JsonArray right = question.getAsJsonArray("correct_answers");
                    for (int i = 0; i < Math.min(right.size(), given.getAsJsonArray().size()); i++) {
                        if (!given.getAsJsonArray().get(i).isJsonNull() && given.getAsJsonArray().get(i).getAsInt() == right.get(i).getAsInt()) {
                            partCorrect++;
                        }
                    }
                }
                correct += partCorrect;
                partScores.add(Json.obj("name", part.get("name"), "score", total == 0 ? 0 : partCorrect * maxScore / total));
            }
            int score = total == 0 ? 0 : correct * maxScore / total;
            JsonObject result = Json.obj("user_id", account.id, "event_id", event.get("event_id"), "test_id", event.get("test_id"),
                    "work_time", r.getInt("work_time", 0), "time", event.get("time"), "answer", chosen, "score", score,
                    "result_score_total", score, "result_score_parts", partScores, "count_question", total,
                    "correct_count_question", correct, "created_at", Accounts.now());
            store.onlineResults.add(result);
            int rank = ranking(event.get("event_id").getAsInt()).indexOf(result) + 1;
            // the reply's score is the test's full score, beside the user's total
            return Reply.json(Json.obj("Event", Json.obj("score", maxScore, "count_question", total, "correct_count_question", correct,
                    "result_score_total", score, "result_score_parts", partScores, "rank_index", rank)));
        }
    }

    /** Each user's best result in the event, best score first, then the shorter work time. */
    private List<JsonObject> ranking(int eventId) {
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject result : store.onlineResults) {
            if (result.get("event_id").getAsInt() != eventId) {
                continue;
            }
            best.merge(result.get("user_id").getAsInt(), result, (a, b) -> better().compare(a, b) <= 0 ? a : b);
        }
        List<JsonObject> list = new ArrayList<>(best.values());
        list.sort(better());
        return list;
    }

    private static Comparator<JsonObject> better() {
        return Comparator.<JsonObject>comparingInt(result -> -result.get("score").getAsInt())
                .thenComparingInt(result -> result.get("work_time").getAsInt());
    }

    private Reply eventHistory(Request r) {
        synchronized (store) {
            Account account = user(r);
            if (account == null) {
                return invalidToken();
            }
            JsonArray list = new JsonArray();
            for (JsonObject result : store.onlineResults) {
                if (result.get("user_id").getAsInt() == account.id && result.get("event_id").getAsInt() == r.getInt("event_id", -1)) {
                    JsonObject copy = result.deepCopy();
                    copy.remove("user_id");
                    copy.remove("correct_count_question");
                    list.add(copy);
                }
            }
            // an event not taken yet lists its test as an unused turn (work time 0)
            JsonObject event = store.event(r.getInt("event_id", -1));
            if (list.size() == 0 && event != null) {
                list.add(Json.obj("event_id", event.get("event_id"), "test_id", event.get("test_id"), "work_time", 0, "time", event.get("time")));
            }
            return Reply.json(Json.obj("Event", list));
        }
    }

    /** A place in the ranking; its score is the test's full score, as in the result's reply, beside the user's total. */
    private JsonObject rankEntry(JsonObject result, int index) {
        Account account = store.byId(result.get("user_id").getAsInt());
        return Json.obj("user_id", result.get("user_id"), "name", account == null ? "" : account.profile.get("name"),
                "score", store.event(result.get("event_id").getAsInt()).get("score"), "result_score_total", result.get("result_score_total"),
                "work_time", result.get("work_time"), "rank_index", index + 1, "created_at", result.get("created_at"));
    }

    private Reply eventRank(Request r) {
        synchronized (store) {
            Account account = user(r);
            List<JsonObject> ranking = ranking(r.getInt("event_id", -1));
            int skip = Math.max(0, r.getInt("skip", 0));
            JsonArray ranks = new JsonArray();
            for (int i = skip; i < Math.min(ranking.size(), skip + Math.max(0, r.getInt("limit", 20))); i++) {
                ranks.add(rankEntry(ranking.get(i), i));
            }
            JsonElement mine = JsonNull.INSTANCE;
            JsonElement previous = JsonNull.INSTANCE;
            for (int i = 0; account != null && i < ranking.size(); i++) {
                if (ranking.get(i).get("user_id").getAsInt() == account.id) {
                    JsonObject entry = rankEntry(ranking.get(i), i);
                    entry.addProperty("count", ranking.size());
                    entry.addProperty("count_users", ranking.size());
                    mine = entry;
                    previous = i > 0 ? rankEntry(ranking.get(i - 1), i - 1) : JsonNull.INSTANCE;
                }
            }
            return Reply.json(Json.obj("Event", Json.obj("ranks", ranks, "myRank", mine, "previousRank", previous)));
        }
    }

    /** The user's places in events that have ended, for the top three; a prize carries no premium. */
    private Reply prizes(Request r) {
        synchronized (store) {
            Account account = user(r);
            JsonArray list = new JsonArray();
            for (JsonElement element : store.events) {
                JsonObject event = eventState(element.getAsJsonObject());
                List<JsonObject> ranking = ranking(event.get("event_id").getAsInt());
                for (int i = 0; account != null && event.get("status").getAsInt() == 3 && i < Math.min(3, ranking.size()); i++) {
                    if (ranking.get(i).get("user_id").getAsInt() == account.id) {
                        link(r, event, "image");
                        list.add(Json.obj("kind", event.get("kind"), "image", event.get("image"), "title", event.get("title"),
                                "premium", 0, "rank", i + 1, "start", event.get("start"), "end", event.get("end"),
                                "event_id", event.get("event_id"), "user_id", account.id));
                    }
                }
            }
            return Reply.json(Json.obj("Event", list));
        }
    }

    // in-house ads, country, image search, speech

    /** The first ad for the country and language ("all" matches any), with its times from now. */
    private Reply ads(Request r) {
        long now = System.currentTimeMillis();
        for (JsonElement element : store.ads) {
            JsonObject ad = element.getAsJsonObject();
            if (matches(ad.get("country").getAsString(), r.get("country")) && matches(ad.get("language").getAsString(), r.get("language"))) {
                JsonObject served = ad.deepCopy();
                served.addProperty("start_android", store.startedAt + served.remove("start_offset_hours").getAsLong() * HOUR);
                served.addProperty("end_android", store.startedAt + served.remove("end_offset_hours").getAsLong() * HOUR);
                served.addProperty("timeServer", now);
                for (Map.Entry<String, JsonElement> banner : served.entrySet()) {
                    if (banner.getValue().isJsonObject()) {
                        link(r, banner.getValue().getAsJsonObject(), "image");
                    }
                    for (JsonElement listed : banner.getValue().isJsonArray() ? banner.getValue().getAsJsonArray() : new JsonArray()) {
                        if (listed.isJsonObject() && listed.getAsJsonObject().has("image")) {
                            link(r, listed.getAsJsonObject(), "image");
                        }
                    }
                }
                return Reply.json(Json.obj("Ads", served, "Err", JsonNull.INSTANCE));
            }
        }
        return Reply.json(Json.obj("Ads", JsonNull.INSTANCE, "Err", Json.obj("statusCode", 404, "message", "No ads")));
    }

    private static boolean matches(String held, String sent) {
        return "all".equals(held) || held.equalsIgnoreCase(sent);
    }

    private Reply adAction(Request r) {
        synchronized (store) {
            store.received.add(Json.obj("ad_action", Json.obj("user_id", r.get("user_id"), "ad_id", r.getInt("ad_id", 0),
                    "banner_id", r.getInt("banner_id", 0), "click", r.getInt("click", 0), "name", r.get("name"))));
            return Reply.json(Json.ok("Ads"));
        }
    }

    /** The country of the caller's address, from the server's table of address prefixes. */
    private Reply country(Request r) {
        String address = r.headers.getOrDefault("x-forwarded-for", "127.0.0.1");
        for (JsonElement element : store.countries) {
            JsonObject row = element.getAsJsonObject();
            if (address.startsWith(row.get("prefix").getAsString())) {
                return Reply.json(Json.obj("status", "success", "countryCode", row.get("countryCode"), "country", row.get("country")));
            }
        }
        return Reply.json(Json.obj("status", "fail", "message", "reserved range"));
    }

    private List<String> theoryWords() {
        List<String> words = new ArrayList<>();
        Matcher matcher = WORD_ROW.matcher(store.theorySql);
        while (matcher.find()) {
            words.add(matcher.group(1));
        }
        return words;
    }

    /** A result page with a few images of the word when it is one of the theory words. */
    private Reply imageSearch(Request r) {
        // Unlike a web image search, this stub returns images only for a word that is a row of the
        // words table in theory.sql, and always exactly three names per such word. Any other query
        // gets an empty page. Each issued name is then served by media as the same placeholder
        // png.
        String word = r.get("q").trim().toLowerCase();
        StringBuilder html = new StringBuilder("<html><body>");
        if (theoryWords().contains(word)) {
            synchronized (store) {
                for (int i = 1; i <= 3; i++) {
                    String name = "search_" + word.replaceAll("[^a-z0-9]", "_") + "_" + i + ".png";
                    store.issuedFiles.add(name);
                    html.append("<img class=\"mimg\" alt=\"").append(word).append("\" src=\"").append(r.base()).append("files/media/")
                            .append(name).append("\" data-src=\"").append(r.base()).append("files/media/").append(name).append("\">");
                }
            }
        }
        return new Reply(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * search/{language}/{type}/{key}: the dictionary's entries of the language (English when it holds none of it) and
     * type whose word or one of its keywords is the key, then those whose word starts with it.
     */
    private Reply dictionary(Request r) {
        String[] parts = r.path.split("/");
        if (parts.length != 4) {
            return Reply.notFound();
        }
        String asked = Server.Request.decode(parts[1]);
        String language = "en";
        for (JsonElement element : store.dictionary) {
            if (element.getAsJsonObject().get("language").getAsString().equalsIgnoreCase(asked)) {
                language = asked;
            }
        }
        String type = Server.Request.decode(parts[2]);
        String key = Server.Request.decode(parts[3]).trim().toLowerCase();
        JsonArray exact = new JsonArray();
        JsonArray starting = new JsonArray();
        for (JsonElement element : store.dictionary) {
            JsonObject entry = element.getAsJsonObject();
            if (!entry.get("language").getAsString().equalsIgnoreCase(language) || !entry.get("type").getAsString().equals(type)) {
                continue;
            }
            String word = entry.get("word").getAsString().toLowerCase();
            boolean keyword = false;
            for (String name : entry.get("keyword").getAsString().split(",")) {
                keyword |= name.trim().equalsIgnoreCase(key);
            }
            if (word.equals(key) || keyword) {
                exact.add(entry);
            } else if (!key.isEmpty() && word.startsWith(key)) {
                starting.add(entry);
            }
        }
        exact.addAll(starting);
        return Reply.json(Json.obj("found", exact.size() > 0, "total", exact.size(), "result", exact));
    }

    /** Speech for a text: the reply names the audio file after "=", served under audios/. */
    private Reply speech(Request r) {
        // In this stub, no speech is made for the text. The reply only names a file built from the
        // String hash of text and talkID. Media then serves that name as the one placeholder mp3,
        // so every text plays the same sound, and two texts whose hashes collide get the same
        // name.
        String name = "tts_" + Integer.toHexString((r.get("text") + "|" + r.get("talkID")).hashCode()) + ".mp3";
        synchronized (store) {
            store.issuedFiles.add(name);
        }
        return Reply.text(200, "audio=" + name);
    }

    // files

    private boolean known(String name) {
        synchronized (store) {
            if (store.issuedFiles.contains(name)) {
                return true;
            }
        }
        String quoted = "\"" + name + "\"";
        return store.questions.toString().contains(quoted) || store.events.toString().contains(quoted) || store.ads.toString().contains(quoted);
    }

    /** A media file the content names or the server handed out, as its tiny placeholder. */
    private Reply media(Request r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!known(name)) {
            return Reply.notFound();
        }
        boolean audio = name.endsWith(".mp3");
        byte[] bytes = Files.readAllBytes(new File(store.dir, audio ? "media/placeholder.mp3" : "media/placeholder.png").toPath());
        return new Reply(200, audio ? "audio/mpeg" : "image/png", bytes);
    }

    /** The theory database, built once from theory.sql, zipped under the name asked for (.zip -> .db). */
    private Reply theoryZip(Request r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!name.endsWith(".zip")) {
            return Reply.notFound();
        }
        byte[] db = theoryDb();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name.substring(0, name.length() - ".zip".length()) + ".db"));
            zip.write(db);
            zip.closeEntry();
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    /** SQLite through the Android framework the app runs on (Robolectric's on this machine). */
    private synchronized byte[] theoryDb() throws IOException {
        if (theoryDb == null) {
            File file = File.createTempFile("theory", ".db");
            file.delete();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            try {
                for (String statement : store.theorySql.split(";\\s*\n")) {
                    if (!statement.isBlank()) {
                        db.execSQL(statement);
                    }
                }
            } finally {
                db.close();
            }
            theoryDb = Files.readAllBytes(file.toPath());
            file.delete();
        }
        return theoryDb;
    }
}
