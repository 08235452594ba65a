/*
 * Shows order statuses in a single grid that fills the form, together with the search-prefilter
 * and clear buttons. createUi builds the grid, adds the search button and then prepares the hover
 * palettes of both buttons. setSearchButtonsActive later switches those palettes and the button
 * colours and icons between an active look and an inactive look. The grid's node name is published
 * statically so the director can find it.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.MouseHoverAnimationAdapter;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.OrderStatuesGridWidget;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderFulfillmentModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings("serial")
public class OrderFulfillmentStatusForm extends GenericForm {

    private OrderStatuesGridWidget centerWidget;
    /**
     * Static, so every createUi replaces it; the director reads it to find the grid.
     */
    public static String CENTER_WIDGET_NAME;

    /**
     * The search button's original foreground, kept so the inactive look can restore it.
     */
    private Color searchButtonsForegroundMem;

    public OrderFulfillmentStatusForm(String name, UiNode appNode, Object paramToDirector, String rootLevelName) {
        super(name, appNode, paramToDirector, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        // The blank title and the four bordered sides make the grid the form's only framed
        // content.
        centerWidget =
            new OrderStatuesGridWidget(" ", this, OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDER_FULFILLMENT_ORDER_STATUS_DS"),
                                     true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Search buttons are added before initSearchButtons reads their mouse listeners.
        addSearchButton();
        initSearchButtons();

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new OrderFulfillmentStatusFormDirector(this, paramToDirector);
    }

    /**
     * Records the foreground first, before any colour change. For each hover adapter on either
     * button, it saves the current colours as "inactive", sets the highlighted colours from the
     * look and feel and saves them as "active", then calls setPreviousPalette. Listeners of any
     * other type are skipped.
     */
    private void initSearchButtons() {
        searchButtonsForegroundMem = searchPrefilterButton.getForeground();

        for(MouseListener l : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
            if(l instanceof MouseHoverAnimationAdapter) {
                MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter)l;
                listener.saveCurrentPalette("inactive");
                listener.setTransitionColors(
                    UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"),
                    UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"),
                    UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive"));
                listener.saveCurrentPalette("active");
                listener.setPreviousPalette();
            }
        }
    }

    /**
     * Moves each hover adapter on either button to the named palette. Both buttons take the
     * background it returns, so when there are several adapters the last one decides. The
     * foreground and the 14-point search and clear icons use the highlight colour when active, and
     * otherwise the saved foreground and the header text colour.
     */
    public void setSearchButtonsActive(boolean active) {
        for(MouseListener listener : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
            if(listener instanceof MouseHoverAnimationAdapter) {
                Color newBackground = ((MouseHoverAnimationAdapter)listener).moveToPalette(active ? "active" : "inactive");
                searchPrefilterButton.setBackground(newBackground);
                clearSearchPrefilterButton.setBackground(newBackground);
                searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
                clearSearchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
                searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.f,
                        active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
                clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.f,
                        active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
            }
        }
    }
}
