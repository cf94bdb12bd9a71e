/*
 * Kinds of attendee change; getByIndex maps 0 to ATTENDEE_ADD and any out-of-range index to null.
 */
package evvovex.common;

public enum AttendeeUpdateType {
    ATTENDEE_ADD,
    ATTENDEE_UPDATE,
    ATTENDEE_REMOVE;

    public static AttendeeUpdateType getByIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
    }
}
