/*
 * Converts between SDK objects and a tag-delimited text format. For outgoing data, parseToString
 * wraps the output of process, which reflects over an object's instance fields and writes each one
 * as <name>value</name>, recursing into nested objects and list elements. For incoming data, the
 * parser methods fill result objects field by field: findStringElement finds each value by plain
 * substring search, and stringToInt converts numbers, falling back to defaults. A count read
 * first, such as stgnum or confNum, sets how many indexed tags the following loop looks for.
 */
package evvovex.sdk;

import evvovex.common.Log;
import evvovex.object.ConfHall;
import evvovex.object.ConfHallList;
import evvovex.object.DataconfParams;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.ServerAddr;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

final public class TupParser
{
    /**
     * Lower bound used by checkInt: values below -1 are rejected, and -1 itself passes.
     */
    public static final int BUTT = -1;
    /**
     * Returns the default for null, empty or unparseable text, such as "12a" or the overflowing
     * "99999999999", so a missing tag never makes a parser throw.
     */
    public static int stringToInt(String str, int lDefValue)
    {
        if ((str == null) || (str.equals("")))
        {
            return lDefValue;
        }
        try
        {
            return Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            return lDefValue;
        }
    }

    /**
     * Long counterpart with the same default rules; "99999999999" parses here but falls back to
     * the default in stringToInt.
     */
    public static long stringTolong(String str, long lDefValue)
    {
        if ((str == null) || (str.equals("")))
        {
            return lDefValue;
        }
        try
        {
            return Long.parseLong(str);
        }
        catch (NumberFormatException e)
        {
            return lDefValue;
        }
    }

    /**
     * Returns the text between the first strStart and the next strEnd after it. For "<a>5</a>"
     * with "<a>" and "</a>", the start is 0 and the end is 4, giving substring(3, 4) = "5". Only
     * the first occurrence is ever read.
     */
    public static String findStringElement(String strEvt, String strStart,
                                           String strEnd, String strDef)
    {
        if ((strEvt == null) || (strEvt.equals("")))
        {
            return strDef;
        }

        int lStartIndex = strEvt.indexOf(strStart);

        // If strStart is absent, lStartIndex is -1 and indexOf treats that as 0; the check below
        // still returns the default.
        int lEndIndex = strEvt.indexOf(strEnd, lStartIndex);

        if ((lStartIndex == -1) || (lEndIndex == -1) || (lEndIndex <= lStartIndex))
        {
            return strDef;
        }
        return strEvt.substring(lStartIndex + strStart.length(), lEndIndex);
    }


    /**
     * Keeps the text after the last dot, so "evvovex.object.LoginParams" becomes "LoginParams";
     * field names contain no dot and pass through unchanged.
     */
    private static String getName(String name)
    {
        String simpleName;
        int point = name.lastIndexOf(".");
        if (point != -1)
        {
            simpleName = name.substring(point + 1);
        }
        else
        {
            simpleName = name;
        }
        return simpleName;
    }

    /**
     * A tag of -1 means no suffix; otherwise the number is appended to every tag name written for
     * this object. For a List field servers holding two elements, the output is
     * <serversSize>2</serversSize>, then element 0's fields as <serverAddr0>..., then element 1's
     * as <serverAddr1>..., with no tag wrapping each element.
     */
    private static String process(Object o, int tag)
    {
        StringBuilder builder = new StringBuilder();
        try
        {
            if (o == null)
            {
                return "";
            }
            // getDeclaredFields gives only the fields declared in this class, not inherited ones,
            // and in no guaranteed order, so the tag order follows the runtime's ordering.
            Field[] fs = o.getClass().getDeclaredFields();
            String t = tag == -1 ? "" : String.valueOf(tag);
            for (Field f : fs)
            {
                // Static fields such as constants are not part of the written state.
                if (Modifier.isStatic(f.getModifiers()))
                {
                    continue;
                }
                // Needed to read private fields; if a read still fails, the catch below ends the
                // loop and the text built so far is returned.
                f.setAccessible(true);
                String simpleName = getName(f.getName());
                // Scalars are written with String.valueOf, so a null String or boxed field becomes
                // the text "null".
                if (f.getType() == String.class || f.getType().isPrimitive() || Number.class.isAssignableFrom(f.getType())
                    || f.getType() == Boolean.class || f.getType() == Character.class)
                {
                    builder.append("<" + simpleName + t + ">");
                    builder.append(String.valueOf(f.get(o)));
                    builder.append("</" + simpleName + t + ">");
                }
                else if (f.getType() == List.class)
                {
                    int i = 0;
                    // Only fields declared exactly as List reach this branch; a field typed as a
                    // concrete list class goes to the nested-object branch. A null list writes
                    // nothing, not even its Size tag.
                    List args = (List)f.get(o);
                    if (args != null)
                    {
                        builder.append("<" + simpleName + t + "Size"+  ">");
                        builder.append(String.valueOf(args.size()));
                        builder.append("</" + simpleName + t + "Size" + ">");
                        for (Object one : args)
                        {
                            // The element index replaces the parent's suffix, so each element's
                            // fields carry its own position.
                            builder.append(process(one, i));
                            ++i;
                        }
                    }
                }
                else if (Enum.class.isAssignableFrom(f.getType()))
                {
                    // A null enum gives an empty element; otherwise the constant's string form is
                    // written.
                    builder.append("<" + simpleName + t + ">");
                    if(f.get(o) == null)
                    {
                        builder.append("</" + simpleName + t + ">");
                    }
                    else
                    {
                        builder.append(String.valueOf(f.get(o)));
                        builder.append("</" + simpleName + t + ">");
                    }
                }
                else
                {
                    // A nested object inherits the current suffix, recovered here as an int from
                    // t, so its fields stay numbered like their parent's.
                    int index = -1;
                    if (!t.trim().equals(""))
                    {
                        index = Integer.valueOf(t);
                    }
                    builder.append("<" + simpleName + t + ">");
                    builder.append(process(f.get(o), index));
                    builder.append("</" + simpleName + t + ">");
                }
            }
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * The output looks like <tupEvvoVex><LoginParams>...</LoginParams></tupEvvoVex>; o must not be
     * null, because getClass is called before process can check it.
     */
    public static String parseToString(Object o)
    {
        String name = getName(o.getClass().getName());

        StringBuilder builder = new StringBuilder();
        builder.append("<tupEvvoVex>").append("<" + name + ">");
        builder.append(process(o, -1));
        builder.append("</" + name + ">").append("</tupEvvoVex>");
        return builder.toString();
    }

    /**
     * True only for non-null, non-empty text; otherwise logs paramName and returns false.
     */
    public static boolean checkString(String param, String paramName)
    {
        if (param != null && !"".equals(param))
        {
            return true;
        }
        Log.d("EvvoVex",paramName+" param is wrong");
        return false;
    }

    public static boolean checkInt(int param, String paramName)
    {
        if(param < BUTT)
        {
            Log.d("EvvoVex",paramName+" param is wrong");
            return false;
        }
        return true;
    }

    /**
     * Reads four server groups the same way: a count, then indexed address and port tags. For
     * example, stgnum 2 reads stga0/stgb0 and stga1/stgb1. A missing count parses to 0 and adds no
     * entries. Entries are appended to the lists returned by the LoginParams getters.
     */
    public static LoginParams parserLoginParamsResult(String str)
    {
        LoginParams param      = new LoginParams();
        List       stgServers  = null;
        List       sbcServers  = null;
        List       smcServers  = null;
        List       sbcOServers = null;

        int i;
        param.setStgNum(stringToInt(findStringElement(str, "<stgnum>", "</stgnum>", ""), 0));
        ServerAddr item;
        stgServers  = param.getStgServers();

        for (i = 0; i < param.getStgNum(); i++)
        {
            item = new ServerAddr();
            item.setServerAddr(findStringElement(str, "<stga" + i + ">", "</stga" + i + ">", ""));
            // A missing or non-numeric port becomes 0, and a missing address becomes "".
            item.setServerPort(stringToInt(findStringElement(str, "<stgb" + i + ">", "</stgb" + i + ">", ""), 0));
            stgServers.add(item);
        }
        param.setStgName(findStringElement(str, "<stgname>", "</stgname>", ""));
        Log.d("EvvoVex",param.getStgName()+" humm");
        // findStringElement matches tags exactly, so this tag name, spelled stgPassward, must
        // appear in the incoming text in the same spelling.
        param.setStgPassword(findStringElement(str, "<stgPassward>", "</stgPassward>", ""));
        param.setSbcNum(stringToInt(findStringElement(str, "<sbcnum>", "</sbcnum>", ""), 0));
        sbcServers = param.getSbcServers();

        for (i = 0; i < param.getSbcNum(); i++)
        {
            item = new ServerAddr();
            item.setServerAddr(findStringElement(str, "<sbca" + i + ">", "</sbca" + i + ">",""));
            item.setServerPort(stringToInt(findStringElement(str, "<sbcb" + i + ">", "</sbcb" + i + ">", ""), 0));
            sbcServers.add(item);
        }

        param.setSmcNum(stringToInt(findStringElement(str, "<smcnum>", "</smcnum>", ""), 0));
        smcServers = param.getSmcServers();
        for (i = 0; i < param.getSmcNum(); i++)
        {
            item = new ServerAddr();
            item.setServerAddr(findStringElement(str, "<smca" + i + ">", "</smca" + i + ">", ""));
            item.setServerPort(stringToInt(findStringElement(str, "<smcb" + i + ">", "</smcb" + i + ">", ""), 0));
            smcServers.add(item);
        }

        param.setSbcoutNum(stringToInt(findStringElement(str, "<sbcoutnum>", "</sbcoutnum>", ""), 0));
        sbcOServers = param.getSbcoutServers();
        for (i = 0; i < param.getSbcoutNum(); i++)
        {
            item = new ServerAddr();
            item.setServerAddr(findStringElement(str, "<sbcouta" + i + ">", "</sbcouta" + i + ">", ""));
            item.setServerPort(stringToInt(findStringElement(str, "<sbcoutb" + i + ">", "</sbcoutb" + i + ">", ""), 0));
            sbcOServers.add(item);
            Log.d("EvvoVex",item.getServerAddr()+" humm");
        }
        return param;
    }

    /**
     * Each missing or non-numeric field becomes 0.
     */
    public static LockConfInfo parserLockConfResult(String str)
    {
        LockConfInfo result = new LockConfInfo();
        result.setOperateType(stringToInt(findStringElement(str, "<operateType>", "</operateType>", ""), 0));
        result.setResult(stringToInt(findStringElement(str, "<result>", "</result>", ""), 0));
        result.setReason(stringToInt(findStringElement(str, "<reason>", "</reason>", ""), 0));
        return result;
    }

    /**
     * confNum sets how many a/b pairs are read; the short tags such as <a0> are matched at their
     * first occurrence anywhere in str.
     */
    public static ConfHall parserConfHall(String str)
    {
        ConfHall         result        = new ConfHall();
        ConfHallList confHallList = null;
        List             confHallLists = null;
        int              i             = 0;
        confHallLists  = result.getConfHallLists();
        result.setIsLastPack(stringToInt(findStringElement(str, "<lastPack>", "</lastPack>", ""), 0));
        result.setConfNum(stringToInt(findStringElement(str, "<confNum>", "</confNum>", ""), 0));
        // The loop uses the count from the text, not the number of tags present, so a count larger
        // than the data adds entries with empty name and number.
        for (i = 0; i < result.getConfNum(); ++i)
        {
            confHallList = new ConfHallList();
            confHallList.setConfName(findStringElement(str, "<a" + i + ">", "</a" + i + ">", ""));
            confHallList.setConfNum(findStringElement(str, "<b" + i + ">", "</b" + i + ">", ""));
            confHallLists.add(confHallList);
            Log.d("EvvoVex",confHallList.getConfName()+" humm "+confHallList.getConfNum());
        }
        return result;
    }


    /**
     * Text fields default to "" and the numeric fields M, T and userRole default to 0; confName
     * and userName come from the shortConfName and shortUserName tags.
     */
    public static DataconfParams parserConfParams(String str)
    {
        DataconfParams result = new DataconfParams();
        result.setConfId(findStringElement(str, "<confId>", "</confId>", ""));
        result.setCryptKey(findStringElement(str, "<cryptKey>", "</cryptKey>", ""));
        result.setCmAddress(findStringElement(str, "<cmAddress>", "</cmAddress>", ""));
        result.setHostKey(findStringElement(str, "<hostKey>", "</hostKey>", ""));
        result.setServerIp(findStringElement(str, "<serverIp>", "</serverIp>", ""));
        result.setSiteId(findStringElement(str, "<siteId>", "</siteId>", ""));
        result.setSiteUrl(findStringElement(str, "<siteUrl>", "</siteUrl>", ""));
        result.setAccessCode(findStringElement(str, "<accessCode>", "</accessCode>", ""));
        result.setConfName(findStringElement(str, "<shortConfName>", "</shortConfName>", ""));
        result.setM(stringToInt(findStringElement(str, "<M>", "</M>", ""), 0));
        result.setPartSecureConfNum(findStringElement(str, "<partSecureConfNum>", "</partSecureConfNum>", ""));
        result.setSbcServerAddress(findStringElement(str, "<sbcServerAddress>", "</sbcServerAddress>", ""));
        result.setT(stringToInt(findStringElement(str, "<T>", "</T>", ""), 0));
        result.setUserId(findStringElement(str, "<userId>", "</userId>", ""));
        result.setUserName(findStringElement(str, "<shortUserName>", "</shortUserName>", ""));
        result.setUserRole(stringToInt(findStringElement(str, "<userRole>", "</userRole>", ""), 0));
        result.setUserUri(findStringElement(str, "<userUri>", "</userUri>", ""));
        result.setPinCode(findStringElement(str, "<pinCode>", "</pinCode>", ""));
        result.setParticipantId(findStringElement(str, "<participantId>", "</participantId>", ""));
        result.setStgServerAddress(findStringElement(str, "<stgServerAddress>", "</stgServerAddress>", ""));

        return result;
    }

}
