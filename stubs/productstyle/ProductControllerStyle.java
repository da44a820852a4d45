// Stand-in for the product style SDK: a product's style, here only its toast style.
package productstyle;

public class ProductControllerStyle {

    public static class ToastStyle {
        public final int layoutId;
        public final int gravity;
        public final int xOffset;
        public final int yOffset;

        public ToastStyle(int layoutId, int gravity, int xOffset, int yOffset) {
            this.layoutId = layoutId;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }
    }

    public ToastStyle toastStyle;

    public ToastStyle getToastStyle() {
        return toastStyle;
    }
}
