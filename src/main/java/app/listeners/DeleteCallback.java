package app.listeners;

/**
 * Receives the server's message after WorkLogExportDialog's export request.
 */
public interface DeleteCallback {

    void onMessageReceived(String message);
}
