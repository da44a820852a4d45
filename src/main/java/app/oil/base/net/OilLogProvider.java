/*
 * Sends each request log line to the "OilNet" logger at info level, as the tag, a colon and the
 * message.
 */
package app.oil.base.net;

import app.net.client.NetConfig;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;

/**
 * Request logs go to the app's logger.
 */
public class OilLogProvider implements NetConfig.LogProvider {

    private final Logger logger = LoggerFactory.getLogger("OilNet");

    @Override
    public void log(String tag, String message) {
        logger.info(tag + ": " + message);
    }
}
