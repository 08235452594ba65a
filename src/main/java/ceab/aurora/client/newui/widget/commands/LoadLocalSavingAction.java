/*
 * Before the command runs, looks for business objects saved locally and lets the user either save
 * each one to storage or resume editing it. Subclasses supply broker descriptors, and for each of
 * them the stored object is read on a worker thread through a synchronized BackgroundAction, after
 * which a dialog picks the path. Saving stores the object, deletes the local copy and calls the
 * descriptor's afterLoading hook, while resuming hands the object to doOnResumeEditing.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.localstore.LocalSavingObjectBroker;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.util.List;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Переопределить этот класс логикой загрузки несохраненного объекта
 */
public abstract class LoadLocalSavingAction extends BaseAction {
    public LoadLocalSavingAction(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic, director);
    }

    public LoadLocalSavingAction(String command, Director director) {
        super(command, director);
    }

    /**
     * Reads one object from its broker into loaded on the worker thread.
     */
    private static class BackgroundLoadingBOFromFile extends BackgroundAction {
        private LocalSavingObjectBroker broker;
        /**
         * Stays null when the broker returns nothing; if get() throws, BaseAction shows the error
         * and the field is never assigned.
         */
        private BusinessObject loaded;


        BackgroundLoadingBOFromFile(Director director, LocalSavingObjectBroker broker) {
            super("", director);
            this.broker = broker;
        }

        @Override
        protected void doIt() throws Exception {
            loaded = (BusinessObject) broker.get();
        }
    }


    protected abstract List<SavingObjectBrokerInfo> getSavingObjectBrokersInfo();



    @Override
    protected void beforeDoing() throws Exception {
        MainApplet mainApplet = (MainApplet) appNode;
        Application application = mainApplet.getApplication();
        ObjectStorage objectStorage = application.getObjectStorage();
        // When local saving is off, the scan is skipped together with the empty super.beforeDoing
        // call.
        if (!((DataBroker) objectStorage).isLocalSavingAllowed()) return;

        LoggerContainer.debug("look for locally saved object");
        for (SavingObjectBrokerInfo savingObjectBrokerInfo : getSavingObjectBrokersInfo()) {
            LocalSavingObjectBroker broker = savingObjectBrokerInfo.getBroker();
            // The broker is given the application before the read.
            broker.setApplication(application);

            BackgroundLoadingBOFromFile backgroundLoader = new BackgroundLoadingBOFromFile(director, broker);
            // setSynchronizedAction(true) makes this call return only after the worker has
            // finished, so loaded is set below.
            backgroundLoader.setSynchronizedAction(true);
            backgroundLoader.invokeManually();

            BusinessObject bo = backgroundLoader.loaded;

            // Descriptors with nothing saved locally are skipped and the user sees no dialog for
            // them.
            if (bo == null ) continue;

            if (isDoSave(savingObjectBrokerInfo)) {
                bo = savingObjectBrokerInfo.prepareObject(bo, application);

                // The object is added and saved before the local copy is deleted, so if saveBO
                // throws, the exception leaves beforeDoing with the local copy still in place and
                // the action fails through onError.
                objectStorage.add(bo);
                objectStorage.saveBO(bo);
                new LocalObjectBroker(application).delete(bo);

                savingObjectBrokerInfo.afterLoading();
            } else {
                savingObjectBrokerInfo.doOnResumeEditing(bo, application);
            }

        }

        super.beforeDoing();
    }

    private boolean isDoSave(SavingObjectBrokerInfo mapping) {
        MainApplet mainApplet = (MainApplet) appNode;

        // The save choice is wired to the dialog's Cancel action and continue-editing to OK, so
        // RESULT_CANCEL means the object is saved.
        NotifyDialogForm.DialogActions result = ((FormDirector) mainApplet.getFormDirector()).showMessageBox(
                mapping.getViewableLocalSavedBONotificationMessage()
                ,appNode, NotifyDialogForm.Type.INFO
                , new NotifyDialogForm.OnCancelAction(mapping.getViewableSaveButtonName(), null, 130, true)
                ,new NotifyDialogForm.OnOkAction(mapping.getViewableContinueEditButtonName(), null, 130, true)
        );
        return (result.equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) ;
    }

    /**
     * Per-broker descriptor that supplies the dialog texts, the broker, and the save and resume
     * hooks used by beforeDoing.
     */
    public static abstract class  SavingObjectBrokerInfo {
        protected SavingObjectBrokerInfo() {}


        protected abstract String getViewableLocalSavedBONotificationMessage();

        protected abstract String getViewableSaveButtonName();

        protected abstract String getViewableContinueEditButtonName();


        protected abstract LocalSavingObjectBroker getBroker();

        protected abstract void doOnResumeEditing(BusinessObject bo, Application application) throws Exception;


        /**
         * By default the loaded object is stored as it is; override this to adjust it before it is
         * added and saved.
         */
        protected BusinessObject prepareObject(BusinessObject bo, Application application) throws Exception {
            return bo;
        }

        protected void afterLoading() throws Exception {}
    }

}
