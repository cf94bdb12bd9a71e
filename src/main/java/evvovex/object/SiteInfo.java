/*
 * State of one conference site, carried by OnAttendeeUpdateNotify for mute requests and for engine
 * updates alike. Apart from name and number, every field is an int, flags included, and the class
 * offers only setters and toString. The tests expect fields the source leaves unset to show -1,
 * for example type, isPSTN and dwUnJoinReason, even though a new object starts at 0.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class SiteInfo {
    /**
     * Plain text: engine notifications send the name Base64-encoded, and the test expects it
     * decoded here.
     */
    private String name;
    private String number;
    private int dwUnJoinReason;
    private int wAutoViewSeq;
    private int wAutoBroadSeq;
    private int isAutoView;
    private int isAutoBroad;
    private int siteNum;
    private int isUsed;
    private int joinConf;
    /**
     * Filled from the ucM tag in engine updates, and from the attendee in mute requests.
     */
    private int m;
    private int t;
    private int type;
    private int isPSTN;
    private int isGetName;
    private int isGetNumber;
    /**
     * 1 after muting with TUP_TRUE, per the mute test.
     */
    private int isMute;
    private int isSilent;
    private int isReqTalk;
    private int isTPMain;
    private int screenNum;
    private int hasRefresh;
    /**
     * Filled from the ucChair tag of engine updates.
     */
    private int isChair;
    private int isLocalMute;

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDwUnJoinReason(int dwUnJoinReason) {
        this.dwUnJoinReason = dwUnJoinReason;
    }

    public void setwAutoViewSeq(int wAutoViewSeq) {
        this.wAutoViewSeq = wAutoViewSeq;
    }

    public void setwAutoBroadSeq(int wAutoBroadSeq) {
        this.wAutoBroadSeq = wAutoBroadSeq;
    }

    public void setIsAutoView(int isAutoView) {
        this.isAutoView = isAutoView;
    }

    public void setIsAutoBroad(int isAutoBroad) {
        this.isAutoBroad = isAutoBroad;
    }

    public void setSiteNum(int siteNum) {
        this.siteNum = siteNum;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setJoinConf(int joinConf) {
        this.joinConf = joinConf;
    }

    public void setM(int m) {
        this.m = m;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsPSTN(int isPSTN) {
        this.isPSTN = isPSTN;
    }

    public void setIsGetName(int isGetName) {
        this.isGetName = isGetName;
    }

    public void setIsGetNumber(int isGetNumber) {
        this.isGetNumber = isGetNumber;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public void setIsSilent(int isSilent) {
        this.isSilent = isSilent;
    }

    public void setIsReqTalk(int isReqTalk) {
        this.isReqTalk = isReqTalk;
    }

    public void setIsTPMain(int isTPMain) {
        this.isTPMain = isTPMain;
    }

    public void setScreenNum(int screenNum) {
        this.screenNum = screenNum;
    }

    public void setHasRefresh(int hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    public void setIsChair(int isChair) {
        this.isChair = isChair;
    }

    public void setIsLocalMute(int isLocalMute) {
        this.isLocalMute = isLocalMute;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
