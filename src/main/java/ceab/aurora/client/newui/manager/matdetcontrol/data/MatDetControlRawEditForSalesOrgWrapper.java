/*
 * Converts a raw material-determination record into the sales-org-level edit model. Identity,
 * dates, unit flags, channel, plant, price list and customer fields come from the record. The
 * sales org code and material name come from the setters, which the caller runs beforehand. Only
 * the matching model class name produces a model, and any other name returns null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForSalesOrgModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawEditForSalesOrgWrapper extends GenericAuroraBOWrapper {

    /**
     * Caller-supplied context, kept across conversions. materialName must be non-null before
     * conversion because String.concat is called with it to build the display string.
     */
    private String salesOrgSapCode;
    private String materialName;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
    {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForSalesOrgModel.class.getName()))
        {
            MatDetRaw matDetRaw = (MatDetRaw) bo;

            ManagerMatDetControlRawEditForSalesOrgModel model = new ManagerMatDetControlRawEditForSalesOrgModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);

            model.setRepCode(matDetRaw.getRepItemCode());

            // This level is replaced further down by the record's own level, so the model ends up
            // holding the record's value.
            model.setLevel(MatDetLevel.SALESORG.toString());

            // The display string joins code and name with a spaced dash, so code 1234 and name
            // Cola give "1234 - Cola".
            model.setGrdString(matDetRaw.getProductSapCode().concat(" - ").concat(materialName));

            model.setGrdCode(matDetRaw.getProductSapCode());

            model.setStartDate(matDetRaw.getStartDate());
            model.setFinishDate(matDetRaw.getFinishDate());

            // A count of 0 clears its flag, and any other value sets it.
            model.setPallets(matDetRaw.getPallets() != 0);
            model.setLayers(matDetRaw.getLayers() != 0);
            model.setCases(matDetRaw.getCases() != 0);

            model.setDistributionChannel(matDetRaw.getDistributionChannel());
            model.setLevel(matDetRaw.getLevel());
            model.setMaterialName(materialName);
            model.setPlant(matDetRaw.getPlant());
            model.setPriceList(matDetRaw.getPriceList());

            // The record's sold-to and ship-to feed the client and address columns.
            model.setClient(matDetRaw.getSoldTo());
            model.setAddress(matDetRaw.getShipTo());
            // The condition record number is the record's object id, the same value passed to the
            // model constructor.
            model.setConditionRecordNumber(matDetRaw.getOidAsInt());
            return model;
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList bos, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
    {
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }

}
