/*
 * Builds a model for the distribution-channel and plant-assignment edit level from one MDItem. The
 * item supplies the material, price list, dates and unit flags. Distribution channel and plant
 * come either from overrides stored on the wrapper or from the item. The item's channel and plant
 * are used only when both overrides are null. If just one override is set, only that field is
 * filled, and the model's other field is left untouched.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "Distribution channel and plant
 * assignment" (rawEditMode).
 *
 */
public class MatDetControlRawEditForDistrChannelPlantAssignmentWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    private String repItemCode;
    private String distributionChannel;
    /**
     * Stored by its setter but never read during conversion; the material code comes from the
     * item.
     */
    private String grdCode;
    private String materialName;
    /**
     * Optional plant override, set through setPlantSapCode.
     */
    private String plant;

    /**
     * bo must be an MDItem; a model class name that does not match, ignoring case, returns null.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel.class.getName())) {
            MDItem mdItem = (MDItem)bo;
            ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel model = new ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setLevel(MatDetLevel.DISTR_CHANNEL_PLANT.toString());
            model.setGrdCode(mdItem.getSapCode());
            model.setMaterialName(mdItem.getNationalName());
            model.setPriceList(mdItem.getPriceList());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());
            model.setPallets(mdItem.getPallets()!=0);
            model.setLayers(mdItem.getLayers()!=0);
            model.setCases(mdItem.getCases()!=0);
            // Example: channel "10" with plant null sets only the channel; channel null with plant
            // "P1" sets only the plant; both null copy both from the item.
            if (distributionChannel != null) {
                model.setDistributionChannel(distributionChannel);
                if (plant != null) {
                    model.setPlant(plant);
                }
            } else {
                if (plant != null) {
                    model.setPlant(plant);
                    if (distributionChannel != null) {
                        model.setDistributionChannel(distributionChannel);
                    }
                } else {
                    // Reached only when neither override was set.
                    model.setDistributionChannel(mdItem.getDistrChannel());
                    model.setPlant(mdItem.getPlant());
                }
            }
            return model;
        }
        return null;
    }

    /**
     * Always returns null; no list conversion is provided.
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

    public void SetDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public void SetGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * Lowercase "set" and a name different from the field, unlike the other setters here.
     */
    public void setPlantSapCode(String plant) {
        this.plant = plant;
    }
}
