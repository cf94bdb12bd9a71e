/*
 * Page request: confStartSeq is where the page starts and confCount the most entries wanted, for
 * example start 0 and count 10.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class GetConfList {
    private int confStartSeq;
    private int confCount;

    public void setConfStartSeq(int confStartSeq) {
        this.confStartSeq = confStartSeq;
    }

    public void setConfCount(int confCount) {
        this.confCount = confCount;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
