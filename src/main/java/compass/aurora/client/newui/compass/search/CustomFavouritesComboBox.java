/*
 * Shows a list field's favourites and history entries, using a renderer that also holds the item
 * list. Both setters hand values to the renderer and then rebuild the combo items from it. When
 * the renderer reports that its pop button was clicked, opening the popup instead removes that
 * favourite for the active field, so setRemoveFavouriteAction must be called before then.
 */
package compass.aurora.client.newui.compass.search;

import compass.aurora.client.newui.IconifiedComboBoxUI;
import compass.aurora.client.newui.compass.search.widget.AuListSelectionField;
import compass.aurora.client.newui.compass.search.widget.commands.impl.SelectListDialogCommands;

import java.util.Collection;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * A simple ComboBox filled with all the History/Favourites items of a specific list with custom font
 */
public class CustomFavouritesComboBox extends JComboBox<String> {

    private final SearchPrefilterFavouritesList renderer = new SearchPrefilterFavouritesList();
    private SelectListDialogCommands.RemoveFavourite removeFavouriteAction;
    private final AuListSelectionField activeField;

    public CustomFavouritesComboBox(AuListSelectionField currentField) {
        this.activeField = currentField;
        this.setRenderer(this.renderer);
        this.setFont(UIManager.getFont("DialogForm.textFont"));
        this.setMaximumRowCount(8);
    }

    @Override
    public void setPopupVisible(boolean v) {
        // Runs the remove action for the last alias clicked, and the popup stays as it is.
        if (renderer.popButtonClicked()) {
            removeFavouriteAction.setMeta(this.activeField, renderer.getLastListAliasClicked());
            removeFavouriteAction.invokeManually();
        } else {
            super.setPopupVisible(v);
        }
    }

    public void setRemoveFavouriteAction(Action action) {
        // The action must be a RemoveFavourite, or this cast throws ClassCastException.
        this.removeFavouriteAction = (SelectListDialogCommands.RemoveFavourite) action;
    }

    public void setFavouritesItems(Collection<String> items) {
        // Favourites are sorted ignoring case, so "beta", "Alpha" becomes "Alpha", "beta"; history
        // items keep their given order.
        renderer.addFavouritesValues(items.stream().sorted(String::compareToIgnoreCase).collect(Collectors.toList()), true);
        refreshComboBox();
    }

    public void setHistoryItems(Collection<String> items) {
        renderer.addHistoryValues(items, true);
        refreshComboBox();
    }

    /**
     * Method is called when actions are being performed on any of the field's lists
     * Changes combobox content and enables/disables it based on it's content
     */
    private void refreshComboBox() {
        this.removeAllItems();
        this.renderer.getItems().forEach(this::addItem);
        // Index -1 leaves no item selected after the rebuild.
        this.setSelectedIndex(-1);
        refreshUIEnabled();
    }

    public void refreshUIEnabled(boolean enabled) {
        // Only an IconifiedComboBoxUI can hide its arrow and block its popup; other UIs are left
        // unchanged.
        if (this.getUI() instanceof IconifiedComboBoxUI) {
            ((IconifiedComboBoxUI) this.getUI()).getArrowButton().setVisible(enabled);
            ((IconifiedComboBoxUI) this.getUI()).setPopupEnabled(enabled);
        }
    }

    public void refreshUIEnabled() {
        refreshUIEnabled(this.getItemCount() > 0);
    }


}
