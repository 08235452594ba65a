/*
 * Loads the business object selected in the main view of the active form. doSomething reads the
 * selection through UiUtils and records its OID in selectedId. invokeAction then fetches the
 * object of the configured class with that OID from object storage, taking a progress step only
 * when the watcher is in use. If an attribute name is set, the OID's string is added as a form
 * parameter under that name.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetSelectedObjectAction extends GetObjectAction {

    protected OID selectedId;
    protected boolean confirmable = false;
    /**
     * Handed to UiUtils.getSelectedObjectFromForm for the case where the main view has no
     * selection.
     */
    protected String objectNotSelectedMessage = "Object not selected! Please select object to continue";

    public GetSelectedObjectAction(String name) {
        super(name);
    }

    protected void setSelectedId(OID id) {
        selectedId = id;
    }

    public OID getSelectedId() {
        return selectedId;
    }

    /**
     * False until doSomething has recorded a selection.
     */
    public boolean isObjectSelected() {
        return null != selectedId;
    }

    @Override
    protected void beforeDoing(ActionEvent event) throws Exception {
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        AuPane pane = getApplication().getPaneContainer().getActivePane();
        AuForm form = pane.getActiveForm();
        BusinessObject bo = UiUtils.getSelectedObjectFromForm(form, AuForm.MAIN_VIEW, objectNotSelectedMessage);

        LoggerContainer.debug("GetSelectedObjectAction.doSomething(): Выбрали объект " + bo.getClassName());

        // Goes through getSelectedObjectOid so that a subclass can look up a different OID than
        // the selected object's own.
        selectedId = getSelectedObjectOid(bo);
        LoggerContainer.debug("GetSelectedObjectAction.doSomething(): ID выбранного объекта " + selectedId);

        if (confirmable) {
        }

        invokeAction();
    }

    /**
     * Depends on selectedId having been set first, normally by doSomething.
     */
    protected void invokeAction() throws AuException {
        ProgressStep ps = null;
        if (getApplication().getProgressWatcher().isUsed()) {
            ps = getApplication().getProgressWatcher().getNextProgressStep();
        }
        BusinessObject bo = getApplication().getObjectStorage().get(getObjectClassName(), selectedId, ps);
        LoggerContainer.debug("GetSelectedObjectAction.doSomething(): Получили объект " + bo.getClassName() + " c ID " + bo.getOid());

        // The attribute name serves here as the form parameter key, not as a search criterion.
        if (null != getAttributeName()) {
            addFormParameter(getAttributeName(), selectedId.toString());
        }
    }

    protected OID getSelectedObjectOid(BusinessObject bo) {
        return bo.getOid();
    }

    public void setObjectNotSelectedMessage(String message) {
        objectNotSelectedMessage = message;
    }

    public String getObjectNotSelectedMessage() {
        return objectNotSelectedMessage;
    }
}
