/*
 * Builds a plant level edit-mode model from an existing MatDetRaw record. It copies the rep code,
 * product code, dates, unit flags and level from the record, and it adds the sales org and
 * material name stored on the wrapper. An optional plant override replaces the record's plant in
 * the model. It is also written back into the passed MatDetRaw, so the caller's business object
 * changes as a side effect of conversion.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForPlantModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "Plant" (editRawMode).
 *
 */
public class MatDetControlRawEditForPlantWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    /**
     * Optional override; null keeps the record's plant.
     */
    private String plant;
    private String materialName;

    /**
     * Returns null unless the plant model class is requested, ignoring case; bo must be a
     * MatDetRaw.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForPlantModel.class.getName())) {
            MatDetRaw matDetRaw = (MatDetRaw)bo;
            ManagerMatDetControlRawEditForPlantModel model = new ManagerMatDetControlRawEditForPlantModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(matDetRaw.getRepItemCode());
            model.setLevel(MatDetLevel.PLANT.toString());
            model.setGrdCode(matDetRaw.getProductSapCode());
            model.setStartDate(matDetRaw.getStartDate());
            model.setFinishDate(matDetRaw.getFinishDate());
            // Any nonzero count gives true, for example 4 pallets gives true and 0 cases gives
            // false.
            model.setPallets(matDetRaw.getPallets()!=0);
            model.setLayers(matDetRaw.getLayers()!=0);
            model.setCases(matDetRaw.getCases()!=0);
            model.setLevel(matDetRaw.getLevel());
            model.setMaterialName(materialName);
            if (plant != null) {
                // Updates the source record as well as the model, so later reads of this MatDetRaw
                // see the new plant.
                matDetRaw.setPlant(plant);
                model.setPlant(plant);
            } else {
                model.setPlant(matDetRaw.getPlant());
            }
            return model;
        }
        return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void setPlantSapCode(String plant) {
        this.plant = plant;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
