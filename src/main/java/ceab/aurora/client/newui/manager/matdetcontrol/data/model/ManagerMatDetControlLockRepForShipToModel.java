/*
 * Holds one lock row for a rep code on one delivery address of a distributor: identifiers, the
 * distributor's SAP code and name, the address text, a date range and a level. Like the plant row,
 * it has no grdCode and no boolean flags. Fields are null until set, and setters store any
 * argument unchanged.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Row model for locking a rep code for one delivery address of a distributor.
 */
public class ManagerMatDetControlLockRepForShipToModel extends DataModel {

    private String salesOrg;
    private String repCode;
    private String materialName;
    /**
     * distributorSapCode and distributorName are separate fields; nothing keeps them matching, so
     * both must be set from the same distributor.
     */
    private String distributorSapCode;
    private String distributorName;
    /**
     * A single free-text address with no parsing or structure applied.
     */
    private String address;
    /**
     * The two dates are stored without any check that the start precedes the finish.
     */
    private AuDate startDate;
    private AuDate finishDate;
    private String level;

    /**
     * The id is forwarded unchanged to DataModel.
     */
    public ManagerMatDetControlLockRepForShipToModel(int id) {
        super(id);
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
