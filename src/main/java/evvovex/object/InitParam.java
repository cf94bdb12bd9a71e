/*
 * Empty parameter object for tupEvvovexInitParam, which the tests expect to return 0.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class InitParam {
    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
