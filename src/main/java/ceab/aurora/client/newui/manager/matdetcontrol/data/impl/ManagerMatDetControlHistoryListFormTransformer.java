/*
 * Backs a history list form with a header and a detail list of historical material determination
 * items, and exports the rows currently shown. init formats the header from the criteria sets and
 * the selected sales organization, loads the HistMDItemList and builds activeMDList from it with
 * the product list. refresh feeds activeMDList through the wrapper into the detail datasource and
 * hands the header model to the header datasource. reload repeats the load with the init criteria,
 * and setModelsToExport merges the director's group rows and filtered rows into one ordered list
 * for the export table.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.matdet.HistMDItem;
import ceab.aurora.business.matdet.HistMDItemList;
import ceab.aurora.business.matdet.HistMDListBulkBO;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.importexport.ExportDatasource;
import ceab.aurora.client.newui.importexport.data.model.descriptors.MatDetControlListImpExpDocumentDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlHistoryListWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListDetListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlHistoryListFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.List;
import java.util.Set;

public class ManagerMatDetControlHistoryListFormTransformer extends AbstractTransformer implements ExportDatasource {
	/**
	 * Raw result of the last load; delete removes items from it, and activeMDList is rebuilt from
	 * it in init and reload.
	 */
	private HistMDItemList histMDItemList;
	private HistMDListBulkBO activeMDList = new HistMDListBulkBO();
	/**
	 * Given to the detail datasource in makeDatasource and read back from that datasource in
	 * refresh.
	 */
	private MatDetControlHistoryListWrapper wrapper = new MatDetControlHistoryListWrapper();
	private ManagerMatDetControlHistoryListFormDirector director;
	private ManagerMatDetControlHistoryListHeaderModel headerModel;
	private SalesOrganization selectedSalesOrg;
	/**
	 * Kept so reload queries with exactly the criteria init received.
	 */
	private AuCriteria initCriteria;
	
	public ManagerMatDetControlHistoryListFormTransformer(Application application, Object param, Director formDirector) {
		super(application, param);
		director = (ManagerMatDetControlHistoryListFormDirector) formDirector;
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// Two independent checks; only the detail datasource gets the wrapper, and an unknown name
		// returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}
		if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
		}
		return datasource;
	}
	
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS")) {
			wrapper = (MatDetControlHistoryListWrapper) datasource.getWrapper();
			ManagerMatDetControlHistoryListDetListModelList modelList = (ManagerMatDetControlHistoryListDetListModelList)wrapper.convertGroupsToDataModelList(activeMDList);
			datasource.setData(modelList);
		}
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS")) {
			datasource.setData(headerModel);
		}
	}
	
	public void  delete(String dataSourceName, DataModel dataModel) throws AuException {
		// A null model is ignored, and only rows of the detail datasource are deleted, both from
		// storage and from histMDItemList.
		if(dataModel == null){
			return;
		}
		if (dataSourceName.equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS")) {
			application.getObjectStorage().delete(HistMDItem.class.getName(), new OID(Integer.valueOf(dataModel.getId())));
			histMDItemList.removeOid(new OID(Integer.valueOf(dataModel.getId())));
		}
	}
	
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS")) {
			// Loads with the criteria used in init and rebuilds activeMDList from the result.
			histMDItemList = (HistMDItemList)application.getObjectStorage().get(HistMDItemList.class.getName(), initCriteria);
			// A new bulk object is built instead of reusing the old one, so the result holds only
			// what this load returned.
			ProductList productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
			activeMDList = new HistMDListBulkBO();
			activeMDList.setup(histMDItemList, productList);
			refresh(dataSourceName, param);
		}
	}
	
	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		
	}
	
	@Override
	public void validate(String dataSourceName) throws Exception {
		
	}
	
	@Override
	public void send(String dataSourceName) throws Exception {
		
	}

	public void init(Object param) throws Exception{
		final AuCriteria criteria = (AuCriteria)param;
		initCriteria = criteria;
		OID salesOrgId = new OID(criteria.getCriterion("SalesOrganizationId"));
		SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), salesOrgId);
		selectedSalesOrg = (SalesOrganization) salesOrganizationList.getBO(salesOrgId);
		
		// The header is a single model with id 0, filled once here and not rebuilt by reload.
		headerModel = new ManagerMatDetControlHistoryListHeaderModel(0);
		headerModel.setSalesOrg(selectedSalesOrg.getSapCode() + " - " + selectedSalesOrg.getName());
		headerModel.setDateFromTo(criteria.getCriterion("DateFrom") + " - " + criteria.getCriterion("DateTo"));
		// The three criterion sets must be present, since String.join rejects a null set; an empty
		// set gives an empty string and {"A","B"} gives "A, B".
		Set<String> repCodes = (Set<String>)criteria.getObjectCriterion("RepItemCode");
		Set<String> grdCodes = (Set<String>)criteria.getObjectCriterion("ProductId");
		Set<String> soldtoCodes = (Set<String>)criteria.getObjectCriterion("DistributorId");
		headerModel.setRepCodes(String.join(", ", repCodes));
		headerModel.setGrdCodes(String.join(", ", grdCodes));
		headerModel.setSoldTos(String.join(", ", soldtoCodes));
		histMDItemList = (HistMDItemList) application.getObjectStorage().get(HistMDItemList.class.getName(), criteria);
		ProductList productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		activeMDList.setup(histMDItemList, productList);
	}

	@Override
	public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
		try {
			DataModelList models = (DataModelList)getDatasource("MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS").getData(null);
			ManagerMatDetControlHistoryListDetListModelList filteredList = new ManagerMatDetControlHistoryListDetListModelList(models.getId());
			List<Integer> groups = director.getCenterWidgetGroupModelRows();
			List<Integer> filteredRows = director.getCenterWidgetFilteredRows();
			// Two-pointer merge of group row indices and filtered row indices, both taken as
			// ascending, so groups [0, 3] and filtered rows [1, 2, 4] yield rows 0, 1, 2, 3, 4.
			int g = 0;
			int r = 0;
			while(groups.size() > g || filteredRows.size() > r) {
				boolean groupGoesNext = true;
				if( filteredRows.size() > r && groups.size() > g) {
					// On equal indices the filtered row goes first, because the comparison is
					// strict.
					groupGoesNext = groups.get(g) < filteredRows.get(r);
				}
				else if( groups.size() > g ) { 
					groupGoesNext = true;
				} else {
					groupGoesNext = false;
				}
				if(groupGoesNext){
					filteredList.add(models.get(groups.get(g++)));
				} else {
					filteredList.add(models.get(filteredRows.get(r++)));
				}
			}
			// Any failure in the merge or refresh is printed and swallowed, so the export
			// descriptor is then left without a refresh.
			documentDescriptor.getDatasource("MATDET_CONTROL_HISTORY_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME").refresh(filteredList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int getItemsCount() {
		// Counts only filtered rows, while setModelsToExport also adds group rows to the exported
		// list.
		return director.getCenterWidgetFilteredRows().size();
	}

	@Override
	public ImpExpDocumentDescriptor getDocumentDescriptor() {
		return new MatDetControlListImpExpDocumentDescriptor();
	}

	@Override
	public Format getFormat() {
		return Format.MULTIPLE_TABLES_XLSX_FORMAT;
	}
}
