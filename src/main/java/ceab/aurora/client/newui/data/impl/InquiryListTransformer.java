/*
 * Shows a distributor's inquiries for a date range. `init` reads DateFrom, DateTo and OID from an
 * `AuCriteria` filter and loads the distributor by that OID. It then queries inquiries using the
 * distributor's OID and the same two dates. `refresh` fills the header datasource from the
 * distributor and dates, and the list datasource from the converted inquiries. Because `reload`
 * only stores the new filter, it takes effect only on the next `init` called with a null argument.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOInquiryHeaderDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

@Deprecated
public class InquiryListTransformer extends AbstractTransformer {

    public static String INQUIRY_LIST_DISTR_INFO_DS = "INQUIRY_LIST_DISTR_INFO_DS";
    public static String INQUIRY_LIST_DS = "INQUIRY_LIST_DS";
    
    /**
     * Kept as the raw strings taken from the filter; they are used both in the inquiry query and
     * in the header text.
     */
    private String dateFrom;
    private String dateTo;
    private InquiryList inquiryList;
    private Distributor distributor;

    public InquiryListTransformer(Application application, Object param) {
        super(application);
        this.param = param;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS")) {
            // The anonymous override builds the header from the distributor's code and name, a
            // fixed address label and the joined dates. With DateFrom "A" and DateTo "B" the
            // interval reads "A-B". An unset date shows as "null", because Java string
            // concatenation writes a null that way.
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this) {
                @Override
                public void convertBoToModel(Object sourceBo) {
                    Distributor distr = (Distributor) sourceBo;
                    InquiryAndOrderListHeaderModel model = new InquiryAndOrderListHeaderModel(
                            OID.POSITIVE.toInt());
                    model.setClientCode(distr.getDistributorCode());
                    model.setClientName(distr.getName());
                    model.setDatesInterval(getDateFrom()+"-"+getDateTo());
                    model.setAddress("Все");
                    super.convertBoToModel(model);
                }
            };
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("EDIT_INQUIRY_HEADER_LIST_MODEL_DS")) {
        // Wraps the inquiry list with `POJOInquiryHeaderDescriptor` so `refresh` can convert the
        // whole `InquiryList` in a single call.
        GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper inquiryHeaderWrapper = new GenericAuroraBOWrapper();
            inquiryHeaderWrapper.setDescriptor(new POJOInquiryHeaderDescriptor());
            datasource.setWrapper(inquiryHeaderWrapper);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Each branch works only on data loaded by `init`: the header reads `distributor`, the
        // list reads `inquiryList`.
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS")) {
            ((GenericDatasource) datasource).convertBoToModel(distributor);
        }
        if (datasource.getName().equalsIgnoreCase("EDIT_INQUIRY_HEADER_LIST_MODEL_DS")) {
            InquiryHeaderModelList inquiryHeaderModelList = (InquiryHeaderModelList) datasource.getWrapper()
                    .convertToDataModelList(inquiryList, InquiryHeaderModelList.class.getName());
            datasource.setData(inquiryHeaderModelList);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Only stores the new filter; the loaded data stays as it is until `init` runs again.
        this.param=param;
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) {

    }

    @Override
    public void init(Object param) throws AuException {
        if (param != null) {
            this.param = param;
        }
        AuCriteria inputFilter = (AuCriteria) this.param;
        AuCriteria criteria = new AuCriteria();
        setDateFrom(inputFilter.getCriterion("DateFrom"));
        setDateTo(inputFilter.getCriterion("DateTo"));
        String dId = inputFilter.getCriterion("OID");
        distributor = (Distributor) objectStorage.get(Distributor.class.getName(), new OID(dId));
        criteria.setCriterion("DistributorId", distributor.getOid().toString());
        criteria.setCriterion("DateFrom", getDateFrom());
        criteria.setCriterion("DateTo", getDateTo());
        inquiryList = (InquiryList)objectStorage.get(InquiryList.class.getName(), criteria);
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * Builds the same header fields as the datasource override, but from the stored `distributor`
     * and dates, so it needs `init` to have run first.
     */
    private InquiryAndOrderListHeaderModel convertToInquiryDistributorInfoHeaderModel() {
        InquiryAndOrderListHeaderModel m = new InquiryAndOrderListHeaderModel(OID.POSITIVE.toInt());
        m.setClientCode(distributor.getDistributorCode());
        m.setClientName(distributor.getName());
        // period formatted as "from-to"
        m.setDatesInterval(getDateFrom()+"-"+getDateTo());
        m.setAddress("Все");
        return m;
    }

}
