// Stand-in for the maker's base request layer: marks a request whose getUrl() is a full url, sent as is.
package app.base.net;

public interface AbsoluteUrlApi {
}
