/*
 * Shows a modal-style dialog with a single read-only grid of excluded items and an OK button.
 * createUi builds the grid from the "BAD_ITEMS_MODEL_DS" descriptor, stores the grid's node name
 * in a static field, and adds the OK button. makeDirector creates the paired director, which finds
 * the grid through that static name. For that reason createUi must run before the director is
 * built.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.Dimension;

public class BadItemsForm extends DialogForm {

	/**
	 * Grid created in createUi. It stays null until then.
	 */
	GridWidget bodyWidget;
	
	/**
	 * Static, so every instance shares it and each createUi call overwrites it.
	 * BadItemsFormDirector reads it to find the grid among the form's children.
	 */
	public static String BODY_WIDGET_NAME;
	

	public BadItemsForm(UiNode parent) throws Exception {
		super("Исключенные позиции", parent, "", "", true, true);
	}

	@Override
	public void createUi() throws Exception {

		// Anchored on all four sides. The grid's data comes from the "BAD_ITEMS_MODEL_DS" table
		// descriptor.
		bodyWidget = new GridWidget("", parent, ModelDescriptorsFactory.createTableDescriptor("BAD_ITEMS_MODEL_DS"), true, false,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		// Fixes the grid's preferred size at 800x400 pixels, so the dialog's layout has a concrete
		// size to start from.
		bodyWidget.getComponent().setPreferredSize(new Dimension(800, 400));
		bodyWidget.enableHeader(true);
		addChildNode(bodyWidget);
		// Recorded after addChildNode, so the name is the one the child is registered under.
		BODY_WIDGET_NAME = bodyWidget.getNodeName();

		getMainPanel().add(bodyWidget.getComponent());

		// The OK button gets no icon; its behaviour is bound later by the director.
		initButtonOk(Glossary.get("glossary.button.ok"), null);

		// Runs only after the grid and OK button exist, so the base dialog sees a complete set of
		// parts.
		super.createUi();

		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new BadItemsFormDirector(this, paramToDirector);
	}

}
