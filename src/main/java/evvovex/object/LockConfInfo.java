/*
 * Outcome of a lock request, passed to OnLockConfResult; the tests expect operateType 1 after
 * locking with TUP_TRUE, with result and reason 0.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class LockConfInfo {
    private int operateType;
    private int result;
    private int reason;

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
