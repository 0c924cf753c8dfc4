/*
 * A generic envelope; T fixes the data shape, which is a map for EventMessage.
 */
package protocol;

// A message on the game's socket: its type and its data.
public class Message<T> {
    public String type;
    public T data;
}
