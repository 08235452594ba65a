/*
 * Builds the inquiry-list header model from a Distributor. The model takes the distributor's oid,
 * its distributor code as client code and its name as client name, and its address field is set to
 * a fixed literal.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListHeaderModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

public class InquiryListHeaderBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        // Only this model class name, ignoring case, is handled, and other names return null. bo
        // must be a Distributor, or the cast throws ClassCastException.
        if (dataModelClassName.equalsIgnoreCase(InquiryListHeaderModel.class.getName())) {
            Distributor distributor = (Distributor) bo;
            InquiryListHeaderModel inquiryListHeaderModel = new InquiryListHeaderModel(bo.getOid().toInt());
            inquiryListHeaderModel.setClientCode(distributor.getDistributorCode());
            inquiryListHeaderModel.setClientName(distributor.getName());
            inquiryListHeaderModel.setAddress("Все");
            return inquiryListHeaderModel;
        }
        return null;
    }

}
