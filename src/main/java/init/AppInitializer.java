package init;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets and clears the launcher icon's badge count.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void updateBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    /**
     * Clears the badge; the notifications screen calls it when it opens.
     */
    public static void init(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
