/*
 * Builds the full edit form model from one MDItem: codes, a combined GRD display text, dates,
 * packaging flags, level, channel, plant, price list, sold-to, ship-to and condition record
 * number. The sales organization code comes from a field filled by the capitalised
 * SetSalesOrgSapCode, which callers must use under that exact name. List conversion is overridden
 * to return null for every input, so this wrapper produces only single models.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlEditWrapper extends GenericAuroraBOWrapper {

    private String salesOrgSapCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlEditModel.class.getName())) {
            // The cast throws ClassCastException unless the business object is an MDItem.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlEditModel model = new ManagerMatDetControlEditModel(bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(mdItem.getRepItemCode());
            // SAP code "4711" and national name "Widget" give "4711 - Widget"; concat throws
            // NullPointerException if either is null.
            model.setGrdString(mdItem.getSapCode().concat(" - ").concat(mdItem.getNationalName()));
            model.setGrdCode(mdItem.getSapCode());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());
            // Each flag is true for any non-zero count.
            model.setPallets(mdItem.getPallets() != 0);
            model.setLayers(mdItem.getLayers() != 0);
            model.setCases(mdItem.getCases() != 0);
            // The level is stored as the enum constant name.
            model.setLevel(mdItem.getLevel().name());
            model.setMaterialName(mdItem.getNationalName());
            model.setDistributionChannel(mdItem.getDistrChannel());
            model.setPlant(mdItem.getPlant());
            model.setPriceList(mdItem.getPriceList());
            model.setClient(mdItem.getSoldTo());
            model.setAddress(mdItem.getShipTo());
            model.setConditionRecordNumber(mdItem.getConditionRecordNumber()); 

            return model;
        }
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        // Returns null whatever list or class name is passed.
        return null;
    }
}
