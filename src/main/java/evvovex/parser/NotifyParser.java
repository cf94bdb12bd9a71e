/*
 * Converts notification text into conference objects by locating values between paired opening and
 * closing tags with TupParser.findStringElement, passing "" as the last argument. Numeric values
 * go through TupParser.stringToInt with -1 as its second argument, and every value is stored
 * through the object's setters. Repeated entries use tags with a zero-based index appended, such
 * as <ucConfID0> and <ucConfID1>. All methods are static and share no state, so they can be called
 * in any order.
 */
package evvovex.parser;

import android.util.Base64;

import evvovex.common.TupBool;
import evvovex.object.ConfInfo;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;
import evvovex.sdk.TupParser;

import java.util.ArrayList;
import java.util.List;

public class NotifyParser {
    /**
     * Reads three list-level values first, because the conference count decides how many indexed
     * entries the loop that follows will read.
     */
    public static ConfList parseConfList(String response) {
        ConfList confList = new ConfList();
        List<ConfInfo> confInfoList = new ArrayList<>();

        String value;
        value = TupParser.findStringElement(response, "<usConfCount>", "</usConfCount>", "");
        // The loop below runs once for each unit of this count. If getConfCount returns -1 or 0,
        // the loop body never runs and an empty list is stored.
        confList.setConfCount(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<usConfStartSeq>", "</usConfStartSeq>", "");
        confList.setConfStartSeq(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucRemainConf>", "</ucRemainConf>", "");
        // The integer is mapped to a TupBool by TupBool.getByIndex, so the -1 case ends up as
        // whatever that method returns for it.
        confList.setHasRemainConf(TupBool.getByIndex(TupParser.stringToInt(value, -1)));

        // With a count of 2, the loop reads <ucConfID0> through <udwConfEndTime0>, then the same
        // five tags ending in 1, and appends the entries in index order.
        for (int i = 0; i < confList.getConfCount(); i++) {
            ConfInfo confInfo = new ConfInfo();

            value = TupParser.findStringElement(response, "<ucConfID" + i + ">", "</ucConfID" + i + ">", "");
            confInfo.setConfID(value);

            value = TupParser.findStringElement(response, "<ucConfName" + i + ">", "</ucConfName" + i + ">", "");
            confInfo.setConfName(value);

            value = TupParser.findStringElement(response, "<ucConfDesc" + i + ">", "</ucConfDesc" + i + ">", "");
            confInfo.setUcConfDesc(value);

            value = TupParser.findStringElement(response, "<udwConfStartTime" + i + ">", "</udwConfStartTime" + i + ">", "");
            // Start and end times are stored as ints, so a tag that is absent or not numeric
            // yields whatever stringToInt returns for the -1 case.
            confInfo.setUdwConfStartTime(TupParser.stringToInt(value, -1));

            value = TupParser.findStringElement(response, "<udwConfEndTime" + i + ">", "</udwConfEndTime" + i + ">", "");
            confInfo.setUdwConfEndTime(TupParser.stringToInt(value, -1));

            confInfoList.add(confInfo);
        }
        // The list is stored even when it is empty, so the ConfList is given a list on every call.
        confList.setConfInfoList(confInfoList);

        return confList;
    }

    /**
     * Reads a single site from tags without an index. The name is the only field that is decoded,
     * and every field other than name and number is converted to an int.
     */
    public static SiteInfo parseSiteInfo(String response) {
        SiteInfo siteInfo = new SiteInfo();

        String value;
        value = TupParser.findStringElement(response, "<name>", "</name>", "");
        // The name is sent Base64-encoded. The decoded bytes become a String using the platform
        // default charset, because no charset is passed.
        String name = new String(Base64.decode(value, Base64.DEFAULT));
        siteInfo.setName(name);

        value = TupParser.findStringElement(response, "<number>", "</number>", "");
        // The number stays as raw text and is not converted, so leading zeros and symbols are
        // kept.
        siteInfo.setNumber(value);

        value = TupParser.findStringElement(response, "<dwUnJoinReason>", "</dwUnJoinReason>", "");
        siteInfo.setDwUnJoinReason(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<autoViewSeq>", "</autoViewSeq>", "");
        siteInfo.setwAutoViewSeq(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<autoBroadSeq>", "</autoBroadSeq>", "");
        siteInfo.setwAutoBroadSeq(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucAutoView>", "</ucAutoView>", "");
        // This flag and the ones after it are stored as ints, unlike hasRemainConf in
        // parseConfList, which goes through TupBool.
        siteInfo.setIsAutoView(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucAutoBroad>", "</ucAutoBroad>", "");
        siteInfo.setIsAutoBroad(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucSiteNum>", "</ucSiteNum>", "");
        siteInfo.setSiteNum(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucIsUsed>", "</ucIsUsed>", "");
        siteInfo.setIsUsed(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucJoinConf>", "</ucJoinConf>", "");
        siteInfo.setJoinConf(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucM>", "</ucM>", "");
        siteInfo.setM(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucT>", "</ucT>", "");
        siteInfo.setT(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucType>", "</ucType>", "");
        siteInfo.setType(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucIsPSTN>", "</ucIsPSTN>", "");
        siteInfo.setIsPSTN(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucGetName>", "</ucGetName>", "");
        siteInfo.setIsGetName(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucGetNumber>", "</ucGetNumber>", "");
        siteInfo.setIsGetNumber(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucMute>", "</ucMute>", "");
        siteInfo.setIsMute(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucSilent>", "</ucSilent>", "");
        siteInfo.setIsSilent(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucReqTalk>", "</ucReqTalk>", "");
        siteInfo.setIsReqTalk(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucTPMain>", "</ucTPMain>", "");
        siteInfo.setIsTPMain(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucScreenNum>", "</ucScreenNum>", "");
        siteInfo.setScreenNum(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucHasRefresh>", "</ucHasRefresh>", "");
        siteInfo.setHasRefresh(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucChair>", "</ucChair>", "");
        siteInfo.setIsChair(TupParser.stringToInt(value, -1));

        value = TupParser.findStringElement(response, "<ucLocalMute>", "</ucLocalMute>", "");
        siteInfo.setIsLocalMute(TupParser.stringToInt(value, -1));

        return siteInfo;
    }

    /**
     * Tag presence never ends the loop, so the list always holds exactly max entries, one per
     * index. Indexes without tags get entries filled from the -1 fallback, and a max of zero or
     * less returns an empty list.
     */
    public static List<FloorAttendee> parseFloorAttendee(String response, int max) {
        List<FloorAttendee> floorAttendeeList = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            FloorAttendee floorAttendee = new FloorAttendee();

            String value;
            // For max = 3, this reads <m0>, <t0> and <volumn0>, then the same tags ending in 1 and
            // then 2.
            value = TupParser.findStringElement(response, "<m" + i + ">", "</m" + i + ">", "");
            floorAttendee.setM(TupParser.stringToInt(value, -1));

            value = TupParser.findStringElement(response, "<t" + i + ">", "</t" + i + ">", "");
            floorAttendee.setT(TupParser.stringToInt(value, -1));

            value = TupParser.findStringElement(response, "<volumn" + i + ">", "</volumn" + i + ">", "");
            floorAttendee.setVolumn(TupParser.stringToInt(value, -1));

            floorAttendeeList.add(floorAttendee);
        }
        return floorAttendeeList;
    }
}
