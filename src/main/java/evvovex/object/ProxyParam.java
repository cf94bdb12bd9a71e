/*
 * Proxy address and port for tupEvvoVexSetProxy, which the tests expect to return 0 for
 * localhost:8080.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class ProxyParam {
    private String proxyAddr;
    private int proxyPort;

    public void setProxyAddr(String proxyAddr) {
        this.proxyAddr = proxyAddr;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
