/*
 * Drives the error-details prefilter dialog. It creates an ErrorDetailsPrefilterFormTransformer,
 * finds the form's grid by the published name, binds the Ok and Close actions to the OK and Cancel
 * buttons, and refreshes the grid with an empty filter after loading. Before the standard widget
 * setup runs, it copies the descriptors info from the parent form's transformer into its own, so
 * the grid is described by what the opening form prepared. destroy and stopWidgetsEdition do
 * nothing.
 */
package compass.aurora.client.newui.compass.errors.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.errors.data.impl.ErrorDetailsPrefilterFormTransformer;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.errors.widget.commands.impl.ErrorDetailsPrefilterFormCommands;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ErrorDetailsPrefilterFormDirector extends WidgetDirector {
    private final GridWidget gridWidget;

    protected ErrorDetailsPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode is cast to MainApplet to get the application that the transformer needs.
        transformer = new ErrorDetailsPrefilterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // Depends on the form having already added its grid under
        // ErrorDetailsPrefilterForm.GRID_WIDGET_NAME.
        this.gridWidget = (GridWidget)formNode.getChildrens().get(ErrorDetailsPrefilterForm.GRID_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The actions are added before binding because getAction finds them by their OK and CANCEL
        // codes.
        addAction(new ErrorDetailsPrefilterFormCommands.Ok(this));
        addAction(new ErrorDetailsPrefilterFormCommands.Close(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction(ErrorDetailsPrefilterFormCommands.OK));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, this.getAction(ErrorDetailsPrefilterFormCommands.CANCEL));
    }

    @Override
    protected void setupWidgets() throws Exception {
        // The parent node must be an AbstractForm whose transformer returns a DescriptorsInfo from
        // getChildDescriptorsInfo; otherwise a cast fails.
        final Transformer previousFormTransformer = ((AbstractForm) formNode.getParentNode()).getWidgetDirector().getTransformer();
        ((ErrorDetailsPrefilterFormTransformer) transformer).setDescriptorsInfo((DescriptorsInfo)previousFormTransformer.getChildDescriptorsInfo());
        // Runs only after the descriptors info has been handed to this transformer.
        super.setupWidgets();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the grid with no filter once loading has finished.
        gridWidget.refresh(new EmptyFilterStub());
    }

    public boolean isImport() {
        // Delegates to the form, so this works only when formNode is an ErrorDetailsPrefilterForm.
        return ((ErrorDetailsPrefilterForm)(this.formNode)).isImport();
    }

}
