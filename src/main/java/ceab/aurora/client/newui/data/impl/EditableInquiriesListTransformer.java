/*
 * Shows a distributor's inquiries in two datasources: a header built from the distributor's fields
 * and a list of inquiry header models. `init` must run before `refresh`. It takes the distributor
 * from `objectStorage` and reads an OID from an `AuCriteria` filter. It then loads the inquiries
 * with status 0 for that OID. `refresh` converts these stored objects into datasource data.
 * `reload` only replaces the stored `param`, so the new filter takes effect on the next `init`
 * called with a null argument.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.InquiryHeaderModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOInquiryHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

@Deprecated
public class EditableInquiriesListTransformer extends AbstractTransformer {

    private Distributor distributor;
    private InquiryList inquiryList;

    /**
     * Calls the single-argument super constructor and then stores `param` itself.
     */
    public EditableInquiriesListTransformer(Application application, Object param) {
        super(application);
        this.param = param;
    }


    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        if (descriptor.getDescriptorName().equalsIgnoreCase("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS")) {
            // The anonymous override accepts a `Distributor` and builds the header model from its
            // code, name and type name. It hands the finished model to the base conversion.
            // Passing any other type throws `ClassCastException`.
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this) {
                public void convertBoToModel(Object sourceBo) {
                    Distributor distr = (Distributor) sourceBo;
                    InquiryAndOrderListHeaderModel model = new InquiryAndOrderListHeaderModel(
                            OID.POSITIVE.toInt());
                    model.setClientCode(distr.getDistributorCode());
                    model.setClientName(distr.getName());
                    model.setClientType(distr.getDistributorTypeName());
                    super.convertBoToModel(model);
                }
            };
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("EDIT_INQUIRY_HEADER_LIST_MODEL_DS")) {
        GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper inquiryHeaderWrapper = new GenericAuroraBOWrapper();
            inquiryHeaderWrapper.setDescriptor(new POJOInquiryHeaderDescriptor());
            datasource.setWrapper(inquiryHeaderWrapper);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    /**
     * A name matching neither branch leaves the datasource unchanged.
     */
    public void refresh(String dataSourceName, Object param) throws Exception {
        LoggerContainer.error("REFRESH DATA");
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS")) {
            ((GenericDatasource) datasource).convertBoToModel(distributor);
        }
        if (datasource.getName().equalsIgnoreCase("EDIT_INQUIRY_HEADER_LIST_MODEL_DS")) {
            // The list is rebuilt from `inquiryList` on each refresh, so it reflects the data
            // loaded by the last `init`.
            InquiryHeaderModelList inquiryHeaderModelList = (InquiryHeaderModelList) datasource.getWrapper()
                    .convertToDataModelList(inquiryList, InquiryHeaderModelList.class.getName());
            datasource.setData(inquiryHeaderModelList);
        }
    }

    /**
     * Only stores the filter; no data is loaded until `init` runs again.
     */
    public void reload(String dataSourceName, Object param) throws Exception {
        this.param = param;
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * A non-null argument overrides the stored `param`. The filter must be an `AuCriteria` whose
     * "OID" object criterion holds an `OID`. The distributor is taken from storage by class name
     * alone, while the inquiry search uses the OID from the filter. Example: an OID whose string
     * form is "42" gives the criteria Status 0 and DistributorId "42".
     */
    public void init(Object param) throws Exception {
        Object filterParam = this.param;
        if (param != null) {
            filterParam = param;
        }
        distributor = (Distributor) objectStorage.get(Distributor.class.getName());
        OID oid = (OID)((AuCriteria)filterParam).getObjectCriterion("OID");

        AuCriteria inquirySearchParam = new AuCriteria();
        inquirySearchParam.setCriterion("Status", Integer.valueOf(0));
        inquirySearchParam.setCriterion("DistributorId", oid.toString());

        LoggerContainer.error("GET DISTRIBUTOR DATA");
        inquiryList = (InquiryList)objectStorage.get(InquiryList.class.getName(), inquirySearchParam);

        param = inquirySearchParam;

    }
}
