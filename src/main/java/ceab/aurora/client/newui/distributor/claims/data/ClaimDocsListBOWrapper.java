/*
 * Builds the list of claim documents shown to the distributor, one row per document with name,
 * state, state number and creation date. It works only when the requested list class is
 * ClaimDocsListItemModelList, and returns null for any other name.
 */
package ceab.aurora.client.newui.distributor.claims.data;

import ceab.aurora.business.claims.ClaimDocument;
import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimDocsListItemModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;

public class ClaimDocsListBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
                                                                                                                NoSuchMethodException,
                                                                                                                IllegalAccessException,
                                                                                                                InvocationTargetException,
                                                                                                                InstantiationException {
        // Only the class name is checked here, not the list's type; each element is cast to
        // ClaimDocument, so any other element type throws ClassCastException.
        if(dataModelListClassName.equalsIgnoreCase(ClaimDocsListItemModelList.class.getName())) {
            ClaimDocsListItemModelList dataModelList = new ClaimDocsListItemModelList(OID.POSITIVE.toInt());
            for(Object object : boList) {
                ClaimDocument claimDoc = (ClaimDocument) object;
                // Destruction statements and return notices are left out, so a list of five
                // documents holding one of each yields three rows.
                if(claimDoc instanceof DestructionStatement || claimDoc instanceof ReturnNotice) {
                    continue;
                }
                // A document can be a single business object or itself a list, and its OID is read
                // through whichever type it is.
                OID oid = null;
                if(claimDoc instanceof SingleBusinessObject) {
                    oid = ((SingleBusinessObject) claimDoc).getOid();
                } else if(claimDoc instanceof BusinessObjectList) {
                    oid = ((BusinessObjectList) claimDoc).getOid();
                }
                // A document that is neither kind has no OID and falls back to OID.POSITIVE, as
                // does the list itself.
                ClaimDocsListItemModel claimDocsListItemModel = new ClaimDocsListItemModel(oid == null ? OID.POSITIVE.toInt() : oid.toInt());
                claimDocsListItemModel.setName(claimDoc.getName());
                claimDocsListItemModel.setState(claimDoc.getState());
                claimDocsListItemModel.setDate(claimDoc.getCreationDate());
                claimDocsListItemModel.setStateNumber(claimDoc.getStateNumber());
                
                dataModelList.add(claimDocsListItemModel);
            }
            return dataModelList;
        }
        return null;
    }
}
