/*
 * Checks the XML-like text that request objects and TupParser.parseToString produce, by comparing
 * each against an expected literal in one list comparison, then checks TupParser's string and int
 * validators. Each test builds its inputs inline and shares no state with the other.
 */
package evvovex.sdk;

import static org.junit.Assert.assertEquals;

import evvovex.object.ConfResource;
import evvovex.object.InitParam;
import evvovex.object.ProxyParam;
import evvovex.object.TEAttendee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TupParserTest {
    /**
     * The expected tag uses the binary name TupParserTest$Flags, and its static serialVersionUID
     * is absent from the output, while size and on appear in declaration order.
     */
    static class Flags {
        static final long serialVersionUID = 1L;
        long size = 3;
        boolean on = true;
    }

    @Test
    public void requestsAsStrings() {
        TEAttendee attendee = new TEAttendee();
        attendee.setNumber("02055");
        // The m field is never set, so the expected text shows it as 0.
        attendee.setT(2);
        ProxyParam proxy = new ProxyParam();
        proxy.setProxyAddr("localhost");
        proxy.setProxyPort(8080);
        ConfResource resource = new ConfResource();
        resource.setConfURL("localhost/conf");
        // Unset ConfResource fields are expected as the literal text null, and an untouched
        // InitParam yields an empty element.
        assertEquals(List.of("<tupEvvoVex><TEAttendee><number>02055</number><m>0</m><t>2</t></TEAttendee></tupEvvoVex>",
                "<tupEvvoVex><ProxyParam><proxyAddr>localhost</proxyAddr><proxyPort>8080</proxyPort></ProxyParam></tupEvvoVex>",
                "<tupEvvoVex><ConfResource><confURL>localhost/conf</confURL><random>null</random><reqbody>null</reqbody>"
                + "</ConfResource></tupEvvoVex>",
                "<tupEvvoVex><InitParam></InitParam></tupEvvoVex>",
                "<tupEvvoVex><TupParserTest$Flags><size>3</size><on>true</on></TupParserTest$Flags></tupEvvoVex>"),
                List.of(attendee.toString(), proxy.toString(), resource.toString(), new InitParam().toString(),
                        TupParser.parseToString(new Flags())));
    }

    @Test
    public void checkStringAndInt() {
        // Empty and null strings fail, "x" passes, and -2 fails while TupParser.BUTT passes.
        assertEquals(List.of(false, true, false, false, true),
                List.of(TupParser.checkString("", "name"), TupParser.checkString("x", "name"),
                        TupParser.checkString(null, "name"), TupParser.checkInt(-2, "count"),
                        TupParser.checkInt(TupParser.BUTT, "count")));
    }
}
