/*
 * Backs a manager form that turns one chosen material-determination item into a new MatDetRaw
 * record for the exclusion product, tied to a sales org, a distributor and one of its ship-to
 * addresses. init must run first: it reads the caller's AuCriteria, loads the product list and
 * item list, picks the MDItem by its OID and resolves the distributor and address, handing most of
 * these to the wrapper. refresh rebuilds the form model from that MDItem through the wrapper.
 * prepareResult checks the model's dates, then builds and stores the record, which save persists
 * and getResult returns.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlLockRepForShipToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForShipToModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class ManagerMatDetControlLockRepForShipToFormTransformer extends AbstractTransformer {
	/**
	 * init gives it the sales org code, material name, distributor and address before any refresh
	 * asks it to convert mdItem into the form model.
	 */
	private MatDetControlLockRepForShipToWrapper wrapper;
	/**
	 * Chosen in init by the "OID" criterion; refresh writes the form's dates into it, so they
	 * survive each rebuild of the model.
	 */
	private MDItem mdItem;
	/**
	 * Null until prepareResult assigns it, so save and getResult depend on prepareResult having
	 * run.
	 */
	private MatDetRaw matDetRaw;
	private ProductList productList;
	private AuCriteria paramCriteria;
	private OID userid;
	private Distributor distributor;
	private Address address;
	
	/*Устанавливаем код товара продукта исключения с SAP кодом 10119874*/
	private final String exclusionMaterial = "Exclusion material";
	private final String exclusionMaterialSapCode = "10119874";
	
	public ManagerMatDetControlLockRepForShipToFormTransformer(Application application, Object param) {
		super(application, param);
		wrapper = new MatDetControlLockRepForShipToWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		
		// Case-insensitive match on the one descriptor this form uses; any other descriptor gets
		// null. Registering it with putDatasource is what lets refresh and prepareResult find it
		// by name.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_MODEL_DS")) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}
		return null;
	}

	@Override
	public void refresh(String name, Object value) throws Exception {
		Datasource datasource = getDatasource(name);
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_MODEL_DS")) {
			
			//Сохраняем дату старта и дату конца, если они были установлены
			Object data = ((GenericDatasource) datasource).getData();
			// convertToDataModel builds a fresh model from mdItem, so dates already entered on the
			// form would be replaced by the item's own unless copied into mdItem first; only
			// non-null dates are copied, so an unset field keeps the item's value.
			if (data instanceof ManagerMatDetControlLockRepForShipToModel) {
				ManagerMatDetControlLockRepForShipToModel oldModel = (ManagerMatDetControlLockRepForShipToModel) data;
				if (oldModel.getStartDate() != null) {
					mdItem.setStartDate(oldModel.getStartDate());
				}
				if (oldModel.getFinishDate() != null) {
					mdItem.setFinishDate(oldModel.getFinishDate());
				}
			}
			
			ManagerMatDetControlLockRepForShipToModel model = (ManagerMatDetControlLockRepForShipToModel) wrapper.convertToDataModel(mdItem, ManagerMatDetControlLockRepForShipToModel.class.getName());
			datasource.setData(model);
		}
	}
	/**
	 * reload, update, validate and send do nothing here; the date checks live in prepareResult
	 * instead.
	 */
	@Override
	public void reload(String name, Object value) throws Exception {
	}

	@Override
	public void update(String datasourceName, Object value) throws AuException {
	}

	@Override
	public void validate(String datasourceName) throws Exception {
	}

	@Override
	public void send(String datasourceName) throws Exception {
	}

	@Override
	public void save(String datasourceName) throws Exception {
		// Persists whatever record the last prepareResult built.
		objectStorage.saveBO(matDetRaw);
	}

	public void prepareResult() throws Exception {
		
		Object oidObject = ((GenericDatasource) getDatasource("MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_MODEL_DS")).getData();
		ManagerMatDetControlLockRepForShipToModel managerMatDetControlLockRepForShipToModel = (ManagerMatDetControlLockRepForShipToModel) oidObject;
		
		UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
		String sessionid = userAccount.getSessionNumber();
		
		// The new record is assigned to the field before the date checks below, so if either check
		// throws, matDetRaw holds a record with no dates or codes set.
		userid = userAccount.getOid();
		// заполнить для сохранения в БД
		matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userid.toInt(),
				sessionid, Integer.parseInt(MDItemType.NEW.getTypeCode()));
		// Проверяем корректность задания даты
		if (DateUtil.compareDates(managerMatDetControlLockRepForShipToModel.getStartDate().getDate(), new Date()) < 0) {
			// A negative compareDates result is read as "earlier", matching the message, so any
			// start date ranked before the current moment is rejected.
			throw new AuErrorException(
					"Начальная дата не должна быть меньше текущей");
		}
		if (DateUtil.compareDates(managerMatDetControlLockRepForShipToModel.getFinishDate().getDate(), managerMatDetControlLockRepForShipToModel.getStartDate().getDate()) < 0) {
			// Same rule between the two dates: a zero result passes, so a finish equal to the
			// start is accepted.
			throw new AuErrorException(
					"Конечная дата не должна быть меньше начальной");
		}		

		matDetRaw.setStartDate(managerMatDetControlLockRepForShipToModel.getStartDate());
		matDetRaw.setFinishDate(managerMatDetControlLockRepForShipToModel.getFinishDate());
		matDetRaw.setIDocNumber(0);
			/* Установили продукт */
			matDetRaw.setProductSapCode(exclusionMaterialSapCode);
			
		
			// The IDoc serial is the local time of this call as 14 digits, year first down to
			// seconds, so a record built at 09:05:03 ends in "090503"; two records built in the
			// same second share a serial.
			LocalDateTime currentDate = LocalDateTime.now();
			// Создаем форматтер для нужного шаблона
		    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");        
		    // Форматируем дату и время
		    String formatDateTime = currentDate.format(formatter);
			matDetRaw.setIDocSerial(formatDateTime); // В формате “yyyyMMddHHmmss”
			matDetRaw.setRepItemCode(managerMatDetControlLockRepForShipToModel.getRepCode());
			
			matDetRaw.setSalesOrganization(managerMatDetControlLockRepForShipToModel.getSalesOrg());
			// Ship-to comes from the address resolved in init, while the distribution channel
			// comes from that address's distributor.
			matDetRaw.setShipTo(address.getSapCode());
			matDetRaw.setDistributionChannel(distributor.getDistributionChannelCode());
			matDetRaw.setLevel(managerMatDetControlLockRepForShipToModel.getLevel());
		
		// Only adds the record to the application's object storage; writing it to the database is
		// left to save.
		application.getObjectStorage().add(matDetRaw);
	}

	@Override
	public void init(Object value) throws Exception {
		paramCriteria = (AuCriteria) value;
		// The criteria must also carry "OID", "DistributorId" and "AddressId" for the lookups
		// below.
		String salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);
		wrapper.setMaterialName(exclusionMaterial);
		userid = application.getObjectStorage().getAuthorizedUser()
				.getUserAccount().getOid();
		// UserId is put into the same criteria before the item list query, so that query and every
		// later reloadMD run with it.
		paramCriteria.setCriterion("UserId", userid);
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);

		mdItem = (MDItem) mdListBulkBO.getMdItemList()
				.getBO(new OID(paramCriteria.getCriterion("OID")));
		
		OID distributorId = new OID( paramCriteria.getCriterion("DistributorId"));
		distributor = (Distributor) objectStorage.get(Distributor.class.getName(), distributorId);
		wrapper.setDistributor(distributor);
		
		OID addressId = new OID(paramCriteria.getCriterion("AddressId"));
		// Taken from the distributor's own address list, so the AddressId has to belong to the
		// distributor loaded above.
		address = (Address) distributor.getAddresses().getBO(addressId);
		wrapper.setAddress(address);
	}

	public void reloadMD() throws AuException {
		
		// Needs init first for paramCriteria and productList; it reruns the item query, removes
		// the entry stored under MDItemList's class name and OID.POSITIVE, and adds the new bulk
		// object, while mdItem still refers to the item picked in init.
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);
	}	

	public MatDetRaw getResult() {
		return matDetRaw;
	}

}
