/*
 * data is a string-keyed map, so SocketHandler reads uid by key.
 */
package protocol;

import java.util.Map;

// A message read from the server, with the text it came in.
public class EventMessage extends Message<Map<String, Object>> {
    public String rawMessage;
}
