/*
 * Backs an edit form for one material determination item. init loads the user's items for the
 * criteria and keeps the one whose OID the criteria name. refresh copies any edited dates and
 * pallet, layer and case flags into that item, then rebuilds the model from it. prepareResult
 * turns the form model plus fields of the item into a new MatDetRaw record with the EDIT code.
 * mdItem is the shared state, so init precedes refresh and prepareResult, and prepareResult
 * precedes save and getResult.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlEditForPlantWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForPlantModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ManagerMatDetControlEditForPlantFormTransformer extends AbstractTransformer {
    private MatDetControlEditForPlantWrapper wrapper;
    /**
     * Null until prepareResult builds it; save and getResult use this instance.
     */
    private MatDetRaw matDetRaw;
    private MDItem mdItem;
    
    private ProductList productList;
    private AuCriteria paramCriteria;
    private OID userId;    
    
    public ManagerMatDetControlEditForPlantFormTransformer(Application application, Object parametr){
	super(application, parametr);	
	wrapper = new MatDetControlEditForPlantWrapper();	
    }

    /**
     * Only this one descriptor name, compared ignoring case, gets a registered datasource with the
     * shared wrapper; any other returns null.
     */
    public Datasource makeDatasource(TableModelDescriptor source) throws Exception{
	GenericDatasource datasource = null;
	if(source.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS")){					    	  
           
		datasource = new GenericDatasource(null, source, this);
	    datasource.setWrapper(wrapper);
	    putDatasource(datasource);
	    return datasource;
	}	
	return null;
    }
   

    /**
     * On the first refresh the datasource holds no model yet, so the item is left as loaded; later
     * refreshes copy the edited values back before the model is rebuilt.
     */
    public void refresh(String referrer, Object param) throws Exception{
    	Datasource datasource = getDatasource(referrer);
    	if(datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS")){
    		Object data=((GenericDatasource)datasource).getData();
    		if(data instanceof ManagerMatDetControlEditForPlantModel){
	    		ManagerMatDetControlEditForPlantModel oldModel=(ManagerMatDetControlEditForPlantModel)data;
	    		// A null date in the model keeps the item's own date, while each flag is stored as
	    		// 1 for true and 0 for false.
	    		if (oldModel.getStartDate()!=null)
	    			mdItem.setStartDate(oldModel.getStartDate());
	    		if (oldModel.getFinishDate()!=null)
	    			mdItem.setFinishDate(oldModel.getFinishDate());
	    		mdItem.setPallets(oldModel.getPallets().booleanValue()?1:0);
	    		mdItem.setLayers(oldModel.getLayers().booleanValue()?1:0);
	    		mdItem.setCases(oldModel.getCases().booleanValue()?1:0);
        	}    		    		
    		ManagerMatDetControlEditForPlantModel model = (ManagerMatDetControlEditForPlantModel)wrapper.convertToDataModel(mdItem, ManagerMatDetControlEditForPlantModel.class.getName());
    		datasource.setData(model);	    	
    	}	
                        
    }

    public void reload(String referrer, Object param) throws Exception{
    }

    public void update(String referrer, Object parameter) throws AuException{
    	
    }

    public void validate(String context) throws Exception{
    	
    }
    
    public void send(String referrer) throws Exception{
    	
    }
    
    public void save(String context) throws Exception{
        objectStorage.saveBO(matDetRaw);    
	}
    /**
     * Reads the model from the one datasource by name, so that datasource must exist and hold data
     * before this call.
     */
    public void prepareResult() throws Exception{    	
    	ManagerMatDetControlEditForPlantModel managerMatDetControlEditForPlantModel
    	=(ManagerMatDetControlEditForPlantModel)((GenericDatasource)getDatasource("MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS")).getData();
    	UserAccount account = objectStorage.getAuthorizedUser().getUserAccount();
    	String sessionid = account.getSessionNumber();  
    	userId=account.getOid();
    	// The user and session are read again from the authorized user, and the record starts with
    	// a negative OID and the EDIT type code.
    	matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userId.toInt(), sessionid,Integer.parseInt(MDItemType.EDIT.getTypeCode()));
    	// A finish date before the start date throws before anything is added; equal dates pass
    	// because only a negative comparison fails.
    	if (DateUtil.compareDates(managerMatDetControlEditForPlantModel.getFinishDate().getDate(), managerMatDetControlEditForPlantModel.getStartDate().getDate())<0)
    		throw new AuErrorException("Конечная дата не должна быть меньше начальной");
    	matDetRaw.setStartDate(managerMatDetControlEditForPlantModel.getStartDate());
    	matDetRaw.setFinishDate(managerMatDetControlEditForPlantModel.getFinishDate());
    	
        matDetRaw.setIDocNumber(0);        
        matDetRaw.setProductSapCode(managerMatDetControlEditForPlantModel.getGrdCode());
        
        // The IDoc serial is the current local time as 14 digits, year down to second.
        LocalDateTime currentDate = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatDateTime = currentDate.format(formatter);
        matDetRaw.setIDocSerial(formatDateTime);
        
        matDetRaw.setRepItemCode(managerMatDetControlEditForPlantModel.getRepCode());

        matDetRaw.setSalesOrganization(managerMatDetControlEditForPlantModel.getSalesOrg());
        // Channel, plant, price list, sold-to, ship-to and condition record number come from the
        // stored item, not the form model.
        matDetRaw.setDistributionChannel(mdItem.getDistrChannel());
        matDetRaw.setPlant(mdItem.getPlant());
        matDetRaw.setPriceList(mdItem.getPriceList());
        matDetRaw.setSoldTo(mdItem.getSoldTo());
        matDetRaw.setShipTo(mdItem.getShipTo());
        matDetRaw.setLevel(managerMatDetControlEditForPlantModel.getLevel());
        matDetRaw.setPallets(managerMatDetControlEditForPlantModel.getPallets().booleanValue()?1:0);
        matDetRaw.setLayers(managerMatDetControlEditForPlantModel.getLayers().booleanValue()?1:0);
		matDetRaw.setCases(managerMatDetControlEditForPlantModel.getCases().booleanValue()?1:0);
		
		matDetRaw.setCondRecordNumber(mdItem.getConditionRecordNumber());

       
        // Only added here; the record is written to the backend when save calls saveBO.
        objectStorage.add(matDetRaw);
    }

    /**
     * The parameter must be an AuCriteria; it is kept for reloadMD.
     */
    public void init(Object parameter) throws Exception{
		paramCriteria=(AuCriteria)parameter;		
		String salesOrgSapcode = paramCriteria.getCriterion("SapCode");
		wrapper.setSalesOrgSapCode(salesOrgSapcode);

		userId = objectStorage.getAuthorizedUser().getUserAccount().getOid();
		// UserId is set before the item query so only this user's items are fetched.
		paramCriteria.setCriterion("UserId", userId);
		MDListBulkBO mdListBulkBO = new MDListBulkBO();
		productList=(ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);	
		MDItemList mdItemList = (MDItemList)objectStorage.get(MDItemList.class.getName(), paramCriteria);
		mdListBulkBO.setup(mdItemList, productList);		
		// The criteria's OID picks the single item the form edits out of the loaded list.
		mdItem=(MDItem)mdListBulkBO.getMdItemList().getBO(new OID(paramCriteria.getCriterion("OID")));				
    }
    
    /**
     * Repeats the load with the criteria from init and adds the new bulk object to storage; mdItem
     * itself is not replaced.
     */
    public void reloadMD() throws AuException{    	
    	MDListBulkBO result=new MDListBulkBO();
        MDItemList mdItemList=(MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

	public MatDetRaw getResult() {
		return this.matDetRaw;
	}
	
	
}
