// Stand-in for the canvas plug-in's image contract: the callback of one image load.
package lib.canvas.adapters.contract.image;

import android.graphics.Bitmap;

public interface ImageLoadContract {
    interface ImageLoadCallback {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailed(String error);
    }
}
