/*
 * Builds a plant-level row model for the lock-rep control from a material-determination item,
 * mixing item data with context values that the caller stores through the setters beforehand. The
 * setters only record state, and convertToDataModel reads that state on each call, so the context
 * must be set before converting. Whether plantSapCode is set picks the path: with it, the item's
 * own dates are kept; without it, the plant falls back from the item or the stored Plant, and the
 * dates are reset to today through maxDate.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Plant;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForPlantModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Model Wrapper for Plant control of ManagerMatDetControlLockRep
 */

public class MatDetControlLockRepForPlantWrapper extends GenericAuroraBOWrapper{
    private String salesOrgSapCode;
    private String materialName;
    private String plantSapCode;
    private Plant plant;
    /**
     * Parsed into an AuDate as the finish date only on the path where no plant code was stored.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // Only the plant model's class name, compared ignoring case, produces a model; any other
        // name returns null, and a null name throws before any work is done.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForPlantModel.class.getName())){

            // The business object must be an MDItem, or the cast throws ClassCastException.
            MDItem matDetRaw = (MDItem) bo;
            ManagerMatDetControlLockRepForPlantModel model = new ManagerMatDetControlLockRepForPlantModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(matDetRaw.getRepItemCode());
            model.setLevel(MatDetLevel.PLANT.toString());
            model.setMaterialName(materialName);
            // A stored plant code wins over the item's plant and keeps the item's start and finish
            // dates unchanged.
            if(plantSapCode!=null){
                model.setPlant(plantSapCode);
                model.setStartDate(matDetRaw.getStartDate());
                model.setFinishDate(matDetRaw.getFinishDate());
            }
            else{
                // With no stored plant code, an empty item plant falls back to the Plant given
                // through SetPlant, which must then be non-null or this throws.
                if(matDetRaw.getPlant().isEmpty()) {
                    model.setPlant(plant.getSapCode());
                }else
                    model.setPlant(matDetRaw.getPlant());
                // On this path the item's dates are ignored, and the range runs from the current
                // date to maxDate.
                model.setStartDate(AuDate.getCurrentDate());
                model.setFinishDate(new AuDate(maxDate));
            }
            return model;

        }else
            return null;
    }

    public void setSalesOrgSapCode(String salesOrgSapCode){
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void setPlantSapCode(String plantSapCode){
        this.plantSapCode = plantSapCode;
    }

    public void SetPlant(Plant plant){
        this.plant = plant;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
