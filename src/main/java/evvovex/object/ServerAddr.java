/*
 * Host and port pair. It is the server given to tupEvvovexSetServerParams and also each entry of
 * the LoginParams server lists, where an entry without a port tag keeps 0.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class ServerAddr {
    private String serverAddr;
    private int serverPort;

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
