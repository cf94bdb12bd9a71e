/*
 * Two-valued flag: TUP_FALSE is 0 and TUP_TRUE is 1, and getByIndex returns null outside 0 to 1.
 */
package evvovex.common;

public enum TupBool {
    TUP_FALSE,
    TUP_TRUE;

    public int getIndex() {
        return ordinal();
    }

    public static TupBool getByIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
    }
}
