/*
 * Drives BadItemsForm. It builds a BadItemsFormTransformer from the application and the form
 * parameter, and finds the grid by BadItemsForm.BODY_WIDGET_NAME. It fills the grid with an
 * unfiltered refresh once loading finishes. The OK button is wired to an action that destroys the
 * form. Editing and destroy hooks do nothing here.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.BadItemsFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

public class BadItemsFormDirector extends WidgetDirector {
	
	GridWidget bodyWidget;



	protected BadItemsFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		this.transformer = new BadItemsFormTransformer(
				((MainApplet) appNode).getApplication(), paramToTransformer);
		// Returns whatever is registered under the static name, so BadItemsForm.createUi must
		// already have run, or the lookup finds no grid.
		bodyWidget = (GridWidget) formNode.getChildrens().get(BadItemsForm.BODY_WIDGET_NAME);
	}
	
	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// EmptyFilterStub means the grid loads every row the transformer supplies, with no
		// filtering.
		bodyWidget.refresh(new EmptyFilterStub());
	}

	@Override
	public void destroy() {
	}

	
	
	@Override
	public void setupActions() {
		
		// Local action class. It captures the enclosing director through
		// BadItemsFormDirector.this.
		class OkButtonAction extends BaseAction {

			OkButtonAction() {
				// Registered under the id "OK". getAction("OK") below looks it up by that same
				// string.
				super("OK", Glossary.get("glossary.button.ok"), null,
						"Закрыть список", null, null, BadItemsFormDirector.this);
				// Sets the action code to 0.
				this.setActionCode(0);
			}

			@Override
			protected void doIt() throws Exception {
				((BadItemsForm) formNode).destroy();
			}

		}

		// Must be registered before getAction runs on the next statement, or the button would be
		// bound to nothing.
		addAction(new OkButtonAction());
		((BadItemsForm) formNode).bindActionToButton(
				BadItemsForm.OK_BUTTON_NAME, getAction("OK"));
		
	}
	




}
