package export;

/**
 * Receives the position and log id of the row whose info button was tapped in WorkLogListAdapter.
 */
public interface ExportCallback {

    void onInfoClicked(int position, String logId);
}
