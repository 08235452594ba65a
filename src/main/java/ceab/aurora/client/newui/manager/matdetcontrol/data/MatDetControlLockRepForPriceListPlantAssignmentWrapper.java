/*
 * Builds a price-list-plant assignment row model for the lock-rep control from a
 * material-determination item plus context stored through the setters, which must run before
 * convertToDataModel because it reads the fields on each call. Sales org, rep code, GRD code and
 * material name always come from stored state rather than from the item. The stored price-list and
 * plant codes choose among three paths. When either code is set, the item's dates are kept. When
 * neither is set, the price list and plant fall back from the item or from the stored
 * PriceListType and Plant, and the dates reset to today through maxDate.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForPriceListPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Model Wrapper for Price List Plant Assignment control of ManagerMatDetControlLockRep
 */

public class MatDetControlLockRepForPriceListPlantAssignmentWrapper extends GenericAuroraBOWrapper {
    private String salesOrgSapCode;
    private String repItemCode;
    private String priceListSapCode;
    private String grdCode;
    private String materialName;
    private String plantSapCode;
    private Plant plant;
    private PriceListType priceListType;
    /**
     * Parsed into an AuDate as the finish date only when neither a price-list code nor a plant
     * code is stored.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // Any class name other than this model's, compared ignoring case, returns null; a null
        // name throws.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForPriceListPlantAssignmentModel.class.getName())) {

            // A business object that is not an MDItem makes this cast throw ClassCastException.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlLockRepForPriceListPlantAssignmentModel model = new ManagerMatDetControlLockRepForPriceListPlantAssignmentModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setGrdCode(grdCode);
            model.setMaterialName(materialName);
            model.setLevel(MatDetLevel.PRICE_LIST_PLANT.toString());
            // The item's plant is only a default here; each branch below may overwrite it.
            model.setPlant(mdItem.getPlant());
            // A stored price-list code takes priority; the item's dates are kept, and a stored
            // plant code also replaces the item's plant.
            if (priceListSapCode != null) {
                model.setPriceList(priceListSapCode);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                if (plantSapCode != null) {
                    model.setPlant(plantSapCode);
                }
            } else if (plantSapCode != null) {
                model.setPlant(plantSapCode);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                if (priceListSapCode != null) {
                    model.setPriceList(priceListSapCode);
                }
            } else {
                // Neither code is stored; an empty item price list needs a non-null PriceListType,
                // and an empty item plant needs a non-null Plant, or the call throws.
                if (mdItem.getPriceList().isEmpty()) {
                    model.setPriceList(priceListType.getSapCode());
                } else
                    model.setPriceList(mdItem.getPriceList());
                if (mdItem.getPlant().isEmpty()) {
                    model.setPlant(plant.getSapCode());
                } else
                    model.setPlant(mdItem.getPlant());
                model.setStartDate(AuDate.getCurrentDate());
                model.setFinishDate(new AuDate(maxDate));
            }
            // The pallets, layers and cases flags are cleared on every path, whatever the item
            // holds.
            model.setPallets(false);
            model.setLayers(false);
            model.setCases(false);
            return model;

        } else
            return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Returns null for every input; this wrapper converts single objects only.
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

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapCode = plantSapCode;
    }

    public void setPlant(Plant plant){
        this.plant = plant;
    }

    public void SetPriceListType(PriceListType priceListType) {
        this.priceListType = priceListType;
    }

    public void SetGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
