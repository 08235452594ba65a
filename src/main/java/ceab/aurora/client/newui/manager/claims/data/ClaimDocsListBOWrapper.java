/*
 * Turns a list of claim documents into list-row models for display. Destruction statements and
 * return notices are skipped, and each remaining document's name, state, state number and creation
 * date are copied into one row. A request for any other list model class yields null.
 */
package ceab.aurora.client.newui.manager.claims.data;

import ceab.aurora.business.claims.ClaimDocument;
import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;

public class ClaimDocsListBOWrapper extends GenericAuroraBOWrapper {
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The class name is matched ignoring case; any other name falls through to the null return
        // at the end.
        if (dataModelListClassName.equalsIgnoreCase(ClaimDocsListItemModelList.class.getName())) {
            ClaimDocsListItemModelList list = new ClaimDocsListItemModelList(boList.getOidAsInt());
            // Every element is cast to ClaimDocument, so a list holding anything else fails with
            // ClassCastException.
            for (Object o : boList) {
                ClaimDocument doc = (ClaimDocument) o;
                if (doc instanceof DestructionStatement) continue;
                if (doc instanceof ReturnNotice) continue;
                // A document that is neither a single object nor a list has no oid read from it.
                // Its row then falls back to OID.POSITIVE's integer, so several such rows can
                // share one id.
                OID oid = null;
                if (doc instanceof SingleBusinessObject) {
                    oid = ((SingleBusinessObject)doc).getOid();
                } else if (doc instanceof BusinessObjectList) {
                    oid = ((BusinessObjectList)doc).getOid();
                }
                ClaimDocsListItemModel model = new ClaimDocsListItemModel(oid == null ? OID.POSITIVE.toInt() : oid.toInt());
                model.setName(doc.getName());
                model.setState(doc.getState());
                model.setDate(doc.getCreationDate());
                model.setStateNumber(doc.getStateNumber());
                list.add(model);
            }
            return list;
        }
        return null;
    }
}
