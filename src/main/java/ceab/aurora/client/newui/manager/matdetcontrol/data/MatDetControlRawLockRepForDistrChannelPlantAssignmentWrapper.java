/*
 * Builds the lock-rep model at distribution-channel/plant level from an MDItem and chooses where
 * the channel, the plant and the validity dates come from. When the caller has supplied a channel
 * code or a plant code through the setters, those codes are used and the dates come from the item.
 * When neither code is supplied, channel and plant come from the item, falling back to the stored
 * DistributionChannel and Plant objects where the item's value is empty. In that case the dates
 * run from today to a fixed far-future date. The pallet, layer and case flags are set to false on
 * every model built.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Plant;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawLockRepForDistrChannelPlantAssignmentWrapper extends GenericAuroraBOWrapper {


    /**
     * Context set by the caller. The two sap-code strings pick the branch below. The plant and
     * distributionChannel objects are read only as fallbacks, when both codes are null and the
     * item's value is empty.
     */
    private String salesOrgSapCode;
    private String repItemCode;
    private String grdCode;
    private String materialName;
    private String plantSapcode;
    private String distributionChannelSapCode;
    private Plant plant;
    private DistributionChannel distributionChannel;

    /**
     * Parsed into the open-ended finish date used when no channel or plant code is supplied.
     */
    private final String maxDate = "31.12.9999";

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel.class.getName())) {
            MDItem mdItem = (MDItem) bo;

            ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel model = new ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel( bo.getOidAsInt());

            model.setSalesOrg(salesOrgSapCode);
            model.setRepCode(repItemCode);
            model.setGrdCode(grdCode);
            model.setMaterialName(materialName);
            model.setLevel(MatDetLevel.DISTR_CHANNEL_PLANT.toString());

            // A channel code takes precedence: the channel is set, the dates come from the item,
            // and a plant code is added when present. For example, channel 10 with no plant code
            // leaves the plant unset.
            if(distributionChannelSapCode != null) {
                model.setDistributionChannel(distributionChannelSapCode);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                if(plantSapcode != null) {
                    model.setPlant(plantSapcode);
                }
            }
            else if(plantSapcode != null) {
                // Only a plant code is supplied on this path, and the dates again come from the
                // item.
                model.setPlant(plantSapcode);
                model.setStartDate(mdItem.getStartDate());
                model.setFinishDate(mdItem.getFinishDate());
                if(distributionChannelSapCode != null) {
                    model.setDistributionChannel(distributionChannelSapCode);
                }
            } else {
                // Neither code is supplied here. The item's channel is used unless it is empty, in
                // which case the stored DistributionChannel's sap code is used instead. The item's
                // channel must be non-null for isEmpty to run.
                if(mdItem.getDistrChannel().isEmpty()) {
                    model.setDistributionChannel(distributionChannel.getSapCode());
                } else {
                    model.setDistributionChannel(mdItem.getDistrChannel());
                }
                // Same rule for the plant. An item with an empty plant needs SetPlant to have been
                // called, because the stored Plant is read directly.
                if(mdItem.getPlant().isEmpty()) {
                    model.setPlant(plant.getSapCode());
                } else {
                    model.setPlant(mdItem.getPlant());
                }

                // The new assignment window runs from the current date to maxDate.
                model.setStartDate(AuDate.getCurrentDate());
                model.setFinishDate(new AuDate(maxDate));
            }

            // These flags are cleared regardless of the item's pallet, layer and case counts.
            model.setPallets(false);
            model.setLayers(false);
            model.setCases(false);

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

    public void SetGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public void SetMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapcode = plantSapCode;
    }

    public void SetDistributionChannelSapCode(String distributionChannelSapCode) {
        this.distributionChannelSapCode = distributionChannelSapCode;
    }

    public void SetPlant(Plant plant) {
        this.plant = plant;
    }

    public void SetDistributionChannel(DistributionChannel distributionChannel) {
        this.distributionChannel = distributionChannel;
    }
}
