package app.scan;

import scanner.BaseScanHandler;
import qrcode.handler.DefaultScanHandler;
import foundation.spi.ImplementedBy;

/**
 * Adds no behaviour; the SPI annotation names DefaultScanHandler as the implementation to load.
 */
@ImplementedBy(DefaultScanHandler.class)
public class GlobalScanHandler extends BaseScanHandler {

}
