// Stand-in for the page-load performance SDK: times a page's load steps and logs them.
package base.performance.web.page.tracker;

import android.os.SystemClock;
import android.util.Log;

public class PageLoadTracker {

    private final String url;
    private final String cacheInfo;
    private long start;
    private long loadStart;
    private long pageStarted;
    private long pageFinished;

    public PageLoadTracker(String url, String cacheInfo) {
        this.url = url;
        this.cacheInfo = cacheInfo;
    }

    public void start() {
        start = SystemClock.elapsedRealtime();
    }

    public void onLoadStart() {
        loadStart = SystemClock.elapsedRealtime();
    }

    public void onPageStarted() {
        pageStarted = SystemClock.elapsedRealtime();
    }

    public void onPageFinished() {
        pageFinished = SystemClock.elapsedRealtime();
    }

    public void report() {
        Log.i("PageLoadTracker", url + " cache=" + cacheInfo + " load=" + (loadStart - start)
                + "ms started=" + (pageStarted - loadStart) + "ms finished=" + (pageFinished - loadStart) + "ms");
    }
}
