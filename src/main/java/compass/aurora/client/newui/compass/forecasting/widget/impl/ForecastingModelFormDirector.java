/*
 * Wires the behaviour of ForecastingModelForm. The constructor creates a
 * ForecastingModelFormTransformer and fetches the six child widgets by the static names the form
 * published. setupActions registers commands and attaches them as menu buttons, and setupEvents
 * chains data reloads and widget refreshes. A tree selection drives the rest: it reloads the model
 * data set, refreshes every data widget, makes sure a tree row is selected and re-enables RESET
 * according to the transformer's undo state. afterLoading enables the actions and the
 * search-button look only when the transformer reports data. doNext and doPrevious move the tree
 * selection by one step.
 */
package compass.aurora.client.newui.compass.forecasting.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.forecasting.data.impl.ForecastingModelFormTransformer;
import compass.aurora.client.newui.compass.forecasting.widget.SimpleTreeWidget;
import compass.aurora.client.newui.compass.forecasting.widget.commands.impl.ForecastingModelFormCommands;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;
import compass.aurora.client.newui.widget.impl.DateChartWidget;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.HorizontalGridWidget;
import compass.aurora.client.service.Glossary;

import javax.swing.JButton;

import jiconfont.icons.FontAwesome;

public class ForecastingModelFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private DateChartWidget dateChartWidget;
    private HorizontalGridWidget historyAndForecastWidget;
    private HorizontalGridWidget maskHistoryWidget;
    private GridObjectWidget settingsWidget;
    private final SimpleTreeWidget treeWidget;

    protected ForecastingModelFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // appNode is cast to MainApplet to reach the application; the transformer receives the
        // same parameter passed to super.
        transformer = new ForecastingModelFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

        // The lookups use names set by ForecastingModelForm.createUi, and each cast matches the
        // widget type created there.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(ForecastingModelForm.HEADER_WIDGET_NAME);
        dateChartWidget = (DateChartWidget) formNode.getChildrens().get(ForecastingModelForm.CHART_WIDGET_NAME);
        historyAndForecastWidget = (HorizontalGridWidget) formNode.getChildrens().get(ForecastingModelForm.HISTORY_AND_FORECAST_WIDGET_NAME);
        maskHistoryWidget = (HorizontalGridWidget) formNode.getChildrens().get(ForecastingModelForm.MASK_HISTORY_WIDGET_NAME);
        settingsWidget = (GridObjectWidget) formNode.getChildrens().get(ForecastingModelForm.SETTINGS_WIDGET_NAME);
        treeWidget = (SimpleTreeWidget) formNode.getChildrens().get(ForecastingModelForm.TREE_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // Each addAction comes before the getAction call that fetches the command by its key to
        // build the button.
        addAction(new ForecastingModelFormCommands.PreviousRepcode(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_PREVIOUSREPCODE), FontAwesome.CHECK, getAction("PREVIOUS_REPCODE")));

        addAction(new ForecastingModelFormCommands.NextRepcode(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_NEXTREPCODE), FontAwesome.CHECK, getAction("NEXT_REPCODE")));

        addAction(new ForecastingModelFormCommands.SaveAndCalculate(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE_AND_CALCULATE")));

        addAction(new ForecastingModelFormCommands.Reset(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));

        // This button is also stored on the form so SelectRelatedPagesDialogForm can position its
        // dialog beneath it.
        addAction(new ForecastingModelFormCommands.RelatedPages(this));
        JButton relatedPagesMenuButton = UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RELATEDPAGES), FontAwesome.CHECK, getAction("RELATED_PAGES"));
        headerWidget.addMenuButton(relatedPagesMenuButton);
        ((ForecastingModelForm) formNode).setRelatedPagesMenuButton(relatedPagesMenuButton);

        // The grid widgets reuse the SAVE_AND_CALCULATE and RESET action objects registered above
        // rather than registering new ones.
        historyAndForecastWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE_AND_CALCULATE")));
        historyAndForecastWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));

        maskHistoryWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE_AND_CALCULATE")));
        maskHistoryWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));

        // The settings widget has its own save label but triggers the same SAVE_AND_CALCULATE
        // action.
        settingsWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_SETTINGSWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE_AND_CALCULATE")));
        settingsWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));

        // The two search actions are bound by name to buttons the form owns, not to widget menu
        // buttons.
        addAction(new ForecastingModelFormCommands.SearchPrefilter(this));
        ((GenericForm) formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));

        addAction(new ForecastingModelFormCommands.CancelSearch(this));
        ((GenericForm) formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));

    }

    @Override
    protected void setupEvents() {
        // An update in the history grid reloads HISTORY_AND_FORECAST_MODEL_DS with the event's
        // parameter, then refreshes both the grid and the date chart with it.
        historyAndForecastWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                transformer.reload("HISTORY_AND_FORECAST_MODEL_DS", event.getParam());
                historyAndForecastWidget.refresh(event.getParam());
                dateChartWidget.refresh(event.getParam());
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
        // A mask-history update follows the same pattern on MASK_HISTORY_MODEL_DS and also
        // refreshes the date chart.
        maskHistoryWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                transformer.reload("MASK_HISTORY_MODEL_DS", event.getParam());
                maskHistoryWidget.refresh(event.getParam());
                dateChartWidget.refresh(event.getParam());
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
        // A settings update reloads SETTINGS_MODEL_DS and refreshes the header and settings
        // widgets; the chart and history grids are not refreshed.
        settingsWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                transformer.reload("SETTINGS_MODEL_DS", event.getParam());
                headerWidget.refresh(event.getParam());
                settingsWidget.refresh(event.getParam());
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
        // Only selection events from the tree do any work; the other three callbacks are empty.
        treeWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                // The transformer reloads the model data for the selected node, and then every
                // data widget is refreshed with an empty filter.
                transformer.reload("FORECASTING_MODEL_DS", event.getParam());

                headerWidget.refresh(new EmptyFilterStub());
                historyAndForecastWidget.refresh(new EmptyFilterStub());
                maskHistoryWidget.refresh(new EmptyFilterStub());
                dateChartWidget.refresh(new EmptyFilterStub());
                settingsWidget.refresh(new EmptyFilterStub());

                // When no path is selected, row 1 (the second visible row, since JTree rows are
                // zero-based) becomes the selection and lead path. If fewer than two rows are
                // visible, getPathForRow returns null and the selection stays empty.
                if (treeWidget.getTree().getSelectionPath() == null){
                treeWidget.getTree().setSelectionPath(treeWidget.getTree().getPathForRow(1)); //table should always be in synch with treeSelection
                treeWidget.getTree().setLeadSelectionPath(treeWidget.getTree().getPathForRow(1));
                }

                // RESET is set after checkActionRights, so the value from undoAllowed is the last
                // one this handler writes for it.
                checkActionRights();
                boolean undoAllowed = ((ForecastingModelFormTransformer) transformer).undoAllowed();
                getAction("RESET").setEnabled(undoAllowed);
                // The grids scroll to their end after the refreshes have loaded new rows.
                historyAndForecastWidget.scrollToEnd();
                maskHistoryWidget.scrollToEnd();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {
            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
    }

    @Override
    public void destroy() {
        //there is nothing to be destroyed
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        // A null parameter is replaced with an empty list built from the FORECASTING_MODEL_LIST_DS
        // descriptor, so super.beforeLoading never receives null from here.
        if (param != null)
            return super.beforeLoading(param);
        else
            return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("FORECASTING_MODEL_LIST_DS")));
    }

    @Override
    public void afterLoading() throws Exception {
        refresh();
        // The local holds the negation of isNoData, so it is true when data exists. Example: if
        // isNoData() returns true, all six actions below are disabled and the search buttons get
        // the "inactive" palette.
        boolean noData = !((ForecastingModelFormTransformer) transformer).isNoData();
        getAction("SAVE_AND_CALCULATE").setEnabled(noData);
        getAction("RESET").setEnabled(noData);
        getAction("NEXT_REPCODE").setEnabled(noData);
        getAction("PREVIOUS_REPCODE").setEnabled(noData);
        getAction("RELATED_PAGES").setEnabled(noData);
        getAction("CANCEL_SEARCH").setEnabled(noData);
        ((ForecastingModelForm) formNode).setSearchButtonsActive(noData);
    }

    @Override
    public void refresh() throws Exception {
        // Only the tree is refreshed here; the other widgets are refreshed inside the tree's
        // onSelection handler.
        treeWidget.refresh(new EmptyFilterStub());
    }

    /**
     * Steps the tree selection forward by one; doPrevious passes -1 to step back.
     */
    public void doNext() {
        treeWidget.jumpInTreeWidget(this, 1);
    }

    public void doPrevious() {

        treeWidget.jumpInTreeWidget(this, -1);

    }
}
