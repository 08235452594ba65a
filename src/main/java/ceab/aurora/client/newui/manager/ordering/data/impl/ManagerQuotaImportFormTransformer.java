/*
 * Shows imported quota rows and saves them as one GroupQuota of PersonalQuotaItems. init makes
 * sure a cached ImportedQuota exists and loads it, together with product, distributor and region
 * lists. It also sets the default save options. Two datasources feed the form: the imported items
 * go through a QuotaItemModelWrapper, and the save options are passed as they are. delete and
 * update change the cached collection in place. save rejects empty or erroneous data and builds
 * the quota items, archiving matching existing quotas. It then persists the group, turns a
 * database concurrency error into a ConcurrencyException, and clears the import only when the save
 * succeeds.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.quota.GroupQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.business.quota.imp.ComparableQuotaItem;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.QuotaItemModelWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.SaveOptionsModel;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.impl.ConcurrentTransformer;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.sql.BatchUpdateException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ManagerQuotaImportFormTransformer extends AbstractTransformer
	implements ConcurrentTransformer {

	/** Коллекция импортированных эл-тов квоты */
	private ImportedQuota importedQuota;
	
	/** Форматтер для даты */
	private SimpleDateFormat formatter = 
		DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm:ss");	
	
	/** Опции сохранения */
	private int SAME_UPDATE_AND_ARCHIVE = 0;
	private int SAME_SOURCE = 1;
	private int SAME_IGNORE = 2;	

    /**
     * Created in init and recreated after every successful save, so refresh shows the defaults
     * again.
     */
    private SaveOptionsModel saveOptionsModel;

    // если файл для загрузки квоты не выбран, то значение будет такое 
    private String quotaFileName = "Не выбран";
	
    private boolean clearDataAfterLoadingForm;
	
	/** Конструктор. */
	public ManagerQuotaImportFormTransformer(Application application, Object param) {
		super(application, param);
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		
		GenericDatasource dataSource = null;
		
		// The two name checks are independent. Any other descriptor name returns null and
		// registers nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("SAVEOPTIONSMODEL_MODEL_DS")) {
			dataSource = new GenericDatasource(null, descriptor, this);
			putDatasource(dataSource);
		}
		
		if(descriptor.getDescriptorName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			dataSource = new GenericDatasource(null, descriptor, this);			
			QuotaItemModelWrapper centerWrapper = new QuotaItemModelWrapper();
			dataSource.setWrapper(centerWrapper);
			
			putDatasource(dataSource);
		}		
		
		return dataSource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		
		if(datasource.getName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			// Uses the wrapper set in makeDatasource to turn the cached ImportedQuota into the
			// table's model list.
			ImportedQuotaItemModelList modelList = (ImportedQuotaItemModelList) datasource.getWrapper().convertToDataModelList(importedQuota, ImportedQuotaItemModelList.class.getName());
			datasource.setData(modelList);
		}
		
		if (datasource.getName().equalsIgnoreCase("SAVEOPTIONSMODEL_MODEL_DS")) {
			datasource.setData(saveOptionsModel);
		}
	}
	
    public void setQuotaFileName(String quotaFileName) {
		this.quotaFileName = quotaFileName;
        // saveOptionsModel is only created in init, so init must run before a non-null name is set
        // here.
        if (quotaFileName != null) { // если выбран файл для загрузки
            saveOptionsModel.setSelectedFile(quotaFileName);
        }
    }
	
	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		// A null model is ignored, and so is any datasource other than the imported-items one.
		if (dataModel == null) { return; }
		
		if(dataSourceName.equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			// The model id is parsed with Integer.valueOf, so a non-numeric id throws
			// NumberFormatException before anything is deleted. The item is removed from storage
			// first and then from the cached collection.
			application.getObjectStorage().delete(ImportedQuotaItem.class.getName(), new OID(Integer.valueOf(dataModel.getId())));
			importedQuota.removeOid(new OID(Integer.valueOf(dataModel.getId())));
		}
	}	

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		if(datasource.getName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			// Replaces the cached collection with the one that storage returns for an empty
			// criteria.
			importedQuota = (ImportedQuota) application.getObjectStorage().get(ImportedQuota.class.getName(), new AuCriteria());
		}
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		Integer id = (Integer) param;
		Datasource datasource = getDatasource(dataSourceName);
		
		// A null id does nothing. Otherwise the old entry is dropped and a fresh copy read from
		// storage is added, so the cache holds the stored version of that item.
		if(datasource.getName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS") && id != null) {
			importedQuota.removeOid(new OID(id));
			ImportedQuotaItem bo = (ImportedQuotaItem) application.getObjectStorage().get(ImportedQuotaItem.class.getName(), new OID(id));
			importedQuota.addBO(bo);
		}
	}
	
	@Override
	public void refreshBOVersion() throws AuException {
	}	

	@Override
	public void validate(String dataSourceName) throws Exception {		
	}

	@Override
	public void send(String dataSourceName) throws Exception {		
	}
	
	@Override
	public void save(String dataSourceName) throws Exception {
		// validation
		if (importedQuota.size() <= 0) {
			// Nothing is built or saved when the import is empty or contains rows with errors.
			throw new AuErrorException("Отсутствуют данные");
		}
		if (importedQuota.hasErrors()) {
			throw new AuErrorException("Импортированные данные содержат ошибки");
		}

		// The option is fixed at 0 here. As a result, rows with matching quotas take the archive
		// branch, and every other row takes the last branch.
		int saveOption = SAME_UPDATE_AND_ARCHIVE;
		GroupQuota groupQuota = new GroupQuota(new OID(1));
		
		for (Object objItem : importedQuota) {
			ImportedQuotaItem item = (ImportedQuotaItem) objItem;
			
			// пропускаем одинаковую строку
			if(saveOption == 2 && item.hasSameItems()) {
				// Rows with matching quotas are skipped, but only under option 2.
				continue;
			} else if (saveOption == 0 && item.hasSameItems()) {
				// Заархивировать
				OID sameQuotaOID = null;
				// Each matching existing quota is added back under its own OID and version, with
				// isActive false and no parent.
				for (ComparableQuotaItem bo : item.getObtainedSameItems()) {							
					groupQuota.add(createQuotaItem(bo.getOid(),
							 					   item.getObtainedProduct(),
							 					   item.getObtainedDistributor(), 
							 					   bo.getInitialQuantity(),
							 					   bo.getQuantity(),
							 					   bo.getQuotaStartDate().format(), 
							 					   bo.getQuotaFinishDate().format(), 
							 					   bo.getQuotaTypeEnum(), 
							 					   bo.getShipToId(), 
							 					   item.getObtainedRegion(), 
							 					   bo.getTimeType(), 
							 					   bo.getPortable(), false, null, bo.getVersion()));
					// If there are several matches, only the last one's OID is kept, and the new
					// item points to it as its parent.
					sameQuotaOID = bo.getOid();
				}
				
				// создадим новый
				int initialQuantity = item.getObtainedQuantity();
				// The new item keeps the imported quantity as its initial quantity, while its
				// current quantity is adjusted by the matching quota (see calcNewQuantity).
				int quantity = calcNewQuantity(item, 0);
				
				// The new active item carries the imported row's own version.
				groupQuota.add(createQuotaItem(new OID(-1),
						 					   item.getObtainedProduct(),
						 					   item.getObtainedDistributor(), 
						 					   initialQuantity,
						 					   quantity, 
						 					   item.getQuotaStartDate(), 
						 					   item.getQuotaFinishDate(), 
						 					   item.getQuotaType(), 
						 					   item.getObtainedShipToAddress() == null ? null : item.getObtainedShipToAddress().getOidAsInt(), 
						 					   item.getObtainedRegion(), 
						 					   item.getTimeType(), 
						 					   item.getIsPortable(), true, sameQuotaOID, item.getVersion()));				
			} else {
				// неизвестная или пустая опция или SAME_SOURCE
				int initialQuantity = item.getObtainedQuantity();
				// Under option 0 this branch only sees rows without matches, so the quantity is
				// simply the imported quantity.
				int quantity = calcNewQuantity(item, saveOption);
				
				// getOID reuses a matching quota's OID when one exists and gives OID -1 otherwise.
				// Version 0 is passed in both cases.
				groupQuota.add(createQuotaItem(getOID(item),
							 				   item.getObtainedProduct(),
							 				   item.getObtainedDistributor(), 
							 				   initialQuantity,
							 				   quantity,
							 				   item.getQuotaStartDate(), 
							 				   item.getQuotaFinishDate(), 
							 				   item.getQuotaType(), 
							 				   item.getObtainedShipToAddress() == null ? null : item.getObtainedShipToAddress().getOidAsInt(), 
							 				   item.getObtainedRegion(), 
							 				   item.getTimeType(), 
							 				   item.getIsPortable(), 
							 				   true, null, 0));
			}
		}
		
		// The group is added to storage before saveBO is called on it.
		application.getObjectStorage().add(groupQuota);
		
		try {
			application.getObjectStorage().saveBO(groupQuota);
		} catch (AuException auException) {
			//Проверим ошибку на конкурентную версию
			if (auException.getCause() instanceof BatchUpdateException) {
				// Only a BatchUpdateException cause with error code 20999 is treated as a
				// concurrency conflict. Every other failure is rethrown unchanged.
				BatchUpdateException dbException = (BatchUpdateException) auException.getCause();
				if (dbException.getErrorCode() == 20999) { //Concurrency error
					// The message asks the user to refresh the form and repeat the import.
					throw new ConcurrencyException("Квота уже была обновлена другим пользователем! " +
							"Обновите форму и повторите операцию импорта.");
				}
			}
			
			// отдаем общую ошибку
			throw auException;
		}
		
		// The import is cleared only after a successful save, so a failed save leaves the rows in
		// place for another attempt.
		importedQuota.clear();
		
		// после save() datamodel обновляется
		saveOptionsModel = createSaveOptionsModel();
		
		// The parent save runs last, after the cache has been cleared and the options reset.
		super.save(dataSourceName);
	}
	
	/** Создает SaveOptionsModel со значениями по умолчанию*/
	private SaveOptionsModel createSaveOptionsModel() {
		// The defaults are the same texts a fresh form shows: the update-initial-quantity choice
		// and the no-file-selected label.
		SaveOptionsModel model = new SaveOptionsModel(0);
		model.setSameQuotas("Обновить исходное кол-во");
		model.setSelectedFile("Не выбран");
		return model;
	}
	
	/** Вычисляет новое значение quantity */
	private int calcNewQuantity(ImportedQuotaItem item, int option) {
		// Without a match, the imported quantity is returned unchanged.
		if(!item.hasSameItems()) {
			return item.getObtainedQuantity();
		} else {
			// With a match, the quantity already used is kept and shifted by the change in the
			// initial quantity. For example, with old quantity 30, old initial 50 and imported 80,
			// the result is 30 + 80 - 50 = 60.
			int oldQuantity = item.getOneSameItem().getQuantity();
			int oldInitialQuantity = item.getOneSameItem().getInitialQuantity();
			int newInitialQuantity = item.getObtainedQuantity();
			
			switch (option) {
			case 0: case 1:	// одинаковые номенклатуры или архивировать (будет новый)			
				return oldQuantity + newInitialQuantity - oldInitialQuantity;

			default:
				// Any option other than 0 or 1 on a matched row yields Integer.MIN_VALUE.
				return Integer.MIN_VALUE;
			}
		}
	}
	
	/** Возвращает OID квоты */
	private OID getOID(ImportedQuotaItem item) {
		// Uses the OID of one matching existing quota when there is one, and OID -1 otherwise.
		return item.hasSameItems() ? item.getOneSameItem().getOid() : new OID(-1); 
	}
	
	/** 
	 * Создает PersonalQuotaItem 
	 **/
	private PersonalQuotaItem createQuotaItem(OID oid,
											  Product product,
											  Distributor distr, 
											  int initialQuantity,
											  int quantity,
											  String startDate, 
											  String finishDate, 
											  QuotaTypeEnum quotaType, 
											  Integer shipToId, 
											  Region region, 
											  String timeType, 
											  boolean isPortable,
											  boolean isActive,		
											  OID parentSameId,
											  int version) {				
		PersonalQuotaItem item = new PersonalQuotaItem(oid);
		
		// product
		item.setName(product.getName());
		item.setProductId(product.getOid().toInt());
		item.setSapCode(product.getSapCode());

		// system fields
		Date date = new Date();
		// The creation and last-update dates get the same formatted current time, in dd.MM.yyyy
		// HH:mm:ss.
		String formattedDate = formatter.format(date);
		item.setCreationDate(formattedDate);
		item.setLastUpdateDate(formattedDate);

		// user fields
		item.setDistributor(distr);
		item.setQuotaStartDate(startDate);
		item.setQuotaFinishDate(finishDate);
		item.setInitialQuantity(initialQuantity);
		item.setQuantity(quantity);		
		item.setQuotaTypeEnum(quotaType);
		item.setShipToId(shipToId);
		item.setRegion(region);
		item.setTimeType(timeType);
		item.setPortable(isPortable);
		item.setActive(isActive);
		item.setParentSameId(parentSameId);		
		item.setVersion(version);
		
		return item;
	}	
	
	/** Вернуть импортированную квоту */
	public ImportedQuota getImportedQuota() {
		return importedQuota;
	}

	@Override
	public void init(Object param) throws Exception {
		//try to get cached list
		try {
			// The result is not kept here. The get only checks that a cached ImportedQuota exists,
			// and a new one is added when storage reports it missing.
			application.getObjectStorage().get(ImportedQuota.class.getName());
		}
		catch (ObjectNotFoundException ex) {
			application.getObjectStorage().add(new ImportedQuota());
		}
		// The product, distributor and region lists are fetched but not stored by this class.
		application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE);
		ManagerFormDirector.getAvailableDistributorList();
		application.getObjectStorage().get(RegionList.class.getName(), OID.POSITIVE);
		
		
		// This is read after the existence check, so it finds either the existing collection or
		// the one just added.
		importedQuota = (ImportedQuota) application.getObjectStorage().get(ImportedQuota.class.getName());
		
		saveOptionsModel = createSaveOptionsModel();
	}
	
	public void clearQuota() {
		// Empties the cached collection in place; the datasource shows the change only after its
		// next refresh.
		importedQuota.clear();
	}

	public boolean isClearDataAfterLoadingForm() {
		return clearDataAfterLoadingForm;
	}

	public void setClearDataAfterLoadingForm(boolean clearDataAfterLoadingForm) {
		this.clearDataAfterLoadingForm = clearDataAfterLoadingForm;
	}
}
