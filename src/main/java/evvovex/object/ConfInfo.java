/*
 * One conference within a ConfList page: id, name, description, and start and end times as ints.
 * For a conference booked from BookInfo only the name is set, and the tests expect an empty
 * description and -1 for both times.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class ConfInfo {
    private String confID;
    private String confName;
    private String ucConfDesc;
    private int udwConfStartTime;
    private int udwConfEndTime;

    public void setConfID(String confID) {
        this.confID = confID;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setUcConfDesc(String ucConfDesc) {
        this.ucConfDesc = ucConfDesc;
    }

    public void setUdwConfStartTime(int udwConfStartTime) {
        this.udwConfStartTime = udwConfStartTime;
    }

    public void setUdwConfEndTime(int udwConfEndTime) {
        this.udwConfEndTime = udwConfEndTime;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
