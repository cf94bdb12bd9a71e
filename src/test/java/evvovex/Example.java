/*
 * Runs the app-side sequence once. It builds a callback proxy, creates and initialises the
 * manager, sets credentials and server, books two conferences and lists them. It then opens an MCU
 * handle, calls one site, ends the conference and destroys the handle. Nothing is asserted, so the
 * run passes unless a call throws.
 */
package evvovex;

import evvovex.common.ConfType;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.BookInfo;
import evvovex.object.GetConfList;
import evvovex.object.MCUConfInfo;
import evvovex.object.ServerAddr;
import evvovex.object.TEAttendee;
import evvovex.sdk.TupEvvoVexManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/*
 * What an app does with the SDK, run by `mvn -B -q test -Dtest=Example`: the engine stand-in prints
 * each call, and the callbacks print what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // One handler serves every callback alike; returning null is valid because each of them is
        // void.
        TupEvvoVexNotify notify = (TupEvvoVexNotify) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TupEvvoVexNotify.class}, (proxy, method, args) -> {
                    // args is null for callbacks without parameters, which Arrays.toString prints
                    // as null.
                    System.out.println("  callback " + method.getName() + Arrays.toString(args));
                    return null;
                });
        TupEvvoVexManager manager = new TupEvvoVexManager(notify, RuntimeEnvironment.getApplication());
        manager.loadLib();
        manager.tupEvvovexInit();

        manager.tupEvvovexSetAuthCode("alice", "secret");
        ServerAddr server = new ServerAddr();
        server.setServerAddr("localhost");
        server.setServerPort(5061);
        manager.tupEvvovexSetServerParams(server);

        for (String name : new String[] {"Weekly review", "Design talk"}) {
            BookInfo book = new BookInfo();
            book.setConfName(name);
            manager.tupEvvovexBookConf(book);
        }
        GetConfList page = new GetConfList();
        page.setConfStartSeq(0);
        page.setConfCount(10);
        manager.tupEvvovexGetConfList(page);

        MCUConfInfo conf = new MCUConfInfo();
        conf.setConfId("1");
        // The returned handle is the key for every later per-conference call below.
        int handle = manager.tupEvvovexCreateConfHandle(ConfType.CONF_TYPE_MCU, conf);
        TEAttendee bob = new TEAttendee();
        bob.setNumber("02055");
        bob.setM(1);
        bob.setT(2);
        manager.tupEvvovexCallAttendee(handle, bob);
        manager.tupEvvovexEndConf(handle);
        // The manager test expects 1 from destroying a handle whose conference has ended; the
        // result is ignored here.
        manager.tupEvvovexDestroyConfHandle(handle);
    }
}
