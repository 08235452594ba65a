/*
 * Loads one Inquiry by OID and prepares it for a manager's inquiry form with a header datasource
 * and a grouped item datasource. init stores the criteria, fetches the inquiry and the loading
 * mapping list, and then fills the inquiry with its distributor, products, material details, price
 * list and SAP info before calculating it. refresh converts the prepared inquiry into a header
 * model or an item model list, depending on the datasource name. getInquiryForExport applies the
 * loading mapping to the same inquiry object before returning it. reload, validate and send are
 * empty.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.manager.ordering.data.InquiryItemBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.ManagerInquiryHeaderBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.LoadingMappingModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

public class ManagerInquiryFormTransformer extends AbstractTransformer
{
    private Inquiry inquiry;
    /**
     * Created with the transformer and shared by the header datasource and getInquiry, which feeds
     * it the loading mapping list before any header refresh.
     */
    private ManagerInquiryHeaderBOWrapper headerWrapper = new ManagerInquiryHeaderBOWrapper();
    /**
     * Loaded once per getInquiry call with OID.POSITIVE and later applied to the inquiry in
     * getInquiryForExport.
     */
    private LoadingMappingList loadingMappingList;

    public ManagerInquiryFormTransformer(Application application, Object param)
    {
        super(application, param);
    }

    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRYHEADERMODEL_MODEL_DS"))
        {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRYITEMMODEL_MODEL_DS"))
        {
            // Item rows use a GroupDatasource that also gets a second descriptor,
            // INQUIRYITEMTOTAL_MODEL_DS, built by the factory for the totals.
            datasource = new GroupDatasource(null, descriptor, this,
                    OrderingModelDescriptorsFactory.createTableDescriptor("INQUIRYITEMTOTAL_MODEL_DS"));
            datasource.setWrapper(new InquiryItemBOWrapper());
            putDatasource(datasource);
        }
        return datasource;
    }

    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("INQUIRYHEADERMODEL_MODEL_DS"))
        {
            datasource.setData(datasource.getWrapper().convertToDataModel(inquiry, InquiryHeaderModel.class.getName()));
        }
        if (datasource.getName().equalsIgnoreCase("INQUIRYITEMMODEL_MODEL_DS"))
        {
            // The items come from the inquiry's groups wrapped in a BusinessObjectList, not from a
            // flat item list.
            datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(inquiry.getGroups()), InquiryItemModelList.class.getName()));
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception
    {
    }

    public void validate(String dataSourceName) throws Exception
    {
    }

    public void send(String dataSourceName) throws Exception
    {
    }

    public void init(Object param) throws Exception
    {
        // The criteria are kept in this.param before loading, so they stay available after init.
        this.param = param;
        getInquiry(param);
        checkAndSetupInquiry(application, inquiry);
    }
    
    /**
     * loads this.inquiry by the OID from the passed Aurora-criteria object
     * and the loading mapping list used by the header wrapper.
     */
    protected void getInquiry(Object param) throws Exception
    {
        AuCriteria criteria = (AuCriteria)param;
        
        // The OID criterion is read as an int and wrapped in a fresh criteria that carries only
        // that OID; for example, OID 15 becomes new OID(15).
        int inquiryId = criteria.getIntCriterion("OID");
        LoggerContainer.debug("LOADING INQUIRY, ID=" + inquiryId);
        AuCriteria critInq = new AuCriteria(new OID(Integer.valueOf(inquiryId)));
        inquiry  = (Inquiry) objectStorage.get(Inquiry.class.getName(), critInq);
        loadingMappingList = (LoadingMappingList) objectStorage.get(LoadingMappingList.class.getName(), OID.POSITIVE);
        // The converted list is not kept; the call only passes the loading mappings through the
        // header wrapper.
        headerWrapper.convertToDataModelList(loadingMappingList, LoadingMappingModelList.class.getName());
    }
    
    /**
     * this method gets all inquiry objects and calculates it, checks if any garbage is presented
     * and returns if inquiry is valid or not
     * @throws Exception
     */
    private boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception 
    {
        // Bad items are cleared first, and change firing stays off until setup and the first
        // calculate are done.
        inquiry.clearBadItems();
        inquiry.setFireOnChange(false);
        
        Distributor distributor;
        
        if (application.getUserTypeCode() == 1) // user type 1: the logged-in user is the distributor
        {
            distributor = (Distributor)application.getObjectStorage().getAuthorizedUser();
        }
        else
        {
        // manager cares all (other) distributors
        distributor = (Distributor) objectStorage.get(Distributor.class.getName(), 
                inquiry.getDistributorId());
        }
        inquiry.setDistributor(distributor);
        // The ProductList entry under OID.POSITIVE is removed and then fetched again, so the get
        // runs after any entry under that key has been dropped.
        objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
        ProductList pc = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        
        AuCriteria matDetListCriteria = new AuCriteria();
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        // Material details are requested at MatDetLevel.ALL for the inquiry's own address; the
        // result is added to objectStorage.
        matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
          
        MatDetList matdetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
        objectStorage.add(matdetList);
        
        AuCriteria getInquiryPriceCriteria = new AuCriteria();
        getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
        // The price list is picked by distributor id, the inquiry date formatted as dd.MM.yyyy
        // (for example 05.03.2021), and the inquiry's price list id, all passed as strings.
        getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
        getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
        
        // получение объекта PriceList: сам прайслист и его заголовок
        PriceList pl = (PriceList) objectStorage.get(PriceList.class.getName(), getInquiryPriceCriteria);

        AuCriteria sapInfoCriteria = new AuCriteria();
        // SAP info is looked up with the distributor id used as the OID criterion.
        sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
        inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));
        
        // The inquiry takes its currency from the loaded price list before setup, so setup and
        // calculate run with that currency.
        inquiry.setCurrency(pl.getCurrency());
        
        inquiry.setup(pc, pl);
        inquiry.calculate();
        // Firing is switched back on and the changed flag is reset, so loading does not leave the
        // inquiry marked as changed; calculate then runs again with firing active.
        inquiry.setFireOnChange(true);
        inquiry.setChanged(false);
        inquiry.calculate();
        // Returns true only when no bad items remain after both calculations.
        return !inquiry.hasBadItems();
    }    
    
    /**
     * 
     * @return inquiry
     */
    public Inquiry getInquiry()
    {
        return inquiry;
    }

    public Inquiry getInquiryForExport()
    {
        // The loading mapping is applied unless isDD() returns exactly 1; it changes the held
        // inquiry, so later getInquiry calls see the mapped state.
        if(inquiry.isDD() != 1){
            inquiry.setupLoadingMapping(loadingMappingList);
        }
        return getInquiry();
    }
}
