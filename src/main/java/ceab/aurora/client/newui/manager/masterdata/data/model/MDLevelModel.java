/*
 * Adds a level code and its description to SingleFilterModel. Both are plain strings that stay
 * null until set, and no link is kept between them, so setting one never changes the other.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

/**
 * Permission level entry of the export prefilter.
 */
public class MDLevelModel extends SingleFilterModel {

    private String levelCode;
    private String levelDescription;

    /**
     * Forwards the id to the SingleFilterModel constructor.
     */
    public MDLevelModel(int id) {
        super(id);
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }
}
