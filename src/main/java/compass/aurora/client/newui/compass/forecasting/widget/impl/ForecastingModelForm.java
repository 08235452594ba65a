/*
 * Builds a Swing form with five data widgets stacked top to bottom in the center and a hierarchy
 * tree on the left. Each widget is fed by a table descriptor that
 * ForecastingModelDescriptorsFactory creates from a data-source key. createUi copies each child's
 * node name into a static field, and the ForecastingModelFormDirector created by makeDirector
 * reads those fields in its constructor, so they must be set first. The form also holds the
 * related-pages menu button that the director hands it. It recolours the search and clear-search
 * buttons between an "inactive" and an "active" hover palette.
 */
package compass.aurora.client.newui.compass.forecasting.widget.impl;

import compass.aurora.client.newui.MouseHoverAnimationAdapter;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModelDescriptorsFactory;
import compass.aurora.client.newui.compass.forecasting.widget.SimpleTreeWidget;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptor;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.DateChartWidget;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.HorizontalGridWidget;
import compass.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.ArrayUtils;

public class ForecastingModelForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Written by createUi from the widget's node name. It is static, so each newly built form
     * overwrites it and any director reads the value from the most recent form.
     */
    public static String HEADER_WIDGET_NAME;

    private DateChartWidget dateChartWidget;
    public static String CHART_WIDGET_NAME;

    private HorizontalGridWidget historyAndForecastWidget;
    public static String HISTORY_AND_FORECAST_WIDGET_NAME;

    private HorizontalGridWidget maskHistoryWidget;
    public static String MASK_HISTORY_WIDGET_NAME;

    private GridObjectWidget settingsWidget;
    public static String SETTINGS_WIDGET_NAME;

    private SimpleTreeWidget treeWidget;
    public static String TREE_WIDGET_NAME;

    /**
     * Set by the director's setupActions; SelectRelatedPagesDialogForm.pack anchors its dialog to
     * this button.
     */
    private JButton relatedPagesMenuButton;

    /**
     * Search button foreground captured in initSearchButtons before any palette change;
     * setSearchButtonsActive(false) restores it.
     */
    private Color searchButtonsForegroundMem;

    public ForecastingModelForm(String title, UiNode parent, Object param, String rootLevelName) {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        // Each widget follows the same steps: construct, enable the header, register with
        // addChildNode, then publish its node name for the director's lookup.
        headerWidget = new GridObjectWidget(" ", this, ForecastingModelDescriptorsFactory.createTableDescriptor("FORECASTING_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        this.addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        dateChartWidget = new DateChartWidget(" ", this, ForecastingModelDescriptorsFactory.createTableDescriptor("FORECASTING_DATE_CHART_MODEL_DS"), true, GenericWidget.Side.RIGHT);
        dateChartWidget.enableHeader(true);
        this.addChildNode(dateChartWidget);
        CHART_WIDGET_NAME = dateChartWidget.getNodeName();

        historyAndForecastWidget = new HorizontalGridWidget(Glossary.get(Glossary.WIDGET_COMPASSFORECASTINGFORECASTINGMODELFORM_HISTORYANDFORECASTWIDGET), this,
                (HorizontalTableModelDescriptor) ForecastingModelDescriptorsFactory.createTableDescriptor("HISTORY_AND_FORECAST_MODEL_DS"), true, new GenericWidget.Side[]{GenericWidget.Side.RIGHT});
        historyAndForecastWidget.enableHeader(true);
        this.addChildNode(historyAndForecastWidget);
        HISTORY_AND_FORECAST_WIDGET_NAME = historyAndForecastWidget.getNodeName();
        // Equal minimum and maximum heights pin the history grid's content to 127 px, so the
        // vertical BoxLayout cannot stretch it taller; the width may grow without limit.
        historyAndForecastWidget.getContentPanel().setMinimumSize(new Dimension(177, 127));
        historyAndForecastWidget.getContentPanel().setMaximumSize(new Dimension(Integer.MAX_VALUE, 127));

        maskHistoryWidget = new HorizontalGridWidget(Glossary.get(Glossary.WIDGET_COMPASSFORECASTINGFORECASTINGMODELFORM_MASKHISTORYRWIDGET), this,
                (HorizontalTableModelDescriptor) ForecastingModelDescriptorsFactory.createTableDescriptor("MASK_HISTORY_MODEL_DS"), true, new GenericWidget.Side[]{GenericWidget.Side.RIGHT});
        maskHistoryWidget.enableHeader(true);
        this.addChildNode(maskHistoryWidget);
        MASK_HISTORY_WIDGET_NAME = maskHistoryWidget.getNodeName();
        // Same pinning as the history grid, at 78 px high.
        maskHistoryWidget.getContentPanel().setMinimumSize(new Dimension(177, 78));
        maskHistoryWidget.getContentPanel().setMaximumSize(new Dimension(Integer.MAX_VALUE, 78));

        settingsWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_COMPASSFORECASTINGFORECASTINGMODELFORM_SETTINGSWIDGET), this, ForecastingModelDescriptorsFactory.createTableDescriptor("SETTINGS_MODEL_DS"), true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        settingsWidget.enableHeader(true);
        this.addChildNode(settingsWidget);
        SETTINGS_WIDGET_NAME = settingsWidget.getNodeName();

        treeWidget = new SimpleTreeWidget("Hierarchy", this, ForecastingModelDescriptorsFactory.createTableDescriptor("FORECASTING_TREE_FILTER_MODEL_DS"));
        treeWidget.enableHeader(true);
        this.addChildNode(treeWidget);
        TREE_WIDGET_NAME = treeWidget.getNodeName();

        // The content panel uses BorderLayout, with the stacked widgets in CENTER and the tree in
        // WEST.
        this.getContentPanel().setLayout(new BorderLayout());

        JPanel centerPanel = new JPanel();
        centerPanel.setBackground(getContentPanel().getBackground());
        // With BoxLayout.Y_AXIS, the order of the add calls below is the top-to-bottom order on
        // screen.
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

        centerPanel.add(headerWidget.getComponent());
        centerPanel.add(dateChartWidget.getComponent());
        centerPanel.add(historyAndForecastWidget.getComponent());
        centerPanel.add(maskHistoryWidget.getComponent());
        centerPanel.add(settingsWidget.getComponent());

        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.setBackground(getContentPanel().getBackground());
        leftPanel.add(treeWidget.getComponent(), BorderLayout.CENTER);

        getContentPanel().add(centerPanel, BorderLayout.CENTER);
        getContentPanel().add(leftPanel, BorderLayout.WEST);

        addSearchButton();
        initSearchButtons();

        // Set only at the end, after every widget, panel and search button has been set up.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // The director receives null as the transformer parameter.
        return new ForecastingModelFormDirector(this, null);
    }

    public void setRelatedPagesMenuButton(JButton relatedPagesMenuButton) {
        this.relatedPagesMenuButton = relatedPagesMenuButton;
    }

    public JButton getRelatedPagesMenuButton() {
        return relatedPagesMenuButton;
    }

    /**
     * For every MouseHoverAnimationAdapter on either search button, the current colours are saved
     * as "inactive" before setTransitionColors replaces them. The three SearchPrefilter "IsOn"
     * colours (normal, hover, active) are then saved as "active", and setPreviousPalette is
     * called. Saving "inactive" first matters because otherwise the original colours would be
     * lost.
     */
    private void initSearchButtons() {
        // Read before any adapter is touched, so this holds the button's original foreground.
        searchButtonsForegroundMem = searchPrefilterButton.getForeground();
        MouseListener[] buttonsListeners = ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(),
                clearSearchPrefilterButton.getMouseListeners());
        for (MouseListener l : buttonsListeners) {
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

    /**
     * For each hover adapter on either button, the adapter moves to the named palette and its
     * returned background is applied to both buttons. If several adapters are found, the
     * background from the last one stays. Example: active=true selects "active", and the
     * foreground and 14 pt search/times icons use SearchPrefilter.searchButtonIsOnForeground.
     * Passing false selects "inactive", restores the remembered foreground and draws the icons in
     * Widget.headerTextColor. If no adapter is attached, nothing changes.
     */
    public void setSearchButtonsActive(boolean active) {
        for (MouseListener listener : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(),
                clearSearchPrefilterButton.getMouseListeners())) {
            if (listener instanceof MouseHoverAnimationAdapter) {
                Color newBackground = ((MouseHoverAnimationAdapter) listener).moveToPalette(active ? "active" : "inactive");
                searchPrefilterButton.setBackground(newBackground);
                clearSearchPrefilterButton.setBackground(newBackground);
                searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
                clearSearchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
                searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F,
                        active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
                clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
                        active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
            }
        }
    }

}
