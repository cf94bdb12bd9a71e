/*
 * Declares every event the manager reports back, as one interface the caller implements. Request
 * methods on the manager answer through the matching result callback, and engine notifications
 * passed to processNotifyCallback arrive through callbacks as well, so one implementation receives
 * both. Per-conference callbacks take the int handle of the conference as their first argument.
 * Account-level ones such as booking, listing, login parameters, conference halls and
 * data-conference parameters take no handle.
 */
package evvovex.common;

import evvovex.object.ConfHall;
import evvovex.object.ConfList;
import evvovex.object.DataconfParams;
import evvovex.object.FloorAttendee;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.SiteInfo;

import java.util.List;

/*
 * Callbacks of the conference engine, handed to TupEvvoVexManager by the SDK's caller.
 */
public interface TupEvvoVexNotify {
    /**
     * result 0 means the booking succeeded, and the tests then expect reason text 0; a
     * notification without payload gives -1 and an empty reason.
     */
    void onBookConfResult(int result, String reason);

    void onBookConfAuthFailed();

    void onBookConfTimeOut();

    void OnConfListNotify(ConfList confList);

    void OnTimeRemantNotify(int handle, long timeRemant);

    void OnConfPostponeResult(int handle, int result);

    /**
     * updateType is null when the index sent has no constant.
     */
    void OnAttendeeUpdateNotify(int handle, AttendeeUpdateType updateType, SiteInfo siteInfo);

    void OnReqChairmanResult(int handle, int result);

    void OnReleaseChairmanResult(int handle, int result);

    /**
     * releaseType is null for an index with no constant.
     */
    void OnReleasedNotify(int handle, ReleaseType releaseType);

    void OnBroadcastAttendeeResult(int handle, int result);

    void OnAttendeeBroadCastNotify(int handle, int m, int t);

    void OnLocalBroadCastStatusNotify(int handle, TupBool isBroadCast);

    void OnAddAttendeeResult(int handle, int result);

    void OnDelAttendeeResult(int handle, int result);

    void OnMultiPicResult(int handle, int result);

    void OnConfConnected(int handle, int m, int t);

    void OnChairmanInd(int handle, TupBool hasChairMan, int m, int t);

    /**
     * In the tests reason is -1 and number echoes the called attendee's number.
     */
    void OnCallAttendeeResult(int handle, int result, int reason, String number);

    void OnConfHangupAttendeeResult(int handle, int result);

    void OnConfFloorAttendeeInd(int handle, List<FloorAttendee> floorAttendees);

    void OnConfCancelBroadCastAttendeeResult(int handle, int result);

    void OnWatchAttendeeResult(int handle, int result);

    void OnConfStateRecordInd(int handle, TupBool isRecord);

    void OnLoginParamsResult(int result, LoginParams loginParams);

    void OnEnterPasswordToBeChairman(int handle, int result);

    void OnBroadcastAttendeeInd(int handle, int result, int m, int t);

    void OnCancelBroadcastAttendeeInd(int handle, int result, int m, int t);

    void OnLockConfResult(int handle, LockConfInfo lockConfInfo);

    void OnConfStateLockInd(int handle, TupBool isLock);

    void OnConfHallInd(ConfHall confHall);

    void OnConfParamsResult(int result, DataconfParams params);

    void OnUpgradeConfResult(int handle, int result);

    void OnReqAuditSiteSwitchResult(int handle, int result, int operationType);

    void OnBeAuditSiteSwitchInd(int handle);

    void OnConfAuxTokenInd(int handle, int m, int t);
}
