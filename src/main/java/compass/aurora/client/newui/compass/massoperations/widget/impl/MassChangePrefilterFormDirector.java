/*
 * Drives the mass-change prefilter dialog. The constructor creates a
 * MassChangePrefilterFormTransformer from the application and the parameter passed in, and finds
 * the grid by MassChangePrefilterForm.OBJECT_WIDGET_NAME. setupActions registers the Ok and Close
 * commands and binds them to the dialog's OK and Cancel buttons. afterLoading fills the grid and
 * stores a model under PARAM_PICKED_COLUMN.
 */
package compass.aurora.client.newui.compass.massoperations.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.massoperations.data.impl.MassChangePrefilterFormTransformer;
import compass.aurora.client.newui.compass.massoperations.widget.commands.impl.MassChangePrefilterFormCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class MassChangePrefilterFormDirector extends WidgetDirector {
	private GridObjectWidget gridObjectWidget;
	public static final String PARAM_PICKED_COLUMN = "param_picked_column";

	protected MassChangePrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// appNode comes from the superclass and must be a MainApplet here, or the cast throws.
		transformer = new MassChangePrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(MassChangePrefilterForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new MassChangePrefilterFormCommands.Ok(this));
		addAction(new MassChangePrefilterFormCommands.Close(this));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction(MassChangePrefilterFormCommands.OK));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction(MassChangePrefilterFormCommands.CANCEL));
	}

	/**
	 * This is left empty, so nothing extra is released for this dialog.
	 */
	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		gridObjectWidget.refresh(new EmptyFilterStub());
		// This runs after the grid refresh. The model fetched with an empty filter is kept as a
		// director parameter under PARAM_PICKED_COLUMN.
		addParameter(PARAM_PICKED_COLUMN, ((MassChangePrefilterFormTransformer) transformer).getCurrentModel(new EmptyFilterStub()));
	}
}
