/*
 * Builds a distribution-channel-level row model for the raw-create control from a
 * material-determination item plus context stored through the setters, which must run before
 * convertToDataModel. The stored GRD code and distribution channel code choose the path. When
 * either is set, the model keeps the item's dates and derives its unit flags from the item. When
 * neither is set, the GRD code and material name come from the item, the channel comes from the
 * item or the stored DistributionChannel, the dates run from today to the stored finish date, and
 * the flags come from the stored BlockTemplate.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForDistrChModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

/**
 * Model Wrapper for Distribution Channel control of ManagerMatDetControlRawCreate
 */

public class MatDetControlRawCreateForDistrChWrapper extends GenericAuroraBOWrapper {
    private String salesOrgSapCode;
    private String repItemCode;
    private String distributionChannelSapCode;
    private String grdCode;
    private String materialName;
    /**
     * Supplies the pallet, layer and case flags only when neither a GRD code nor a channel code is
     * stored.
     */
    private BlockTemplate blockTemplate;
    /**
     * Used as the finish date only on that same fallback path; it stays null unless SetFinishDate
     * was called.
     */
    private AuDate finishDate;
    private DistributionChannel distributionChannel;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // Only this model's class name, compared ignoring case, yields a model; others return
        // null, and a null name throws.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForDistrChModel.class.getName())) {

            // A business object that is not an MDItem makes this cast throw ClassCastException.
            MDItem mdItem = (MDItem) bo;
            ManagerMatDetControlRawCreateForDistrChModel model = new ManagerMatDetControlRawCreateForDistrChModel(bo.getOidAsInt());
            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setLevel(MatDetLevel.DISTR_CHANNEL.toString());
            // A stored GRD code takes priority over a stored channel code; both may be set, and
            // then the channel is copied as well.
            if(grdCode!=null){ //Bottom Down, in case of a selected GrdCode
                model.setGrdCode(grdCode);
                model.setMaterialName(materialName);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                // Each flag is true when the item's count is nonzero; for example, pallets 3 gives
                // true and pallets 0 gives false.
                model.setPallets(mdItem.getPallets()!=0);
                model.setLayers(mdItem.getLayers()!=0);
                model.setCases(mdItem.getCases()!=0);
                if(distributionChannelSapCode!=null){
                    model.setDistributionChannel(distributionChannelSapCode);
                }
            }else if(distributionChannelSapCode!=null){ //Top Up, in case of a selected DistributionChannel
                model.setDistributionChannel(distributionChannelSapCode);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                model.setPallets(mdItem.getPallets()!=0);
                model.setLayers(mdItem.getLayers()!=0);
                model.setCases(mdItem.getCases()!=0);
                if(grdCode!=null){
                    model.setGrdCode(grdCode);
                }
                if(materialName!=null){
                    model.setMaterialName(materialName);
                }
            }else{
                // With no stored codes, the GRD code and material name are taken from the item's
                // SAP code and national name.
                model.setGrdCode(mdItem.getSapCode());
                model.setMaterialName(mdItem.getNationalName());
                // An empty item channel falls back to the stored DistributionChannel, which must
                // then be non-null or this throws.
                if(mdItem.getDistrChannel().isEmpty()) {
                    model.setDistributionChannel(distributionChannel.getSapCode());
                }else
                    model.setDistributionChannel(mdItem.getDistrChannel());
                model.setStartDate(AuDate.getCurrentDate());
                // The finish date is whatever SetFinishDate stored, not the item's own finish
                // date.
                model.setFinishDate(finishDate);
                // SetBlockTemplate must have supplied a non-null template on this path; a zero
                // count in it yields false, and any other count yields true.
                model.setPallets(blockTemplate.getPallets()!=0);
                model.setLayers(blockTemplate.getLayers()!=0);
                model.setCases(blockTemplate.getCases()!=0);
            }
            return model;

        }else
            return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Always null for any input; only single objects are converted.
        return null;
    }

    public void SetSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    public void SetRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public void SetDistributionChannelSapCode(String distributionChannelSapCode) {
        this.distributionChannelSapCode = distributionChannelSapCode;
    }

    public void SetGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void SetBlockTemplate(BlockTemplate blockTemplate){
        this.blockTemplate = blockTemplate;
    }

    public void SetFinishDate(AuDate finishDate){
        this.finishDate = finishDate;
    }

    public void SetDistributionChannel(DistributionChannel distributionChannel){
        this.distributionChannel = distributionChannel;
    }
}
