/*
 * One hall entry with name and number, both strings; the tests expect them filled from the indexed
 * tags a0, a1 and b0, b1.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class ConfHallList {
    private String confName;
    private String confNum;

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfNum() {
        return confNum;
    }

    public void setConfNum(String confNum) {
        this.confNum = confNum;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
