/*
 * Checks the manager end to end by recording every callback as text and comparing the lists. setUp
 * builds a fresh manager for each test, loads it and initialises it. Each test then calls request
 * methods or feeds engine notifications, as a type number plus a tagged payload, to
 * processNotifyCallback. calls is shared between the proxy and the assertions, so its order is the
 * order in which callbacks fired, and last() reads the newest one.
 */
package evvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import evvovex.common.ConfType;
import evvovex.common.TupBool;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.BookInfo;
import evvovex.object.BookInfoMediax;
import evvovex.object.ConfParams;
import evvovex.object.ConfResource;
import evvovex.object.GetConfList;
import evvovex.object.InitParam;
import evvovex.object.MCUConfInfo;
import evvovex.object.ProxyParam;
import evvovex.object.ServerAddr;
import evvovex.object.TEAttendee;
import evvovex.object.TerminalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/*
 * Each job of the SDK through TupEvvoVexManager as an app calls it, with the engine stand-in
 * answering requests and unasked notifications handed in through processNotifyCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class TupEvvoVexManagerTest {
    /**
     * Each entry is the method name followed by its arguments in Arrays.toString form. A
     * no-argument callback gets null args from the proxy, which is written as [] to match the
     * expected strings.
     */
    private final List<String> calls = new ArrayList<>();
    private TupEvvoVexManager manager;

    @Before
    public void setUp() {
        TupEvvoVexNotify notify = (TupEvvoVexNotify) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TupEvvoVexNotify.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    return null;
                });
        manager = new TupEvvoVexManager(notify, RuntimeEnvironment.getApplication());
        manager.loadLib();
        manager.tupEvvovexInit();
    }

    /**
     * Throws IndexOutOfBoundsException when no callback has fired yet, so call it only after a
     * step that should produce one.
     */
    private String last() {
        return calls.get(calls.size() - 1);
    }

    /**
     * Sets both the auth code and the server address each time, so each call fully replaces the
     * previous setup; an empty string for either one is how the booking test provokes failures.
     */
    private void configure(String authCode, String serverAddr) {
        manager.tupEvvovexSetAuthCode(authCode, "secret");
        ServerAddr server = new ServerAddr();
        server.setServerAddr(serverAddr);
        server.setServerPort(5061);
        manager.tupEvvovexSetServerParams(server);
    }

    /**
     * Opens an MCU handle for conference id 1; the tests expect the handle value to be echoed in
     * the result callbacks.
     */
    private int openHandle() {
        MCUConfInfo conf = new MCUConfInfo();
        conf.setConfId("1");
        return manager.tupEvvovexCreateConfHandle(ConfType.CONF_TYPE_MCU, conf);
    }

    /**
     * Returns a new attendee on each call, with the number, m and t that the expected strings
     * check.
     */
    private TEAttendee site() {
        TEAttendee attendee = new TEAttendee();
        attendee.setNumber("02055");
        attendee.setM(1);
        attendee.setT(2);
        return attendee;
    }

    /**
     * Logging setup fires no callback, and releasing the chairman on -5, a handle never created,
     * reports result 1.
     */
    @Test
    public void setUpEngineDeliversToTheNewestManager() {
        manager.tupEvvovexLogConfig(1, 3, 0, "/tmp/evvovex");
        manager.tupEvvovexLogSetParams(1, 3, 1024, "/tmp/evvovex");
        manager.tupEvvovexReleaseChairman(-5);
        assertEquals(List.of("OnReleaseChairmanResult[-5, 1]"), calls);
    }

    @Test
    public void configureReturnsZero() {
        ProxyParam proxy = new ProxyParam();
        proxy.setProxyAddr("localhost");
        proxy.setProxyPort(8080);
        ServerAddr server = new ServerAddr();
        server.setServerAddr("localhost");
        // List.of evaluates its arguments left to right, so the seven setters run in this order
        // and each must return 0; the server here has no port set.
        List<Integer> results = List.of(manager.tupEvvovexSetAuthCode("alice", "secret"),
                manager.tupEvvovexSetToken("token"), manager.tupEvvovexSetServerParams(server),
                manager.tupEvvovexSetConfType(ConfType.CONF_TYPE_MEDIAX), manager.tupEvvoVexSetProxy(proxy),
                manager.tupEvvoVexSetMediaXVersion("localhost/mediax"), manager.tupEvvovexInitParam(new InitParam()));
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0), results);
    }

    /**
     * Order matters, because configure replaces both settings. An empty server address gives the
     * timeout callback and an empty auth code gives auth failed. With both set, the plain and the
     * Mediax booking each report result 0 with reason text 0.
     */
    @Test
    public void bookConferenceAnswersResultAuthFailedOrTimeout() {
        BookInfo book = new BookInfo();
        book.setConfName("Review");
        configure("alice", "");
        manager.tupEvvovexBookConf(book);
        configure("", "localhost");
        manager.tupEvvovexBookConf(book);
        configure("alice", "localhost");
        manager.tupEvvovexBookConf(book);
        BookInfoMediax mediax = new BookInfoMediax();
        mediax.setConfName("Share");
        manager.tupEvvoVexBookConfMedaix(mediax);
        assertEquals(List.of("onBookConfTimeOut[]", "onBookConfAuthFailed[]", "onBookConfResult[0, 0]",
                "onBookConfResult[0, 0]"), calls);
    }

    /**
     * Reads the current count first, so the page positions do not depend on how many conferences
     * exist before the test.
     */
    @Test
    public void listConferencesByPage() {
        configure("alice", "localhost");
        GetConfList page = new GetConfList();
        page.setConfCount(1000);
        manager.tupEvvovexGetConfList(page);
        int booked = TupParser.stringToInt(TupParser.findStringElement(last(), "<confCount>", "</confCount>", ""), -1);
        for (String name : new String[] {"First", "Second"}) {
            BookInfo book = new BookInfo();
            book.setConfName(name);
            manager.tupEvvovexBookConf(book);
        }
        // Worked example: if booked is 4, start 4 with count 1 returns First with id 5 and
        // TUP_TRUE, because Second still follows. Start 5 with count 5 then returns only Second
        // with id 6 and TUP_FALSE.
        page.setConfStartSeq(booked);
        page.setConfCount(1);
        manager.tupEvvovexGetConfList(page);
        // Booking sets only the name, so the entry has an empty description and -1 for both times;
        // the 0 suffix is the entry's index within the page.
        String entry = "<confID0>%d</confID0><confName0>%s</confName0><ucConfDesc0></ucConfDesc0>"
                + "<udwConfStartTime0>-1</udwConfStartTime0><udwConfEndTime0>-1</udwConfEndTime0>";
        String list = "OnConfListNotify[<tupEvvoVex><ConfList><confCount>1</confCount><confStartSeq>%d</confStartSeq>"
                + "<hasRemainConf>%s</hasRemainConf><confInfoListSize>1</confInfoListSize>" + entry
                + "</ConfList></tupEvvoVex>]";
        assertEquals(String.format(list, booked, "TUP_TRUE", booked + 1, "First"), last());
        page.setConfStartSeq(booked + 1);
        page.setConfCount(5);
        manager.tupEvvovexGetConfList(page);
        assertEquals(String.format(list, booked + 1, "TUP_FALSE", booked + 2, "Second"), last());
    }

    /**
     * Covers a handle's life. Postpone reports 0 while the conference runs, and types 4, 16 and 32
     * map to remaining time, connected and upgrade callbacks. Ending fires OnReleasedNotify with
     * RELEASE_CONF_END, and a postpone after that reports 1.
     */
    @Test
    public void conferenceHandleLifeAndTime() {
        int handle = openHandle();
        manager.tupEvvovexPostponeConf(handle, 30);
        manager.processNotifyCallback(4, "<handle>" + handle + "</handle><time>1800</time>");
        manager.processNotifyCallback(16, "<handle>" + handle + "</handle><m>1</m><t>2</t>");
        manager.processNotifyCallback(32, "<handle>" + handle + "</handle><result>0</result>");
        manager.tupEvvovexEndConf(handle);
        manager.tupEvvovexPostponeConf(handle, 30);
        assertEquals(List.of("OnConfPostponeResult[" + handle + ", 0]", "OnTimeRemantNotify[" + handle + ", 1800]",
                "OnConfConnected[" + handle + ", 1, 2]", "OnUpgradeConfResult[" + handle + ", 0]",
                "OnReleasedNotify[" + handle + ", RELEASE_CONF_END]", "OnConfPostponeResult[" + handle + ", 1]"), calls);
        // Destroying the ended handle returns 1, while a fresh handle is destroyed once with 0 and
        // returns 1 on a repeat.
        assertEquals(1, manager.tupEvvovexDestroyConfHandle(handle));
        int other = openHandle();
        assertEquals(List.of(0, 1), List.of(manager.tupEvvovexDestroyConfHandle(other),
                manager.tupEvvovexDestroyConfHandle(other)));
    }

    /**
     * Add, call, hang up and remove each report 0; the call result also carries reason -1 and
     * echoes the number 02055.
     */
    @Test
    public void attendeesAddRemoveCallHangUp() {
        int handle = openHandle();
        TerminalInfo terminal = new TerminalInfo();
        terminal.setName("Bob");
        terminal.setNumber("02055");
        manager.tupEvvovexAddAttendee(handle, terminal);
        manager.tupEvvovexCallAttendee(handle, site());
        manager.tupEvvovexHangupAttendee(handle, site());
        manager.tupEvvovexRemoveAttendee(handle, site());
        assertEquals(List.of("OnAddAttendeeResult[" + handle + ", 0]", "OnCallAttendeeResult[" + handle + ", 0, -1, 02055]",
                "OnConfHangupAttendeeResult[" + handle + ", 0]", "OnDelAttendeeResult[" + handle + ", 0]"), calls);
    }

    @Test
    public void siteUpdatesFromMuteAndFromTheEngine() {
        int handle = openHandle();
        // Muting produces an ATTENDEE_UPDATE with a full SiteInfo: m and t come from the attendee,
        // isMute is 1 for TUP_TRUE, and fields the mute does not set, such as type, are -1.
        manager.tupEvvovexMuteAttendee(handle, site(), TupBool.TUP_TRUE);
        assertTrue(last(), last().startsWith("OnAttendeeUpdateNotify[" + handle + ", ATTENDEE_UPDATE, "));
        assertTrue(last(), last().contains("<m>1</m><t>2</t><type>-1</type><isPSTN>-1</isPSTN><isGetName>-1</isGetName>"
                + "<isGetNumber>-1</isGetNumber><isMute>1</isMute>"));
        // The name travels Base64-encoded, and the expected SiteInfo holds the decoded text.
        String name = Base64.getEncoder().encodeToString("Room 7".getBytes());
        // Type 6 with updateType 0 gives ATTENDEE_ADD; ucM and ucChair fill m and isChair, t has
        // no tag and stays -1, and handle 3 passes through as given.
        manager.processNotifyCallback(6, "<handle>3</handle><updateType>0</updateType><name>" + name
                + "</name><number>0755</number><ucM>4</ucM><ucChair>1</ucChair>");
        assertTrue(last(), last().startsWith("OnAttendeeUpdateNotify[3, ATTENDEE_ADD, <tupEvvoVex><SiteInfo>"
                + "<name>Room 7</name><number>0755</number><dwUnJoinReason>-1</dwUnJoinReason>"));
        assertTrue(last(), last().contains("<m>4</m><t>-1</t>") && last().contains("<isChair>1</isChair>"));
    }

    /**
     * Request and release each report 0. Type 17 maps bHasChairMan 1 to TUP_TRUE together with m
     * and t, and type 25 gives OnEnterPasswordToBeChairman.
     */
    @Test
    public void chairmanRequestReleaseAndIndications() {
        int handle = openHandle();
        manager.tupEvvovexRequestChairman(handle, "pwd");
        manager.tupEvvovexReleaseChairman(handle);
        manager.processNotifyCallback(17, "<handle>3</handle><bHasChairMan>1</bHasChairMan><m>1</m><t>2</t>");
        manager.processNotifyCallback(25, "<handle>3</handle><result>0</result>");
        assertEquals(List.of("OnReqChairmanResult[" + handle + ", 0]", "OnReleaseChairmanResult[" + handle + ", 0]",
                "OnChairmanInd[3, TUP_TRUE, 1, 2]", "OnEnterPasswordToBeChairman[3, 0]"), calls);
    }

    @Test
    public void broadcastAndWatchWithTheirIndications() {
        int handle = openHandle();
        // TUP_TRUE reports through OnBroadcastAttendeeResult, while TUP_FALSE reports through
        // OnConfCancelBroadCastAttendeeResult.
        manager.tupEvvovexBroadcastAttendee(handle, site(), TupBool.TUP_TRUE);
        manager.tupEvvovexBroadcastAttendee(handle, site(), TupBool.TUP_FALSE);
        manager.tupEvvovexWatchAttendee(handle, site());
        // One shared payload serves six types, and each callback reads only its own tags. In
        // order, the types map to the broadcast notify, the local status with isBroadCast 0 as
        // TUP_FALSE, the broadcast and cancel indications, the multi-picture result and the aux
        // token.
        for (int type : new int[] {11, 12, 26, 27, 15, 35}) {
            manager.processNotifyCallback(type, "<handle>3</handle><result>0</result><m>1</m><t>2</t><isBroadCast>0</isBroadCast>");
        }
        assertEquals(List.of("OnBroadcastAttendeeResult[" + handle + ", 0]",
                "OnConfCancelBroadCastAttendeeResult[" + handle + ", 0]", "OnWatchAttendeeResult[" + handle + ", 0]",
                "OnAttendeeBroadCastNotify[3, 1, 2]", "OnLocalBroadCastStatusNotify[3, TUP_FALSE]",
                "OnBroadcastAttendeeInd[3, 0, 1, 2]", "OnCancelBroadcastAttendeeInd[3, 0, 1, 2]",
                "OnMultiPicResult[3, 0]", "OnConfAuxTokenInd[3, 1, 2]"), calls);
    }

    @Test
    public void floorAttendeesByIndex() {
        // floorCount 2 selects entries 0 and 1 from indexed tags; entry 1 has no volumn1, so its
        // volumn is -1.
        manager.processNotifyCallback(20, "<handle>3</handle><floorCount>2</floorCount><m0>1</m0><t0>2</t0>"
                + "<volumn0>50</volumn0><m1>3</m1><t1>4</t1>");
        assertEquals("OnConfFloorAttendeeInd[3, [<tupEvvoVex><FloorAttendee><m>1</m><t>2</t><volumn>50</volumn>"
                + "</FloorAttendee></tupEvvoVex>, <tupEvvoVex><FloorAttendee><m>3</m><t>4</t><volumn>-1</volumn>"
                + "</FloorAttendee></tupEvvoVex>]]", last());
    }

    @Test
    public void lockResultAndLockAndRecordStates() {
        int handle = openHandle();
        // Locking with TUP_TRUE gives operateType 1 with result and reason 0. Types 29 and 23 map
        // isLock 1 to TUP_TRUE and isRecord 0 to TUP_FALSE.
        manager.tupEvvovexLockConf(handle, TupBool.TUP_TRUE);
        manager.processNotifyCallback(29, "<handle>3</handle><isLock>1</isLock>");
        manager.processNotifyCallback(23, "<handle>3</handle><isRecord>0</isRecord>");
        assertEquals(List.of("OnLockConfResult[" + handle + ", <tupEvvoVex><LockConfInfo><operateType>1</operateType>"
                + "<result>0</result><reason>0</reason></LockConfInfo></tupEvvoVex>]",
                "OnConfStateLockInd[3, TUP_TRUE]", "OnConfStateRecordInd[3, TUP_FALSE]"), calls);
    }

    @Test
    public void dataConferenceParamsAndResource() {
        ConfParams params = new ConfParams();
        params.setConfId("42");
        // confId 42 comes back with result 0; unset strings render empty, and m and userRole are 0
        // rather than -1.
        manager.tupEvvovexGetConfParams(params);
        assertTrue(last(), last().startsWith("OnConfParamsResult[0, <tupEvvoVex><DataconfParams><confId>42</confId>"
                + "<cryptKey></cryptKey>"));
        assertTrue(last(), last().contains("<m>0</m>") && last().contains("<userRole>0</userRole>"));
        ConfResource resource = new ConfResource();
        resource.setConfURL("localhost/conf");
        resource.setReqbody("slides");
        // Returns the request body directly, and an empty string rather than null when nothing is
        // set.
        assertEquals("slides", manager.tupEvvovexGetConfResource(resource));
        assertEquals("", manager.tupEvvovexGetConfResource(new ConfResource()));
    }

    @Test
    public void loginParamsFillAllFourServerLists() {
        // Type 24 uses lower-case count tags and indexed a and b tags per group, such as stga0 and
        // stgb0 for the first address and port. smc has count 2 but no smcb1, so that port is 0,
        // and stgPassward fills stgPassword.
        manager.processNotifyCallback(24, "<result>0</result><stgnum>1</stgnum><stga0>stg</stga0><stgb0>1</stgb0>"
                + "<stgname>user</stgname><stgPassward>pw</stgPassward><sbcnum>1</sbcnum><sbca0>sbc</sbca0>"
                + "<sbcb0>2</sbcb0><smcnum>2</smcnum><smca0>smc</smca0><smcb0>3</smcb0><smca1>smc2</smca1>"
                + "<sbcoutnum>1</sbcoutnum><sbcouta0>out</sbcouta0><sbcoutb0>4</sbcoutb0>");
        assertEquals("OnLoginParamsResult[0, <tupEvvoVex><LoginParams><stgNum>1</stgNum><stgServersSize>1</stgServersSize>"
                + "<serverAddr0>stg</serverAddr0><serverPort0>1</serverPort0><stgName>user</stgName>"
                + "<stgPassword>pw</stgPassword><sbcNum>1</sbcNum><sbcServersSize>1</sbcServersSize>"
                + "<serverAddr0>sbc</serverAddr0><serverPort0>2</serverPort0><smcNum>2</smcNum>"
                + "<smcServersSize>2</smcServersSize><serverAddr0>smc</serverAddr0><serverPort0>3</serverPort0>"
                + "<serverAddr1>smc2</serverAddr1><serverPort1>0</serverPort1><sbcoutNum>1</sbcoutNum>"
                + "<sbcoutServersSize>1</sbcoutServersSize><serverAddr0>out</serverAddr0><serverPort0>4</serverPort0>"
                + "</LoginParams></tupEvvoVex>]", last());
    }

    @Test
    public void confHallList() {
        // Type 30 maps lastPack to isLastPack, confNum to the count, and the indexed a and b tags
        // to each hall's name and number.
        manager.processNotifyCallback(30, "<lastPack>1</lastPack><confNum>2</confNum><a0>Hall A</a0><b0>100</b0>"
                + "<a1>Hall B</a1><b1>200</b1>");
        assertEquals("OnConfHallInd[<tupEvvoVex><ConfHall><isLastPack>1</isLastPack><confNum>2</confNum>"
                + "<confHallListsSize>2</confHallListsSize><confName0>Hall A</confName0><confNum0>100</confNum0>"
                + "<confName1>Hall B</confName1><confNum1>200</confNum1></ConfHall></tupEvvoVex>]", last());
    }

    @Test
    public void auditSiteSwitch() {
        int handle = openHandle();
        // The switch result echoes operationType 1 after result 0; type 34 needs only the handle.
        manager.tupEvvovexSwitchAuditSitesDir(handle, 1);
        manager.processNotifyCallback(34, "<handle>3</handle>");
        assertEquals(List.of("OnReqAuditSiteSwitchResult[" + handle + ", 0, 1]", "OnBeAuditSiteSwitchInd[3]"), calls);
    }

    /**
     * Bad values fall back rather than throw. A non-numeric handle and time give -1, and an
     * unclosed result tag leaves result, reason and handle at -1 with an empty number. Type 0 with
     * a null payload gives result -1 and an empty reason.
     */
    @Test
    public void missingOrNonNumericTagsFallBack() {
        manager.processNotifyCallback(4, "<handle>x</handle><time>soon</time>");
        manager.processNotifyCallback(18, "<result>0");
        manager.processNotifyCallback(0, null);
        assertEquals(List.of("OnTimeRemantNotify[-1, -1]", "OnCallAttendeeResult[-1, -1, -1, ]", "onBookConfResult[-1, ]"),
                calls);
    }

    /**
     * Missing counts yield empty lists even when indexed tags are present. The conference list
     * shows -1 counts and an empty hasRemainConf, and floorCount 0 ignores m0. A hall pack without
     * confNum has 0 entries, and login data without counts has no servers, result -1 and empty
     * names.
     */
    @Test
    public void listsAtCountZeroAreEmpty() {
        manager.processNotifyCallback(3, "");
        manager.processNotifyCallback(20, "<handle>3</handle><floorCount>0</floorCount><m0>1</m0>");
        manager.processNotifyCallback(30, "<a0>Hall A</a0>");
        manager.processNotifyCallback(24, "<stga0>stg</stga0>");
        assertEquals(List.of("OnConfListNotify[<tupEvvoVex><ConfList><confCount>-1</confCount><confStartSeq>-1</confStartSeq>"
                + "<hasRemainConf></hasRemainConf><confInfoListSize>0</confInfoListSize></ConfList></tupEvvoVex>]",
                "OnConfFloorAttendeeInd[3, []]",
                "OnConfHallInd[<tupEvvoVex><ConfHall><isLastPack>0</isLastPack><confNum>0</confNum>"
                + "<confHallListsSize>0</confHallListsSize></ConfHall></tupEvvoVex>]",
                "OnLoginParamsResult[-1, <tupEvvoVex><LoginParams><stgNum>0</stgNum><stgServersSize>0</stgServersSize>"
                + "<stgName></stgName><stgPassword></stgPassword><sbcNum>0</sbcNum><sbcServersSize>0</sbcServersSize>"
                + "<smcNum>0</smcNum><smcServersSize>0</smcServersSize><sbcoutNum>0</sbcoutNum>"
                + "<sbcoutServersSize>0</sbcoutServersSize></LoginParams></tupEvvoVex>]"), calls);
    }

    /**
     * Indexes outside an enum's range reach the callback as null: releaseType 1, isRecord 2 and
     * updateType 3.
     */
    @Test
    public void unknownIndexesGiveNull() {
        manager.processNotifyCallback(9, "<handle>3</handle><releaseType>1</releaseType>");
        manager.processNotifyCallback(23, "<handle>3</handle><isRecord>2</isRecord>");
        manager.processNotifyCallback(6, "<handle>3</handle><updateType>3</updateType>");
        assertEquals(List.of("OnReleasedNotify[3, null]", "OnConfStateRecordInd[3, null]"), calls.subList(0, 2));
        assertTrue(last(), last().startsWith("OnAttendeeUpdateNotify[3, null, "));
    }

    /**
     * Type 6 without an updateType tag and the unknown type 99 fire no callback at all, unlike
     * updateType 3, which still arrives with null.
     */
    @Test
    public void badNotificationsAreDropped() {
        manager.processNotifyCallback(6, "<handle>3</handle><name>A</name>");
        manager.processNotifyCallback(99, "<handle>3</handle>");
        assertEquals(List.of(), calls);
    }
}
