/*
 * Holds the actions behind the forecasting model form: moving to the previous or next record,
 * saving with recalculation, undoing with recalculation, jumping to a related page, and applying
 * or clearing a search prefilter. Each constructor hands the base action a command key, a glossary
 * label, an icon tinted with the header text color, a tooltip and the shared director. Each doIt
 * casts that director to the form's own director or to WidgetDirector and delegates the work to it
 * or to its transformer. After a save or reset, the RESET key is used to look up the Reset action
 * and enable or disable it.
 */
package compass.aurora.client.newui.compass.forecasting.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.forecasting.data.impl.ForecastingModelFormTransformer;
import compass.aurora.client.newui.compass.forecasting.data.impl.SelectRelatedPagesDialogFormTransformer;
import compass.aurora.client.newui.compass.forecasting.widget.impl.ForecastingModelForm;
import compass.aurora.client.newui.compass.forecasting.widget.impl.ForecastingModelFormDirector;
import compass.aurora.client.newui.compass.forecasting.widget.impl.SelectRelatedPagesDialogForm;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DateChartWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.HorizontalGridWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

import jiconfont.icons.FontAwesome;

public class ForecastingModelFormCommands {
    /**
     * Command keys passed as the first constructor argument; RESET is also used after a save or
     * reset to fetch the Reset action from the director.
     */
    public static final String PREVIOUS_REPCODE = "PREVIOUS_REPCODE";
    public static final String NEXT_REPCODE = "NEXT_REPCODE";
    public static final String SAVE_AND_CALCULATE = "SAVE_AND_CALCULATE";
    public static final String RESET = "RESET";
    public static final String RELATED_PAGES = "RELATED_PAGES";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";

    public static class PreviousRepcode extends BaseAction {
        public PreviousRepcode(Director director) {
            super(PREVIOUS_REPCODE, Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_PREVIOUSREPCODE),
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_CIRCLE_LEFT, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_FORECASTINGMODELFORM_HEADERWIDGET_PREVIOUSREPCODE),
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        /**
         * The cast throws ClassCastException if the action was built with any director other than
         * ForecastingModelFormDirector.
         */
        @Override
        protected void doIt() throws Exception {
            ((ForecastingModelFormDirector) director).doPrevious();
        }
    }

    public static class NextRepcode extends BaseAction {
        public NextRepcode(Director director) {
            super(NEXT_REPCODE, Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_NEXTREPCODE),
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_CIRCLE_RIGHT, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_FORECASTINGMODELFORM_HEADERWIDGET_NEXTREPCODE),
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        /**
         * Same delegation as PreviousRepcode, but stepping forward through doNext.
         */
        @Override
        protected void doIt() throws Exception {
            ((ForecastingModelFormDirector) director).doNext();
        }
    }

    public static class SaveAndCalculate extends BackgroundAction {

        /**
         * These five fields are null until doIt fills them, and onSuccess reads them, so onSuccess
         * relies on doIt having run first on the same instance.
         */
        GridObjectWidget headerWidget;
        GridObjectWidget settingsWidget;
        private DateChartWidget dateChartWidget;
        private HorizontalGridWidget historyAndForecastWidget;
        private HorizontalGridWidget maskWidget;

        public SaveAndCalculate(Director director) {
            super(SAVE_AND_CALCULATE, Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_SAVE),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_FORECASTINGMODELFORM_HEADERWIDGET_SAVE),
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        @Override
        protected void doIt() throws Exception {
            // Child widgets are looked up by name in the form node; a missing name leaves the
            // field null, and a widget of another type fails the cast.
            headerWidget = (GridObjectWidget) formNode.getChildrens().get(ForecastingModelForm.HEADER_WIDGET_NAME);
            settingsWidget = (GridObjectWidget) formNode.getChildrens().get(ForecastingModelForm.SETTINGS_WIDGET_NAME);
            dateChartWidget = (DateChartWidget) formNode.getChildrens().get(ForecastingModelForm.CHART_WIDGET_NAME);
            historyAndForecastWidget = (HorizontalGridWidget) formNode.getChildrens().get(ForecastingModelForm.HISTORY_AND_FORECAST_WIDGET_NAME);
            maskWidget = (HorizontalGridWidget) formNode.getChildrens().get(ForecastingModelForm.MASK_HISTORY_WIDGET_NAME);
            // stopCellEditing asks any open cell editor in the two editable grids to commit its
            // value, so a number still being typed is in the table model before the transformer
            // calculates and saves.
            stopEdition(maskWidget.getGrid());
            stopEdition(historyAndForecastWidget.getGrid());
            // This local shadows the inherited director field with the narrower type needed to
            // reach the transformer.
            ForecastingModelFormDirector director = (ForecastingModelFormDirector) this.director;
            ((ForecastingModelFormTransformer) director.getTransformer()).calculateForecastAndSave(true);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // All five widgets are refreshed after the save so the header, settings, grids and
            // chart show the recalculated values together.
            headerWidget.refresh(new EmptyFilterStub());
            settingsWidget.refresh(new EmptyFilterStub());
            historyAndForecastWidget.refresh(new EmptyFilterStub());
            dateChartWidget.refresh(new EmptyFilterStub());
            maskWidget.refresh(new EmptyFilterStub());
            ForecastingModelFormDirector director = (ForecastingModelFormDirector) this.director;
            // Undo availability is asked of the transformer again after each save, and the Reset
            // button's enabled state follows that answer.
            boolean undoAllowed = ((ForecastingModelFormTransformer) director.getTransformer()).undoAllowed();
            director.getAction(RESET).setEnabled(undoAllowed);
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Forecast was successfully calculated and saved!", formNode, NotifyDialogForm.Type.SUCCESS);
            // Scrolling happens after the refresh, so the position applies to the reloaded grid
            // content.
            historyAndForecastWidget.scrollToEnd();
            maskWidget.scrollToEnd();
        }
    }

    /**
     * Follows the same doIt and onSuccess pattern as SaveAndCalculate, but asks the transformer to
     * undo before recalculating and saving.
     */
    public static class Reset extends BackgroundAction {

        GridObjectWidget headerWidget;
        GridObjectWidget settingsWidget;
        private DateChartWidget dateChartWidget;
        private HorizontalGridWidget historyAndForecastWidget;
        private HorizontalGridWidget maskWidget;

        public Reset(Director director) {
            super(RESET, Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RESET),
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_FORECASTINGMODELFORM_HEADERWIDGET_RESET),
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        @Override
        protected void doIt() throws Exception {
            headerWidget = (GridObjectWidget) formNode.getChildrens().get(ForecastingModelForm.HEADER_WIDGET_NAME);
            settingsWidget = (GridObjectWidget) formNode.getChildrens().get(ForecastingModelForm.SETTINGS_WIDGET_NAME);
            dateChartWidget = (DateChartWidget) formNode.getChildrens().get(ForecastingModelForm.CHART_WIDGET_NAME);
            historyAndForecastWidget = (HorizontalGridWidget) formNode.getChildrens().get(ForecastingModelForm.HISTORY_AND_FORECAST_WIDGET_NAME);
            maskWidget = (HorizontalGridWidget) formNode.getChildrens().get(ForecastingModelForm.MASK_HISTORY_WIDGET_NAME);
            // The local director shadows the field, as in SaveAndCalculate.
            ForecastingModelFormDirector director = (ForecastingModelFormDirector) this.director;
            ((ForecastingModelFormTransformer) director.getTransformer()).undoAndCalculateAndSave();
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            headerWidget.refresh(new EmptyFilterStub());
            settingsWidget.refresh(new EmptyFilterStub());
            historyAndForecastWidget.refresh(new EmptyFilterStub());
            dateChartWidget.refresh(new EmptyFilterStub());
            maskWidget.refresh(new EmptyFilterStub());
            ForecastingModelFormDirector director = (ForecastingModelFormDirector) this.director;
            boolean undoAllowed = ((ForecastingModelFormTransformer) director.getTransformer()).undoAllowed();
            // After an undo, Reset stays enabled only if the transformer reports that a further
            // undo is possible.
            director.getAction(RESET).setEnabled(undoAllowed);
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Reverted to previous version.\nForecast was successfully calculated and saved!", formNode, NotifyDialogForm.Type.SUCCESS);
            historyAndForecastWidget.scrollToEnd();
            maskWidget.scrollToEnd();
        }
    }

    public static class RelatedPages extends BaseAction {
        public RelatedPages(Director director) {
            super(RELATED_PAGES, Glossary.get(Glossary.BUTTON_FORECASTINGMODELFORM_HEADERWIDGET_RELATEDPAGES),
                    UiUtils.createDefaultIcon(FontAwesome.FILES_O, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_FORECASTINGMODELFORM_HEADERWIDGET_RELATEDPAGES),
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        @Override
        protected void doIt() throws Exception {
            // The dialog is built, initialized and then shown modally; the result is whatever
            // showModal returns.
            SelectRelatedPagesDialogForm form = new SelectRelatedPagesDialogForm("Related Pages", formNode, null, "");
            form.createUi();
            form.initialize();
            Object result = form.showModal();

            // A result that is not a RelatedPages value, including null, skips navigation
            // entirely.
            if (result instanceof SelectRelatedPagesDialogFormTransformer.RelatedPages) {
                FormDirector director = (FormDirector) ((CompassApplet) appNode).getFormDirector();
                Action action = null;
                // Each choice maps to an action key registered on the application's form director,
                // not on this form's director.
                switch ((SelectRelatedPagesDialogFormTransformer.RelatedPages) result) {
                    case SHIP_TO_SKU_SETTINGS:
                        action = director.getAction("SHIP_TO_AND_SKU_SETTING");
                        break;

                    case HISTORY:
                        action = director.getAction("HISTORY_SETTINGS");
                        break;

                    case PLAN_ANALYSIS:
                        action = director.getAction("PLAN_ANALYSIS");
                }
                BaseAction baseAction = (BaseAction) action;
                ForecastingModelFormTransformer transformer = (ForecastingModelFormTransformer) ((WidgetDirector) this.director).getTransformer();
                // The target action receives this form's related-pages criteria under
                // "param_filter" before invokeManually runs it.
                baseAction.putParameter("param_filter", transformer.getRelatedPagesCriteria());
                baseAction.invokeManually();
            }
        }
    }

    public static class SearchPrefilter extends BackgroundAction {
        /**
         * Carries the dialog's result from beforeDoing into doIt on the same instance.
         */
        private Object result;

        public SearchPrefilter(Director director) {
            super(SEARCH_PREFILTER, Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    "",
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        @Override
        protected void beforeDoing() throws Exception {
            ForecastingModelFormTransformer transformer = (ForecastingModelFormTransformer) ((WidgetDirector) this.director).getTransformer();
            // The list dialog uses the FORECASTING_MODEL_LIST_DS table descriptor and the
            // transformer's history field lists as its data.
            SelectListData selectListData = new SelectListData(
                    SelectListModelDescriptorFactory.createTableDescriptor("FORECASTING_MODEL_LIST_DS"),
                    transformer.getFieldsHistoryLists());
            SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), formNode, selectListData, formNode.getNodeName());
            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
            // The flag is true only when the dialog returned a value that is neither null nor a
            // Boolean.
            setDoAnyway(result != null && !(result instanceof Boolean));
        }

        @Override
        protected void doIt() throws Exception {
            ForecastingModelFormDirector director = (ForecastingModelFormDirector) this.director;
            // The director is loaded in the order beforeLoading with the chosen result, then
            // loadData, then afterLoading.
            director.beforeLoading(result);
            director.loadData();
            director.afterLoading();
        }
    }

    /**
     * Reloads the form through the same three director calls as SearchPrefilter, but passes an
     * empty selection list for the same descriptor in place of a dialog result.
     */
    public static class CancelSearch extends BackgroundAction {
        public CancelSearch(Director director) {
            super(CANCEL_SEARCH, "",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT),
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            director.beforeLoading(SelectListDialogForm.getEmptyList(
                    SelectListModelDescriptorFactory.createTableDescriptor("FORECASTING_MODEL_LIST_DS")));
            director.loadData();
            director.afterLoading();
        }
    }


    /**
     * Reloads through loadData and afterLoading but skips beforeLoading, so no new selection is
     * passed to the director.
     */
    public static void undo(Director d) throws Exception {
        WidgetDirector director = (WidgetDirector) d;
        director.loadData();
        director.afterLoading();
    }

    /**
     * JTable.getCellEditor returns null when no cell is being edited, so the null check is what
     * makes this a no-op on an idle grid.
     */
    private static void stopEdition(JTable table) {
        TableCellEditor editor = table.getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
    }
}
