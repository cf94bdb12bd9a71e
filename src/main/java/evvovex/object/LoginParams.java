/*
 * Server addresses for login, delivered to OnLoginParamsResult. Each of the four groups pairs an
 * int count with a list that starts empty and has only a getter, so it is filled in place. The
 * count and the list size are separate values, and nothing here keeps them equal. The tests expect
 * counts from the stgnum, sbcnum, smcnum and sbcoutnum tags and entries from indexed address and
 * port tags, with a missing port left at 0.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

import java.util.ArrayList;
import java.util.List;

public class LoginParams {
    private int stgNum;
    private List<ServerAddr> stgServers = new ArrayList<>();
    private String stgName;
    private String stgPassword;
    private int sbcNum;
    private List<ServerAddr> sbcServers = new ArrayList<>();
    private int smcNum;
    private List<ServerAddr> smcServers = new ArrayList<>();
    private int sbcoutNum;
    private List<ServerAddr> sbcoutServers = new ArrayList<>();

    public int getStgNum() {
        return stgNum;
    }

    public void setStgNum(int stgNum) {
        this.stgNum = stgNum;
    }

    public List<ServerAddr> getStgServers() {
        return stgServers;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setStgPassword(String stgPassword) {
        this.stgPassword = stgPassword;
    }

    public int getSbcNum() {
        return sbcNum;
    }

    public void setSbcNum(int sbcNum) {
        this.sbcNum = sbcNum;
    }

    public List<ServerAddr> getSbcServers() {
        return sbcServers;
    }

    public int getSmcNum() {
        return smcNum;
    }

    public void setSmcNum(int smcNum) {
        this.smcNum = smcNum;
    }

    public List<ServerAddr> getSmcServers() {
        return smcServers;
    }

    public int getSbcoutNum() {
        return sbcoutNum;
    }

    public void setSbcoutNum(int sbcoutNum) {
        this.sbcoutNum = sbcoutNum;
    }

    public List<ServerAddr> getSbcoutServers() {
        return sbcoutServers;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
