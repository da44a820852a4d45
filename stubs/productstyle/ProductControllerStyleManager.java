// Stand-in for the product style SDK's manager: holds the current style (none until one is set).
package productstyle;

public class ProductControllerStyleManager {

    private static final ProductControllerStyleManager INSTANCE = new ProductControllerStyleManager();

    public ProductControllerStyle currentStyle;

    public static ProductControllerStyleManager getInstance() {
        return INSTANCE;
    }

    public ProductControllerStyle getCurrentStyle() {
        return currentStyle;
    }
}
