/*
 * Backs a form that lists material-determination error items. init loads the product list and
 * takes the caller's parameter as the ArrayList of MDItem to show. refresh converts that list
 * through the wrapper into the single errors datasource. getConflictList works on a bulk object
 * passed to it rather than on the stored list, collecting items that match the one whose OID
 * equals sid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlShowErrorsWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlShowErrorsModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.Group;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Collection;

public class ManagerMatDetControlShowErrorsFormTransformer extends AbstractTransformer {

	private MatDetControlShowErrorsWrapper wrapper;
	private OID userid;
	private ProductList productList;
	/**
	 * Items received by init through loadActiveMD and converted by refresh; empty until init runs.
	 */
	private ArrayList<MDItem> MDItemList = new ArrayList<MDItem>();

	public ManagerMatDetControlShowErrorsFormTransformer(Application application, Object param) {
		super(application, param);
		this.wrapper = new MatDetControlShowErrorsWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		GenericDatasource datasource = null;
		// Only this descriptor name, compared ignoring case, gets a datasource; others yield null.
		if(descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLSHOWERRORSMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}		
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);		
		if(datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLSHOWERRORSMODEL_MODEL_DS")){
			wrapper = (MatDetControlShowErrorsWrapper) datasource.getWrapper();
			ManagerMatDetControlShowErrorsModelList model = (ManagerMatDetControlShowErrorsModelList) wrapper.convertArrayListToDataModelList(MDItemList);
			datasource.setData(model);			
		}

	}

	public void delete(String dataSourceName, DataModel dataModel) throws AuException {		
		if (dataModel == null)
		{
			return;
		}
		
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName); 
		
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		Integer id = (Integer) param;
		Datasource datasource = getDatasource(dataSourceName);
		
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
		
	}

	@Override
	public void send(String dataSourceName) throws Exception {
		
	}
	
	@Override
	public void init(Object param) throws Exception{
		productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		// The parameter must be an ArrayList of MDItem; the unchecked cast only checks for
		// ArrayList, so wrong element types fail later during conversion.
		loadActiveMD(param);
	}

	public void loadActiveMD(Object param) throws AuException{		
		MDItemList = (ArrayList<MDItem>)param;
		
	}
	
	public ArrayList getConflictList(MDListBulkBO mDListBulkBO, String sid)
	{	
		// Items with this newRaw value are excluded from the matches, and the selected item is
		// added back only when it has it.
		final int  ERRORRAWTYPE = 4;
		Boolean isfound = false;
		ArrayList<MDItem> confList = new ArrayList<MDItem>();
		ArrayList<MDItem> errList = new ArrayList<MDItem>();
		
		String repCode = null;
		String sapCode = null;
		String materialName = null;
		String distributionChannel = null;
		String plant = null;
		String priceList = null;
		String client = null;
		String address = null;
		AuDate startDate = null;
		AuDate finishDate = null;				
		
		Collection<Group> itemGroups = mDListBulkBO.getGroups();
		
		// The first pass finds the item whose OID string equals sid, ignoring case, and copies its
		// fields; after a match, each later group is left after its first item. sid must match an
		// item, since the second pass and errList.get(0) rely on the copied fields.
		for (Group group : itemGroups)
		{			
			if(group.isEmpty()){continue;}
			for (Object object : group){
				MDItem mdItem = (MDItem)object;
				if(mdItem.getOid().toString().equalsIgnoreCase(sid)){
					errList.add(mdItem);
					isfound = true;
					repCode = mdItem.getRepItemCode();
					sapCode = mdItem.getSapCode();
					materialName = mdItem.getNationalName();
					distributionChannel = mdItem.getDistrChannel();
					plant = mdItem.getPlant();
					priceList = mdItem.getPriceList();
					client = mdItem.getSoldTo();
					address = mdItem.getShipTo();
					startDate = mdItem.getStartDate();
					finishDate = mdItem.getFinishDate();
					break;
				}
				if(isfound){
					break;
				}
			}	
		}
		// Every item in every group is compared with the selected one on eight text fields
		// ignoring case, plus the be and le date checks; the selected item itself can match.
		for (Group group : itemGroups)
		{
			if(group.isEmpty()){continue;}
			for (Object object : group){
				MDItem mdItem = (MDItem)object;
				if(repCode.equalsIgnoreCase(mdItem.getRepItemCode()) 
						&& sapCode.equalsIgnoreCase(mdItem.getSapCode()) 
						&& materialName.equalsIgnoreCase(mdItem.getNationalName()) 
						&& distributionChannel.equalsIgnoreCase(mdItem.getDistrChannel())
						&& plant.equalsIgnoreCase(mdItem.getPlant())
						&& priceList.equalsIgnoreCase(mdItem.getPriceList()) 
						&& client.equalsIgnoreCase(mdItem.getSoldTo()) 
						&& address.equalsIgnoreCase(mdItem.getShipTo()) 
						&& startDate.be(mdItem.getFinishDate()) 
						&& finishDate.le(mdItem.getStartDate())
						&& mdItem.getNewRaw() != ERRORRAWTYPE){
					confList.add(mdItem);
				}
			}	
		}
		// The selected item goes last, so a type-4 selection with two matching items gives [match,
		// match, selected].
		if(errList.get(0).getNewRaw() == ERRORRAWTYPE){
			confList.add(errList.get(0));
		}
					
		return confList;
	}

	
}
