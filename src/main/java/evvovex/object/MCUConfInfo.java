/*
 * Input for tupEvvovexCreateConfHandle with CONF_TYPE_MCU; only the conference id is set.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class MCUConfInfo {
    private String confId;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
