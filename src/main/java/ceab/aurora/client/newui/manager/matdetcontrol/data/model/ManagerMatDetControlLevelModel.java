package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One permission level: its code (the MatDetLevel name) and the text shown for it.
 */
public class ManagerMatDetControlLevelModel extends DataModel {

    /**
     * Held as a String rather than a MatDetLevel, so it must be converted before comparing with
     * the enum.
     */
    private String level;
    private String levelDescription;

    public ManagerMatDetControlLevelModel(int id) {
        super(id);
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }
}
