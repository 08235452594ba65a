/*
 * Builds the ship-to master data form: a paginated grid from the MASTERDATASHIPTOMODEL_MODEL_DS
 * descriptor, with a header, checkbox selection and validation, filling the center of the content
 * panel. The form also holds the search and clear-search buttons. Their hover listeners get two
 * saved palettes, "inactive" and "active", and setSearchButtonsActive switches both buttons
 * between them. The director's page size is read from ParamStorage.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MouseHoverAnimationAdapter;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterdataModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;

import core.aurora.service.ParamStorage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.ArrayUtils;

public class MasterDataShipToForm extends GenericForm {
    private PaginatedNavigationGridWidget centerWidget;

    /**
     * Static and assigned in createUi from the grid's node name, so it is null until a form's UI
     * has been created.
     */
    public static String CENTER_WIDGET_NAME;

    /**
     * Holds the search button's foreground from before any change; setSearchButtonsActive restores
     * it when going inactive.
     */
    private Color searchButtonsForegroundMem;

    public MasterDataShipToForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    public void createUi() throws Exception {
        this.centerWidget = new PaginatedNavigationGridWidget(null, this, MasterdataModelDescriptorsFactory.createTableDescriptor("MASTERDATASHIPTOMODEL_MODEL_DS"), true, true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
        this.centerWidget.enableHeader(true);
        this.centerWidget.enableCheckboxSelection(true);
        this.centerWidget.enableValidation();
        addChildNode(this.centerWidget);
        // The name is published only after the grid has been added as a child node.
        CENTER_WIDGET_NAME = this.centerWidget.getNodeName();
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(this.centerWidget.getComponent(), "Center");
        addSearchButton();
        // Has to run after addSearchButton, because it reads both search button fields.
        initSearchButtons();
        this.isUiCreated = true;
    }

    protected WidgetDirector makeDirector() {
        // Integer.parseInt throws NumberFormatException when the items-per-page parameter is
        // missing or not a whole number.
        return new MasterDataShipToFormDirector(this, null, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
    }

    private void initSearchButtons() {
        this.searchButtonsForegroundMem = this.searchPrefilterButton.getForeground();
        // Goes through the mouse listeners of both buttons together; only hover animation
        // listeners are changed.
        for (MouseListener l : ArrayUtils.addAll(this.searchPrefilterButton.getMouseListeners(), this.clearSearchPrefilterButton.getMouseListeners())) {
            if (l instanceof MouseHoverAnimationAdapter) {
                MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;
                // Saves the current colors as "inactive", loads the "is on" colors and saves them
                // as "active", then steps back to the previous palette.
                listener.saveCurrentPalette("inactive");
                listener.setTransitionColors(UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive"));
                listener.saveCurrentPalette("active");
                listener.setPreviousPalette();
            }
        }
    }

    public void setSearchButtonsActive(boolean active) {
        for (MouseListener listener : ArrayUtils.addAll(this.searchPrefilterButton.getMouseListeners(), this.clearSearchPrefilterButton.getMouseListeners())) {
            if (listener instanceof MouseHoverAnimationAdapter) {
                // Every hover listener found sets the colors of both buttons, so when there are
                // several, the background returned by the last one is kept.
                Color newBackground = ((MouseHoverAnimationAdapter) listener).moveToPalette(active ? "active" : "inactive");
                this.searchPrefilterButton.setBackground(newBackground);
                this.clearSearchPrefilterButton.setBackground(newBackground);
                this.searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : this.searchButtonsForegroundMem);
                this.clearSearchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : this.searchButtonsForegroundMem);
                // Both icons are drawn at 14 points: in the "is on" foreground color when active,
                // and in Widget.headerTextColor otherwise.
                this.searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
                this.clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
            }
        }
    }
}
