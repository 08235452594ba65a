/*
 * Converts claim item blocks and misfit codes into client models. convertToDataModel turns one
 * ClaimItemBlock into an editable block model. convertToDataModelList turns a list of misfit codes
 * into selectable rows. Either method returns null when the requested class name does not match.
 */
package ceab.aurora.client.newui.distributor.claims.data;

import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemMisfitModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemMisfitModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.EditableClaimItemBlockModel;
import ceab.aurora.client.ui.claims.Code;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;

public class ClaimItemBlockBOWrapper extends GenericAuroraBOWrapper {
    /**
     * The block's boxes and pieces counts are stored as text for editing, and its misfit code is
     * passed on as it is.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        if(bo instanceof ClaimItemBlock && dataModelClassName.equalsIgnoreCase(EditableClaimItemBlockModel.class.getName())) {
            ClaimItemBlock itemBlock = (ClaimItemBlock) bo;
            EditableClaimItemBlockModel claimItemBlockModel = new EditableClaimItemBlockModel(itemBlock.getOidAsInt());
            claimItemBlockModel.setCases(itemBlock.getBoxesCount().toString());
            claimItemBlockModel.setPieces(itemBlock.getPiecesCount().toString());
            claimItemBlockModel.setMisfit(itemBlock.getMisfitCode());
            
            return claimItemBlockModel;
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
                                                                                                                NoSuchMethodException,
                                                                                                                IllegalAccessException,
                                                                                                                InvocationTargetException,
                                                                                                                InstantiationException {
        // This branch is chosen when the requested name equals ClaimItemMisfitModel's class name;
        // each element is then cast to Code.
        if(dataModelListClassName.equalsIgnoreCase(ClaimItemMisfitModel.class.getName())) {
            ClaimItemMisfitModelList claimItemMisfitModelList = new ClaimItemMisfitModelList(OID.POSITIVE.toInt());
            for(Object object : boList) {
                Code code = (Code) object;
                ClaimItemMisfitModel misfitModel = new ClaimItemMisfitModel(code.getOidAsInt());
                String description = code.getDescription();
                // A code with short name "A" and description "Crushed" is shown as "A: Crushed";
                // with a null or empty description it is shown as just "A".
                misfitModel.setName(code.getShortName() + (description == null || description.isEmpty() ? "" : ": " + description));
                claimItemMisfitModelList.add(misfitModel);
            }
            return claimItemMisfitModelList;
        }
        
        return null;
    }
}
