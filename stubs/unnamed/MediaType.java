package unnamed;

/** Stands in for OkHttp's MediaType: a parsed Content-Type value. */
public final class MediaType {
    public final String value;
    public final String type;

    private MediaType(String value, String type) {
        this.value = value;
        this.type = type;
    }

    /** Returns null when the text is not of the form type/subtype[; params]. */
    public static MediaType parse(String value) {
        String type = value.split(";", 2)[0].trim();
        int slash = type.indexOf('/');
        if (slash <= 0 || slash == type.length() - 1) {
            return null;
        }
        return new MediaType(value, type.toLowerCase());
    }

    @Override
    public String toString() {
        return value;
    }
}
