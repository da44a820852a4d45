// Stand-in for the maker's HTTP client SDK: a content type.
package lib.sdk.net.model;

public final class MediaType {

    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    public static MediaType parse(String value) {
        return value == null ? null : new MediaType(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
