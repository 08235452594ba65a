package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Distributor that another ASM already has, with that ASM's name.
 */
public class AlreadyAssignedDistributorModel extends DataModel {

    private String distributorName;
    private String asmName;

    /**
     * The id goes to DataModel unchanged; both names stay null until their setters are called.
     */
    public AlreadyAssignedDistributorModel(int id) {
        super(id);
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }
}
