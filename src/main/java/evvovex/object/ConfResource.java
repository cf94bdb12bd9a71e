/*
 * Request for tupEvvovexGetConfResource, holding URL, random and request-body strings. Per the
 * tests, the call returns reqbody, and it returns an empty string when reqbody is unset.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

public class ConfResource {
    private String confURL;
    private String random;
    private String reqbody;

    public String getConfURL() {
        return confURL;
    }

    public void setConfURL(String confURL) {
        this.confURL = confURL;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getReqbody() {
        return reqbody;
    }

    public void setReqbody(String reqbody) {
        this.reqbody = reqbody;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
