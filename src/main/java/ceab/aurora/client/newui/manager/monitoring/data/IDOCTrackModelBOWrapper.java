/*
 * Turns an IdocTrack business-object list into an IDOCTrackModelList for the monitoring table by
 * copying each track's fields into a new IDOCTrackModel. convertToDataModelList hands the list to
 * a private copy loop. That loop gives the result list the source list's OID and gives each model
 * its item's OID. An item whose copy throws is logged and left out, so the result can hold fewer
 * rows than the source.
 */
package ceab.aurora.client.newui.manager.monitoring.data;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.business.IdocTrackList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModel;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;

public class IDOCTrackModelBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList,
                                                String dataModelListClassName) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        // The conversion goes through the custom copy below, which always builds an
        // IDOCTrackModelList.
        return customConvertToDataModelList(boList);
    }

    private DataModelList customConvertToDataModelList(BusinessObjectList bo) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, InstantiationException {

        // The result list is created with the source list's OID as its id.
        IDOCTrackModelList modelList = new IDOCTrackModelList(bo
                .getOidAsInt());

        // This cast is outside the per-item try, so any other list type fails the whole conversion
        // with ClassCastException.
        IdocTrackList idocs = (IdocTrackList) bo;

        for (Object odj : idocs) {
            try {
                // A failing cast or getter here drops only this item, and the loop goes on with
                // the next one.
                IdocTrack item = (IdocTrack) odj;
                IDOCTrackModel model = new IDOCTrackModel(
                        item.getOid().toInt());

                model.setBusinessDocument(item.getBusinessDocument());
                model.setDirection(item.getDirection());
                model.setDocumentType(item.getDocumentType());
                model.setErrorMessage(item.getErrorMessage());
                model.setIDocNumber(item.getiDocNumber());
                model.setInsertDate(item.getInsertDate());
                model.setLastProcessDate(item.getLastProcessDate());
                model.setSapCode(item.getSapCode());
                model.setError(item.isError());
                model.setAllowReprocess(item.isAllowReprocess());
                model.setSenderPartnerNumber(item.getSenderPartnerNumber());

                modelList.add(model);

            } catch (Exception ex) {
                // The message is logged and the stack trace printed, but nothing is rethrown, so
                // callers still get the rows that converted.
                LoggerContainer.error(ex.getMessage());
                ex.printStackTrace();
            }
        }
        return modelList;
    }
}
