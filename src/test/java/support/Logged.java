/*
 * Reads Robolectric's ShadowLog, which keeps the log calls made during a test, and returns the
 * message texts under a tag, optionally filtered by a substring.
 */
package support;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// The messages written to the log under a tag.
public final class Logged {
    private Logged() {
    }

    /**
     * Returns a new list in log order; it is empty when nothing was logged under the tag.
     */
    public static List<String> under(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    // The messages under the tag that contain the text.
    public static List<String> containing(String tag, String text) {
        List<String> messages = new ArrayList<>();
        for (String message : under(tag)) {
            // This is a plain, case-sensitive substring test; for example, ad_click matches any
            // message that contains it.
            if (message.contains(text)) {
                messages.add(message);
            }
        }
        return messages;
    }
}
