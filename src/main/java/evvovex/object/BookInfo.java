/*
 * Booking request for tupEvvovexBookConf; it carries only the conference name.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class BookInfo {
    private String confName;

    public void setConfName(String confName) {
        this.confName = confName;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
