/*
 * One pack of conference-hall entries, delivered to OnConfHallInd. confNum counts the entries and
 * confHallLists holds them; the list starts empty and has no setter, so it is filled in place
 * through its getter. isLastPack has a setter only.
 */
package evvovex.object;

import evvovex.sdk.TupParser;

import java.util.ArrayList;
import java.util.List;

public class ConfHall {
    private int isLastPack;
    private int confNum;
    private List<ConfHallList> confHallLists = new ArrayList<>();

    public void setIsLastPack(int isLastPack) {
        this.isLastPack = isLastPack;
    }

    public int getConfNum() {
        return confNum;
    }

    public void setConfNum(int confNum) {
        this.confNum = confNum;
    }

    public List<ConfHallList> getConfHallLists() {
        return confHallLists;
    }

    @Override
    public String toString() {
        return TupParser.parseToString(this);
    }
}
