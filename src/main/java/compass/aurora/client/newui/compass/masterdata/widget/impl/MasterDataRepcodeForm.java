/*
 * Builds a repcode master-data screen around one paginated grid that has a header, checkbox
 * selection and validation, plus the form's two search buttons. createUi creates the grid,
 * registers it as a child node, stores its node name in the static CENTER_WIDGET_NAME and places
 * it in the centre of the content panel. addSearchButton must run before initSearchButtons, which
 * reads both buttons' listeners and records an "inactive" and an "active" palette on every hover
 * adapter. setSearchButtonsActive later moves the buttons between those palettes, changing
 * background, foreground and icon colours together.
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

public class MasterDataRepcodeForm extends GenericForm {

    private PaginatedNavigationGridWidget centerWidget;

    /**
     * Static, so all instances share it, and each createUi call replaces it with the latest grid's
     * node name.
     */
    public static String CENTER_WIDGET_NAME;
    /**
     * Button foreground saved before highlighting, restored when the buttons are made inactive.
     */
    private Color searchButtonsForegroundMem;

    public MasterDataRepcodeForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // The descriptor key selects the repcode model's columns for the grid.
        this.centerWidget = new PaginatedNavigationGridWidget(null, this, MasterdataModelDescriptorsFactory.createTableDescriptor("MASTERDATAREPCODEMODEL_MODEL_DS"), true, true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        this.centerWidget.enableHeader(true);
        this.centerWidget.enableCheckboxSelection(true);
        this.centerWidget.enableValidation();

        addChildNode(this.centerWidget);

        CENTER_WIDGET_NAME = this.centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(this.centerWidget.getComponent(), BorderLayout.CENTER);

        addSearchButton();
        initSearchButtons();
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // The page size is parsed from a configuration parameter; a missing or non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        return new MasterDataRepcodeFormDirector(this, null, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
    }

    private void initSearchButtons() {
        this.searchButtonsForegroundMem = searchPrefilterButton.getForeground();
        // Listeners from both buttons are concatenated so one loop configures them all.
        MouseListener[] searchButtonListeners = ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners());

        for (MouseListener l : searchButtonListeners) {
            if (l instanceof MouseHoverAnimationAdapter) {
                MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;
                // The existing colours must be saved as "inactive" before setTransitionColors
                // overwrites them, or both palettes would end up holding the highlighted colours.
                listener.saveCurrentPalette("inactive");
                listener.setTransitionColors(UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive"));
                listener.saveCurrentPalette("active");
                listener.setPreviousPalette();
            }
        }
    }

    /**
     * For each hover adapter, moveToPalette returns a background that is applied to both buttons
     * along with matching foregrounds and 14-point icons. With no adapter, the buttons stay
     * unchanged. With several adapters, the last adapter's background is the one that remains.
     */
    public void setSearchButtonsActive(boolean active) {
        MouseListener[] searchButtonListeners = ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners());

        for (MouseListener listener : searchButtonListeners) {
            if (listener instanceof MouseHoverAnimationAdapter) {
                Color newBackground = ((MouseHoverAnimationAdapter) listener).moveToPalette(active ? "active" : "inactive");
                searchPrefilterButton.setBackground(newBackground);
                clearSearchPrefilterButton.setBackground(newBackground);
                // Inactive restores the foreground captured in initSearchButtons, while active
                // uses the theme's search-on colour.
                searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : this.searchButtonsForegroundMem);
                clearSearchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : this.searchButtonsForegroundMem);
                searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
                clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
            }
        }
    }
}
