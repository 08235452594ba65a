/*
 * Distributor selection form for the matdet screens: it reuses the manager distributor selection
 * form under a fixed title and puts two matdet buttons on its toolbar.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.manager.actions.MatdetActions;
import compass.aurora.client.ui.manager.reporting.ManagerDistributorSelectionForm;

public class MatdetDistributorSelectionForm extends ManagerDistributorSelectionForm {
	
	public MatdetDistributorSelectionForm(AuPane pane) {
		super(pane, "Выбор Дистрибьютора");
		
	}
	
  	/**
  	 * Both buttons wrap actions from the application's shared action container; the ship-to list
  	 * button is added before the sold-to one.
  	 */
  	public void prepareButtons() throws Exception {
		ActionContainer ac = getPane().getApplication().getActionContainer();
	    getToolBar().add(new AuButton(ac.get(MatdetActions.TO_MATDET_SHIPTO_LIST_DIALOG)));
	    getToolBar().add(new AuButton(ac.get(MatdetActions.TO_MATDET_SOLDTO_LIST_DIALOG)));
	 }
}
