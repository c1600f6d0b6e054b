// Stand-in for the member app's backend server, used by the tests and the start command.
// Directory: international representatives, ACD and SAGCD locals (by state and country), the states
// each district covers, ports, associations and affiliates (paged), useful links.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class DirectoryEndpoints {

    private final JsonObject data;

    public DirectoryEndpoints(BackendState state) {
        this.data = state.loadArea("directory");
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/secure/international.json", true, r -> paged(r, "international")));
        routes.add(new Route("GET", "api/secure/acd.json", true, r -> locals(r, "acd", "ACD")));
        routes.add(new Route("GET", "api/secure/sagcd.json", true, r -> locals(r, "sagcd", "SAGCD")));
        routes.add(new Route("GET", "api/metadata/state-country.json", false, this::stateCountry));
        routes.add(new Route("GET", "api/ports.json", true, this::ports));
        routes.add(new Route("GET", "api/secure/association.json", true, r -> paged(r, "associations")));
        routes.add(new Route("GET", "api/secure/affiliation.json", true, r -> paged(r, "affiliations")));
        routes.add(new Route("GET", "api/usefullinks.json", true, r -> paged(r, "usefulLinks")));
    }

    /** ?offset=&limit=: that page of a stored list (all of it when neither is given) under the list's name. */
    private ApiReply paged(ApiRequest request, String list) {
        return ApiReply.ok(list, request.page(data.getAsJsonArray(list)));
    }

    /** ?state=&country=: the district's locals in that state and country; without them, all (the office first). */
    private ApiReply locals(ApiRequest request, String list, String key) {
        String state = request.query.get("state");
        String country = request.query.get("country");
        JsonArray found = new JsonArray();
        for (JsonElement local : data.getAsJsonArray(list)) {
            JsonObject entry = local.getAsJsonObject();
            if ((state == null || state.equalsIgnoreCase(entry.get("state").getAsString()))
                    && (country == null || country.equalsIgnoreCase(entry.get("country").getAsString()))) {
                found.add(entry.deepCopy());
            }
        }
        return ApiReply.ok(key, found);
    }

    /** All states and provinces, and per district the states (by country) that have one of its locals. */
    private ApiReply stateCountry(ApiRequest request) {
        JsonObject body = new JsonObject();
        body.add("StateCountry", data.getAsJsonObject("stateCountry").deepCopy());
        body.add("ACDStates", statesOf("acd"));
        body.add("SAGCDStates", statesOf("sagcd"));
        return ApiReply.ok(body);
    }

    private JsonObject statesOf(String list) {
        JsonObject byCountry = new JsonObject();
        for (String country : new String[]{"USA", "CAN"}) {
            TreeSet<String> states = new TreeSet<>();
            for (JsonElement local : data.getAsJsonArray(list)) {
                if (country.equals(local.getAsJsonObject().get("country").getAsString())) {
                    states.add(local.getAsJsonObject().get("state").getAsString());
                }
            }
            JsonArray names = new JsonArray();
            states.forEach(names::add);
            byCountry.add(country, names);
        }
        return byCountry;
    }

    /** All ports in display order (the app groups them by state in the order it meets them). */
    private ApiReply ports(ApiRequest request) {
        List<JsonObject> ports = new ArrayList<>();
        for (JsonElement port : data.getAsJsonArray("ports")) {
            ports.add(port.getAsJsonObject().deepCopy());
        }
        ports.sort(Comparator.comparingInt(p -> p.get("displayOrder").getAsInt()));
        JsonArray list = new JsonArray();
        ports.forEach(list::add);
        return ApiReply.ok("ports", list);
    }
}
