// Stand-in for the member app's backend server, used by the tests and the start command.
// One line of the route table: method, path pattern ("api/version/android/{version}.json"), handler.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Route {

    public final String method;
    public final String pattern;
    /** True when the request must carry a known x-api-key. */
    public final boolean needsSession;
    public final Function<ApiRequest, ApiReply> handler;

    private final Pattern regex;
    private final List<String> paramNames = new ArrayList<>();

    public Route(String method, String pattern, boolean needsSession, Function<ApiRequest, ApiReply> handler) {
        this.method = method;
        this.pattern = pattern;
        this.needsSession = needsSession;
        this.handler = handler;
        this.regex = Pattern.compile(toRegex(pattern));
    }

    /** The {name} values when the path fits this route's pattern, otherwise null. */
    public Map<String, String> match(String path) {
        Matcher m = regex.matcher(path);
        if (!m.matches()) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < paramNames.size(); i++) {
            params.put(paramNames.get(i), m.group(i + 1));
        }
        return params;
    }

    private String toRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start())));
            regex.append("([^/]+)");
            paramNames.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        return regex.toString();
    }
}
