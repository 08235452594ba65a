/*
 * Saves the SAP distributor types flagged as updated. It reads the cached type list under OID 1,
 * copies the flagged entries into a new change list under OID 2 and saves that list only when it
 * has entries. It then clears each update flag. Afterwards it removes every cached Distributor and
 * the full DistributorList from the object storage.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.SapDistributorType;
import ceab.aurora.business.SapDistributorTypeList;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SaveSapTypesAction extends SaveAction {

    public SaveSapTypesAction(String name) {
        super(name);
    }

    public void beforeDoing(ActionEvent actionEvent) throws Exception {
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        SapDistributorTypeList sapList = (SapDistributorTypeList) application.getObjectStorage().
                get(SapDistributorTypeList.class.getName(), new OID(1));

        SapDistributorTypeList changeList = new SapDistributorTypeList(new OID(2));

        for (int i = 0; i < sapList.size(); i++) {
            if (((SapDistributorType) sapList.get(i)).isUpdated()) changeList.addBO(sapList.getBO(i));
        }
        application.getObjectStorage().add(changeList);
        // saveBO is skipped when no type was flagged, though the empty change list has already
        // been added to storage.
        if (changeList.size() > 0) {
            application.getObjectStorage().saveBO(changeList, application.getProgressWatcher().getNextProgressStep());
        }

        // Flags are reset only after the save has returned. If saveBO throws, the entries stay
        // flagged and are collected again by the next run.
        for (Object sapListItem : sapList) {
            if (((SapDistributorType) sapListItem).isUpdated()) {
                ((SapDistributorType) sapListItem).setUpdated(false);
            }
        }
        // Any exception while removing distributors is only logged at debug level, so done is
        // still set to true.
        try {
            DistributorList distributorList = (DistributorList) application.getObjectStorage().
                    get(DistributorList.class.getName());
            for (int i = 0; i < distributorList.size(); i++) {
                application.getObjectStorage().remove(Distributor.class.getName(),
                        ((Distributor) distributorList.get(i)).getOid());
            }
            application.getObjectStorage().remove(DistributorList.class.getName(), new OID(DistributorList.FULL_LIST));
        } catch (Exception ex) {
            LoggerContainer.debug("Пока не было списка дистрибьютор");
        }
        done = true;
    }
}
