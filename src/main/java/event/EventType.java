/*
 * Keys for EventBus listener lists; NETWORK_CHANGED data is read as a Boolean.
 */
package event;

public enum EventType {
    NETWORK_CHANGED,
    SOCKET_CONNECTED,
    SOCKET_MESSAGE,
    SOCKET_CLOSED,
    SOCKET_FAILED
}
