/*
 * Clears the filters of the active form, which must be a FiltrableForm, and then resumes that form
 * so it redisplays. Any exception from either step is logged rather than rethrown.
 */
package ceab.aurora.client.ui.filter;

import ceab.aurora.client.ui.actions.AuAction;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class ClearFilterAction extends AuAction {
	public ClearFilterAction() {
		putValue(AuAction.SHORT_DESCRIPTION, "Очистить фильтр");
		putIcon("delete.gif");
		setActionCode(0);
	}

	private FiltrableForm getForm() {
		return (FiltrableForm) getActiveForm();
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		try {
			getForm().resetFilters();
			getActiveForm().resume();
		} catch (Exception ex) {	
			// Catching here means a form that is not a FiltrableForm only produces a log entry
			// instead of failing the action.
			LoggerContainer.registerEvent(0, this, ex);
		}
	}
}
