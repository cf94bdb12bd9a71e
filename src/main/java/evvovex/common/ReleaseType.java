/*
 * Release reasons; getByIndex gives RELEASE_CONF_END for 0 and null otherwise.
 */
package evvovex.common;

public enum ReleaseType {
    RELEASE_CONF_END;

    public static ReleaseType getByIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
    }
}
