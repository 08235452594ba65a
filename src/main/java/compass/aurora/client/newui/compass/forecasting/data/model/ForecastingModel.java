/*
 * One forecasting row identified by repcode and shipTo. Alongside them it holds their display
 * names, a repcode status flag, an sfa value and an algorithm name, all as simple getter/setter
 * fields.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ForecastingModel extends DataModel {

    private String repcode;

    private String repcodeName;

    private String shipToName;

    /**
     * Boxed, so getRepcodeStatus returns null until the setter is called. The setter takes a
     * primitive boolean, so once set the field can no longer become null.
     */
    private Boolean repcodeStatus;

    private String shipTo;

    private String sfa;

    private String algorithm;

    public ForecastingModel(int id) {
        super(id);
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getRepcodeName() {
        return repcodeName;
    }

    public void setRepcodeName(String repcodeName) {
        this.repcodeName = repcodeName;
    }

    public String getShipToName() {
        return shipToName;
    }

    public void setShipToName(String shipToName) {
        this.shipToName = shipToName;
    }

    public Boolean getRepcodeStatus() {
        return repcodeStatus;
    }

    public void setRepcodeStatus(boolean repcodeStatus) {
        this.repcodeStatus = repcodeStatus;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getSfa() {
        return sfa;
    }

    public void setSfa(String sfa) {
        this.sfa = sfa;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}
