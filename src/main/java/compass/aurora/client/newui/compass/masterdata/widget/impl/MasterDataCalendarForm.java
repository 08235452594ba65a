/*
 * Builds the main calendar master-data screen. A paginated grid with a header, checkbox selection
 * and validation fills the centre of the content panel, and search buttons are added to the form.
 * initSearchButtons records two named colour palettes on each hover listener of the search and
 * clear buttons. setSearchButtonsActive later switches those listeners between the palettes and
 * restyles both buttons. The grid's node name is published in the static CENTER_WIDGET_NAME, and
 * the director gets a page size read from ParamStorage.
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

public class MasterDataCalendarForm extends GenericForm {

    private PaginatedNavigationGridWidget centerWidget;

    /**
     * Static and overwritten by each createUi, so it names the grid of the most recently built
     * form.
     */
    public static String CENTER_WIDGET_NAME;

    /**
     * Foreground of the search button as it was before any restyling, used for both buttons when
     * they are switched to inactive.
     */
    private Color searchButtonsForegroundMem;

    public MasterDataCalendarForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        centerWidget = new PaginatedNavigationGridWidget(null,
                this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("MASTERDATACALENDARMODEL_MODEL_DS"),
                true,
                true,
                GenericWidget.Side.LEFT,
                GenericWidget.Side.TOP,
                GenericWidget.Side.RIGHT
        );
        centerWidget.enableHeader(true);
        centerWidget.enableCheckboxSelection(true);
        centerWidget.enableValidation();
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        addSearchButton();
        initSearchButtons();

        // Marks the UI as built directly; super.createUi() is not called here.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // Integer.parseInt throws NumberFormatException unless the parameter text is a whole
        // number; for example, "25" gives pages of 25 rows.
        return new MasterDataCalendarFormDirector(this, paramToDirector, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
    }

    private void initSearchButtons() {
        // Captured first, while the button still has its original foreground.
        searchButtonsForegroundMem = searchPrefilterButton.getForeground();

        // Listeners of both buttons are walked as one array, and only hover adapters are touched.
        // Each adapter stores its current colours as "inactive", takes the search-on background,
        // hover and pressed colours, and stores those as "active". setPreviousPalette is called
        // only after both palettes are saved.
        for (MouseListener l : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
            if (l instanceof MouseHoverAnimationAdapter) {
                MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;

                listener.saveCurrentPalette("inactive");

                listener.setTransitionColors(
                        UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"),
                        UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"),
                        UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive")
                );

                listener.saveCurrentPalette("active");

                listener.setPreviousPalette();
            }
        }
    }

    public void setSearchButtonsActive(boolean active) {

        for (MouseListener listener : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
            if (listener instanceof MouseHoverAnimationAdapter) {
                // Every hover adapter switches palette, and its returned colour overwrites both
                // backgrounds, so the last adapter in the array wins. With one adapter per button,
                // the loop runs twice and the clear button's adapter decides. With no adapters,
                // nothing changes, not even the foreground or icons.
                Color newBackground = ((MouseHoverAnimationAdapter) listener).moveToPalette(active ? "active" : "inactive");
                searchPrefilterButton.setBackground(newBackground);
                clearSearchPrefilterButton.setBackground(newBackground);

                // Inactive restores the remembered foreground, but the inactive icons below use
                // Widget.headerTextColor instead of that remembered colour.
                searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
                clearSearchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);

                searchPrefilterButton.setIcon(
                        UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14, active
                                ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground")
                                : UIManager.getColor("Widget.headerTextColor")));

                clearSearchPrefilterButton.setIcon(
                        UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, active
                                ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground")
                                : UIManager.getColor("Widget.headerTextColor")));
            }
        }
    }
}
