/*
 * Builds a distribution-channel level edit-mode model from an existing MatDetRaw record. Most
 * fields are copied straight from the record. The wrapper adds the sales org and material name,
 * and it can override the distribution channel. The record's oid serves both as the model id and
 * as the condition record number. Setters must run before conversion, because materialName is
 * concatenated and must not be null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForDistrChModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

/**
 * This wrapper is used to convert a BusinessObject to a DataModel for level "Distribution Channel" (editRawMode).
 *
 */
public class MatDetControlRawEditForDistrChWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;
    private String materialName;
    /**
     * Optional override; when null the record's own distribution channel is kept.
     */
    private String distributionChannel;

    /**
     * bo must be a MatDetRaw; any other requested model class name returns null.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForDistrChModel.class.getName())) {
            MatDetRaw matDetRaw = (MatDetRaw)bo;
            ManagerMatDetControlRawEditForDistrChModel model = new ManagerMatDetControlRawEditForDistrChModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(matDetRaw.getRepItemCode());
            model.setLevel(MatDetLevel.DISTR_CHANNEL.toString());
            // Builds the display string as product code, " - ", then name, so "A1" and "Foo" give
            // "A1 - Foo"; String.concat throws NullPointerException if materialName is null.
            model.setGrdString(matDetRaw.getProductSapCode().concat(" - ").concat(materialName));
            model.setGrdCode(matDetRaw.getProductSapCode());
            model.setStartDate(matDetRaw.getStartDate());
            model.setFinishDate(matDetRaw.getFinishDate());
            model.setPallets(matDetRaw.getPallets()!=0);
            model.setLayers(matDetRaw.getLayers()!=0);
            model.setCases(matDetRaw.getCases()!=0);
            model.setLevel(matDetRaw.getLevel());
            model.setMaterialName(materialName);
            // A channel set on the wrapper replaces the record's value; otherwise the record's
            // value is shown.
            if (distributionChannel != null) {
                model.setDistributionChannel(distributionChannel);
            } else {
                model.setDistributionChannel(matDetRaw.getDistributionChannel());
            }
            model.setPlant(matDetRaw.getPlant());
            model.setPriceList(matDetRaw.getPriceList());
            // Sold-to maps to the model's client and ship-to to its address.
            model.setClient(matDetRaw.getSoldTo());
            model.setAddress(matDetRaw.getShipTo());
            model.setConditionRecordNumber(matDetRaw.getOidAsInt());
            return model;
        }
        return null;
    }

    /**
     * Always returns null; only single objects are converted here.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void SetDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }
}
