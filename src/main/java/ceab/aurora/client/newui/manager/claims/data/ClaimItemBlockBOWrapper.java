/*
 * Converts claim-item blocks and misfit codes into UI models. A single block becomes an editable
 * row holding its box and piece counts as text and its misfit code. A list of codes becomes a list
 * of selectable entries with readable names. Unmatched object types or model class names return
 * null.
 */
package ceab.aurora.client.newui.manager.claims.data;

import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemMisfitModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemMisfitModelList;
import ceab.aurora.client.newui.manager.claims.data.model.EditableClaimItemModel;
import ceab.aurora.client.ui.claims.Code;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;

public class ClaimItemBlockBOWrapper extends GenericAuroraBOWrapper {
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        if (bo instanceof ClaimItemBlock) {
            if (dataModelClassName.equalsIgnoreCase(EditableClaimItemModel.class.getName())) {
                ClaimItemBlock block = (ClaimItemBlock) bo;
                EditableClaimItemModel model = new EditableClaimItemModel(block.getOidAsInt());
                // toString is called directly on both counts, so a block with a null box or piece
                // count raises NullPointerException here.
                model.setCases(block.getBoxesCount().toString());
                model.setPieces(block.getPiecesCount().toString());
                model.setMisfit(((ClaimItemBlock) bo).getMisfitCode());
                return model;
            }
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelListClassName.equalsIgnoreCase(ClaimItemMisfitModel.class.getName())) {
            // The list takes OID.POSITIVE's integer as its id rather than the source list's id,
            // while each entry keeps its own code's id.
            ClaimItemMisfitModelList list = new ClaimItemMisfitModelList(OID.POSITIVE.toInt());
            for (Object o: boList) {
                Code code = (Code) o;
                ClaimItemMisfitModel model = new ClaimItemMisfitModel(code.getOidAsInt());
                String description = code.getDescription();
                // The short name and description are joined with a colon: short name "A" and
                // description "torn" give "A: torn", and a null or empty description leaves just
                // "A".
                model.setName(code.getShortName() + (description == null || description.isEmpty() ? "" : ": " + description));
                list.add(model);
            }
            return  list;
        }
        return null;
    }
}
