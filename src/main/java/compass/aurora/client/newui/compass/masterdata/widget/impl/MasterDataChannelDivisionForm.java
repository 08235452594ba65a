/*
 * Builds a form around one paginated, checkbox-selectable, validating grid over the
 * MASTERDATACHANNELDIVISIONMODEL_MODEL_DS descriptor, adds the search prefilter buttons, and
 * creates a MasterDataChannelDivisionFormDirector whose page size is read from the client
 * parameters. At setup, the search buttons' hover adapters get two named palettes: "inactive" for
 * the current colors and "active" for the search-on colors. setSearchButtonsActive switches
 * between these palettes and also changes the foreground and icon colors.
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

public class MasterDataChannelDivisionForm extends GenericForm {
    private PaginatedNavigationGridWidget centerWidget;
    /**
     * Set from the grid's node name in each createUi, so the last form built decides the value.
     */
    public static String PAGINATED_GRID_WIDGET_NAME;
    /**
     * The prefilter button's foreground before any palette change, restored when search turns
     * inactive.
     */
    private Color searchButtonsForegroundMem;
    public MasterDataChannelDivisionForm(String formName, UiNode parent, Object param, String lastLocationIndicator) {
        super(formName, parent, param, lastLocationIndicator);
    }

    public void createUi() throws Exception {
        this.centerWidget = new PaginatedNavigationGridWidget(null, this, MasterdataModelDescriptorsFactory.createTableDescriptor("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS"), true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        this.centerWidget.enableHeader(true);
        this.centerWidget.enableCheckboxSelection(true);
        this.centerWidget.enableValidation();
        addChildNode(this.centerWidget);
        PAGINATED_GRID_WIDGET_NAME = this.centerWidget.getNodeName();


            // initSearchButtons reads both search buttons, so it follows addSearchButton.
            addSearchButton();
            initSearchButtons();


        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(this.centerWidget.getComponent(), "Center");
        this.isUiCreated = true;
    }


    protected WidgetDirector makeDirector() {
        // Integer.parseInt throws NumberFormatException if the page-size parameter is missing or
        // not a number.
        return new MasterDataChannelDivisionFormDirector(this, this.paramToDirector, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
    }

    /**
     * For each hover adapter on either button, the current colors are saved as "inactive", the
     * search-on colors are loaded and saved as "active", and the previous palette is restored, so
     * the buttons start out inactive.
     */
    private void initSearchButtons() {
        this.searchButtonsForegroundMem = this.searchPrefilterButton.getForeground();
        for (MouseListener l : ArrayUtils.addAll(this.searchPrefilterButton.getMouseListeners(), this.clearSearchPrefilterButton.getMouseListeners())) {
            if (l instanceof MouseHoverAnimationAdapter) {
                MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter)l;
                listener.saveCurrentPalette("inactive");
                listener.setTransitionColors(UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive"));
                listener.saveCurrentPalette("active");
                listener.setPreviousPalette();
            }
        }
    }

    /**
     * Relies on the palettes saved in initSearchButtons. Each adapter found moves to the chosen
     * palette and applies its background to both buttons, so with several adapters the last one's
     * color stays. Foreground and icons use the search-on color when active, and the remembered
     * foreground and header text color otherwise.
     */
    public void setSearchButtonsActive(boolean isActive) {
        for (MouseListener listener : ArrayUtils.addAll(this.searchPrefilterButton.getMouseListeners(), this.clearSearchPrefilterButton.getMouseListeners())) {
            if (listener instanceof MouseHoverAnimationAdapter) {
                Color newBackground = ((MouseHoverAnimationAdapter)listener).moveToPalette(isActive ? "active" : "inactive");
                this.searchPrefilterButton.setBackground(newBackground);
                this.clearSearchPrefilterButton.setBackground(newBackground);
                this.searchPrefilterButton.setForeground(isActive ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : this.searchButtonsForegroundMem);
                this.clearSearchPrefilterButton.setForeground(isActive ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : this.searchButtonsForegroundMem);
                this.searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F, isActive ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
                this.clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, isActive ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
            }
        }
    }
}
