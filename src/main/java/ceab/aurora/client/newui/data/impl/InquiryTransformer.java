/*
 * Adapts one loaded Inquiry business object to the table data sources of the ordering screens, and
 * writes user edits back to it. init loads the inquiry by its OID criterion, attaches distributor,
 * product, material detail, price, SAP and division data (plus a quota for editable inquiries),
 * and recalculates it. makeDatasource then builds data sources chosen by descriptor name. refresh,
 * reload and update rebuild the header, address, item and total models from the shared inquiry
 * field, while save copies edited cells into the inquiry before storing it and send forwards it.
 * The address and delivery-type sources read that field when they are built, so init must run
 * before makeDatasource.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.data.model.InquiryGroupItemModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;
import core.aurora.service.log.LoggerContainer;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import sun.security.validator.ValidatorException;

/**
 * Transformer bound to a single inquiry that init or reload replaces. The header and item data
 * sources made here read whichever inquiry is current when they convert, not the one present when
 * they were created.
 */
@Deprecated
public class InquiryTransformer extends AbstractTransformer {

    /**
     * Inquiry loaded by getInquiry and prepared by checkAndSetupInquiry; it is null until init
     * runs.
     */
    protected Inquiry inquiry;

    /**
     * Only stores the load criteria; nothing is fetched until init is called with an AuCriteria
     * holding an OID.
     */
    public InquiryTransformer(Application application, Object param) {
        super(application);
        this.param = param;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Stays null for a descriptor name that matches no branch below, so an unknown name yields
        // null; names are compared ignoring case here.
        GenericDatasource datasource = null;
        // заголовок заказа
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("MANAGER_INQUIRY_HEADER_MODEL_DS")) {

            // The header source is created without data and is filled when refresh or reload
            // passes the inquiry to convertBoToModel. This branch does not return early, but none
            // of the later names can match, so it ends at the final return.
            datasource = new GenericDatasource(null, descriptor, this) {
                @Override
                public void convertBoToModel(Object data) {
                    // Only the id comes from the argument; every other value is read from the
                    // inquiry field, so callers pass that same inquiry, as refresh and reload do.
                    OID oid = ((Inquiry) data).getOid();
                    InquiryHeaderModel headerModel = new InquiryHeaderModel(oid.toInt());
                    headerModel.setCreationDate(inquiry.getCreatingDate());
                    headerModel.setCurrencyName(inquiry.getCurrencyName());
                    headerModel.setDistributorName(inquiry.getDistributorName());
                    headerModel.setDistributorSapCode(inquiry.getDistributorSapCode());
                    headerModel.setNumber(inquiry.getNumber());
                    headerModel.setPlannedDeliveryDate(inquiry.getRequestDeliveryDate());
                    headerModel.setRemark(inquiry.getRemark());
                    headerModel.setUser(inquiry.getUser());
                    headerModel.setAddressName(inquiry.getAddressName());
                    super.convertBoToModel(headerModel);
                }

                @Override
                public void convertModelToBo() {
                    // Remark is the only header value written back; the other header fields are
                    // shown but never saved from the model.
                    inquiry.setRemark(((InquiryHeaderModel) data).getRemark());
                }
            };
            // Registering under the descriptor lets refresh, reload and save find the source by
            // name through getDatasource.
            this.putDatasource(datasource);
        }
        // поиск по адресам в заказе
        if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            // Addresses are read at creation time, so init must already have set the distributor;
            // later address changes reach this source only through reload.
            Distributor distributor = inquiry.getDistributor();
            AddressList addressList = distributor.getActiveAddressList();
            List<AddressModel> addressModelList = convertToAddressModel(addressList);
            datasource = new GenericDatasource(addressModelList, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        // Итоги в форме создания
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS")) {
            // The totals source takes its table layout from the descriptor name and starts without
            // rows; refresh passes it the inquiry groups after a delivery type is picked.
            datasource = new GroupDatasource(null, descriptor, this,
                    ModelDescriptorsFactory.createTableDescriptor(descriptor.getDescriptorName())) {
                @Override
                public void convertBoToModel(Object data) {

                }
            };
            putDatasource(datasource);
            return datasource;
        }
        // Способы доставки
        if (descriptor.getDescriptorName().equalsIgnoreCase("DELIVERY_TYPE_MODEL_DS")) {
            List<DeliveryTypeModel> models = new ArrayList<DeliveryTypeModel>();
            // Each entry of the distributor's delivery-type list is cast to DeliveryType. The
            // model id is the delivery type's OID as an int, which refresh later writes back
            // through setDeliveryTypeId.
            for (Object object : inquiry.getDistributor().getDeliveryTypeList()) {
                DeliveryType deliveryType = (DeliveryType) object;
                DeliveryTypeModel deliveryTypeModel = new DeliveryTypeModel(deliveryType.getOid().toInt());
                deliveryTypeModel.setName(deliveryType.getName());
                deliveryTypeModel.setMaxWeight(deliveryType.getMaxWeight());
                deliveryTypeModel.setPallets(deliveryType.getPallets());
                models.add(deliveryTypeModel);
            }

            // Unlike the other group sources, the layout here is always the one named
            // DELIVERY_TYPE_MODEL_DS, whatever letter case the requested name used.
            datasource = new GroupDatasource(models, descriptor, this,
                    ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"));
            putDatasource(datasource);
            return datasource;
        }
        // Список товаров заказа
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS")
                || descriptor.getDescriptorName().equalsIgnoreCase("MANAGER_INQUIRY_ITEM_MODEL_DS")) {
            // The items source starts empty and is filled by refresh, reload or update, each of
            // which passes inquiry.getGroups().
            datasource = new GroupDatasource(null, descriptor, this,
                    ModelDescriptorsFactory.createTableDescriptor(descriptor.getDescriptorName()))  {
                /*
                 * Переопределяем метод, чтобы сформировать правильную таблицу
                 */
                @Override
                public void convertBoToModel(Object data) {
                    // Flattens the groups into one row list: for each non-empty group a header
                    // row, its item rows and a group total row, then one document total row.
                    // Example: group A with items of 3 and 5 cases costing 10.0 and 20.0, and
                    // group B with one item of 2 cases costing 5.0, give eight rows: A header, two
                    // items, A total (8 cases, 30.0), B header, one item, B total (2 cases, 5.0),
                    // and a grand total of 10 cases and 35.0.
                    Collection<Group> orderGroups = (Collection<Group>) data;
                    List<DataModel> inquiryItems = new ArrayList<DataModel>();
                    int finalcases = 0;
                    double finalCost = 0.0;
                    double finalLcost = 0.0;
                    double finalweightBrutto = 0.0;
                    double finalweightNetto = 0.0;
                    double finalpallets = 0.0;
                    for (Group orderGroup : orderGroups) {
                        // отображение товаров только для непустых групп
                        if (!orderGroup.isEmpty()) {
                            // заголовок для этой таблицы
                            InquiryGroupItemModel groupData = new InquiryGroupItemModel(0);
                            // The header row is built with id 0 and then given the group OID,
                            // which convertModelToBo uses to look the group up again.
                            groupData.setGroupName(orderGroup.getName());
                            groupData.setId(orderGroup.getOidAsInt());
                            inquiryItems.add(groupData);
                            // добавляем товары для группы
                            int cases = 0;
                            double cost = 0.0;
                            double lcost = 0.0;
                            double weightBrutto = 0.0;
                            double weightNetto = 0.0;
                            double pallets = 0.0;
                            // The iteration order of the group fixes the order of the item rows,
                            // and convertModelToBo relies on the same order when it reads them
                            // back.
                            for (Object object : orderGroup) {
                                InquiryItem item = (InquiryItem) object;
                                // добавляем строку товара
                                InquiryItemModel rowData = new InquiryItemModel(item.getOidAsInt());
                                rowData.setSapcode(item.getSapCode());
                                rowData.setProductName(item.getName());
                                rowData.setPrice(item.getPrice());
                                rowData.setVat(item.getVat());
                                rowData.setSurcharge(item.getSurcharge());
                                rowData.setWeight(item.getWeightBrutto());
                                rowData.setCasePerPallet(item.getCasePerPallet());
                                rowData.setLayerPerPallet(item.getLayerPerPallet());
                                rowData.setCasePerLayer(item.getCasePerLayer());
                                rowData.setPallets(item.getPallet());
                                rowData.setLayers(item.getLayer());
                                rowData.setCases(item.getCases());
                                rowData.setTotalCases(item.getTotalCases());
                                rowData.setTotalWeightBrutto(item.getTotalWeightBrutto());
                                rowData.setTotalWeightNetto(item.getTotalWeightNetto());
                                rowData.setTotalCost(item.getTotalCost());
                                rowData.setComment(item.getRemark());
                                inquiryItems.add(rowData);
                                // считаем сумму
                                cases += item.getTotalCases().intValue();
                                cost += item.getTotalCost().doubleValue();
                                weightBrutto += item.getTotalWeightBrutto().doubleValue();
                                weightNetto += item.getTotalWeightNetto().doubleValue();
                                pallets += item.getTotalPallet().doubleValue();
                            }
                            // добавляем строку с итогом по группе
                            InquiryTotalItem groupTotalData = new InquiryTotalItem(0);
                            groupTotalData.setTotalCost(new AuMoney(cost));
                            groupTotalData.setTotalCases(new AuInteger(cases));
                            groupTotalData.setTotalWeightBrutto(new AuWeight(weightBrutto));
                            groupTotalData.setTotalWeightNetto(new AuWeight(weightNetto));
                            inquiryItems.add(groupTotalData);
                            // Считаем итог по всему заказу
                            finalCost += cost;
                            finalcases += cases;
                            finalweightBrutto += weightBrutto;
                            finalweightNetto += weightNetto;
                        }
                    }
                    // итоговая строка по документу только если не пустое наполнение
                    if (!inquiryItems.isEmpty()) {
                        InquiryTotalItem grandTotalData = new InquiryTotalItem(0);
                        grandTotalData.setDocument(true);
                        grandTotalData.setTotalCost(new AuMoney(finalCost));
                        grandTotalData.setTotalCases(new AuInteger(finalcases));
                        grandTotalData.setTotalWeightBrutto(new AuWeight(finalweightBrutto));
                        grandTotalData.setTotalWeightNetto(new AuWeight(finalweightNetto));
                        inquiryItems.add(grandTotalData);
                    }

                    // The flat list, including header and total rows, becomes the table data of
                    // this source.
                    super.convertBoToModel(inquiryItems);
                }

                // Переопределяем конвертер модели в БО, записываем те значения, что ввел пользователь в ячейках
                @Override
                public void convertModelToBo() {
                    // кол-во паллет, слоев и коробок в строке таблицы для этого item
                    List<DataModel> inquiryItems = ((List<DataModel>) data);
                    // Walks the flat list built by convertBoToModel. At each group header row, it
                    // takes exactly as many following rows as the group holds items and pairs them
                    // in iteration order. Total rows are passed over by the outer loop because
                    // they are not group rows.
                    Iterator<DataModel> it = inquiryItems.iterator();
                    while (it.hasNext()) {
                        DataModel itemData = it.next();
                        if (itemData instanceof InquiryGroupItemModel) {
                            InquiryGroupItemModel groupData = (InquiryGroupItemModel) itemData;
                            // The rows must still match the current group contents: if the group
                            // has more items than there are item rows after its header, it.next()
                            // reaches a total row and the cast to InquiryItemModel throws.
                            Group group = inquiry.getGroup(groupData.getId());
                            for (Object object : group) {
                                InquiryItemModel rowData = (InquiryItemModel) it.next();
                                InquiryItem item = (InquiryItem) object;
                                // Only pallets, layers, cases and comment are copied; price,
                                // weight and total values in the row are not written back.
                                item.setPallet(rowData.getPallets());
                                item.setLayer(rowData.getLayers());
                                item.setCases(rowData.getCases());
                                item.setRemark(rowData.getComment());
                            }
                        }
                    }
                }
            };
            putDatasource(datasource);
            return datasource;
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {

        // The header names double as address-selection events: a real AddressModel changes the
        // delivery address before the header is redrawn, while an EmptyFilterStub only redraws.
        // Names are compared exactly here, unlike in makeDatasource.
        if (("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName))
                || ("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName))
                || ("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName))
                || ("MANAGER_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName))) {
            if (!(param instanceof EmptyFilterStub)) {
                AddressModel addressModel = (AddressModel) param;
                Distributor distributor = inquiry.getDistributor();
                AddressList addressList = distributor.getActiveAddressList();
                // getDistributorId holds the address position number minus one, as set in
                // convertToAddressModel; for example, position 3 gives 2, which is passed to get
                // on the active address list.
                Address address = (Address) addressList.get(addressModel.getDistributorId());
                inquiry.setAddress(address);
            }
            // отображаем информацию из БО модели InquiryHeaderModel в GenericDatasource
            Datasource headerDatasource = getDatasource(dataSourceName);
            ((GenericDatasource) headerDatasource).convertBoToModel(inquiry);
        }
        // Перезагрузка товаров в заказе
        if (("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName))
                || ("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName))
                || ("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName))
                || ("MANAGER_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName))) {
            // Rebuilds all item, group total and document total rows from the current groups.
            Datasource orderBodyDatasource = getDatasource(dataSourceName);
            ((GroupDatasource) orderBodyDatasource).convertBoToModel(inquiry.getGroups());
        }
        // Рассчет итогов в позициях формы создания заказа при выборе способа доставки
        if (("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS".equals(dataSourceName))
                || ("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS".equals(dataSourceName))) {
            // Извлекаем id и устанавливаем в БО
            if (param instanceof DeliveryTypeModel) {
                // Picking a delivery type stores its id on the inquiry; any other param leaves the
                // delivery type as it was.
                inquiry.setDeliveryTypeId(((DeliveryTypeModel) param).getId());
            }
            // передаем группы заказа в источник данных итогов
            Datasource headerDatasource = getDatasource(dataSourceName);
            ((GenericDatasource) headerDatasource).convertBoToModel(inquiry.getGroups());
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Whatever dataSourceName is given, reload refreshes the DISTRIBUTOR header source, the
        // address source and the DISTRIBUTOR item source. The header and item sources must already
        // exist, because their lookup results are cast and used directly.
        this.param = param;
        // обновляем БО
        init(param);
        // Заголовок заказа
        // отображаем информацию из БО модели InquiryHeaderModel в GenericDatasource
        Datasource headerDatasource = getDatasource("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS");
        ((GenericDatasource) headerDatasource).convertBoToModel(inquiry);
        // Перезагрузка адресов дистрибьютора
        Distributor distributor = inquiry.getDistributor();
        AddressList addressList = distributor.getActiveAddressList();
        Datasource addressDatasource = getDatasource("ADDRESS_SEARCH_FILTER_LIST_DS");
        // The address source is created on demand; makeDatasource registers and fills it, and
        // setData below replaces that content with a freshly built list.
        if (addressDatasource == null) {
            addressDatasource = makeDatasource(ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"));
        }
        List<AddressModel> addressModelList = convertToAddressModel(addressList);
        addressDatasource.setData(addressModelList);
        // Перезагрузка товаров в заказе
        Datasource orderBodyDatasource = getDatasource("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS");
        ((GroupDatasource) orderBodyDatasource).convertBoToModel(inquiry.getGroups());
    }

    @Override
    public void init(Object param) throws Exception {
        // param must be stored first, because checkAndSetupInquiry reads the selectedAddress
        // criterion from this field, not from its arguments. Its boolean result is ignored here,
        // so bad items do not stop initialisation.
        this.param = param;
        getInquiry(param);
        checkAndSetupInquiry(application, inquiry);
    }

    protected void getInquiry(Object param) throws Exception {
        // param must be an AuCriteria whose OID criterion is an int. A fresh criteria holding only
        // that OID is used for the lookup, so other criteria in param do not affect the query.
        AuCriteria auCriteria = (AuCriteria) param;
        // determine inquiry's id here
        int inquiryId = auCriteria.getIntCriterion("OID");
        LoggerContainer.debug("LOADING INQUIRY, ID=" + inquiryId);
        AuCriteria critInq = new AuCriteria(new OID(Integer.valueOf(inquiryId)));
        inquiry = (Inquiry) objectStorage.get(Inquiry.class.getName(), critInq);
    }

    private boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception {
        // Change events stay off for the whole setup and are turned back on near the end together
        // with setChanged(false), so loading and recalculation do not mark the inquiry as edited.
        inquiry.clearBadItems();
        inquiry.setFireOnChange(false);

        Distributor distributor = null;
        // User type 1 means the logged-in user is itself the distributor; for any other user type,
        // the distributor is loaded by the inquiry's distributor id.
        if (application.getUserTypeCode() == 1) {
            distributor = (Distributor) application.getObjectStorage().getAuthorizedUser();
        } else

            distributor = (Distributor) objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
        inquiry.setDistributor(distributor);

        // Same remove-then-get pattern as for the editable price list: the product list is dropped
        // from the object storage and then requested again.
        objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
        ProductList pc = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        AuCriteria matDetListCriteria = new AuCriteria();
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        // Read before the address fallback further down, so the address is sent only when one
        // is set.
        if (null != inquiry.getAddress()) {
            matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
        }
        MatDetList matdetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
        // The fetched material detail list is added to the storage; switchList later asks the
        // storage for a MatDetList by class name only.
        objectStorage.add(matdetList);

        PriceList pl;
        // Editable inquiries take the distributor's current price list and also apply material
        // details. Read-only ones ask for the price list with the stored OID and the inquiry date
        // in dd.MM.yyyy form.
        if (inquiry.isEditable()) {
            // getting current list price
            AuCriteria critGetCurrent = new AuCriteria();
            critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
            pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
            // removing price from storage and loading it again
            objectStorage.remove(PriceList.class.getName(), pl.getOid());
            pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
            // The price list OID is cast to DateOID before it is stored as the inquiry's price
            // list id.
            inquiry.setPriceListId((DateOID) pl.getOid());
            inquiry.setPriceList(pl);
            inquiry.applyMatDet(matdetList);
        } else {
            // geting price list that was actual at moment of order's creation
            AuCriteria getInquiryPriceCriteria = new AuCriteria();
            getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId()
                    .toString());
            getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
            getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
            pl = (PriceList) objectStorage.get(PriceList.class.getName(), getInquiryPriceCriteria);
        }
        AuCriteria sapInfoCriteria = new AuCriteria();
        sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
        inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));

        // the currency is taken from the price list
        inquiry.setCurrency(pl.getCurrency());

        DivisionMap dm = (DivisionMap) objectStorage.get(DivisionMap.class.getName(), OID.POSITIVE);
        // The quota is looked up for the address set at this point; choosing an address from
        // selectedAddress happens afterwards.
        if (inquiry.isEditable()) {
            PersonalQuota pa = getPersonalQuota(app, inquiry.getDistributorId(), inquiry.getAddressId());
            inquiry.setQuota(pa, pl);
        }

        inquiry.setup(pc, pl, dm);
        inquiry.calculate();

        // A selectedAddress criterion takes precedence over the stored address: the distributor
        // address with the same SAP code is set, and if none matches, the address stays unchanged.
        AddressModel addressModel = (AddressModel) ((AuCriteria) param)
                .getObjectCriterion("selectedAddress");
        if (addressModel != null) {
            for (BusinessObject address : inquiry.getDistributorAddresses().getItems()) {
                if (((Address) address).getSapCode().equals(addressModel.getSapCode())) {
                    inquiry.setAddress((Address) address);
                    break;
                }
            }
        } else if (null == inquiry.getAddress()) {
            // With no address, a placeholder with OID 0 is put first in the distributor's address
            // list and selected. The check on the first element's OID keeps repeated setups from
            // inserting it twice.
            Address address = new Address(new OID(Integer.valueOf(0)), "<выберите адрес для доставки заказа>");
            if(0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt())
                inquiry.getDistributorAddresses().add(0, address);
            inquiry.setAddress(address);
        }
        inquiry.setFireOnChange(true);
        inquiry.setChanged(false);

        // For direct-delivery inquiries (isDD() equal to 1), the distributor's direct-delivery
        // filters are loaded and applied against the now final address, so this step must follow
        // the address selection above.
        if (inquiry.isDD() == 1) {
            AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());
            DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) objectStorage.get(
                    DirectDeliveryFilterList.class.getName(), getDDs);

            // remove all DDs unless current filter
            InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
        }

        // Bad items are checked against the chosen price list and material details, and the
        // inquiry is calculated again after that check.
        inquiry.checkAndAddBadItems(pl, matdetList);
        inquiry.calculate();

        if (AuToolkit.getApplication().isFlavourMigration()) {
            inquiry.setFlavour();
        }
        // True when no bad items remain after the check above.
        return !inquiry.hasBadItems();
    }

    /**
     * get personal agreement by distributor and address. Needed to determine, whether agreement active or
     * not.
     *
     * @param app application
     * @param distributorId distributor id
     * @param shipToId destination address id
     * @return personal agreement
     */
    private PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId) throws Exception {
        // Both ids are converted with toString, so neither may be null; getQuotaActive is sent
        // with a fixed text value.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        criteria.setCriterion("AddressId", shipToId.toString());
        criteria.setCriterion("getQuotaActive", "any string");
        return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
    }

    private List<AddressModel> convertToAddressModel(AddressList addressList) {
        final List<AddressModel> addressModelList = new ArrayList<>();
        addressList.forEach(new Consumer<Address>() {
            @Override
            public void accept(Address address) {
                // The model id is the address OID, while getDistributorId receives the one-based
                // position number minus one; for example, position 1 becomes 0. refresh uses that
                // value to fetch the address back from the active list.
                AddressModel addressModel = new AddressModel(address.getOid().toInt());
                addressModel.setName(address.getName());
                addressModel.setSapCode(address.getSapCode());
                addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);
                addressModelList.add(addressModel);
            }
        });
        return addressModelList;
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // Order matters: edited cells are copied into the inquiry by convertModelToBo before
        // saveBO stores it. The cast to GenericDatasource also holds for the group sources, since
        // they are assigned to that type in makeDatasource.
        super.save(dataSourceName);
        ((GenericDatasource) getDatasource(dataSourceName)).convertModelToBo();
        objectStorage.saveBO(inquiry);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
        throw new ValidatorException("XYZ");
    }

    @Override
    public void send(String dataSourceName) throws Exception {
        // The inquiry is sent as it currently is; no data source is converted first, so model
        // edits not yet copied in by save or update are not included.
        objectStorage.sendBO(inquiry);
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
        // Handles one edited item row: the row id, which convertBoToModel set from the item OID,
        // locates the item; for example, row id 57 looks up OID 57.
        if ((dataSourceName.equals("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS"))
                || (dataSourceName.equals("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS"))
                || (dataSourceName.equals("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS"))
                || (dataSourceName.equals("MANAGER_INQUIRY_ITEM_MODEL_DS"))) {

            InquiryItemModel rowData = (InquiryItemModel) param;
            OID oid = new OID(Integer.valueOf(rowData.getId()));
            try {
                InquiryItem inquiryItem = (InquiryItem) inquiry.seekItem(oid);
                inquiryItem.setPallet(new Integer(rowData.getPallets().intValue()).intValue());
                inquiryItem.setLayer(new Integer(rowData.getLayers().intValue()));
                inquiryItem.setCases(new Integer(rowData.getCases().intValue()));
                inquiryItem.setRemark(rowData.getComment());
            } catch (Exception ex) {
                // A failure while finding or updating the item is only logged; the rebuild below
                // still runs, so the table shows the values the inquiry actually holds.
                LoggerContainer.error(ex.getMessage());
            }
            GroupDatasource inquiryBodyDS = (GroupDatasource) getDatasource(dataSourceName);
            inquiryBodyDS.convertBoToModel(inquiry.getGroups());
        }
    }

    public boolean switchList() throws Exception {
        // полный список без заказанных коробок остается полным
        if (inquiry.getFullList() && inquiry.getTotalCases().intValue() == 0) {
            return true;
        }
        // Material details are read from the object storage by class name alone before switching;
        // the result is the inquiry's full-list flag after the switch.
        MatDetList matdetList = (MatDetList) application.getObjectStorage().get(MatDetList.class.getName());
        inquiry.applyMatDet(matdetList);
        DivisionMap dm = (DivisionMap) application.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
        inquiry.switchList(dm);
        return inquiry.getFullList();
    }
}
