/*
 * One page of the conference list, passed to OnConfListNotify. confStartSeq echoes the requested
 * start, confCount gives the entries returned, and hasRemainConf tells whether more follow the
 * page. confInfoList starts empty, and its setter replaces the list reference rather than copying
 * it.
 */
package evvovex.object;

import evvovex.common.TupBool;
import evvovex.sdk.TupParser;

import java.util.ArrayList;
import java.util.List;

public class ConfList {
    private int confCount;
    private int confStartSeq;
    private TupBool hasRemainConf;
    private List<ConfInfo> confInfoList = new ArrayList<>();

    public int getConfCount() {
        return confCount;
    }

    public void setConfCount(int confCount) {
        this.confCount = confCount;
    }

    public void setConfStartSeq(int confStartSeq) {
        this.confStartSeq = confStartSeq;
    }

    public void setHasRemainConf(TupBool hasRemainConf) {
        this.hasRemainConf = hasRemainConf;
    }

    public void setConfInfoList(List<ConfInfo> confInfoList) {
        this.confInfoList = confInfoList;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
