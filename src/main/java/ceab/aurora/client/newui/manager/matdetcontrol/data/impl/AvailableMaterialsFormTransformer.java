/*
 * Supplies data and export rows for the available materials form. init must run before refresh. It
 * reads the distributor, its address and the date from the incoming criteria, finds the sales
 * organization by SAP code, and loads the material determination list plus a product list cut down
 * to the distributor's price list and division pairs. These go into the shared
 * AvailableMaterialsBOWrapper and two bulk objects. makeDatasource registers one datasource for
 * the distributor and a group datasource for the materials, refresh fills each from that state by
 * name, and setModelsToExport merges the director's group and filtered row indexes into one
 * ordered export list.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetListBulkBO;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.importexport.ExportDatasource;
import ceab.aurora.client.newui.importexport.data.model.descriptors.AvailableMaterialsImpExpDocumentDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.AvailableMaterialsBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsDistributorModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsItemModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.AvailableMaterialsFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.util.Collection;
import java.util.List;

/**
 * Transformer for Available Materials Form.
 */
public class AvailableMaterialsFormTransformer extends AbstractTransformer implements ExportDatasource{
    /**
     * One wrapper instance serves both datasources: init gives it the address, date, product list
     * and MD list, and refresh converts data through it.
     */
    private AvailableMaterialsBOWrapper wrapper;
    /**
     * Cast from the Director given to the constructor; export and item counting read its center
     * widget row indexes.
     */
    private AvailableMaterialsFormDirector director;

    /**
     * Loaded in init and converted for the distributor datasource in refresh.
     */
    private Distributor distributor;

    /**
     * Starts empty and is filled by setup in init with the fetched list and the filtered products;
     * refresh of the materials datasource converts it.
     */
    private MatDetListBulkBO activeMatDetList = new MatDetListBulkBO();
    /**
     * Set up in init from the sales organization's MD items and the filtered products, then given
     * to the wrapper.
     */
    private MDListBulkBO activeMDListBO = new MDListBulkBO();

    /**
     * Constructor for transformer.
     * @param application reference to application
     * @param param parameter
     * @param formDirector director
     */
    public AvailableMaterialsFormTransformer(Application application, Object param, Director formDirector) {
        super(application, param);
        wrapper = new AvailableMaterialsBOWrapper();
        // The cast throws ClassCastException unless the director is an
        // AvailableMaterialsFormDirector.
        director = (AvailableMaterialsFormDirector) formDirector;
    }

    /**
     * {@inheritDoc}
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

        GenericDatasource datasource = null;

        // Names are matched ignoring case; any other descriptor name returns null and registers
        // nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {

            datasource = new GenericDatasource(null, descriptor, this);
            GenericDatasource distributorDatasource = datasource;
            distributorDatasource.setWrapper(wrapper);
            putDatasource(datasource);

        } else if (descriptor.getDescriptorName().equalsIgnoreCase("AVAILABLE_MATERIALS_MODEL_DS"))     {

            // The group datasource also gets a table descriptor built by the factory for the same
            // name.
            datasource = new GroupDatasource(
                    null,
                    descriptor,
                    this,
                    MatdetcontrolModelDescriptorsFactory.createTableDescriptor("AVAILABLE_MATERIALS_MODEL_DS")
            );

            putDatasource(datasource);
        }
        return datasource;
    }

     /**
     * {@inheritDoc}
     */
    public void refresh(String dataSourceName, Object param) throws Exception {

        // The datasource is chosen by the name it reports, compared ignoring case; any other name
        // leaves its data untouched.
        Datasource datasource = getDatasource(dataSourceName);

        if (datasource.getName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS")) {
            // Uses the wrapper set on that datasource in makeDatasource, which is the shared
            // wrapper.
            datasource.setData(datasource.getWrapper().convertToDataModel(distributor, AvailableMaterialsDistributorModel.class.getName()));
        }
        if (datasource.getName().equalsIgnoreCase("AVAILABLE_MATERIALS_MODEL_DS")) {
            datasource.setData(wrapper.convertGroupsToDataModelList(activeMatDetList));
        }
    }

     /**
     * {@inheritDoc}
     */
    public void reload(String dataSourceName, Object param) throws Exception {
    }

     /**
     * {@inheritDoc}
     */
    public void validate(String dataSourceName) throws Exception {
    }

     /**
     * {@inheritDoc}
     */
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * {@inheritDoc}
     */
    public void init(Object param) throws Exception {
        this.param = param;
        // param must be an AuCriteria holding "OID", "AddressId" and "Date". The distributor is
        // loaded first because the address and sales organization code are read from it.
        AuCriteria incoming = (AuCriteria) param;

        OID distributorId = new OID(incoming.getCriterion("OID"));
        distributor = (Distributor) objectStorage.get(Distributor.class.getName(), new AuCriteria(distributorId));

        OID addressId = new OID(incoming.getCriterion("AddressId"));

        // The address is looked up among the distributor's own addresses by the incoming id; its
        // plant later goes into the list criteria.
        Address address = (Address) distributor.getAddresses().getBO(addressId);
        wrapper.setAddress(address);

        String soSapCode = distributor.getSalesOrganizationSapCode();

        SalesOrganizationList soList = (SalesOrganizationList)objectStorage.get(SalesOrganizationList.class.getName(), OID.POSITIVE);
        // The first matching sales organization ends the loop. If none has the distributor's SAP
        // code, soId stays OID.NEGATIVE and that value goes into both list criteria below.
        OID soId = OID.NEGATIVE;
        for (BusinessObject bo:soList.getItems()) {
            SalesOrganization so = (SalesOrganization)bo;
            if (so.getSapCode().equals(soSapCode)) {
                soId = so.getOid();
                break;
            }
        }
        AuDate date   = new AuDate(incoming.getCriterion("Date"));
        wrapper.setDate(date);

        // тип списка цен привязывается к ДС
        PriceListType priceListType = distributor.getPriceListType();

        // Asks for all levels of the material determination list on the given date, narrowed by
        // sales organization, channel, distributor, address, price list type and the address's
        // plant.
        AuCriteria matDetListCriteria = new AuCriteria();
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL.toString());
        matDetListCriteria.setCriterion("Date", date);
        matDetListCriteria.setCriterion("SalesOrganizationId", soId);
        matDetListCriteria.setCriterion("DistributionChannelId", distributor.getDistributionChannel().getOid());
        matDetListCriteria.setCriterion("DistributorId", distributor.getOid());
        matDetListCriteria.setCriterion("AddressId", addressId);
        matDetListCriteria.setCriterion("PriceListTypeId", priceListType.getOid());
        matDetListCriteria.setCriterion("PlantId", address.getPlant().getOid());

        MatDetList matDetList = (MatDetList) application.getObjectStorage().get(MatDetList.class.getName(), matDetListCriteria);

        objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
        ProductList productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        DivisionMap dm = (DivisionMap) application.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
        AuCriteria critGetCurrent = new AuCriteria();
                critGetCurrent.setCriterion("DistributorId",distributor.getOid().toString());
        // The price list is looked up by the distributor id in text form, and its entries decide
        // which products stay.
        PriceList pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
        productList = getFilteredProductListByDivision(productList, dm, pl);


        wrapper.setProductList(productList);

        // Setup comes only after filtering, so both bulk objects and the wrapper see the same
        // reduced product list.
        activeMatDetList.setup(matDetList, productList);

        // Only the sales organization narrows this list, unlike the material determination
        // criteria above.
        AuCriteria mdItemListCriteria = new AuCriteria();
        mdItemListCriteria.setCriterion("SalesOrganizationId", soId);
        MDItemList mdItemList =
                (MDItemList) application.getObjectStorage().get(
                        MDItemList.class.getName(), mdItemListCriteria );

        activeMDListBO.setup(mdItemList, productList);
        wrapper.setActiveMDListBO(activeMDListBO);
    }

    /**
     * Returns a clone whose groups keep their structure but hold only products that appear in the
     * price list and pass the division check.
     */
    private ProductList getFilteredProductListByDivision(ProductList productlist,DivisionMap dm, PriceList priceList) throws Exception {
        
        ProductList ret = productlist.clone();
        Collection<Group> grs = ret.getGroups();

        for(Group gr : grs)
        {
            // Groups are emptied first, so products come back only through the price list loop
            // below.
            gr.clear();
        }
        LoggerContainer.debug("DivisionMap Size = "+ dm.pairlist.size());

       for (Object aPrice : priceList)
       {

           PriceBasedItem plItem = (PriceBasedItem) aPrice;
           // The lookup goes to the list passed in because the clone is now empty; e.g. price
           // entries with ids 10 and 12 against a product list that has only 10 add just 10.
           Item item = productlist.seekItem(plItem.getOid());
           if(item != null)
            ret.addItem(item);
       }


        grs = ret.getGroups();
        for(Group gr : grs)
        {
            // The loop walks the array from getItems while products failing the check are removed
            // from the group itself.
            BusinessObject[] pl = gr.getItems();               
            for(BusinessObject pbo: pl)
            {
                Product product = (Product) pbo;    
                LoggerContainer.debug("GetFilteredProduct.product = "+product.getOidAsInt());
                if(!isProductDivisionINDistributorDivision(dm,distributor,product))
                    gr.remove(pbo);
            }
        }
        return ret;
        
    }
    
    /**
     * Wraps the distributor's distribution channel id and the product's division id as two
     * DistributorDivision values and asks the map whether they form an allowed pair; e.g. channel
     * 5 and division 2 give isCorrectPair(DistributorDivision(5), DistributorDivision(2)).
     */
    private boolean isProductDivisionINDistributorDivision(DivisionMap dm,Distributor distributor, Product product)
    {
        int d = distributor.getDistributionChannel().getOid().toInt();
        int p = product.getDivisionId();
        DistributorDivision distrd = new DistributorDivision(new OID(Integer.valueOf(d)));
        DistributorDivision prodd = new DistributorDivision(new OID(Integer.valueOf(p)));
        return dm.isCorrectPair(distrd,prodd);
    }

    /**
     * {@inheritDoc}
     */
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        // page and count are not used. Any failure is printed and swallowed, and then the export
        // descriptor is not refreshed.
        try {
            DataModelList models = (DataModelList) getDatasource("AVAILABLE_MATERIALS_MODEL_DS").getData(null);
            // The filtered list reuses the source model list's id.
            AvailableMaterialsItemModelList filteredList = new AvailableMaterialsItemModelList(models.getId());

            List<Integer> groups = director.getCenterWidgetGroupModelRows();
            List<Integer> filteredRows = director.getCenterWidgetFilteredRows();

            // merge group rows and filtered rows in ascending row order
            for(int g=0, r=0;;) {
                // filteredEmpty turns true once every group row index has been used, and
                // modelEmpty once every filtered row index has been used.
                boolean filteredEmpty = groups.size() <= g;
                boolean modelEmpty = filteredRows.size() <= r;

                if (filteredEmpty && modelEmpty) {
                    break;
                }

                boolean addGroup;
                // When one source is used up, the remaining rows all come from the other.
                if (modelEmpty || filteredEmpty) {
                    addGroup = !filteredEmpty;    
                } else {
                    // On equal indexes the filtered row is taken first; e.g. group rows [0,4] and
                    // filtered rows [1,2,5] give rows 0,1,2,4,5.
                    addGroup = groups.get(g) < filteredRows.get(r);
                }

                if (addGroup) {
                    // Both kinds of index are positions in the full model list of the materials
                    // datasource.
                    filteredList.add(models.get(groups.get(g++)));
                } else {
                    filteredList.add(models.get(filteredRows.get(r++)));
                }
            }

            // Hands the merged rows to the export table datasource of the document descriptor.
            documentDescriptor
                    .getDatasource("AVAILABLE_MATERIALS_IMP_EXP_TABLE_DESCRIPTOR_NAME")
                    .refresh(filteredList);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

     /**
     * {@inheritDoc}
     */
    public int getItemsCount() {
        // Counts only the filtered rows, not the group rows that setModelsToExport also adds.
        return director.getCenterWidgetFilteredRows().size();
    }

     /**
     * {@inheritDoc}
     */
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        // A new descriptor is made on each call.
        return new AvailableMaterialsImpExpDocumentDescriptor();
    }

    /**
     * {@inheritDoc}
     */
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }
}
