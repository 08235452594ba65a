package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Header of the permission list: the selected sales organisation shown as "sapCode - name".
 */
public class ManagerMatDetControlListHeaderModel extends DataModel {

    /**
     * name and sapCode are kept apart; the combined "sapCode - name" text is not built here.
     */
    private String name;
    private String sapCode;

    public ManagerMatDetControlListHeaderModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }
}
