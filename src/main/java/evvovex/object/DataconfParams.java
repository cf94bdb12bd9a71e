/*
 * Parameters of a data conference, delivered to OnConfParamsResult after tupEvvovexGetConfParams.
 * Every field has a setter but no getter, so the values are read only through toString, which the
 * tests compare as text. A new object holds null strings and 0 ints. The tests expect the
 * requested confId to be echoed and unset strings such as cryptKey to render empty.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class DataconfParams {
    private String confId;
    private String cryptKey;
    private String cmAddress;
    private String hostKey;
    private String serverIp;
    private String siteId;
    private String siteUrl;
    private String accessCode;
    private String confName;
    private int m;
    private String partSecureConfNum;
    private String sbcServerAddress;
    private int t;
    private String userId;
    private String userName;
    /**
     * Left at 0, not -1, when the engine does not set it; the test checks this.
     */
    private int userRole;
    private String userUri;
    private String pinCode;
    private String participantId;
    private String stgServerAddress;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    public void setCmAddress(String cmAddress) {
        this.cmAddress = cmAddress;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
    }

    public void setSbcServerAddress(String sbcServerAddress) {
        this.sbcServerAddress = sbcServerAddress;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setStgServerAddress(String stgServerAddress) {
        this.stgServerAddress = stgServerAddress;
    }

    /**
     * toString is the only read path, because the class has no getters; the test matches confId,
     * cryptKey, m and userRole in this text.
     */
    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
