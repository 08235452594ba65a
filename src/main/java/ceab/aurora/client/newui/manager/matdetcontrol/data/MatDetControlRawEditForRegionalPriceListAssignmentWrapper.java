/*
 * Builds the edit-form model for a material-determination item at price-list-type level, combining
 * values from the MDItem with context strings the caller stores first through the setters. The
 * caller sets the sales org, the rep item code and optionally a price list code, then calls
 * convertToDataModel. The model class name argument selects the single supported model type, and
 * any other name yields null. The stored codes stay on the wrapper after a conversion, so one
 * wrapper can convert several items for the same context.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawEditForRegionalPriceListAssignmentWrapper extends GenericAuroraBOWrapper {

    /**
     * Context values copied unchanged into each model this wrapper builds; they are null until
     * their setters run.
     */
    private String salesOrgSapCode;
    private String repItemCode;
    private String priceListSapCode;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // The name match ignores case, and only the fully qualified name of the regional
        // price-list model is recognised.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel.class.getName())) {
            MDItem mdItem = (MDItem) bo;

            // The model takes the item's object id as its own id.
            ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel model = new ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel( bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            // The level is fixed to price-list type here rather than read from the item.
            model.setLevel(MatDetLevel.PRICE_LIST_TYPE.toString());
            model.setDistributionChannel(mdItem.getDistrChannel());
            model.setPlant(mdItem.getPlant());
            model.setGrdCode(mdItem.getSapCode());
            model.setMaterialName(mdItem.getNationalName());
            model.setStartDate(mdItem.getStartDate());
            model.setFinishDate(mdItem.getFinishDate());

            // Each count becomes a flag that is true for any nonzero value, so 3 pallets gives
            // true and 0 gives false.
            model.setPallets(mdItem.getPallets() != 0);
            model.setLayers(mdItem.getLayers() != 0);
            model.setCases(mdItem.getCases() != 0);

            //Price list type campo condiz√£o
            if (priceListSapCode != null) {
                // A price list code set through SetPriceListSapCode takes precedence over the
                // item's own price list; setting it back to null makes later conversions use the
                // item value again.
                model.setPriceList(priceListSapCode);
            } else {
                model.setPriceList(mdItem.getPriceList());
            }

            return model;
        }
        return null;
    }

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
}
