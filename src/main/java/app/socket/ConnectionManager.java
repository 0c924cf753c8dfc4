/*
 * Keeps one shared instance that holds a short weight history per URL, stored as JSON in app
 * storage, and chooses how to race connections to those URLs. The constructor loads the stored
 * weights. start() saves the URLs and callback, picks a ParallelAttempt on the first run or when
 * the five-minute window has passed, and otherwise a StaggeredAttempt, then tells it to connect.
 * Attempts add entries through addEntry, persist them through saveWeights and report back through
 * onAttemptSucceeded or onAttemptFailed, which pass results to the callback only for the current
 * attempt.
 */
package app.socket;

import androidx.collection.ArrayMap;

import com.appsflyer.LogTools;
import okhttp3.Response;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppHelper;
import util.StringDecoder;

public class ConnectionManager {

    String[] urls;
    private ConnectionCallback callback;

    /**
     * Receives the result of whichever attempt is current; onConnected gets the winning socket and
     * its handshake response.
     */
    public interface ConnectionCallback {
        // 当连接完成时回调
        void onConnected(SocketConnection socket, Response response);
        void onAllFailed();
    }

    /**
     * Mutable weight for one past attempt on a URL. A new entry holds 0 until an attempt sets it,
     * and the same object stays in the history list, so a later setWeight shows up in saveWeights.
     */
    public static class WeightEntry {
        public int weight;

        public void setWeight(int w) {
            this.weight = w;
        }
    }

    /**
     * Most entries kept per URL; addEntry drops the oldest beyond this.
     */
    private static final int MAX_HISTORY_SIZE = 10;
    /**
     * Five minutes (300,000 ms) since lastResetTime: after that, start races all URLs in parallel
     * again instead of staggering them.
     */
    private static final long RESET_INTERVAL_MS = 1000 * 60 * 5;
    /** 每个url对应的情况 */
    private final Map<String, List<WeightEntry>> weightsByKey = new ArrayMap<>();
    /**
     * Latest attempt created by start; both result callbacks ignore any earlier attempt.
     */
    private ConnectionAttempt currentAttempt;
    protected ConnectionManager() {
        lastResetTime = System.currentTimeMillis();
        loadWeights();
    }

    /**
     * Sums the URL's history, skipping null entries, and gives 0 for an unknown URL; weights 2, 0
     * and 5 give 7.
     */
    public int getTotalWeight(String url) {
        if (!weightsByKey.containsKey(url))
            return 0;
        List<WeightEntry> entryList = weightsByKey.get(url);
        if (entryList == null)
            return 0;
        int w = 0;
        for (WeightEntry entry : entryList) {
            if (entry == null) continue;
            w += entry.weight;
        }
        return w;
    }

    private static ConnectionManager connectionManager;
    // 是否是第一次运行
    private boolean firstRun = true;
    /**
     * Creates the shared instance lazily on the first call, which also loads the stored weights;
     * later calls return that same object.
     */
    public static ConnectionManager getInstance() {
        if (connectionManager == null) {
            connectionManager = new ConnectionManager();
        }
        return connectionManager;
    }

    public void init() {}
    /**
     * Field initializers run before the constructor body, which then overwrites this with the
     * creation time, so the first window counts from construction.
     */
    private long lastResetTime = 0;
    /**
     * Fills the map from the JSON object in app storage, with one list per URL key and integer
     * weights in stored order. A value that isn't an array leaves an empty list, and a non-numeric
     * element reads as 0. If the text isn't a JSON object, the exception is printed and the map
     * keeps whatever was added before it.
     */
    private void loadWeights() {
        String text = AppHelper.getByKey(app.AppContext.getContext(), StringDecoder.decode(new byte[0], ""), "");
        try {
            JSONObject object = new JSONObject(text);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                List<WeightEntry> entryList = new LinkedList<>();
                weightsByKey.put(key, entryList);
                JSONArray weightList = object.optJSONArray(key);
                if (weightList == null)
                    continue;
                for (int i = 0; i < weightList.length(); i++) {
                    WeightEntry entry = new WeightEntry();
                    entry.weight = weightList.optInt(i, 0);
                    entryList.add(entry);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every URL's weights, oldest first, as one JSON object in the same shape loadWeights
     * parses, and commits it to app storage.
     */
    public void saveWeights() {
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, List<WeightEntry>> entry : weightsByKey.entrySet()) {
                String key = entry.getKey();
                JSONArray weights = new JSONArray();
                for (WeightEntry weightEntry : entry.getValue()) {
                    weights.put(weightEntry.weight);
                }
                object.put(key, weights);
            }
            AppHelper.putAndCommitKey(app.AppContext.getContext(), StringDecoder.decode(new byte[0], ""), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call always races in parallel, and a call two minutes later staggers. A call more
     * than five minutes after the last reset races in parallel again and restarts the window. The
     * new attempt becomes current before connect, so its results are accepted.
     */
    public void start(String[] urls, ConnectionCallback callback){
        this.callback = callback;
        this.urls = urls;
        if ( firstRun ){
            firstRun = false;
            currentAttempt = new ParallelAttempt(this);
        } else if (System.currentTimeMillis() - lastResetTime > RESET_INTERVAL_MS){
            currentAttempt = new ParallelAttempt(this);
            lastResetTime = System.currentTimeMillis();
        } else {
            currentAttempt = new StaggeredAttempt(this);
        }
        currentAttempt.connect();
    }

    /**
     * Appends a zero-weight entry to the URL's history and creates the list on first use. When an
     * 11th entry arrives, the oldest at index 0 is dropped, so ten remain. The caller keeps the
     * returned entry so it can set the weight later.
     */
    WeightEntry addEntry(String url) {
        WeightEntry entry = new WeightEntry();
        List<WeightEntry> entryList;
        if (!weightsByKey.containsKey(url)) {
            entryList = new LinkedList<>();
            weightsByKey.put(url, entryList);
        } else {
            entryList = weightsByKey.get(url);
        }
        entryList.add(entry);
        if (entryList.size() > MAX_HISTORY_SIZE)
            entryList.remove(0);
        return entry;
    }

    private static String TAG = StringDecoder.decode(new byte[0], "");

    /**
     * Passes on success only from the current attempt, so a superseded attempt that opens late is
     * dropped. The attempt must set winner before calling, because its url is logged.
     */
    public void onAttemptSucceeded(ConnectionAttempt attempt, SocketConnection socket, Response response) {
        if (currentAttempt != attempt)
            return;

        LogTools.d(TAG, attempt.getName() + StringDecoder.decode(new byte[0], "") + attempt.winner.url);
        if (callback != null) {
            callback.onConnected(socket, response);
        }
    }

    /**
     * Uses the same check for a superseded attempt, then reports that no URL connected.
     */
    public void onAttemptFailed(ConnectionAttempt attempt) {
        if (currentAttempt != attempt)
            return;

        if (callback != null) {
            callback.onAllFailed();
        }
    }
}
