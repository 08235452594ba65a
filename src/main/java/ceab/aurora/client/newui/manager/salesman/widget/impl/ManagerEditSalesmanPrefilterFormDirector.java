/*
 * Directs the salesman-model edit dialog. It binds the Ok and Close commands to the form's save
 * and cancel buttons and builds a transformer from the running application and the form parameter.
 * Once loading finishes, it fills the grid, which it finds by the name
 * ManagerEditSalesmanPrefilterForm stored in createUi.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.salesman.data.impl.ManagerEditSalesmanPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.salesman.widget.commands.impl.ManagerEditSalesmanPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerEditSalesmanPrefilterFormDirector extends WidgetDirector {

	private GridObjectWidget gridObjectWidget;

	protected ManagerEditSalesmanPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// appNode is cast to MainApplet to get the application the transformer needs, and
		// paramToTransformer is passed on unchanged.
		transformer = new ManagerEditSalesmanPrefilterFormTransformer(((MainApplet) appNode).getApplication(),
				paramToTransformer);
		// This depends on the form's createUi having run, because that is where OBJECT_WIDGET_NAME
		// is assigned.
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerEditSalesmanPrefilterForm.OBJECT_WIDGET_NAME);
	}


	@Override
	public void setupActions() {
		// Both commands are added before the getAction lookups below, which fetch them by the
		// string keys OK and CANCEL.
		addAction(new ManagerEditSalesmanPrefilterFormCommands.Ok(this));
		addAction(new ManagerEditSalesmanPrefilterFormCommands.Close(this));

		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
	}


	@Override
	protected void setupEvents() {
		gridObjectWidget.addWidgetListener(new GridObjectWidgetListener());
	}


	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {

	}

	@Override
	public void afterLoading() throws Exception {
		// The grid is refreshed with an EmptyFilterStub as its filter argument, since this dialog
		// has no filter tree to supply one.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}

	private class GridObjectWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {

		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {

		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {

		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {

		}
	}
}
