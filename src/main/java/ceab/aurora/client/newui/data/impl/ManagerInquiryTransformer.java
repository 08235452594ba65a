/*
 * Loads one Inquiry by the "OID" criterion passed to init, rebuilds its distributor, product list,
 * material detail list, price list, quota and delivery address, and then shows it through two
 * datasources: a header form and a flat table of grouped item rows. makeDatasource registers the
 * datasource matching a descriptor name, and refresh re-renders the held inquiry into that
 * datasource's models. The convertModelToBo callbacks copy edited values back into the same
 * inquiry. refresh relies on init having set the inquiry field and on makeDatasource having
 * registered the named datasource. reload, save, validate, send and update do nothing.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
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

/**
 * Класс обеспечивает трансформацию данных (преобразование объектного представления
 * во внутреннее для формы представление, и обратно).
 */
@Deprecated
public class ManagerInquiryTransformer extends AbstractTransformer {

    /**
     * The single inquiry shared by both anonymous datasources and by refresh; it is null until
     * init runs getInquiry.
     */
    protected Inquiry inquiry;

    /**
     * Конструктор класса. Получает объект приложения для работы с БД.
     * @param application
     */
    public ManagerInquiryTransformer(Application application, Object param) {
        super(application);
        // init overwrites this, and checkAndSetupInquiry later reads it as an AuCriteria to find
        // the "selectedAddress" model.
        this.param = param;
    }

    /**
     * Коструирует и возвращает объект - источник данных соответствующей модели таблицы.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Stays null when the descriptor name matches neither literal, so nothing is registered
        // and the caller receives null.
        GenericDatasource datasource = null;

        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGER_INQUIRY_HEADER_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this) {
				@Override
				public void convertBoToModel(Object sourceBo) {
					Inquiry sourceInquiry = (Inquiry) sourceBo;
					OID oid = sourceInquiry.getOid();
		            // Only the id comes from the argument; every other field is read from the
		            // inquiry field, which refresh passes in as that argument.
		            InquiryHeaderModel inquiryHeaderModel = new InquiryHeaderModel(oid.toInt());
		            inquiryHeaderModel.setCreationDate(inquiry.getCreatingDate());
		            inquiryHeaderModel.setCurrencyName(inquiry.getCurrencyName());
		            inquiryHeaderModel.setDistributorName(inquiry.getDistributorName());
		            inquiryHeaderModel.setDistributorSapCode(inquiry.getDistributorSapCode());
		            inquiryHeaderModel.setNumber(inquiry.getNumber());
		            inquiryHeaderModel.setPlannedDeliveryDate(inquiry.getRequestDeliveryDate());
		            inquiryHeaderModel.setRemark(inquiry.getRemark());
		            inquiryHeaderModel.setUser(inquiry.getUser());
		            inquiryHeaderModel.setAddressName(inquiry.getAddressName());
		            // Hands the filled model to the superclass; convertModelToBo below reads it
		            // back from data as an InquiryHeaderModel.
		            super.convertBoToModel(inquiryHeaderModel);
				}
				@Override
				public void convertModelToBo() {
					// only the remark is editable in the header
					inquiry.setRemark(((InquiryHeaderModel)data).getRemark());
					}
			};
            putDatasource(datasource);
        }
        
        else

        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGER_INQUIRY_ITEM_MODEL_DS")) {
        	// The row descriptor for the group datasource is built from the same descriptor name.
        	datasource = new GroupDatasource(null, descriptor, this, ModelDescriptorsFactory.createTableDescriptor(descriptor.getDescriptorName())) {
				@Override
				public void convertBoToModel(Object data) {
					// refresh passes inquiry.getGroups() here, so each element is a Group of
					// InquiryItem objects.
					Collection<Group> items = (Collection<Group>) data;
					List<DataModel> itemModels = new ArrayList<DataModel>();
					int finalCases = 0;
					double finalCost = 0;
					double finalLcost = 0;
					double finalWeightBrutto = 0;
					double finalWeightNetto = 0;
					double finalPallets = 0;
					for (Group group: items) {
						// An empty group produces no rows at all, neither a header row nor a total
						// row.
						if (group.isEmpty())
							continue;
						// Rows are laid out as a group header, that group's items in iteration
						// order, then a group total. Groups A with two items and B with one give
						// A, a1, a2, total A, B, b1, total B, then the document total: 8 rows.
						// convertModelToBo depends on this order.
						InquiryGroupItemModel groupItemModel = new InquiryGroupItemModel(0);
						groupItemModel.setGroupName(group.getName());
						groupItemModel.setId(group.getOidAsInt());
						itemModels.add(groupItemModel);
						int cases = 0;
						double cost = 0;
						double lcost = 0;
						double weightBrutto = 0;
						double weightNetto = 0;
						double pallets = 0;
						Iterator iter = group.iterator();
						while (iter.hasNext()) {
							InquiryItem inquiryItem = (InquiryItem) iter.next();
							InquiryItemModel itemModel = new InquiryItemModel(inquiryItem.getOidAsInt());
							itemModel.setSapcode(inquiryItem.getSapCode());
							itemModel.setProductName(inquiryItem.getName());
							itemModel.setPrice(inquiryItem.getPrice());
							itemModel.setVat(inquiryItem.getVat());
							itemModel.setSurcharge(inquiryItem.getSurcharge());
							itemModel.setWeight(inquiryItem.getWeightBrutto());
							itemModel.setCasePerPallet(inquiryItem.getCasePerPallet());
							itemModel.setLayerPerPallet(inquiryItem.getLayerPerPallet());
							itemModel.setCasePerLayer(inquiryItem.getCasePerLayer());
							itemModel.setPallets(inquiryItem.getPallet());
							itemModel.setLayers(inquiryItem.getLayer());
							itemModel.setCases(inquiryItem.getCases());
							itemModel.setTotalCases(inquiryItem.getTotalCases());
							itemModel.setTotalWeightBrutto(inquiryItem.getTotalWeightBrutto());
							itemModel.setTotalWeightNetto(inquiryItem.getTotalWeightNetto());
							itemModel.setTotalCost(inquiryItem.getTotalCost());
							itemModel.setComment(inquiryItem.getRemark());
							itemModels.add(itemModel);
							// Group sums are built from each item's totals. Items with 3 and 5
							// total cases give cases = 8.
							cases += inquiryItem.getTotalCases().intValue();
							cost += inquiryItem.getTotalCost().doubleValue();
							weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
							weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
							pallets += inquiryItem.getTotalPallet().doubleValue();
						}
						InquiryTotalItem totalItem = new InquiryTotalItem(0);
						totalItem.setTotalCost(new AuMoney(cost));
						totalItem.setTotalCases(new AuInteger(cases));
						totalItem.setTotalWeightBrutto(new AuWeight(weightBrutto));
						totalItem.setTotalWeightNetto(new AuWeight(weightNetto));
						itemModels.add(totalItem);
						// Each group's sums are added into the document-wide totals.
						finalCost += cost;
						finalCases += cases;
						finalWeightBrutto += weightBrutto;
						finalWeightNetto += weightNetto;
					}
					// An empty or all-empty group collection yields an empty list with no document
					// total row.
					if (!itemModels.isEmpty()) {
						InquiryTotalItem totalItem = new InquiryTotalItem(0);
						// The document flag tells the grand total row apart from the per-group
						// total rows.
						totalItem.setDocument(true);
						totalItem.setTotalCost(new AuMoney(finalCost));
						totalItem.setTotalCases(new AuInteger(finalCases));
						totalItem.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
						totalItem.setTotalWeightNetto(new AuWeight(finalWeightNetto));
						itemModels.add(totalItem);
					}
					super.convertBoToModel(itemModels);
				}
				@Override
				public void convertModelToBo() {
					// data holds the row list built by convertBoToModel, possibly edited in the
					// table.
					List<DataModel> items = (List<DataModel>) data;
					Iterator<DataModel> iter = items.iterator();
					while (iter.hasNext()) {
						DataModel element = iter.next();
						// Only group header rows start work here. The item rows after them are
						// consumed by the inner loop through the same iterator, and total rows
						// fall through because they match no branch.
						if (element instanceof InquiryGroupItemModel) {
							InquiryGroupItemModel groupModel = (InquiryGroupItemModel) element;
							// The id was set from group.getOidAsInt() when the rows were built.
							Group group = inquiry.getGroup(groupModel.getId());
							// item models follow their group model in the same order as the group's items
							for (Object object : group) {
								// Advances the shared iterator once per item. The group's item
								// count and order must still match the rows, or the cast or next()
								// throws.
								InquiryItemModel itemModel = (InquiryItemModel) iter.next();
								InquiryItem bo = (InquiryItem) object;
								// Only pallets, layers, cases and the remark are written back;
								// prices and totals shown in the row are not copied.
								bo.setPallet(itemModel.getPallets());
								bo.setLayer(itemModel.getLayers());
								bo.setCases(itemModel.getCases());
								bo.setRemark(itemModel.getComment());
							}
						}
					}
				}
        	};
            putDatasource(datasource);
        }

        return datasource;
	}

	/**
     *
     * Переопределяется логика: сейчас - табличные данные исходно должны быть выгружены
     * из единственного внутреннего inquiry, а не из localList, который все переписывается,
     * выбирается, etc... etc...
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Compares contents, so any name equal to the literal takes this branch.
        if ("MANAGER_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName)) {
        	//when adding or duplicating header address holder is changed, and we must
        	//load this adress from db, so set Inquiry's address to this
            if (!(param instanceof EmptyFilterStub)) {
                // Any param other than the stub is cast to AddressModel, so another type throws
                // ClassCastException.
                AddressModel addressModel = (AddressModel) param;
                /*
                 * ID адреса берётся по индексу в списке активных адресов, а не по SAPCODE
                 */
                Distributor distributor = inquiry.getDistributor();
                AddressList addressList = distributor.getActiveAddressList();
                // getDistributorId() is used as a position in the active address list: 0 picks the
                // first active address.
                Address address = (Address) addressList.get(addressModel.getDistributorId());
                inquiry.setAddress(address);
            }
            // Rebuilds the header model from the inquiry so a newly set address name is displayed.
            Datasource inquiryHeaderDatasource = getDatasource(dataSourceName);
            ((GenericDatasource)inquiryHeaderDatasource).convertBoToModel(inquiry);
        }
        // Separate if rather than else-if; the content comparison above applies here too,
        // so a name matching neither literal leaves both models untouched.
        if ("MANAGER_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName)) {
        	// Rebuilds all item, group and total rows from the inquiry's current groups.
        	Datasource inquiryBodyDatasource = getDatasource(dataSourceName);
            ((GroupDatasource)inquiryBodyDatasource).convertBoToModel(inquiry.getGroups());
        }
    }

    /**
     * Не используется.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }
    
    /**
     * Like reload, save, validate and send have empty bodies, so edits applied through
     * convertModelToBo stay in the in-memory inquiry.
     */
    @Override
    public void save(String dataSourceName) throws Exception {
    }
    
    @Override
    public void validate(String dataSourceName) throws Exception {
    }
    
    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Заглушка.
     */
	@Override
	public void update(String dataSourceName, Object param)
			throws AuException, UnknownHostException {
	}

    /**
     * Загружает объект инквайри из базы.
     */
	@Override
	public void init(Object param) throws Exception {
		// Stored before checkAndSetupInquiry runs, because that method reads the "selectedAddress"
		// criterion from this field.
		this.param=param;
		getInquiry(param);
		// The boolean result is discarded, so an inquiry with bad items still loads.
		checkAndSetupInquiry(application, inquiry);
	}

	/**
     * Загружает Inquiry из базы данных по ID, который содержится в критерии.
     */
	protected void getInquiry(Object param) throws Exception {
		// param must be an AuCriteria that carries an integer "OID" criterion.
		AuCriteria criteria = (AuCriteria) param;
		int inquiryId = criteria.getIntCriterion("OID");
		LoggerContainer.debug("LOADING INQUIRY, ID=" + inquiryId);
		AuCriteria critInq = new AuCriteria(new OID(inquiryId));
		inquiry = (Inquiry) objectStorage.get(Inquiry.class.getName(), critInq);
	}

	/**
	 * Выполняет проверку данных, загруженных из базы.
	 */
	private boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception {
        // Bad items are cleared first and found again by checkAndAddBadItems once prices and
        // material details are in place.
        inquiry.clearBadItems();
        // Change events stay off throughout setup. They are re-enabled at the end and the changed
        // flag is reset, so loading does not leave the inquiry marked as modified.
        inquiry.setFireOnChange(false);

        Distributor distr;
        // For user type code 1, the authorized user itself is cast to Distributor; otherwise the
        // distributor is fetched by the inquiry's distributor id.
        if (application.getUserTypeCode() == 1) {
            distr = (Distributor) application.getObjectStorage().getAuthorizedUser();
        } else {
            distr = (Distributor)objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
        }
        inquiry.setDistributor(distr);
        // The entry is removed before being requested, so the following get does not return the
        // previously stored product list.
        objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
        ProductList pc = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        AuCriteria matDetListCriteria = new AuCriteria();
        // Every material detail level is requested, narrowed to the inquiry's address only when
        // one is already set.
        matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        // Read before the address fallback further down, so the address is sent only when one
        // is set.
        if (null != inquiry.getAddress()) {
            matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
        }
        MatDetList matdetList =  (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
        // The list is registered in objectStorage after being fetched.
        objectStorage.add(matdetList);

        // in case the inquiry is set to editable we must touch the database 
        // to receive the most current pricelist for the current distributor

        PriceList pl;
        // An editable inquiry gets the distributor's current price list, fetched, removed and
        // fetched again, and its id is recorded on the inquiry. A read-only inquiry looks up the
        // price list by its stored id and date.
        if (inquiry.isEditable()) {
	        AuCriteria critGetCurrent = new AuCriteria();
	        critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
			pl = (PriceList)objectStorage.get(PriceList.class.getName(), critGetCurrent);
			objectStorage.remove(PriceList.class.getName(), pl.getOid());
			pl = (PriceList)objectStorage.get(PriceList.class.getName(), critGetCurrent);
			inquiry.setPriceListId((DateOID) pl.getOid());
		    inquiry.setPriceList(pl);
		    inquiry.applyMatDet(matdetList);
        } else {
	        AuCriteria getInquiryPriceCriteria = new AuCriteria();
	        getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
	        // The date criterion uses day.month.year format, for example 05.03.2021.
	        getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
	        getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
	        
	        //проверяем наличие нужного ПЛ в базе
	        pl = (PriceList) objectStorage.get(PriceList.class.getName(), getInquiryPriceCriteria);
        }

        AuCriteria sapInfoCriteria = new AuCriteria();
        sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
        inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));
        
        // The currency comes from whichever price list the branch above selected.
        inquiry.setCurrency(pl.getCurrency());

		DivisionMap dm = (DivisionMap)objectStorage.get(DivisionMap.class.getName(), OID.POSITIVE);
		PersonalQuota pa = null;

		/* инициализация квоты при создании инквайри */
		if (inquiry.isEditable()) {
			// A quota is loaded and applied only for editable inquiries, keyed by distributor and
			// address.
			pa = getPersonalQuota(app, inquiry.getDistributorId(), inquiry.getAddressId());
			inquiry.setQuota(pa, pl);
		}		
		// setup needs the product list, price list and division map before calculate can compute
		// totals.
		inquiry.setup(pc, pl, dm);
		inquiry.calculate();
		//addressList and address setup
        AddressModel addressModel = (AddressModel) ((AuCriteria)param).getObjectCriterion("selectedAddress");
        if (addressModel != null) {
              // The first distributor address whose SAP code matches is chosen; with no match the
              // address stays unchanged.
              for (BusinessObject address: inquiry.getDistributorAddresses().getItems()) {
                  if (((Address)address).getSapCode().equals(addressModel.getSapCode())) {
                        inquiry.setAddress((Address)address);
                        break;
                  }	
              }
        } else if (null == inquiry.getAddress()) {
              // A placeholder address with OID 0 is inserted at the head of the list only when the
              // first entry is not already OID 0, so repeated setup does not add it twice.
              Address address = new Address(new OID(0), "<выберите адрес для доставки заказа>");
              if (0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt()) {                      
	              inquiry.getDistributorAddresses().add(0, address);
		  }
	      inquiry.setAddress(address);
        }

        inquiry.setFireOnChange(true);
		inquiry.setChanged(false);
        // isDD() возвращает 1 для true и 0 для false
		if (inquiry.isDD()==1) {
			AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());
			DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) objectStorage.get(DirectDeliveryFilterList.class.getName(), getDDs);			
			InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
		}
		// Items are checked against the price list and material details, then totals are
		// recalculated to reflect the result.
		inquiry.checkAndAddBadItems(pl, matdetList);
		inquiry.calculate();

		if (AuToolkit.getApplication().isFlavourMigration()) {
		    inquiry.setFlavour();
		}
		// Returns true only when no bad items remain.
		return !inquiry.hasBadItems();		
	}

    /**
     * Looks up the personal quota in the application's object storage using the distributor and
     * address ids as string criteria.
     */
    private PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId) throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        criteria.setCriterion("AddressId", shipToId.toString());
        criteria.setCriterion("getQuotaActive", "any string");
        return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
    }
}
