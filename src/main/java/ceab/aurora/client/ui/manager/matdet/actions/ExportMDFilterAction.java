/*
 * Asks the user which levels to export, stores the choice in MatDetExportProperty, and rejects the
 * action on cancel. A selection is accepted only if at least one chosen level is among the levels
 * the form currently holds; otherwise a warning appears and the dialog reopens with the same
 * selection.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.manager.matdet.MatDetExportFilterPanel;
import ceab.aurora.client.ui.manager.matdet.MatDetExportProperty;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class ExportMDFilterAction extends SimpleAction {
	
	public ExportMDFilterAction(String name) {
		super(name);
	}
	
	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		// Cancel ends the action with ActionRejectedException.
		if (!showDialog(null)) throw new ActionRejectedException();
	}
	
	private boolean showDialog(Integer [] preFilters) throws Exception {
		MatDetExportFilterPanel filterPanel = new MatDetExportFilterPanel();
		
		if (preFilters != null) {
			filterPanel.setSelectedLevels(preFilters);
		}
		
		int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), 
				filterPanel, "IDOCs", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		
		if (result == JOptionPane.OK_OPTION) {
			Integer [] filters = filterPanel.getSelectedLevels();
			if (checkLevels(filters)) {
				MatDetExportProperty.clearProperty(MatDetExportProperty.library);
				MatDetExportProperty.putMDLevels(filters);
				return true;
			} else {
				JOptionPane.showMessageDialog(null, "Нет данных для экспорта", "Экспорт невозможен",JOptionPane.WARNING_MESSAGE);
				// Recurses until the user picks a level that has data or cancels; each retry keeps
				// the previous choice preselected.
				return showDialog(filters);
			}
		} else {
			return false;
		}
	}
	
	private boolean checkLevels(Integer [] filters) throws Exception {
		ReconciliationResultsForm form = (ReconciliationResultsForm) getActiveForm();

		ArrayList<MatDetLevel> levels = null;
		
		// During CLEARING the levels left after reconciliation are checked; in any other state the
		// levels loaded from the database are checked.
		if (form.getCurrentState() == ReconciliationResultsForm.State.CLEARING)
			levels = form.reconciliationMatDetLevels;
		else
			levels = form.activeMatDetLevels;
		
		for (MatDetLevel level : levels) {
			for (Integer i : filters) {
				// Filters hold level ordinals, and i is unboxed, so this compares numbers. With
				// filters {0, 2} and a held level of ordinal 2, the check passes.
				if (i == level.ordinal()) return true;
			}
		}
		
		return false;
	}
}
