package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

/**
 * Действие сохранения BO в диалоге
 */
public class SaveDialogAction
        extends SaveAction {
    //-------------------------------------------------------
    // Constructors
    //-------------------------------------------------------

    /**
     * Конструктор действия
     *
     * @param aName - String
     *
     */
    public SaveDialogAction(String aName) {
        super(aName);
    }

    /**
     * Проверяет контролы и обновляет BO основного View активного диалога
     */
    public void beforeDoing(ActionEvent event)
            throws Exception {
        // This is overridden together with getBusinessObject, so the view checked and updated here
        // is the same one whose object is saved. The main view of the pane is not touched.
        View mainView = getApplication().getPaneContainer().getActivePane().
                        getActiveDialog().getMainView();

        mainView.checkControls();
        mainView.updateBO();
    }

    /**
     * Метод getBusinessObject класса. Возвращает BO основного View активного диалога.
     *
     * @return BusinessObject
     *
     * @throws Exception
     */
    protected BusinessObject getBusinessObject()
            throws Exception {
        View mainView = getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();

        return mainView.getBusinessObject();
    }
}
