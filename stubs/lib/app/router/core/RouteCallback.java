// Stand-in for the maker's router library: receives the result of a page started for a result.
package lib.app.router.core;

public interface RouteCallback {
    void onResult(RouteRequest result);
}
