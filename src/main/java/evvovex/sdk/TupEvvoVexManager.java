/*
 * Bridges a native conference-control library to Java: outgoing calls pass through public wrappers
 * to private native methods, and incoming events come back as an integer code plus a tag-delimited
 * text payload. Incoming events enter through processNotifyCallback, which logs them, reads the
 * shared <result> value and then picks fields out of the payload according to the code before
 * calling one method on the TupEvvoVexNotify held from construction. Outgoing wrappers mostly turn
 * their object arguments into strings with toString or into ints with getIndex, and return the
 * native status code unchanged. loadLib has to run before any wrapper, because it loads the shared
 * libraries and then calls jniInit.
 */
package evvovex.sdk;

import android.content.Context;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.ConfType;
import evvovex.common.Log;
import evvovex.common.ReleaseType;
import evvovex.common.TupBool;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.BookInfo;
import evvovex.object.BookInfoMediax;
import evvovex.object.ConfHall;
import evvovex.object.ConfList;
import evvovex.object.ConfParams;
import evvovex.object.ConfResource;
import evvovex.object.DataconfParams;
import evvovex.object.GetConfList;
import evvovex.object.InitParam;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.MCUConfInfo;
import evvovex.object.ProxyParam;
import evvovex.object.ServerAddr;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;
import evvovex.object.TerminalInfo;
import evvovex.parser.NotifyParser;

import java.util.List;

/**
 * One instance ties one notification sink to the native layer; the callback set in the constructor
 * is the only receiver of parsed events, and nothing here replaces it later.
 */
public class TupEvvoVexManager {

    // Message types delivered by the native layer to processNotifyCallback
    private static final int EVVOVEX_E_JNI_BOOK_CONF_RESULT = 0;
    /**
     * Codes run without gaps from 0 to 35 and serve as case labels, so each must stay distinct and
     * match the number the native side sends; a code with no label here reaches the default branch
     * and is dropped after being logged.
     */
    private static final int EVVOVEX_E_JNI_BOOK_CONF_AUTH_FAILED = 1;
    private static final int EVVOVEX_E_JNI_BOOK_CONF_TIMEOUT = 2;
    private static final int EVVOVEX_E_JNI_CONF_LIST_NOTIFY = 3;
    private static final int EVVOVEX_E_JNI_CONF_TIME_REMAINT_NOTIFY = 4;
    private static final int EVVOVEX_E_JNI_CONF_POSTPONE_RESULT = 5;
    private static final int EVVOVEX_E_JNI_ATTENDEE_UPDATE_NOTIFY = 6;
    private static final int EVVOVEX_E_JNI_REQ_CHAIRMAN_RESULT = 7;
    private static final int EVVOVEX_E_JNI_RELEASE_CHAIRMAN_RESULT = 8;
    private static final int EVVOVEX_E_JNI_RELEASED_NOTIFY = 9;
    private static final int EVVOVEX_E_JNI_BROADCAST_ATTENDEE_RESULT = 10;
    private static final int EVVOVEX_E_JNI_ATTENDEE_BROADCAST_NOTIFY = 11;
    private static final int EVVOVEX_E_JNI_LOCAL_BROADCAST_STATUS_NOTIFY = 12;
    private static final int EVVOVEX_E_JNI_ADD_ATTENDEE_RESULT = 13;
    private static final int EVVOVEX_E_JNI_DEL_ATTENDEE_RESULT = 14;
    private static final int EVVOVEX_E_JNI_MULTI_PIC_RESULT = 15;
    private static final int EVVOVEX_E_JNI_CONF_CONNECTED = 16;
    private static final int EVVOVEX_E_JNI_CHAIRMAN_IND = 17;
    private static final int EVVOVEX_E_JNI_CALL_ATTENDEE_RESULT = 18;
    private static final int EVVOVEX_E_JNI_CONF_HANGUP_ATTENDEE_RESULT = 19;
    private static final int EVVOVEX_E_JNI_CONF_FLOOR_ATTENDEE_IND = 20;
    private static final int EVVOVEX_E_JNI_CONF_CANCEL_BROADCAST_ATTENDEE_RESULT = 21;
    private static final int EVVOVEX_E_JNI_CONF_WATCH_ATTENDEE_RESULT = 22;
    private static final int EVVOVEX_E_JNI_CONF_STATE_RECORD_IND = 23;
    private static final int EVVOVEX_E_JNI_LOGIN_PARAMS_RESULT = 24;
    private static final int EVVOVEX_E_JNI_ENTER_PASSWORD_TO_BE_CHAIRMAN = 25;
    private static final int EVVOVEX_E_JNI_BROADCAST_ATTENDEE_IND = 26;
    private static final int EVVOVEX_E_JNI_CANCEL_BROADCAST_ATTENDEE_IND = 27;
    private static final int EVVOVEX_E_JNI_LOCK_CONF_RESULT = 28;
    private static final int EVVOVEX_E_JNI_CONF_STATE_LOCK_IND = 29;
    private static final int EVVOVEX_E_JNI_CONFHALL_LIST_IND = 30;
    private static final int EVVOVEX_E_JNI_CONF_PARAMS_RESULT = 31;
    private static final int EVVOVEX_E_JNI_UPGRADE_CONF_RESULT = 32;
    private static final int EVVOVEX_E_JNI_REQ_AUDIT_SITE_SWITCH_RESULT = 33;
    private static final int EVVOVEX_E_JNI_BE_AUDIT_SITE_SWITCH_IND = 34;
    private static final int EVVOVEX_E_JNI_CONF_AUX_TOKEN_IND = 35;

    /**
     * Every case of the dispatch calls through this reference, so a null callback throws a
     * NullPointerException on the first handled event; processNotifyCallback catches it and prints
     * it, and that event is lost.
     */
    private TupEvvoVexNotify callBack;
    private Context context;

    /**
     * Catches any exception from parsing or from the user callback and prints its stack trace, so
     * a failure in one notification does not reach whoever invoked this method and later events
     * are still delivered.
     */
    public void processNotifyCallback(int confMsgType, String confMsgContents) {
        try {
            notifyCallback(confMsgType, confMsgContents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case reads its own tags from the same payload string. For example, code 5 with
     * "<result>0</result><handle>3</handle>" gives result 0 and handle 3 and calls
     * OnConfPostponeResult(3, 0).
     */
    private void notifyCallback(int confMsgType, String confMsgContents) {
        // Both the code and the full payload are logged at warn level for every event, including
        // codes that the switch then ignores.
        Log.w("evvovex", "confMsgType = " + confMsgType);
        Log.w("evvovex", "confMsgContents = " + confMsgContents);
        // The result is read once before the switch, for all codes, even though several cases
        // never pass it on; "" is the fallback text handed to the lookup when the tag is not
        // found.
        String strRet = TupParser.findStringElement(confMsgContents, "<result>", "</result>", "");
        // -1 is passed as the default, so a payload with no usable <result> is meant to produce -1
        // rather than 0.
        int result = TupParser.stringToInt(strRet, -1);

        // Cases that only need the shared result skip the handle lookup; the others each read
        // <handle> again with a -1 default.
        switch (confMsgType) {
//BOOK_CONF
            case EVVOVEX_E_JNI_BOOK_CONF_RESULT: {
                //<reason>0</reason>
                String strReason = TupParser.findStringElement(confMsgContents, "<reason>", "</reason>", "");
                // The reason goes to the callback as raw text, unlike the call-attendee case,
                // which converts its reason to an int.
                callBack.onBookConfResult(result, strReason);
                break;
            }

//BOOK_CONF_AUTH_FAILED
            case EVVOVEX_E_JNI_BOOK_CONF_AUTH_FAILED:
                // No fields are read from the payload here; the parsed result is not forwarded.
                callBack.onBookConfAuthFailed();
                break;

//BOOK_CONF_TIMEOUT
            case EVVOVEX_E_JNI_BOOK_CONF_TIMEOUT:
                // Also carries no payload fields to the callback.
                callBack.onBookConfTimeOut();
                break;

//CONF_LIST_NOTIFY
            case EVVOVEX_E_JNI_CONF_LIST_NOTIFY: {
                // Passes the whole payload to NotifyParser, which builds the list object; no
                // handle is read for this event.
                ConfList confList = NotifyParser.parseConfList(confMsgContents);
                callBack.OnConfListNotify(confList);
                break;
            }

//CONF_TIME_REMAINT_NOTIFY
            case EVVOVEX_E_JNI_CONF_TIME_REMAINT_NOTIFY: {
                //<time>-1</time>
                String strTime = TupParser.findStringElement(confMsgContents, "<time>", "</time>", "");
                // The remaining time is parsed as a long, not an int, with -1 as the default when
                // the tag is absent or not a number.
                long timeRemant = TupParser.stringTolong(strTime, -1);
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                // Argument order is handle first and time second, the opposite of the order the
                // fields are read in.
                callBack.OnTimeRemantNotify(handle, timeRemant);
                break;
            }
//CONF_POSTPONE_RESULT
            case EVVOVEX_E_JNI_CONF_POSTPONE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                // The status passed here is the shared <result> read before the switch, not a
                // field specific to this case.
                callBack.OnConfPostponeResult(handle, result);
                break;
            }
//ATTENDEE_UPDATE_NOTIFY
            case EVVOVEX_E_JNI_ATTENDEE_UPDATE_NOTIFY: {
                //<siteInfo> <number>0</number> <account>0</account> <name>0</name> <dispName>0</dispName>
                // <siteDomain>0</siteDomain> <siteURI>0</siteURI> <siteIP>0</siteIP> <isSelf>0</isSelf>
                // <supportLevel>0</supportLevel> <supportStream>0</supportStream> <supportDataConf>0</supportDataConf>
                // <siteStatus>0</siteStatus> <broadCastStatus>0</broadCastStatus> <streamAtr><status>0</status>
                // </streamAtr> <supportMediaAbility> <videoEncodeCount>0</videoEncodeCount> <videoDecodeCount>0</videoDecodeCount>
                // <audioEncodeCount>0</audioEncodeCount> <audioDecodeCount>0</audioDecodeCount> <dataSharingStreamCount>0</dataSharingStreamCount>
                // </supportMediaAbility> <audioStreamUri>0</audioStreamUri> <videoStreamUri>0</videoStreamUri> <base64Icon>0</base64Icon>
                // <assStreamAtr>0</assStreamAtr> <assStreamUri>0</assStreamUri> <binTerminalType>0</binTerminalType> </siteInfo>
                SiteInfo siteInfo = NotifyParser.parseSiteInfo(confMsgContents);
                //<updateType>2</updateType>
                String strUpdateType = TupParser.findStringElement(confMsgContents, "<updateType>", "</updateType>", "");
                int updateType = TupParser.stringToInt(strUpdateType, -1);
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                // The integer update type is mapped through AttendeeUpdateType.getByIndex; when
                // the tag is missing it receives -1, and what the callback gets in that case
                // depends on how getByIndex treats an index outside its range.
                callBack.OnAttendeeUpdateNotify(handle, AttendeeUpdateType.getByIndex(updateType), siteInfo);
                break;
            }
//REQ_CHAIRMAN_RESULT
            case EVVOVEX_E_JNI_REQ_CHAIRMAN_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnReqChairmanResult(handle, result);
                break;
            }
//RELEASE_CHAIRMAN_RESULT
            case EVVOVEX_E_JNI_RELEASE_CHAIRMAN_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnReleaseChairmanResult(handle, result);
                break;
            }
            //RELEASED_NOTIFY
            case EVVOVEX_E_JNI_RELEASED_NOTIFY: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<releaseType>0</releaseType>
                String strType = TupParser.findStringElement(confMsgContents, "<releaseType>", "</releaseType>", "");
                int type = TupParser.stringToInt(strType, -1);
                // The release type is mapped like the update type above; -1 reaches
                // ReleaseType.getByIndex when <releaseType> is missing.
                callBack.OnReleasedNotify(handle, ReleaseType.getByIndex(type));
                break;
            }
//BROADCAST_ATTENDEE_RESULT
            case EVVOVEX_E_JNI_BROADCAST_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnBroadcastAttendeeResult(handle, result);
                break;
            }
//ATTENDEE_BROADCAST_NOTIFY
            case EVVOVEX_E_JNI_ATTENDEE_BROADCAST_NOTIFY: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<m>0</m>
                String strM = TupParser.findStringElement(confMsgContents, "<m>", "</m>", "");
                // The <m> and <t> values are passed to the callback as plain ints without
                // conversion; each defaults to -1.
                int m = TupParser.stringToInt(strM, -1);
                //<t>0</t>
                String strT = TupParser.findStringElement(confMsgContents, "<t>", "</t>", "");
                int t = TupParser.stringToInt(strT, -1);
                // Unlike the broadcast indication for code 26, this callback gets no result value,
                // only handle, m and t.
                callBack.OnAttendeeBroadCastNotify(handle, m, t);
                break;
            }
//LOCAL_BROADCAST_STATUS_NOTIFY
            case EVVOVEX_E_JNI_LOCAL_BROADCAST_STATUS_NOTIFY: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<isBroadCast>0</isBroadCast>
                String strBCast = TupParser.findStringElement(confMsgContents, "<isBroadCast>", "</isBroadCast>", "");
                int bCast = TupParser.stringToInt(strBCast, -1);
                // The 0/1-style flag is converted with TupBool.getByIndex before delivery, and -1
                // is passed in when <isBroadCast> is missing.
                callBack.OnLocalBroadCastStatusNotify(handle, TupBool.getByIndex(bCast));
                break;
            }
//ADD_ATTENDEE_RESULT:
            case EVVOVEX_E_JNI_ADD_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnAddAttendeeResult(handle, result);
                break;
            }
//DEL_ATTENDEE_RESULT
            case EVVOVEX_E_JNI_DEL_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnDelAttendeeResult(handle, result);
                break;
            }
//MULTI_PIC_RESULT
            case EVVOVEX_E_JNI_MULTI_PIC_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnMultiPicResult(handle, result);
                break;
            }

//CONF_CONNECTED
            case EVVOVEX_E_JNI_CONF_CONNECTED: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<m>0</m>
                String strM = TupParser.findStringElement(confMsgContents, "<m>", "</m>", "");
                int m = TupParser.stringToInt(strM, -1);
                //<t>0</t>
                String strT = TupParser.findStringElement(confMsgContents, "<t>", "</t>", "");
                int t = TupParser.stringToInt(strT, -1);
                // Reads the same handle, m and t trio as codes 11, 26, 27 and 35, and passes them
                // in the same order.
                callBack.OnConfConnected(handle, m, t);
                break;
            }
//CHAIRMAN_IND
            case EVVOVEX_E_JNI_CHAIRMAN_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<m>0</m>
                String strM = TupParser.findStringElement(confMsgContents, "<m>", "</m>", "");
                int m = TupParser.stringToInt(strM, -1);
                //<t>0</t>
                String strT = TupParser.findStringElement(confMsgContents, "<t>", "</t>", "");
                // Four fields are read in the order handle, m, t, flag, but the callback takes
                // them as handle, flag, m, t.
                int t = TupParser.stringToInt(strT, -1);
                //<bHasChairMan>0</bHasChairMan>
                String strBool = TupParser.findStringElement(confMsgContents, "<bHasChairMan>", "</bHasChairMan>", "");
                int bHasChairMan = TupParser.stringToInt(strBool, -1);
                callBack.OnChairmanInd(handle, TupBool.getByIndex(bHasChairMan), m, t);
                break;
            }
//CALL_ATTENDEE_RESULT
            case EVVOVEX_E_JNI_CALL_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<reason>0</reason>
                String strReason = TupParser.findStringElement(confMsgContents, "<reason>", "</reason>", "");
                // The reason is converted to an int here, defaulting to -1, while the number stays
                // as the raw text found between <number> tags.
                int reason = TupParser.stringToInt(strReason, -1);
                //<number>0</number>
                String strNumber = TupParser.findStringElement(confMsgContents, "<number>", "</number>", "");
                // Both the shared result and this case's own reason are passed, so the callback
                // gets two separate status values.
                callBack.OnCallAttendeeResult(handle, result, reason, strNumber);
                break;
            }
//CONF_HANGUP_ATTENDEE_RESULT
            case EVVOVEX_E_JNI_CONF_HANGUP_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnConfHangupAttendeeResult(handle, result);
                break;
            }
//CONF_FLOOR_ATTENDEE_IND
            case EVVOVEX_E_JNI_CONF_FLOOR_ATTENDEE_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<floorCount>0</floorCount>
                String strCount = TupParser.findStringElement(confMsgContents, "<floorCount>", "</floorCount>", "");
                // The count read from <floorCount> tells parseFloorAttendee how many entries to
                // take; a missing count passes -1.
                int listCount = TupParser.stringToInt(strCount, -1);
                // The list is declared with a raw List type, so the element type is fixed only by
                // parseFloorAttendee and the callback.
                List list = NotifyParser.parseFloorAttendee(confMsgContents, listCount);
                callBack.OnConfFloorAttendeeInd(handle, list);
                break;
            }
//CONF_CANCEL_BROADCAST_ATTENDEE_RESULT
            case EVVOVEX_E_JNI_CONF_CANCEL_BROADCAST_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnConfCancelBroadCastAttendeeResult(handle, result);
                break;
            }
//CONF_WATCH_ATTENDEE_RESULT
            case EVVOVEX_E_JNI_CONF_WATCH_ATTENDEE_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                callBack.OnWatchAttendeeResult(handle, result);
                break;
            }
//CONF_STATE_RECORD_IND
            case EVVOVEX_E_JNI_CONF_STATE_RECORD_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<isRecord>0</isRecord>
                String strRecord = TupParser.findStringElement(confMsgContents, "<isRecord>", "</isRecord>", "");
                // The recording flag follows the same TupBool mapping as the lock and
                // broadcast-status flags.
                int isRecord = TupParser.stringToInt(strRecord, -1);
                callBack.OnConfStateRecordInd(handle, TupBool.getByIndex(isRecord));
                break;
            }
//LOGIN_PARAMS_RESULT
            case EVVOVEX_E_JNI_LOGIN_PARAMS_RESULT: {
                // The login parameters are built by TupParser from the whole payload, and no
                // handle is read for this code.
                LoginParams loginParams = TupParser.parserLoginParamsResult(confMsgContents);
                Log.w("evvovex", "EVVOVEX_E_JNI_LOGIN_PARAMS_RESULT = " + result);
                // The shared result and the parsed parameters are delivered together, so the
                // receiver gets both even when the result signals failure.
                callBack.OnLoginParamsResult(result, loginParams);
                break;
            }

//ENTER_PASSWORD_TO_BE_CHAIRMAN
            case EVVOVEX_E_JNI_ENTER_PASSWORD_TO_BE_CHAIRMAN: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                // The callback gets only the handle and the shared result; no password text is
                // read from the payload.
                callBack.OnEnterPasswordToBeChairman(handle, result);
                break;
            }

//BROADCAST_ATTENDEE_IND
            case EVVOVEX_E_JNI_BROADCAST_ATTENDEE_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<m>0</m>
                String strM = TupParser.findStringElement(confMsgContents, "<m>", "</m>", "");
                int m = TupParser.stringToInt(strM, -1);
                //<t>0</t>
                String strT = TupParser.findStringElement(confMsgContents, "<t>", "</t>", "");
                int t = TupParser.stringToInt(strT, -1);
                // Unlike code 11, this indication also forwards the shared result ahead of m and
                // t.
                callBack.OnBroadcastAttendeeInd(handle, result, m, t);
                break;
            }
//CANCEL_BROADCAST_ATTENDEE_IND
            case EVVOVEX_E_JNI_CANCEL_BROADCAST_ATTENDEE_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<m>0</m>
                String strM = TupParser.findStringElement(confMsgContents, "<m>", "</m>", "");
                int m = TupParser.stringToInt(strM, -1);
                //<t>0</t>
                String strT = TupParser.findStringElement(confMsgContents, "<t>", "</t>", "");
                int t = TupParser.stringToInt(strT, -1);
                // Has the same shape as the broadcast indication, with result, m and t after the
                // handle.
                callBack.OnCancelBroadcastAttendeeInd(handle, result, m, t);
                break;
            }
//LOCK_CONF_RESULT
            case EVVOVEX_E_JNI_LOCK_CONF_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                // The handle is read with the simple lookup, while the lock details come from
                // TupParser over the full payload; the shared result is not passed on.
                LockConfInfo lockConfInfo = TupParser.parserLockConfResult(confMsgContents);
                Log.w("evvovex", "EVVOVEX_E_JNI_LOCK_CONF_RESULT");
                callBack.OnLockConfResult(handle, lockConfInfo);
                break;
            }
//CONF_STATE_LOCK_IND
            case EVVOVEX_E_JNI_CONF_STATE_LOCK_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<isLock>0</isLock>
                String strLock = TupParser.findStringElement(confMsgContents, "<isLock>", "</isLock>", "");
                int isLock = TupParser.stringToInt(strLock, -1);
                // The lock state reaches the callback as a TupBool, with -1 passed to getByIndex
                // when <isLock> is missing.
                callBack.OnConfStateLockInd(handle, TupBool.getByIndex(isLock));
                break;
            }
//CONFHALL_IND
            case EVVOVEX_E_JNI_CONFHALL_LIST_IND: {
                Log.w("evvovex", "EVVOVEX_E_JNI_CONFHALL_LIST_IND");
                // The hall data is parsed from the full payload and delivered without a handle or
                // result.
                ConfHall confHall = TupParser.parserConfHall(confMsgContents);
                callBack.OnConfHallInd(confHall);
                break;
            }
//CONF_PARAMS_RESULT
            case EVVOVEX_E_JNI_CONF_PARAMS_RESULT: {
                Log.w("evvovex", "EVVOVEX_E_JNI_CONF_PARAMS_RESULT");
                // The parsed data-conference parameters are delivered together with the shared
                // result.
                DataconfParams params = TupParser.parserConfParams(confMsgContents);
                callBack.OnConfParamsResult(result, params);
                break;
            }
//UPGRADE_CONF_RESULT
            case EVVOVEX_E_JNI_UPGRADE_CONF_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                Log.w("evvovex", "EVVOVEX_E_JNI_UPGRADE_CONF_RESULT");
                // Only the handle and the shared result are forwarded; the payload carries nothing
                // else for this code.
                callBack.OnUpgradeConfResult(handle, result);
                break;
            }
//REQ_AUDIT_SITE_SWITCH_RESULT
            case EVVOVEX_E_JNI_REQ_AUDIT_SITE_SWITCH_RESULT: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);

                // The tag is matched literally as "<oprationType>", so changing its spelling on
                // only one side makes the lookup fail and yields -1.
                String strOperationType = TupParser.findStringElement(confMsgContents, "<oprationType>", "</oprationType>", "");
                int operationType = TupParser.stringToInt(strOperationType, -1);
                callBack.OnReqAuditSiteSwitchResult(handle, result, operationType);
                break;
            }

//BE_AUDIT_SITE_SWITCH_IND
            case EVVOVEX_E_JNI_BE_AUDIT_SITE_SWITCH_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                // Only the handle is passed on; the result read before the switch is dropped.
                callBack.OnBeAuditSiteSwitchInd(handle);
                break;
            }
//CONF_AUX_TOKEN_IND
            case EVVOVEX_E_JNI_CONF_AUX_TOKEN_IND: {
                //<handle>0</handle>
                String strHandle = TupParser.findStringElement(confMsgContents, "<handle>", "</handle>", "");
                int handle = TupParser.stringToInt(strHandle, -1);
                //<m>0</m>
                String strM = TupParser.findStringElement(confMsgContents, "<m>", "</m>", "");
                int m = TupParser.stringToInt(strM, -1);
                //<t>0</t>
                String strT = TupParser.findStringElement(confMsgContents, "<t>", "</t>", "");
                int t = TupParser.stringToInt(strT, -1);
                // This is the last mapped code (35), and it has the same handle, m and t shape as
                // the connected event.
                callBack.OnConfAuxTokenInd(handle, m, t);
                break;
            }

            // Unknown codes do nothing beyond the two log lines written at the top of the method.
            default:
                break;
        }
    }

    /**
     * Libraries load in the order listed, with tup_evvovex last; if System.loadLibrary cannot find
     * one it throws UnsatisfiedLinkError, and the remaining loads and jniInit are skipped.
     */
    public void loadLib() {
        System.loadLibrary("tup_os_adapter");
        System.loadLibrary("tup_commonlib");
        System.loadLibrary("tup_logone");
        System.loadLibrary("tup_msg");
        System.loadLibrary("tup_https_clt");
        System.loadLibrary("websockets");
        System.loadLibrary("tup_httptrans");
        System.loadLibrary("tup_evvovex");
        // jniInit is itself a native method, so it can only run after the library that implements
        // it has been loaded by the calls above.
        jniInit();
    }

    /**
     * The constructor loads nothing; loadLib must be called separately before any wrapper, or the
     * native calls fail to link.
     */
    public TupEvvoVexManager(TupEvvoVexNotify cb, Context context) {
        this.callBack = cb ;
        this.context = context;
    }

    /*
     * 会议控制模块初始化
     */
    public void tupEvvovexInit() {
        // No return code comes back from this init call, so its success cannot be checked here.
        tupEvvovexInitC();
    }

    /*
     * 会议控制模块日志初始化
     */

    public void tupEvvovexLogConfig(int logType, int logLevel, int stage, String logPath) {
        // The stage argument is passed in the native slot named iLogNum; the native call returns
        // nothing.
        Log.v("evvovex", "evvovexLogConfig start");
        tupEvvovexLogConfigC(logType, logLevel, stage, logPath);
    }

    /*
     * 设置会议控制日志级别
     */

    public void tupEvvovexLogSetParams(int logType, int logLevel, int iLogSize, String logPath) {
        // The native status is logged right after the text with no separator (status 0 logs
        // "evvovexLogSetParams start0") and is not returned to the caller.
        int r = tupEvvovexLogSetParamsC(logType, logLevel, iLogSize, logPath);
        Log.v("evvovex", "evvovexLogSetParams start"+r);
    }

    /*
     * 用户名密码赋值
     */
    public int tupEvvovexSetAuthCode(String code, String secrete) {
        // Both strings go to the native layer unchanged, and its status code is returned as is.
        return tupEvvovexSetAuthCodeC(code, secrete);
    }

    /*
     * 会议预约:根据预约类型创建会议
     */
    public int tupEvvovexBookConf(BookInfo info) {
        Log.v("evvovex", "tupEvvovexBookConf");
        // The BookInfo object itself is handed to native code, unlike the Mediax booking, which
        // sends info.toString().
        return tupEvvovexBookConfC(info);
    }

    /*
     * 设置token
     */

    public int tupEvvovexSetToken(String token) {
        // The token string is passed straight through, and the native status is returned.
        return tupEvvovexSetTokenC(token);
    }

    /*
     * 设置会议服务器地址和端口
     */

    public int tupEvvovexSetServerParams(ServerAddr info) {
        // Address and port are taken from the ServerAddr and sent to the native method named
        // SetConfParams; a null info throws before any native call.
        return tupEvvovexSetConfParamsC(info.getServerAddr(), info.getServerPort());
    }

    /*
     * 设置会议类型
     */

    public int tupEvvovexSetConfType(ConfType type) {
        // Sends the enum's integer index, not the enum itself, so that index must match what the
        // native side expects.
        return tupEvvovexSetConfTypeC(type.getIndex());
    }

    /*
     * 会议预约：根据预约类型创建分享预约
     */

    public int tupEvvoVexBookConfMedaix(BookInfoMediax info) {
        Log.v("evvovex", "tupEvvovexBookConf_Mediax");
        // The request is serialized only through BookInfoMediax.toString, so changing that method
        // changes what the native layer receives.
        return tupEvvovexBookConfMediaxC(info.toString());
    }

    /*
     * 为终端配置代理
     */

    public int tupEvvoVexSetProxy(ProxyParam param) {
        Log.v("evvovex", "tupEvvoVexSetProxy");
        // The proxy settings also cross the boundary as their toString text.
        return tupEvvovexSetProxyC(param.toString());
    }

    /*
     * 设置MediaX版本
     */

    public int tupEvvoVexSetMediaXVersion(String url) {
        Log.v("evvovex", "tupEvvoVexSetMediaXVersion");
        // The single string argument goes through unchanged.
        return tupEvvovexSetMediaXVersionC(url);
    }

    /*
     * 根据指定的会议类型创建会议句柄
     */

    public int tupEvvovexCreateConfHandle(ConfType type, MCUConfInfo info) {
        // The conference info's toString output fills the native parameter named strConfId, and
        // the type is sent as its index.
        return tupEvvovexCreateConfHandleC(type.getIndex(), info.toString());
    }

    /*
     * 延长会议时间
     */

    public int tupEvvovexPostponeConf(int iHandle, int iTime) {
        // The handle comes from tupEvvovexCreateConfHandle; the time value is passed without range
        // checks.
        return tupEvvovexPostponeConfC(iHandle, iTime);
    }

    /*
     * 结束会议
     */

    public int tupEvvovexEndConf(int iHandle) {
        // Ends the conference for the given handle and returns the native status.
        return tupEvvovexEndConfC(iHandle);
    }

    /*
     * 添加终端
     */

    public int tupEvvovexAddAttendee(int iHandle, TerminalInfo info) {
        // Adding uses a TerminalInfo, while remove, call, hang-up, mute, watch and broadcast take
        // a TEAttendee; both are sent as their toString text.
        return tupEvvovexAddAttendeeC(iHandle, info.toString());
    }

    /*
     * 释放某个与会终端
     */

    public int tupEvvovexRemoveAttendee(int iHandle, TEAttendee info) {
        // Sends the attendee's text form together with the handle.
        return tupEvvovexRemoveAttendeeC(iHandle, info.toString());
    }

    /*
     * 呼叫与会方
     */

    public int tupEvvovexCallAttendee(int iHandle, TEAttendee info) {
        // Its outcome also arrives later through code 18 in the dispatch above, carrying result,
        // reason and number.
        return tupEvvovexCallAttendeeC(iHandle, info.toString());
    }

    /*
     * 会议挂断与会方
     */

    public int tupEvvovexHangupAttendee(int iHandle, TEAttendee info) {
        // The hang-up outcome is reported back through code 19.
        return tupEvvovexHangupAttendeeC(iHandle, info.toString());
    }

    /*
     * 哑音控制
     */

    public int tupEvvovexMuteAttendee(int iHandle, TEAttendee info, TupBool Mute) {
        // The TupBool is sent as its integer index, since the native side takes an int flag.
        return tupEvvovexMuteAttendeeC(iHandle, info.toString(), Mute.getIndex());
    }

    /*
     * 锁定会议
     */

    public int tupEvvovexLockConf(int iHandle, TupBool Lock) {
        // The outcome comes back through code 28, and lock state changes through code 29.
        return tupEvvovexLockConfC(iHandle, Lock.getIndex());
    }

    /*
     * 观看与会方
     */

    public int tupEvvovexWatchAttendee(int iHandle, TEAttendee info) {
        // The watch outcome comes back through code 22.
        return tupEvvovexWatchAttendeeC(iHandle, info.toString());
    }

    /*
     * 广播与会方
     */

    public int tupEvvovexBroadcastAttendee(int iHandle, TEAttendee info, TupBool bCast) {
        // The bCast flag is sent as a TupBool index, like mute and lock.
        return tupEvvovexBroadcastAttendeeC(iHandle, info.toString(), bCast.getIndex());
    }

    /*
     * 请求为主席
     */

    public int tupEvvovexRequestChairman(int iHandle, String pwd) {
        // The password text is passed as is; the outcome comes back through code 7.
        return tupEvvovexRequestChairmanC(iHandle, pwd);
    }

    /*
     * 释放主席
     */

    public int tupEvvovexReleaseChairman(int iHandle) {
        // The release outcome comes back through code 8.
        return tupEvvovexReleaseChairmanC(iHandle);
    }

    /*
     * 获取会议参数
     */

    public int tupEvvovexGetConfParams(ConfParams params) {
        // The request goes out as the ConfParams text, and the data comes back through code 31.
        return tupEvvovexGetConfParamsC(params.toString());
    }

    /*
     * 获取会议资源，返回<data>元素内容，失败时返回""
     */

    public String tupEvvovexGetConfResource(ConfResource resource) {
        // The log line prints the URL, random value and request body with unbalanced brackets
        // before the native call.
        Log.w("evvovex", "confURL = ["+resource.getConfURL()+" random["+resource.getRandom()+" body["+resource.getReqbody());
        String ret = tupEvvovexGetConfResourceC(resource.toString());
        // A non-empty reply is reduced to the text between <data> tags; for "<data>abc</data>" the
        // method returns "abc", while a reply without that tag gives the "" fallback.
        if (!ret.equals("")) {
            Log.w("evvovex", "result = ["+ret);
            return TupParser.findStringElement(ret, "<data>", "</data>", "");
        } else {
            Log.d("evvovex", "tupEvvovexGetConfResourceC fail");
            // An empty native reply is logged at debug level and returned as "", so callers cannot
            // tell it apart from a reply that has no <data> element.
            return "";
        }
    }

    /*
     * 销毁会议句柄
     */
    public int tupEvvovexDestroyConfHandle(int iHandle) {
        // The handle should not be used with the other wrappers after this call returns.
        return tupEvvovexDestroyConfHandleC(iHandle);
    }

    /*
     * 查询会议列表
     */

    public int tupEvvovexGetConfList(GetConfList info) {
        // Like the basic booking call, this passes the Java object itself rather than its text
        // form; the list comes back through code 3.
        return tupEvvovexGetConfListC(info);
    }

    /*
     * 设置初始化参数
     */

    public int tupEvvovexInitParam(InitParam param) {
        Log.i("evvovex", "tupEvvovexInitParam");
        // The init parameters cross as their toString text.
        return tupEvvovexInitParamC(param.toString());
    }

    /*
     * 对相邻会场的观看和语音关联管理
     */

    public int tupEvvovexSwitchAuditSitesDir(int iHandle, int iSwitchDir) {
        // Both ints are passed through unchanged; the result arrives through code 33, which also
        // reports the operation type.
        return tupEvvovexSwitchAuditSitesDirC(iHandle, iSwitchDir);
    }

    // Native functions

    private native void jniInit();

    /**
     * Exactly two natives, the booking call and the list query, take Java objects; the rest take
     * ints and strings.
     */
    private native void tupEvvovexInitC();

    private native void tupEvvovexLogConfigC(int logType, int logLevel, int iLogNum, String strLogPath);

    private native int tupEvvovexLogSetParamsC(int logType, int logLevel, int iLogSize, String strLogPath);

    private native int tupEvvovexSetAuthCodeC(String strUserName, String strPwd);

    private native int tupEvvovexBookConfC(BookInfo info);

    /**
     * strConfId is filled with MCUConfInfo.toString() by the wrapper, not a bare identifier.
     */
    private native int tupEvvovexCreateConfHandleC(int iConfType, String strConfId);

    private native int tupEvvovexDestroyConfHandleC(int iHandle);

    private native int tupEvvovexPostponeConfC(int iHandle, int iTime);

    private native int tupEvvovexEndConfC(int iHandle);

    private native int tupEvvovexAddAttendeeC(int iHandle, String strTerminal);

    private native int tupEvvovexRemoveAttendeeC(int iHandle, String strTerminal);

    private native int tupEvvovexCallAttendeeC(int iHandle, String strTerminal);

    private native int tupEvvovexHangupAttendeeC(int iHandle, String strTerminal);

    private native int tupEvvovexMuteAttendeeC(int iHandle, String strTerminal, int bMute);

    private native int tupEvvovexLockConfC(int iHandle, int bLock);

    private native int tupEvvovexWatchAttendeeC(int iHandle, String strTerminal);

    private native int tupEvvovexBroadcastAttendeeC(int iHandle, String strTerminal, int bCast);

    private native int tupEvvovexRequestChairmanC(int iHandle, String strPassWord);

    private native int tupEvvovexReleaseChairmanC(int iHandle);

    private native int tupEvvovexSetTokenC(String strToken);

    /**
     * Receives the address and port split out of a ServerAddr by tupEvvovexSetServerParams.
     */
    private native int tupEvvovexSetConfParamsC(String strSrvAddrr, int iSrvPort);

    private native int tupEvvovexSetConfTypeC(int iType);

    private native int tupEvvovexBookConfMediaxC(String strInfo);

    private native int tupEvvovexGetConfParamsC(String strConfInfo);

    /**
     * This is the only native method that returns a String; its wrapper compares the reply with ""
     * and extracts <data>.
     */
    private native String tupEvvovexGetConfResourceC(String strConfInfo);

    private native int tupEvvovexSetProxyC(String strInfo);

    private native int tupEvvovexSetMediaXVersionC(String strUrl);

    /**
     * Takes the GetConfList object directly rather than a string.
     */
    private native int tupEvvovexGetConfListC(GetConfList confList);

    private native int tupEvvovexInitParamC(String strData);

    /**
     * Backs tupEvvovexSwitchAuditSitesDir, which forwards both ints unchanged.
     */
    private native int tupEvvovexSwitchAuditSitesDirC(int iHandle, int iSwitchDir);
}
