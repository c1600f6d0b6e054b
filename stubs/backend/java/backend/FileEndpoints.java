// Stand-in for the member app's backend server, used by the tests and the start command.
// Stored files by id: the files of data/files, named <id>.<png|jpg|pdf> (pictures, publication and
// form PDFs), and the photos uploaded since.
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
    private final Map<String, String> types = new HashMap<>();
    private int nextFileId = 1;

    public FileEndpoints(BackendState state) {
        try (DirectoryStream<Path> stored = Files.newDirectoryStream(state.areaFolder("files"))) {
            for (Path file : stored) {
                String name = file.getFileName().toString();
                String id = name.substring(0, name.lastIndexOf('.'));
                files.put(id, Files.readAllBytes(file));
                types.put(id, name.endsWith(".pdf") ? "application/pdf" : imageType(files.get(id)));
                if (id.matches("\\d+")) {
                    nextFileId = Math.max(nextFileId, Integer.parseInt(id) + 1);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void addRoutes(List<Route> routes) {
        routes.add(new Route("GET", "api/file/download.json", false, this::download));
    }

    /** Stores the bytes under a new file id and returns the id. */
    public synchronized String store(byte[] bytes) {
        String id = String.valueOf(nextFileId++);
        files.put(id, bytes);
        types.put(id, imageType(bytes));
        return id;
    }

    /** GET api/file/download.json?id=: the stored file's bytes. */
    private synchronized ApiReply download(ApiRequest request) {
        String id = request.query.getOrDefault("id", "");
        byte[] bytes = files.get(id);
        if (bytes == null) {
            return ApiReply.error(404, "id", "No such file.");
        }
        return ApiReply.file(bytes, types.get(id));
    }

    /** "image/jpeg" or "image/png" by the bytes' signature, null for anything else. */
    public static String imageType(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (bytes.length > 8 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        return null;
    }
}
