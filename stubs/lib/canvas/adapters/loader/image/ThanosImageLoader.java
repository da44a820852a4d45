// Stand-in for the canvas plug-in's image loader type, which the host app implements.
package lib.canvas.adapters.loader.image;

import android.content.Context;

import lib.canvas.adapters.contract.image.ImageLoadContract;

public interface ThanosImageLoader {
    void load(Context context, String url, ImageLoadContract.ImageLoadCallback callback);
}
