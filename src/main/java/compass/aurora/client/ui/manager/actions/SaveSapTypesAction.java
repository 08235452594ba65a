/*
 * Sends the SAP distributor types marked as updated in the stored list (OID 1) to the server, as a
 * separate change list under OID 2. It then resets their updated flags and removes stored
 * distributors and the full distributor list from the object storage. The type list must already
 * be in storage, or the cast or size call fails.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.SapDistributorType;
import compass.aurora.business.SapDistributorTypeList;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SaveSapTypesAction extends SaveAction {

    public SaveSapTypesAction(String name) {
        super(name);
    }

    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        SapDistributorTypeList sapList = (SapDistributorTypeList) application.getObjectStorage().get(SapDistributorTypeList.class.getName(), new OID(1));
        // Only entries flagged as updated go into the change list. For example, if two of five
        // types are updated, just those two are saved.
        SapDistributorTypeList changeList = new SapDistributorTypeList(new OID(2));
        for (int i = 0; i < sapList.size(); i++) {
            if (((SapDistributorType) sapList.get(i)).isUpdated()) {
                changeList.addBO(sapList.getBO(i));
            }
        }
        application.getObjectStorage().add(changeList);
        // An empty change list is still added to the storage but is not saved.
        if (changeList.size() > 0) {
            application.getObjectStorage().saveBO(changeList, application.getProgressWatcher().getNextProgressStep());
        }
        // Flags are reset only after the save returns. A failed save therefore leaves them set for
        // another attempt.
        for (Object sapListItem : sapList) {
            if (((SapDistributorType) sapListItem).isUpdated()) {
                ((SapDistributorType) sapListItem).setUpdated(false);
            }
        }

        // Every stored Distributor is removed by its OID, and the DistributorList is removed under
        // FULL_LIST. Later reads then cannot return these objects built before the type change.
        try {
            DistributorList distributorList = (DistributorList)
                    application.getObjectStorage().get(DistributorList.class.getName());
            for (int i = 0; i < distributorList.size(); i++)
                application.getObjectStorage().remove(Distributor.class.getName(),
                        ((Distributor) distributorList.get(i)).getOid()
                );
            application.getObjectStorage().remove(DistributorList.class.getName(), new OID(DistributorList.FULL_LIST));
        } catch (Exception ex) {
            // Any exception in this block, such as no distributor list having been loaded yet, is
            // only logged at debug level. The action is still marked done.
            LoggerContainer.debug("Пока не было списка дистрибьютор");
        }
        done = true;
    }
}
