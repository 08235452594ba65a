/*
 * Directs the list-selection prefilter dialog by collecting the fields of the form's centre grid
 * widget and wiring their favourites and input history. The constructor builds a
 * SelectListDialogTransformer and sorts the grid's components into AuListSelectionField entries
 * keyed by label. It puts one checkbox-list field and one combo-box panel into otherFields under
 * fixed keys. setupActions registers DONE, CANCEL and REMOVE_FAVOURITE, plus an AddFavourite
 * action for each list field. afterLoading fills every list field with its favourites and earlier
 * inputs, while refresh and reload re-read favourites from the transformer after the favourites
 * datasource changes.
 */
package compass.aurora.client.newui.compass.search.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.compass.search.FavouritesEntry;
import compass.aurora.client.newui.compass.search.data.impl.SelectListDialogTransformer;
import compass.aurora.client.newui.compass.search.widget.AuListSelectionField;
import compass.aurora.client.newui.compass.search.widget.commands.impl.SelectListDialogCommands;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.AuCheckBoxListField;
import compass.aurora.client.newui.widget.AuSearchComboBoxListField;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class SelectListDialogDirector extends WidgetDirector{

    /**
     * Field initialisers run right after super(formNode) returns, so formNode is already set, but
     * the form must have stored CENTER_WIDGET_NAME in createUi before this director is made.
     */
    private final GridObjectWidget centerWidget = (GridObjectWidget) formNode.getChildrens().get(SelectListDialogForm.CENTER_WIDGET_NAME);
    private final HashMap<String, AuListSelectionField> listSelectionFields = new HashMap<>();
    /**
     * Set only by the two-argument constructor; afterLoading calls containsKey on it, so the
     * director must be created through that constructor before loading.
     */
    private HashMap<String, ArrayList> inputHistory;
    private SelectListDialogCommands.VerifierDelegate verifierDelegate;
    private final HashMap<String, Component> otherFields = new HashMap<>();

    public SelectListDialogDirector(UiNode formNode, Object paramToDirector) {
        this(formNode);
        // Runs the one-argument constructor first, then keeps the parameter as the map from field
        // label to earlier inputs.
        inputHistory = (HashMap<String, ArrayList>) paramToDirector;
    }

    public SelectListDialogDirector(UiNode formNode) {
        super(formNode);
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
        // If the transformer cannot be built, the exception is only printed and construction
        // continues.
        try {
            transformer = new SelectListDialogTransformer(((MainApplet) app).getApplication());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        GridObjectWidget pairListWidget = (GridObjectWidget) formNode.getChildrens().get(SelectListDialogForm.CENTER_WIDGET_NAME);
        // Each grid component lands in at most one group. Because the checkbox and combo box use
        // fixed keys, a second match of either kind replaces the first, and a JPanel counts only
        // when its first child is an AuSearchComboBoxListField.
        for (String key : pairListWidget.getNamesToFieldsMap().keySet()) {
            Component objectWidgetComponent = pairListWidget.getNamesToFieldsMap().get(key);
            if (objectWidgetComponent instanceof AuListSelectionField) {
                listSelectionFields.put(key, (AuListSelectionField) objectWidgetComponent);
            }else if(objectWidgetComponent instanceof AuCheckBoxListField){
                otherFields.put("CHECKBOX_LIST_DESCRIPTOR",objectWidgetComponent);
            }else if(objectWidgetComponent instanceof JPanel && ((JPanel)objectWidgetComponent).getComponent(0) instanceof AuSearchComboBoxListField){
                otherFields.put("COMBOBOX_LIST_DESCRIPTOR",objectWidgetComponent);
            }
        }

    }

    @Override
    public void setupActions() {
        // The verifier is taken from the form at this moment, so it has to be set on the form
        // before actions are set up for Done to receive it.
        verifierDelegate = ((SelectListDialogForm) formNode).getSearchPrefilterVerifier();
        addAction(new SelectListDialogCommands.Done(this, verifierDelegate));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("DONE"));
        addAction(new SelectListDialogCommands.Cancel(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
        // REMOVE_FAVOURITE is registered before the loop so that getAction can hand the same
        // action to every list field, while each field gets its own AddFavourite tied to that
        // field.
        addAction(new SelectListDialogCommands.RemoveFavourite(this, formNode));
        for (String label : listSelectionFields.keySet()) {
            listSelectionFields.get(label).bindActionIfFavouritesPresent(new SelectListDialogCommands.AddFavourite(this, formNode, listSelectionFields.get(label)));
            listSelectionFields.get(label).bindRemoveFavourite(getAction("REMOVE_FAVOURITE"));
        }
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        for (String fieldLabel : listSelectionFields.keySet()) {
            // A label with no favourites entry is left untouched rather than given an empty list,
            // and history is inserted whether or not favourites exist.
            Map<String, String> favouritesForLabel = ((SelectListDialogTransformer) transformer).getFavouritesMap().get(fieldLabel);
            if (favouritesForLabel != null) {
                listSelectionFields.get(fieldLabel).setFavouritesList(favouritesForLabel);
            }
            if (inputHistory.containsKey(fieldLabel)) {
                listSelectionFields.get(fieldLabel).insertFieldHistory(inputHistory.get(fieldLabel));
            }
        }
    }


    @Override
    public void destroy() {

    }

    public HashMap<String, AuListSelectionField> getListSelectionFields() {
        return listSelectionFields;
    }


    public HashMap<String, Component> getOtherFields() {
        return otherFields;
    }



    public FormDirector getApplicationDirector() {
        return (FormDirector) ((MainApplet) appNode).getFormDirector();
    }

    @Override
    public void refresh() throws Exception {
        // Walks the centre widget's fields directly, skips anything that is not a list field, and
        // asks getFavouritesForLabel for every list field.
        HashMap<String, Component> fields = (HashMap<String, Component>) centerWidget.getNamesToFieldsMap();
        for (String label : fields.keySet()) {
            Object o = fields.get(label);
            if (!(o instanceof AuListSelectionField)) continue;
            ((AuListSelectionField) o).setFavouritesList(((SelectListDialogTransformer) transformer).getFavouritesForLabel(label));
        }
    }

    /**
     * The datasource is reloaded before refresh because refresh reads the favourites from the
     * transformer.
     */
    public void reload(FavouritesEntry entry) throws Exception {
        transformer.reload("FAVOURITES_DS",entry);
        refresh();
    }

    /**
     * Compares by identity, not equals, and returns null when the field is not among the centre
     * widget's fields.
     */
    public String getLabelBySelectionField(AuListSelectionField field) {
        for (String label : centerWidget.getNamesToFieldsMap().keySet()) {
            if (centerWidget.getNamesToFieldsMap().get(label) == field) return label;
        }
        return null;
    }

    public void setVerifierDelegate(SelectListDialogCommands.VerifierDelegate verifierDelegate) {
        this.verifierDelegate = verifierDelegate;
    }
}
