// Stand-in for the member app's backend server, used by the tests and the start command.
// Notifications: each user's global ones and those of the user's primary local, with a read flag.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NotificationsEndpoints {

    private final BackendState state;
    /** Stored notifications: userNotificationId, userId, localId (null = global), type, detailId, text, createdAt, status. */
    private final List<JsonObject> notifications = new ArrayList<>();

    public NotificationsEndpoints(BackendState state) {
        this.state = state;
        long now = System.currentTimeMillis();
        for (JsonElement element : state.loadArea("notifications").getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            // The seed gives each notification's age; it becomes a time when the server starts.
            notification.addProperty("createdAt", now - notification.remove("minutesAgo").getAsLong() * 60000L);
            notifications.add(notification);
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/secure/notifications.json", true, this::list));
        routes.add(new Route("DELETE", "api/secure/notifications.json", true, this::clear));
        routes.add(new Route("GET", "api/secure/notifications/badge-count.json", true, this::badgeCount));
        routes.add(new Route("GET", "api/secure/notifications/read-notification.json", true, this::read));
        routes.add(new Route("PUT", "api/secure/notifications/update-notification-status.json", true, this::updateStatus));
    }

    /** The user's notifications, newest first: global ones, or with local=true those of the primary local. */
    private List<JsonObject> visibleTo(JsonObject user, Boolean local) {
        String userId = BackendState.stringField(user, "userId");
        String primaryLocal = BackendState.stringField(user, "primaryLocal");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject notification : notifications) {
            String localId = BackendState.stringField(notification, "localId");
            boolean mine = userId.equals(BackendState.stringField(notification, "userId"))
                    && (localId == null || localId.equals(primaryLocal));
            if (mine && (local == null || local == (localId != null))) {
                result.add(notification);
            }
        }
        result.sort(Comparator.comparingLong((JsonObject n) -> n.get("createdAt").getAsLong()).reversed());
        return result;
    }

    /** GET api/secure/notifications.json?offset=&limit=&isLocal=0|1: one page of the list. */
    private ApiReply list(ApiRequest request) {
        JsonObject body = new JsonObject();
        synchronized (notifications) {
            List<JsonObject> all = visibleTo(request.user, "1".equals(request.query.get("isLocal")));
            body.add("notifications", request.page(all));
            body.addProperty("offset", String.valueOf(request.number("offset", 0)));
            body.addProperty("limit", String.valueOf(request.number("limit", all.size())));
        }
        return ApiReply.ok(body);
    }

    /** DELETE api/secure/notifications.json: removes all the user's notifications. */
    private ApiReply clear(ApiRequest request) {
        synchronized (notifications) {
            notifications.removeAll(visibleTo(request.user, null));
        }
        return ApiReply.message("Notifications cleared.");
    }

    /** GET api/secure/notifications/badge-count.json: how many of the user's notifications are unread. */
    private ApiReply badgeCount(ApiRequest request) {
        int unread = 0;
        synchronized (notifications) {
            for (JsonObject notification : visibleTo(request.user, null)) {
                if ("UNREAD".equals(BackendState.stringField(notification, "notificationStatus"))) {
                    unread++;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("badgeCount", String.valueOf(unread));
        return ApiReply.ok(body);
    }

    /** GET api/secure/notifications/read-notification.json?userNotificationId=: marks it read and returns it. */
    private ApiReply read(ApiRequest request) {
        String id = request.query.get("userNotificationId");
        synchronized (notifications) {
            for (JsonObject notification : visibleTo(request.user, null)) {
                if (notification.get("userNotificationId").getAsString().equals(id)) {
                    notification.addProperty("notificationStatus", "READ");
                    JsonArray list = new JsonArray();
                    list.add(notification.deepCopy());
                    return ApiReply.ok("notifications", list);
                }
            }
        }
        return ApiReply.error(404, "userNotificationId", "No such notification.");
    }

    /** PUT api/secure/notifications/update-notification-status.json?sendNotificationFlag=true|false. */
    private ApiReply updateStatus(ApiRequest request) {
        String flag = request.query.get("sendNotificationFlag");
        if (!"true".equals(flag) && !"false".equals(flag)) {
            return ApiReply.error(400, "sendNotificationFlag", "sendNotificationFlag must be true or false.");
        }
        synchronized (state) {
            request.user.addProperty("notificationFlag", Boolean.parseBoolean(flag));
        }
        return ApiReply.message("Notification settings updated.");
    }
}
