/*
 * Loads the object list of the class given to the constructor, using the inherited criteria, as a
 * single progress step.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.service.ObjectStorage;

import java.awt.event.ActionEvent;

public class GetAllSalesAction extends GetObjectListAction {

    public GetAllSalesAction(String name, String className) {
        super(name, className);
        this.setSteps(new String[]{"Загрузка продаж дистрибьютора"});
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = this.getApplication().getObjectStorage();
        AuProgressWatcher progress = this.getApplication().getProgressWatcher();

        // The returned list is not kept here; the request consumes the one step set in the
        // constructor.
        storage.get(
                this.getObjectClassName(),
                criteria,
                progress.getNextProgressStep());
    }
}
