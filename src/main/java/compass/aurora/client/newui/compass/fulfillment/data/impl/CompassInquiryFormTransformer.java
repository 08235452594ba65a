/*
 * Loads one Inquiry by the OID held in an AuCriteria and prepares it: distributor, catalog,
 * material details, price list and SAP info are fetched from objectStorage, then the inquiry is
 * calculated. The result is shown through two datasources, a header row and a grouped item table,
 * chosen by descriptor name ignoring case. init must run before refresh, since both refresh
 * branches read the inquiry field that init fills. Setup ends with the inquiry calculated and its
 * changed flag cleared, so the form opens with computed values and nothing marked as edited.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.MatDetList;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.SapInfo;
import compass.aurora.business.matdet.MatDetLevel;
import compass.aurora.client.newui.compass.fulfillment.data.InquiryItemBOWrapper;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryHeaderModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryItemModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderFulfillmentModelDescriptorsFactory;
import compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors.POJOInquiryHeaderDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.GroupDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

public class CompassInquiryFormTransformer extends AbstractTransformer
{
    /**
     * Set by getInquiry(Object) during init; null before that, a case getInquiryDescription guards
     * against and refresh does not.
     */
    private Inquiry inquiry;
    
    public CompassInquiryFormTransformer(Application application, Object param)
    {
        super(application, param);
    }
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRYHEADERMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOInquiryHeaderDescriptor());
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRYITEMMODEL_MODEL_DS"))
        {
            // Items use a GroupDatasource, which is also given a second table descriptor created
            // for "INQUIRYITEMTOTAL_MODEL_DS", and the InquiryItemBOWrapper instead of the generic
            // wrapper.
            datasource = new GroupDatasource(null, descriptor, this, OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("INQUIRYITEMTOTAL_MODEL_DS"));
            datasource.setWrapper(new InquiryItemBOWrapper());
            putDatasource(datasource);
        }       
        return datasource;
    }
    
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        if(datasource.getName().equalsIgnoreCase("INQUIRYHEADERMODEL_MODEL_DS"))
        {
            datasource.setData(datasource.getWrapper().convertToDataModel(this.inquiry, InquiryHeaderModel.class.getName()));
        }
        if(datasource.getName().equalsIgnoreCase("INQUIRYITEMMODEL_MODEL_DS"))
        {
            // The item table is fed from inquiry.getGroups(), wrapped in a new BusinessObjectList
            // for the converter.
            datasource.setData( datasource.getWrapper().convertToDataModelList(new BusinessObjectList(inquiry.getGroups()), InquiryItemModelList.class.getName()));
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }
    
    @Override
    public void init(Object param) throws Exception
    {
        // Stored whether or not it is null; getInquiry then receives the same value.
        this.param = param;
        getInquiry(param);        
        // Must follow getInquiry, because it dereferences the inquiry that call loads.
        checkAndSetupInquiry(application, inquiry);        
    }
    
    /**
     * Expects an AuCriteria with an int "OID" criterion; any other param type fails the cast. Only
     * that id is carried into the fresh criteria, so other criteria in param do not reach storage;
     * for an OID of 42 the debug line reads "LOADING INQUIRY, ID=42".
     */
    protected void getInquiry(Object param) throws Exception
    {
        AuCriteria criteria = (AuCriteria)param;
        int inquiryId = criteria.getIntCriterion("OID");
        
        LoggerContainer.debug("LOADING INQUIRY, ID=" + inquiryId);
        
        AuCriteria critInq = new AuCriteria(new OID(inquiryId));
        
        inquiry = (Inquiry)objectStorage.get(Inquiry.class.getName(), critInq);
    }
    
    /**
     * Step order matters: bad items are cleared and change events turned off first, and the
     * distributor is set before pricing. The price list and SAP info criteria read the distributor
     * id, date and price list id from the inquiry. The currency is taken from the price list
     * before setup, so pl must not be null. Returns true only when no bad items remain after
     * setup.
     */
    private boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception
    {
        ProductList pc;
        PriceList pl;
        
        inquiry.clearBadItems();
        inquiry.setFireOnChange(false);
        
        Distributor distributor;
        // User type code 1 takes the distributor from the authorized user object; any other code
        // loads it by the inquiry's distributor id.
        if (application.getUserTypeCode() == 1)
        {
            distributor = (Distributor) application.getObjectStorage().getAuthorizedUser();
        }
        else
        {
            distributor = (Distributor) objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
        }
        
        inquiry.setDistributor(distributor);
                
        objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
        pc = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        
        AuCriteria matDetListCriteria = new AuCriteria();
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
        MatDetList matdetList=(MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
        
        // The material detail list is added to objectStorage rather than passed to setup, which
        // receives only the catalog and the price list.
        objectStorage.add(matdetList);
        
        AuCriteria getInquiryPriceCriteria = new AuCriteria();
        getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
        // All three price list criteria are passed as strings; the date is formatted as two-digit
        // day, two-digit month and four-digit year, separated by dots.
        getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
        getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
        pl = (PriceList) objectStorage.get(PriceList.class.getName(), getInquiryPriceCriteria);
        
        AuCriteria sapInfoCriteria = new AuCriteria();
        // SapInfo is looked up with the distributor id, as a string, under the "OID" key.
        sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());        
        inquiry.setSapInfo( (SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));
        inquiry.setCurrency(pl.getCurrency());
        inquiry.setup(pc, pl);
        inquiry.calculate();          
        // The first calculate runs with events off; events are then re-enabled, the changed flag
        // is cleared and calculate runs once more with events on.
        inquiry.setFireOnChange(true);
        inquiry.setChanged(false);
        inquiry.calculate();
        
        return !inquiry.hasBadItems();
    }
    
    public Inquiry getInquiry()
    {
        return this.inquiry;
    }
    
    public String getInquiryDescription()
    {
        return inquiry == null ? "" : inquiry.getNumber();
    }
}
