package app.scan;

import app.scan.handler.BaseScanHandler;
import app.scan.handler.ScanHandler;
import foundation.spi.ImplementedBy;

/**
 * Adds no behaviour; the SPI annotation registers it under ScanHandler, the type ScanHelper loads.
 */
@ImplementedBy(ScanHandler.class)
public class GlobalScanHandler extends BaseScanHandler {

}
