/*
 * Builds a regional price-list assignment row model at price-list-type level from a
 * material-determination item. Sales org, rep code, GRD code and material name come from values
 * stored through the setters, which must be called before convertToDataModel. A stored price-list
 * code keeps the item's own dates. Without one, the price list comes from the item, or from the
 * stored PriceListType when the item's is empty, and the dates reset to the current date through
 * maxDate. The pallets, layers and cases flags always end up false.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Model Wrapper for Regional Price List Assignment control of ManagerMatDetControlLockRep
 */

public class MatDetControlLockRepForRegionalPriceListAssignmentWrapper extends GenericAuroraBOWrapper{
    private String salesOrgSapCode;
    private String repItemCode;
    private String priceListSapCode;
    private String grdCode;
    private String materialName;
    private PriceListType priceListType;
    /**
     * Parsed into an AuDate as the finish date only when no price-list code is stored.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // Only this model's class name, compared ignoring case, yields a model; other names return
        // null, and a null name throws.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel.class.getName())){

            // The business object must be an MDItem, otherwise the cast throws ClassCastException.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel model = new ManagerMatDetControlLockRepForRegionalPriceListAssignmentModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setGrdCode(grdCode);
            model.setMaterialName(materialName);
            model.setLevel(MatDetLevel.PRICE_LIST_TYPE.toString());
            // A stored price-list code replaces the item's price list and keeps the item's start
            // and finish dates.
            if(priceListSapCode!=null){
                model.setPriceList(priceListSapCode);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
            }
            else {
                // If the item's price list is empty, SetPriceListType must have supplied a
                // non-null type, or this dereference throws.
                if(mdItem.getPriceList().isEmpty()) {
                    model.setPriceList(priceListType.getSapCode());
                } else
                    model.setPriceList(mdItem.getPriceList());
                model.setStartDate(AuDate.getCurrentDate());
                model.setFinishDate(new AuDate(maxDate));
            }
            // Cleared on both paths, so the item's own pallet, layer and case values never reach
            // this model.
            model.setPallets(false);
            model.setLayers(false);
            model.setCases(false);
            return model;

        }else
            return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Always null, whatever list or class name is passed.
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode){
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void SetRepItemCode(String repItemCode){
        this.repItemCode = repItemCode;
    }

    public void SetPriceListSapCode(String priceListSapCode){
        this.priceListSapCode = priceListSapCode;
    }

    public void SetGrdCode(String grdCode){
        this.grdCode = grdCode;
    }

    public void SetMaterialName(String materialName){
        this.materialName = materialName;
    }

    public void SetPriceListType(PriceListType priceListType){
        this.priceListType = priceListType;
    }

}
