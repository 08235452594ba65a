/*
 * Builds a manager's inquiry list for one distributor, filtered by a date range and an optional
 * address. init reads the filter criteria, loads the distributor and, when given, its address, and
 * fetches the matching InquiryList. makeDatasource registers a header datasource and an item
 * datasource. refresh fills the header from the distributor plus the stored filter values, and
 * fills the items from the list. reload repeats init with the stored criteria. delete removes an
 * inquiry from storage and, if that succeeds, from the held list.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.InquiryListHeaderBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.InquiryListItemBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class ManagerInquiryListFormTransformer extends AbstractTransformer
{
    private InquiryList inquiryList;
    private Distributor distributor;
    
    private AuDate dateFrom;
    private AuDate dateTo;
    private String addressData;

    /**
     * Assigned when the header datasource is made; a second header datasource replaces the
     * reference.
     */
    private InquiryListHeaderBOWrapper headerBOWrapper;


    public ManagerInquiryListFormTransformer(Application application, Object param)
    {
        super(application, param);
    }

    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRYLISTHEADERMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            headerBOWrapper = new InquiryListHeaderBOWrapper();
            datasource.setWrapper(headerBOWrapper);
            putDatasource(datasource);
        }
        // Two separate checks rather than else-if; the names differ, so at most one matches and
        // anything else returns null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRYLISTITEMMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new InquiryListItemBOWrapper());
            putDatasource(datasource);
        }
        return datasource;
    }

    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("INQUIRYLISTHEADERMODEL_MODEL_DS"))
        {
            // The header model is built from the distributor, and then the address label and dates
            // chosen in init are set on it.
            InquiryListHeaderModel model = (InquiryListHeaderModel)datasource.getWrapper().convertToDataModel(distributor, 
                    InquiryListHeaderModel.class.getName());
            model.setAddress(addressData);
            model.setDateFrom(dateFrom);
            model.setDateTo(dateTo);
            datasource.setData(model); 
        }
        if (datasource.getName().equalsIgnoreCase("INQUIRYLISTITEMMODEL_MODEL_DS"))
        {
            DataModelList model = datasource.getWrapper().convertToDataModelList(inquiryList, InquiryListItemModelList.class.getName());
            datasource.setData(model); 
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception
    {
        // Passes the stored criteria; init keeps this.param when given null, so reload works even
        // if the form never supplies new criteria.
        init(this.param);
    }

    public void validate(String dataSourceName) throws Exception
    {
    }

    public void send(String dataSourceName) throws Exception
    {
    }
    
    public void delete(InquiryListItemModel model) throws Exception
    {
        // The item id is wrapped in an OID; the local list is changed only when objectStorage
        // reports more than zero rows deleted, so on zero the list still shows the item.
        OID oid = new OID(Integer.valueOf(model.getId()));
        if(objectStorage.delete(Inquiry.class.getName(), oid) > 0)
        {
            inquiryList.removeOid(oid);
        }
    }
    
	public void init(Object param) throws Exception
    {
	    // A null param keeps the criteria from an earlier call, which is how reload reuses them.
	    if(param != null) 
        {
            this.param = param;
        }
	    AuCriteria inputFilter = (AuCriteria)this.param;
	    AuCriteria criteria = new AuCriteria();

	    // DateFrom and DateTo are read from the filter and passed on to the list query as AuDate
	    // objects, not as strings.
	    dateFrom = new AuDate(inputFilter.getCriterion("DateFrom"));
	    dateTo = new AuDate(inputFilter.getCriterion("DateTo"));
	    
	    String dId = inputFilter.getCriterion("OID");
	    distributor = (Distributor) objectStorage.get(
	            Distributor.class.getName(), new OID(dId));
	    // get inquiries by getting criteria
	    
	    criteria.setCriterion("DistributorId", distributor.getOid().toString());
	    criteria.setCriterion("DateFrom", dateFrom);
	    criteria.setCriterion("DateTo", dateTo);
	    
	    // Without AddressId no address criterion is set, so inquiries for all addresses are
	    // fetched and a fixed label is shown as the address.
	    if (!inputFilter.containsKey("AddressId")) 
	    {
	        addressData = " Все ";
	    } 
	    else 
	    {
	        OID addressOid = new OID(inputFilter.getCriterion("AddressId"));  
	        // The address is looked up among this distributor's own addresses, and its OID is then
	        // used as the query criterion.
	        Address address = (Address) distributor.getAddresses().getBO(addressOid);
	        addressData = address.getAddressName();
	        criteria.setCriterion("AddressId", address.getOid());
	    }
	    
	    // The query combines the distributor id, the date range and, when given, the address.
	    inquiryList = (InquiryList) objectStorage.get(InquiryList.class.getName(), criteria);
    }
}
