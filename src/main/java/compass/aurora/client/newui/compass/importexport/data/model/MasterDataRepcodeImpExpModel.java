/*
 * Row model for one repcode in import and export. It holds every value as plain text, including
 * gross weight, case counts per layer and pallet, and volume, so no number parsing or validation
 * happens in this class. Each getter returns exactly what its setter stored.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class MasterDataRepcodeImpExpModel extends DataModel {

    private String repcode;
    private String repcodeName;
    /**
     * Held as text, like every other field here; nothing in this class links it to a
     * channel-division object.
     */
    private String compassChannelDivisionBOChannel;
    /**
     * Kept as the raw string, so a value such as "12,5" is stored unchanged and unchecked.
     */
    private String grossWeight;
    private String casePerLayer;
    private String casePerPallet;
    private String volume;

    public MasterDataRepcodeImpExpModel(int id) {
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

    public String getCompassChannelDivisionBOChannel() {
        return compassChannelDivisionBOChannel;
    }

    public void setCompassChannelDivisionBOChannel(String compassChannelDivisionBOChannel) {
        this.compassChannelDivisionBOChannel = compassChannelDivisionBOChannel;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getCasePerLayer() {
        return casePerLayer;
    }

    public void setCasePerLayer(String casePerLayer) {
        this.casePerLayer = casePerLayer;
    }

    public String getCasePerPallet() {
        return casePerPallet;
    }

    public void setCasePerPallet(String casePerPallet) {
        this.casePerPallet = casePerPallet;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
