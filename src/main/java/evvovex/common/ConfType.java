/*
 * Conference kinds whose getIndex is the ordinal: MCU gives 0 and MEDIAX gives 1.
 */
package evvovex.common;

public enum ConfType {
    CONF_TYPE_MCU,
    CONF_TYPE_MEDIAX;

    public int getIndex() {
        return ordinal();
    }
}
