package listener;

/**
 * Receives the okay tap of PhotoUploadingTipsDialog.
 */
public interface BottomMenuController {

    void onTipsAccepted();
}
