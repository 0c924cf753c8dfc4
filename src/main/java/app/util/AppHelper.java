/*
 * Static helpers for string preferences in a private file named after the package, for flattening
 * a JSON object to strings, and for manifest meta-data lookups; parse and lookup failures return
 * null instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppHelper {

    private static SharedPreferences preferences(Context context) {
        // Every call uses the same file name, so all the helpers share one file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getByKey(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putAndCommitKey(Context context, String key, String value) {
        // commit writes before returning, so a read right after sees the new value.
        preferences(context).edit().putString(key, value).commit();
    }

    // The text's JSON object as a map of strings, or null when the text is no JSON object.
    public static Map<String, String> parseJsonMap(String text) {
        try {
            JSONObject object = new JSONObject(text);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns every value into text: the number 3 becomes "3", and a nested
                // object becomes its JSON text.
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    // A value of the app's manifest meta-data, or null.
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
