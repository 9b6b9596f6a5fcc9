/*
 * Shared network settings: UTF-8 as the charset and a buffer cap of 1024 × 1024 bytes.
 */
package app.net.util;

public final class NetworkConfig {

    public static final String CHARSET = "utf-8";

    private static final NetworkConfig instance = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return instance;
    }

    public int getMaxBufferSize() {
        return 1024 * 1024;
    }
}
