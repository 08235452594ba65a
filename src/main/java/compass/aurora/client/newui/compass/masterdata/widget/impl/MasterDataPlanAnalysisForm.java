/*
 * Builds a form whose center is a paginated grid with a header and checkbox selection, based on
 * the "MASTERDATAPLANANALYSISMODEL_MODEL_DS" descriptor, together with the prefilter search and
 * clear-search buttons. createUi publishes the grid's node name in a static field, and the
 * director reads that field to find the grid. initSearchButtons stores an "inactive" and an
 * "active" color palette in each hover-animation listener on the two buttons.
 * setSearchButtonsActive later switches between those palettes and swaps the foregrounds and icons
 * to match.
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

public class MasterDataPlanAnalysisForm extends GenericForm {

    private PaginatedNavigationGridWidget centerWidget;
    /**
     * Static, so it holds the node name from the most recent createUi call; the director reads it
     * during its constructor.
     */
    public static String CENTER_WIDGET_NAME;
    /**
     * The search button's foreground captured before any active styling, used to restore the
     * inactive look.
     */
    private Color searchButtonsForegroundMem;

    public MasterDataPlanAnalysisForm(String name, UiNode parent, Object param, String rootLevelName) {
        super(name, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        this.centerWidget =
            new PaginatedNavigationGridWidget(
                "",
                this,
                MasterdataModelDescriptorsFactory.createTableDescriptor(
                        "MASTERDATAPLANANALYSISMODEL_MODEL_DS"
                ),
                true,
                false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT
            );
        this.centerWidget.enableHeader(true);
        this.centerWidget.enableCheckboxSelection(true);
        // The grid is added as a child before its name is published, and the director looks the
        // grid up under that name.
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = this.centerWidget.getNodeName();

        this.getContentPanel().setLayout(new BorderLayout());

        this.getContentPanel().add(this.centerWidget.getComponent(), BorderLayout.CENTER);

        // initSearchButtons reads searchPrefilterButton and clearSearchPrefilterButton, so it has
        // to run after addSearchButton.
        this.addSearchButton();
        this.initSearchButtons();


        this.isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // The page size comes from the client parameter storage; a value that is not an integer
        // makes parseInt throw NumberFormatException.
        return
                new MasterDataPlanAnalysisFormDirector(
                        this,
                        this.paramToDirector,
                        Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page"))
                );
    }

    private void initSearchButtons() {
        searchButtonsForegroundMem = searchPrefilterButton.getForeground();
        // The mouse listeners of both buttons are walked as one array; listeners that are not
        // hover-animation adapters are skipped.
        for (MouseListener l : ArrayUtils.addAll(
                searchPrefilterButton.getMouseListeners(),
                clearSearchPrefilterButton.getMouseListeners())
        ) {
            if (l instanceof MouseHoverAnimationAdapter) {
                MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;
                listener.saveCurrentPalette("inactive"); // remember the current colors as the inactive palette
                // The order matters: "inactive" stores the colors as they were before these
                // UIManager transition colors are set, and "active" stores them afterwards.
                listener.setTransitionColors(
                        UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"),
                        UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"),
                        UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive")
                );
                listener.saveCurrentPalette("active");
                // Called after both palettes are stored, which leaves the listener on the palette
                // it had before the active colors were saved.
                listener.setPreviousPalette();
            }
        }
    }

    public void setSearchButtonsActive(boolean isActive) {
        for (MouseListener l : ArrayUtils.addAll(
                searchPrefilterButton.getMouseListeners(),
                clearSearchPrefilterButton.getMouseListeners())
        ) {
            if (l instanceof MouseHoverAnimationAdapter) {
                // The color returned by moveToPalette becomes the background of both buttons, so
                // every matching listener restyles both buttons and the last one processed wins.
                Color newColor =
                        ((MouseHoverAnimationAdapter)l).moveToPalette(isActive ? "active" : "inactive");
                searchPrefilterButton.setBackground(newColor);
                clearSearchPrefilterButton.setBackground(newColor);
                // When active, the foreground uses the UIManager search-on color; otherwise it
                // goes back to the remembered foreground.
                searchPrefilterButton.setForeground(
                        isActive
                                ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground")
                                : searchButtonsForegroundMem
                );
                clearSearchPrefilterButton.setForeground(
                        isActive
                                ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground")
                                : searchButtonsForegroundMem
                );
                // The icons are rebuilt at 14 points in the color that matches the current state.
                searchPrefilterButton.setIcon(
                        UiUtils.createDefaultIcon(
                                FontAwesome.SEARCH,
                                14.0F,
                                isActive
                                        ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground")
                                        : UIManager.getColor("Widget.headerTextColor")
                        )
                );
                clearSearchPrefilterButton.setIcon(
                        UiUtils.createDefaultIcon(
                                FontAwesome.TIMES,
                                14.0F,
                                isActive
                                        ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground")
                                        : UIManager.getColor("Widget.headerTextColor")
                        )
                );
            }
        }
    }


}
