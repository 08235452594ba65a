/*
 * Drives the dialog in which a favourite-list name is typed. The constructor builds an
 * AddFavouriteListDialogTransformer from the applet's application and keeps the parameter as a map
 * of favourites. setupActions registers the DONE and CANCEL commands and binds them to the form's
 * OK and Cancel buttons. Callers then read the typed name through getTextFieldContent and the map
 * through getFieldFavourites. The destroy, stopWidgetsEdition and afterLoading hooks do nothing
 * here.
 */
package compass.aurora.client.newui.compass.search.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.data.impl.AddFavouriteListDialogTransformer;
import compass.aurora.client.newui.compass.search.widget.AuClearableField;
import compass.aurora.client.newui.compass.search.widget.commands.impl.AddFavouriteListDialogCommands;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

import java.util.Map;

public class AddFavouriteListDialogDirector extends WidgetDirector {
    private final Map<String, String> favourites;

    protected AddFavouriteListDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new AddFavouriteListDialogTransformer(((MainApplet) appNode).getApplication());
        favourites = (Map<String, String>) paramToTransformer;
    }

    @Override
    public void setupActions() {
        // Both actions are added before the binding lines, because those lines look them up by the
        // names DONE and CANCEL through getAction.
        addAction(new AddFavouriteListDialogCommands.Done(this));
        addAction(new AddFavouriteListDialogCommands.Cancel(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("DONE"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
    }

    /**
     * Finds the grid widget under the name that AddFavouriteListDialogForm stored in its static
     * OBJECT_WIDGET_NAME during createUi, then reads the text of the field keyed "Name", so the
     * form's UI must already be built.
     */
    public String getTextFieldContent() {
        GridObjectWidget widget = (GridObjectWidget) formNode.getChildrens().get(AddFavouriteListDialogForm.OBJECT_WIDGET_NAME);
        return ((AuClearableField) widget.getNamesToFieldsMap().get("Name")).getTextContent();
    }

    public Map<String, String> getFieldFavourites() {
        return favourites;
    }
}
