/*
 * Drives the mass-copy dialog. The constructor creates a MassCopyPrefilterFormTransformer and
 * looks up the header and centre grids by the names MassCopyPrefilterForm published. loadData
 * hands the transformer the parent form's transformer before the superclass loading runs, and
 * afterLoading then refreshes both grids with an empty filter. setupActions registers the Ok and
 * Close commands and binds them to the dialog's buttons.
 */
package compass.aurora.client.newui.compass.massoperations.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.massoperations.data.impl.MassCopyPrefilterFormTransformer;
import compass.aurora.client.newui.compass.massoperations.widget.commands.impl.MassCopyPrefilterFormCommands;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class MassCopyPrefilterFormDirector extends WidgetDirector {
	private GridObjectWidget headerWidget;
	private GridObjectWidget centerWidget;

	protected MassCopyPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		transformer = new MassCopyPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		// Both lookups rely on MassCopyPrefilterForm.createUi having already set the static names.
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(MassCopyPrefilterForm.HEADER_WIDGET_NAME);
		centerWidget = (GridObjectWidget) formNode.getChildrens().get(MassCopyPrefilterForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new MassCopyPrefilterFormCommands.Ok(this));
		addAction(new MassCopyPrefilterFormCommands.Close(this));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction(MassCopyPrefilterFormCommands.OK));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction(MassCopyPrefilterFormCommands.CANCEL));
	}

	/**
	 * No listeners are wired for this dialog, and the other empty overrides below likewise do
	 * nothing.
	 */
	@Override
	protected void setupEvents() {
	}
	
	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void loadData() throws Exception {
		// The transformer needs the parent form's transformer before loading
		Transformer parentTransformer = ((GenericForm)formNode.getParentNode()).getWidgetDirector().getTransformer();
		((MassCopyPrefilterFormTransformer)transformer).setParentFormTransformer(parentTransformer);
		// The parent must be a GenericForm for the cast above. The Ok command later casts it
		// further, to SettingsShiptoSkuSettingForm.
		super.loadData();
	}
	
	@Override
	public void afterLoading() throws Exception {
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}
}
