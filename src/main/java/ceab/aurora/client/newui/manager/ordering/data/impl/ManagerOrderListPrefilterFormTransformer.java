/*
 * Builds the order-list prefilter as one group of operation checkboxes for a distributor. The
 * group is produced by init from an AuCriteria, and refresh later hands it to the form. init reads
 * the distributor OID and the date range from the criteria and loads the Distributor. It then
 * builds a fixed list of operations, which depends on whether the distributor is ICB, and turns
 * each into a TreeFilterOperationModel. refresh wraps that list in a FiltersGroupModel, so init
 * must run before refresh.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.business.OperationFormBO;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class ManagerOrderListPrefilterFormTransformer extends AbstractTransformer {
	
	
	/**
	 * Filled from the DateFrom and DateTo criteria in init; this class itself reads them only
	 * through the getters.
	 */
	private String dateFrom;
	private String dateTo;
	/**
	 * Stays null until init runs; refresh passes whatever is here to the table model without
	 * checking it.
	 */
	private List<SingleFilterModel> filtersModelList = null;	
	private Distributor distributor;
	
	public ManagerOrderListPrefilterFormTransformer(Application application, Object param) {
		super(application, param);
	}	
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		// One datasource is made for any descriptor, and it is registered so that refresh can find
		// it by name.
		GenericDatasource dataSource = new GenericDatasource(null,descriptor,this);
		putDatasource(dataSource);
		return dataSource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {		
		Datasource datasource = getDatasource(dataSourceName);
		
		// The table model is rebuilt on each refresh from the list that init last built.
		FiltersGroupModel tableModel = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());	    
		tableModel.setData(filtersModelList);
		
		datasource.setData(tableModel);		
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
	public void init(Object param) throws Exception {
		// The param must be an AuCriteria carrying an OID criterion; otherwise the cast or the OID
		// lookup fails.
		AuCriteria crit = (AuCriteria) param;
		String distributorId = crit.getCriterion("OID");
		setDateFrom(crit.getCriterion("DateFrom"));
		setDateTo(crit.getCriterion("DateTo"));
		
		distributor = (Distributor) objectStorage.get(Distributor.class.getName(), new OID(distributorId));		
		
		// The operations are added in a fixed order, and that order becomes the order of the
		// filters. A non-ICB distributor gets 8 of them; an ICB distributor gets 9, with
		// CREATE_INVOICE_KZ in place of CREATE_INVOICE plus two extra operations at the end.
		BusinessObjectList operations = new BusinessObjectList(new OID(OID.POSITIVE));
		operations.clear();
		operations.add(new OperationFormBO(Directory.OPERATION.CREATE));
		operations.add(new OperationFormBO(Directory.OPERATION.LOAD_PLANNED));
		operations.add(new OperationFormBO(Directory.OPERATION.START_DELIVERY));			
		if (distributor.isICB()) operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE_KZ));
		else operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE));
		operations.add(new OperationFormBO(Directory.OPERATION.CONFIRM_DELIVERY));
		operations.add(new OperationFormBO(Directory.OPERATION.POST));	
		operations.add(new OperationFormBO(Directory.OPERATION.REJECT));
		if (distributor.isICB()) {
			operations.add(new OperationFormBO(Directory.OPERATION.CREATE_DELIVERY));		
			operations.add(new OperationFormBO(Directory.OPERATION.RECEIVE_ICBINVOICE));
		}
		
		filtersModelList = new ArrayList<>();
		
		for (Object entry : operations) {			
			if(entry instanceof OperationFormBO) {
				// Every operation goes into the same group, and its checked state comes from
				// getSelected of its OperationFormBO.
				TreeFilterOperationModel model = new TreeFilterOperationModel(0);	    	
		    	model.setGroupName("Статусы заказа");
		    	model.setCode(((OperationFormBO) entry).getOperation().getCode());  
		    	model.setName(((OperationFormBO) entry).getOperation().getName());
		    	model.setValue(((OperationFormBO) entry).getSelected());
		    	// The condition returns true for every object, so these filters never exclude an
		    	// entry themselves.
		    	model.setFilterLogic(new SingleFilterModel.FilterLogic() {

					@Override
					public boolean objectCondition(Object entry) {
						return true;
					}
		    	});
		    	filtersModelList.add(model);
			}						
		}
	}	
	
	public List<SingleFilterModel> getFiltersModelList() {
		return filtersModelList;
	}

	public Distributor getDistributor() {
		return distributor;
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
	
}
