package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Stands in for OkHttp's HttpUrl: an http or https URL and its path segments. */
public final class HttpUrl {
    public final URL url;

    private HttpUrl(URL url) {
        this.url = url;
    }

    /** Returns null when the text is not an http or https URL. */
    public static HttpUrl parse(String text) {
        try {
            URL url = new URL(text);
            String scheme = url.getProtocol();
            if (!scheme.equals("http") && !scheme.equals("https") || url.getHost().isEmpty()) {
                return null;
            }
            return new HttpUrl(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The path split at "/", without the leading empty segment. */
    public List<String> getPathSegments() {
        List<String> segments = new ArrayList<>();
        String path = url.getPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (String segment : path.split("/", -1)) {
            segments.add(segment);
        }
        return segments;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
