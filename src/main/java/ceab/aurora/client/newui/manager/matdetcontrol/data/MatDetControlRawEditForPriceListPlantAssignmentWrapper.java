/*
 * Builds a model for the price-list and plant-assignment edit level from one MDItem. The item
 * supplies the channel, plant, material code and name, dates and unit flags. The sales org and rep
 * code come from the wrapper. Optional price list and plant values stored on the wrapper are
 * applied after the item's fields. That order lets each stored value replace the item's value in
 * the model.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForPriceListPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "Price list and plant assignment"
 * (rawEditMode).
 *
 */
public class MatDetControlRawEditForPriceListPlantAssignmentWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    private String repItemCode;
    /**
     * Optional price list override; null falls back to the item's price list.
     */
    private String priceListSapCode;
    /**
     * Optional plant override, set through setPlantSapCode.
     */
    private String plant;

    /**
     * bo must be an MDItem; any other requested model class name returns null.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForPriceListPlantAssignmentModel.class.getName())) {
            MDItem mdItem = (MDItem)bo;
            ManagerMatDetControlRawEditForPriceListPlantAssignmentModel model = new ManagerMatDetControlRawEditForPriceListPlantAssignmentModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setLevel(MatDetLevel.PRICE_LIST_PLANT.toString());
            // The channel always comes from the item; this wrapper holds no channel override.
            model.setDistributionChannel(mdItem.getDistrChannel());
            model.setPlant(mdItem.getPlant());
            model.setGrdCode(mdItem.getSapCode());
            model.setMaterialName(mdItem.getNationalName());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());
            // Counts become flags by != 0, so 2 layers gives true and 0 gives false.
            model.setPallets(mdItem.getPallets()!=0);
            model.setLayers(mdItem.getLayers()!=0);
            model.setCases(mdItem.getCases()!=0);
            // A price list set on the wrapper takes precedence over the MDItem value; the MDItem
            // price list is used whenever the price list override field is null. The plant
            // override is applied on top of the MDItem plant set above.
            if (priceListSapCode != null) {
                model.setPriceList(priceListSapCode);
            } else {
                model.setPriceList(mdItem.getPriceList());
            }
            if (plant != null) {
                model.setPlant(plant);
            }
            return model;
        }
        return null;
    }

    /**
     * Always returns null; only single objects are converted.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void SetRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public void SetPriceListSapCode(String priceListSapCode) {
        this.priceListSapCode = priceListSapCode;
    }

    /**
     * Lowercase "set" and a name different from the field, unlike the capitalised setters above
     * it.
     */
    public void setPlantSapCode(String plant) {
        this.plant = plant;
    }
}
