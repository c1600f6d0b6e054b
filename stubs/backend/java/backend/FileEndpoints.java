// Stand-in for the member app's backend server, used by the tests and the start command.
// Stored files (pictures) by id: the files of data/files, named <id>.png.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileEndpoints {

    /** Stored files by id. */
    private final Map<String, byte[]> files = new HashMap<>();

    public FileEndpoints(BackendState state) {
        try (DirectoryStream<Path> stored = Files.newDirectoryStream(state.areaFolder("files"), "*.png")) {
            for (Path file : stored) {
                files.put(file.getFileName().toString().replaceFirst("\\.png$", ""), Files.readAllBytes(file));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/file/download.json", false, this::download));
    }

    /** GET api/file/download.json?id=: the stored file's bytes. */
    private ApiReply download(ApiRequest request) {
        byte[] bytes = files.get(request.query.get("id"));
        if (bytes == null) {
            return ApiReply.error(404, "id", "No such file.");
        }
        return ApiReply.file(bytes, "image/png");
    }
}
