/*
 * Request for tupEvvovexGetConfParams; its confId comes back in the DataconfParams result.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class ConfParams {
    private String confId;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
