package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Header of the inquiry list of one distributor: the client and the period shown.
 */
public class InquiryListHeaderModel extends DataModel {

    private String clientCode;
    private String clientName;
    private String address;
    /**
     * The model does not check that dateFrom comes before dateTo, and either may be null.
     */
    private AuDate dateFrom;
    private AuDate dateTo;

    /**
     * Only the id is set. All client fields and both dates start null.
     */
    public InquiryListHeaderModel(int id) {
        super(id);
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AuDate getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(AuDate dateFrom) {
        this.dateFrom = dateFrom;
    }

    public AuDate getDateTo() {
        return dateTo;
    }

    public void setDateTo(AuDate dateTo) {
        this.dateTo = dateTo;
    }
}
