/*
 * Converts material-determination data into UI models for the distribution-channel and plant
 * assignment screen. convertToDataModel builds a header from a SalesOrganization and the rep item
 * code and level held in fields, so setRepItemCode and setLevel must be called first.
 * convertGroupsToDataModelList flattens the groups of an MDListBulkBO into one list that places a
 * heading row before each non-empty group's item rows. Unlike the distribution-channel wrapper,
 * the header here takes the fixed OID.POSITIVE id rather than the business object's oid, and it
 * carries no GRD code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentMatDetGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlForDistrChannelPlantAssignmentBOWrapper extends GenericAuroraBOWrapper {

    private String repItemCode;
    private MatDetLevel level;
    private UserAccountList userAccountList;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The class name is compared ignoring case; any other name returns null.
        if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel.class
                .getName())) {
            ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel model =
                    new ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel(OID.POSITIVE.toInt());
            // The cast throws ClassCastException unless the business object is a
            // SalesOrganization.
            SalesOrganization salesOrganization = (SalesOrganization) bo;
            // A code of "1000" and name "North" give "1000 - North"; concat throws
            // NullPointerException if either part is null.
            model.setSalesOrganization(salesOrganization.getSapCode().concat(" - ").concat(salesOrganization.getName()));
            model.setRepItemCode(repItemCode);
            // The level field must be set before this call or it throws; its string form becomes
            // the code and its description becomes the display text.
            model.setMatDetLevelCode(level.toString());
            model.setMatDetLevel(level.getDescription());
            return model;
        }
        return null;
    }

    @SuppressWarnings({ "unchecked" })
    public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
        Collection<Group> itemGroups = matDetList.getGroups();
        ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList dataModelList = new ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList(
                OID.POSITIVE.toInt());

        for (Group group : itemGroups) {
            // Empty groups are skipped, so no heading row is added without items.
            if (group.isEmpty())
                continue;

            // The group row starts with id 0 and then takes the group's oid through setId.
            ManagerMatDetControlForDistrChannelPlantAssignmentMatDetGroupModel groupItemModel =
                    new ManagerMatDetControlForDistrChannelPlantAssignmentMatDetGroupModel(0);

            groupItemModel.setGroupName(group.getName());
            groupItemModel.setId(group.getOidAsInt());

            // The heading goes in before its items, so groups X with one item and Y with two give
            // rows X, x1, Y, y1, y2.
            dataModelList.add(groupItemModel);

            for (Object object : group) {
                // Every group member must be an MDItem or the cast fails.
                MDItem matDet = (MDItem) object;
                ManagerMatDetControlForDistrChannelPlantAssignmentModel itemModel =
                        new ManagerMatDetControlForDistrChannelPlantAssignmentModel(matDet.getOid().toInt());
                itemModel.setUserName(matDet.getUserName());
                // The raw integer is looked up by its decimal string, so 2 is passed to getEnum as
                // "2".
                itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
                // This local level shadows the field, and it is resolved from the item's level
                // name so the row can show the description.
                MatDetLevel level = MatDetLevel.getEnum(matDet.getLevel().name());
                itemModel.setLevel(level.getDescription());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel(matDet.getDistrChannel());
                itemModel.setPlant(matDet.getPlant());
                itemModel.setPriceList(matDet.getPriceList());
                itemModel.setClient(matDet.getSoldTo());
                itemModel.setAddress(matDet.getShipTo());
                itemModel.setStartDate(matDet.getStartDate());
                itemModel.setFinishDate(matDet.getFinishDate());
                // A count of 0 gives false; any other count gives true.
                itemModel.setCases(matDet.getCases() != 0);
                itemModel.setLayers(matDet.getLayers() != 0);
                itemModel.setPallets(matDet.getPallets() != 0);

                dataModelList.add(itemModel);
            }
        }
        return dataModelList;
    }

    public void SetUserAccountList(UserAccountList userAccountList) {
        this.userAccountList = userAccountList;
    }

    /**
     * Read by convertToDataModel for the header's rep item code.
     */
    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    /**
     * Must be set before convertToDataModel, which reads both its string form and its description.
     */
    public void setLevel(MatDetLevel level) {
        this.level = level;
    }
}
