package unnamed;

/**
 * Stands in for the custom-tabs connection callback: told when the service is bound and when it
 * goes away.
 */
public interface ConnectionCallback {
    void onConnected(ServiceBinder binder);

    void onDisconnected();
}
