/*
 * Names a site by number, m and t; the tests pass number 02055 with m 1 and t 2 to call, hang up,
 * mute, broadcast and watch.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class TEAttendee {
    private String number;
    private int m;
    private int t;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setT(int t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
