/*
 * One entry of OnConfFloorAttendeeInd; the tests expect volumn from the indexed volumn tag, and -1
 * when that tag is missing.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class FloorAttendee {
    private int m;
    private int t;
    private int volumn;

    public void setM(int m) {
        this.m = m;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setVolumn(int volumn) {
        this.volumn = volumn;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
