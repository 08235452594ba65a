/*
 * Backs a form that edits a damage sorting list, with one datasource for its header and one for
 * its items. init loads the list and its claim from objectStorage with the same criteria, attaches
 * the claim and sorts the items. If the claim's distributor warehouse address is empty, init
 * copies it from the claim's order. update writes edited quantities and comments into the matching
 * item. save and send first run checkBO and go no further when the list has incorrect items.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DamageSortingListItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListItemModelList;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJODamageSortingListHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJODamageSortingListItemDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.net.UnknownHostException;

public class EditDamageSortingListFormTransformer extends AbstractTransformer {
	
	/**
	 * Set by init; refresh, update, save and send all work on this one object.
	 */
	private DamageSortingList damageSortingList; 

	
	public EditDamageSortingListFormTransformer(Application application, Object param) {
		super(application, param);
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		GenericAuroraBOWrapper wrapper = null;
		
		if(descriptor.getDescriptorName().equalsIgnoreCase("EDIT_DAMAGE_SORTING_LIST_HEADER_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);			
			wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODamageSortingListHeaderDescriptor());
			datasource.setWrapper(wrapper);
			putDatasource(datasource);			
		}
		
		if(descriptor.getDescriptorName().equalsIgnoreCase("EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);			
			wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODamageSortingListItemDescriptor());			
			datasource.setWrapper(wrapper);
			putDatasource(datasource);			
		}		
		
		return datasource;
	}
	
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		if (param != null) {
			Datasource datasource = getDatasource(dataSourceName);

			if (datasource.getName().equalsIgnoreCase("EDIT_DAMAGE_SORTING_LIST_HEADER_MODEL_DS")) {
				datasource.setData(datasource.getWrapper().convertToDataModel(damageSortingList,
						DamageSortingListHeaderModel.class.getName()));			
			}
			
			if (datasource.getName().equalsIgnoreCase("EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS")) {
				datasource.setData(datasource.getWrapper().convertToDataModelList(damageSortingList,
						DamageSortingListItemModelList.class.getName()));			
			}			
		}
	}

	@Override
	public void update(String dataSourceName, Object param) throws UnknownHostException, AuException {
		super.update(dataSourceName, param);

		if (dataSourceName.equalsIgnoreCase("EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS")) {
			if (param != null) {
				DamageSortingListItemModel model = (DamageSortingListItemModel) param;
                DamageSortingListItem item = (DamageSortingListItem) damageSortingList.getBO(new OID(Integer.valueOf(model.getId())));
                item.setToSale(new AuDoubleCounter(model.getForSaleCasesCount()));
                item.setToDestruction(new AuDoubleCounter(model.getDesctructCasesCount()));
                item.setToSamples(new AuDoubleCounter(model.getSamplesCasesCount()));
                item.setComments(model.getComment());			
			}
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
		checkBO();
		objectStorage.sendBO(damageSortingList);			
	}
	
	@Override
	public void save(String dataSourceName) throws Exception {
		checkBO();
		objectStorage.saveBO(damageSortingList);			
	}
	
	/**
	 * Aborts with an AuErrorException when the list reports incorrect items; save and send rely on
	 * this guard.
	 */
	public void checkBO() throws Exception{
        if(damageSortingList.hasIncorrectItems()){
            throw new AuErrorException("Акт разбраковки содержит некорректные элементы.");            
        }		

	}	
	
	@Override
	public void init(Object param) throws Exception {
		damageSortingList = (DamageSortingList)objectStorage.get(DamageSortingList.class.getName(), (AuCriteria)param);  
		damageSortingList.setClaim((Claim)objectStorage.get(Claim.class.getName(), (AuCriteria)param));
		// Items are ordered by the value of their getSapCode method before any datasource is
		// filled.
		damageSortingList.resort(DamageSortingListItem.class.getName(), "getSapCode", 2);
		Claim claim = damageSortingList.getClaim();
		String address = claim.getDistributorWHAddress();
		// The claim must have an order even when an address is present, because its OID is read
		// before the address check.
		OID orderOid = claim.getOrder().getOid();
        // A null or empty address is replaced by the address name of the order loaded by that OID.
        if( (address == null) || (address.isEmpty()) ){
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("OID", orderOid.toString());
            Order order = (Order)objectStorage.get(Order.class.getName(), orderOid);
            claim.setDistributorWHAddress(order.getAddress().getAddressName());
        }		
	}	
	
	public DamageSortingList getDamageSortingList(){
		return damageSortingList;
	}

}
