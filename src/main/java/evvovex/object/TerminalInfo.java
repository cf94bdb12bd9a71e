/*
 * Name and number of a terminal added with tupEvvovexAddAttendee; the tests expect result 0.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class TerminalInfo {
    private String name;
    private String number;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
