/*
 * Takes the object selected in the active form's main view, keeps its OID and then loads that
 * object from storage by OID. doSomething finds the selection through UiUtils, records the OID
 * through the overridable getSelectedObjectOid and then calls invokeAction. invokeAction takes a
 * progress step only when the watcher is in use, fetches the object, and, when an attribute name
 * is set, stores the OID string as a form parameter under that name. beforeDoing is empty, so the
 * inherited criteria are never built here.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetSelectedObjectAction extends GetObjectAction {
	
	protected OID selectedId;
	protected boolean confirmable = false;
	/**
	 * Passed to UiUtils as the message for the case where nothing is selected in the main view.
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
	 * True only once doSomething has stored an OID or setSelectedId has been called with a
	 * non-null value.
	 */
	public boolean isObjectSelected() {
		return null != selectedId;
	}
	
	/**
	 * Overrides the parent so no criteria are built from the attribute name and value; here the
	 * attribute name is used as a form parameter key instead.
	 */
	protected void beforeDoing(ActionEvent ae) throws Exception {}

	
	protected void doSomething(ActionEvent e) throws Exception {
		AuPane pane = this.getApplication().getPaneContainer().getActivePane();
		AuForm af = pane.getActiveForm();
		BusinessObject bo = UiUtils.getSelectedObjectFromForm(af, AuForm.MAIN_VIEW, objectNotSelectedMessage);

		LoggerContainer.debug("GetSelectedObjectAction.doSomething(): Выбрали объект " + bo.getClassName());
		//------------------------------------------------------------------------------------------------------------
		// заранее получаем OID выбранного объекта 
		// чтобы можно было его обработать и при необходимости подтвердить выбор
		//------------------------------------------------------------------------------------------------------------
		selectedId = this.getSelectedObjectOid(bo);
		LoggerContainer.debug("GetSelectedObjectAction.doSomething(): ID выбранного объекта " + selectedId);
		//------------------------------------------------------------------------------------------------------------
		// обработка.
		// пока что нет обработки
		//------------------------------------------------------------------------------------------------------------
		if (confirmable) {
		} 
		// selectedId must be set before this call, since invokeAction fetches by it and calls
		// toString on it.
		this.invokeAction();
	}
		
	protected void invokeAction() throws AuException {
		
		ProgressStep ps = null;
		//-----------------------------------------------------------
		// проверяем, используется ли ProgressWatcher
		// и если да получаем очередной ProgressStep
		//-----------------------------------------------------------
		if (this.getApplication().getProgressWatcher().isUsed()) ps = this.getApplication().getProgressWatcher().getNextProgressStep();
		//-----------------------------------------------------------
		// получаем бизнес-объект по OID из ObjectStorage
		//-----------------------------------------------------------
		BusinessObject business_object = this.getApplication().getObjectStorage().get(this.getObjectClassName(), selectedId, ps);
		LoggerContainer.debug("GetSelectedObjectAction.doSomething(): Получили объект " + business_object.getClassName() + " c ID " + business_object.getOid());
		//-----------------------------------------------------------
		// помещаем ID выбранного объекта в параметры формы 
		//-----------------------------------------------------------
		if(null != this.getAttributeName()) {
			// With no attribute name set, the object is still loaded into storage but nothing is
			// passed to the form.
			this.addFormParameter(this.getAttributeName(), selectedId.toString());
		}
	}

	
	/**
	 * Subclasses can override this to pick a different OID from the selected object, for example
	 * one of its related objects.
	 */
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
