/*
 * Holds the source side of a mass copy in a DataModel: a single shipto and repcode, plus a list of
 * each, all read and written through plain getters and setters without checks.
 */
package compass.aurora.client.newui.compass.massoperations.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.List;

public class MassCopyFromModel extends DataModel {



    private String shipto;
    private String repcode;
    /**
     * The list is stored by reference as given, so later changes the caller makes to it show
     * through the getter; it stays null until set.
     */
    private List<String> copyFromShiptoList;

    private List<String> copyFromRepcodeList;

    public String getShipto() {
        return shipto;
    }

    public void setShipto(String shipto) {
        this.shipto = shipto;
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public MassCopyFromModel(int id) {
        super(id);
    }

    public List<String> getCopyFromShiptoList() {
        return copyFromShiptoList;
    }

    public void setCopyFromShiptoList(List<String> copyFromShiptoList) {
        this.copyFromShiptoList = copyFromShiptoList;
    }

    public List<String> getCopyFromRepcodeList() {
        return copyFromRepcodeList;
    }

    public void setCopyFromRepcodeList(List<String> copyFromRepcodeList) {
        this.copyFromRepcodeList = copyFromRepcodeList;
    }
}
