/*
 * Controls the editable inquiry form by creating the inquiry transformer, placing seven commands
 * on menu buttons, and keeping the header grid, item grid and totals panel in step with the
 * transformer. A header edit is pushed to the transformer under the header data source and the
 * widgets are then reloaded; the item grid is skipped once if a row in it was selected beforehand.
 * An item edit goes to the item data source, re-checks action rights and reloads the items and
 * totals. The three widget references come from the names published by
 * DistributorEditInquiryForm.createUi, so that method must run first.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorEditInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorEditInquiryFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.InquiryTotalsCustomWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class DistributorEditInquiryFormDirector extends WidgetDirector {
    GridObjectWidget inquiryHeaderWidget;
    GroupGridWidget inquiryBodyWidget;
    InquiryTotalsCustomWidget inquiryTotalsCustomWidget;

    /**
     * Set by the item grid's selection listener and cleared by the next header update. While it is
     * true, that one header update skips reloading the item grid.
     */
    Boolean isGridSelected = false;

    public DistributorEditInquiryFormDirector(UiNode formNode, Object param) {
        super(formNode, param);

        // Walks from the form node up to the tree root and casts it to MainApplet to get the
        // application that is passed to the transformer.
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);

        transformer = new DistributorEditInquiryTransformer(((MainApplet) app).getApplication(), paramToTransformer);

        // Uses the static names written by DistributorEditInquiryForm.createUi; each cast assumes
        // the child has the matching widget type.
        inquiryHeaderWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorEditInquiryForm.INQUIRY_HEADER_WIDGET_NAME);
        inquiryBodyWidget = (GroupGridWidget)formNode.getChildrens().get(DistributorEditInquiryForm.INQUIRY_BODY_WIDGET_NAME);
        inquiryTotalsCustomWidget = (InquiryTotalsCustomWidget) formNode.getChildrens().get(DistributorEditInquiryForm.INQUIRY_TOTALS_WIDGET_NAME);
    }

    @Override
    protected void setupWidgets() throws Exception {
        super.setupWidgets();
    }

    @Override
    public void setupActions(){
        // All commands are added first because the menu buttons below fetch them by name through
        // getAction.
        addAction(new DistributorEditInquiryFormCommands.Save(this));
        addAction(new DistributorEditInquiryFormCommands.Send(this));
        addAction(new DistributorEditInquiryFormCommands.SwitchList(this));
        addAction(new DistributorEditInquiryFormCommands.Print(this));
        addAction(new DistributorEditInquiryFormCommands.ExportToExcel(this));
        addAction(new DistributorEditInquiryFormCommands.ImportFromFile(this));
        addAction(new DistributorEditInquiryFormCommands.ExcludedPositions(this));

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.inquiry_save"), FontAwesome.FLOPPY_O, getAction("SAVE"))
        );

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.inquiry_send"), FontAwesome.PAPER_PLANE, getAction("SEND"))
        );

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT"))
        );

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOEXCEL"))
        );

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Импорт из файла", FontAwesome.FILE_EXCEL_O, getAction("IMPORT_FROM_FILE"))
        );

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Исключенные позиции", FontAwesome.LIST, getAction("EXCLUDED_POSITIONS"))
        );

        // SWITCH_LIST is the only action placed on the item grid's menu; the other actions go on
        // the header's menu.
        inquiryBodyWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Полный/неполный список", FontAwesome.LIST, getAction("SWITCH_LIST"))
        );
    }

    @Override
    protected void setupEvents(){
        inquiryHeaderWidget.addWidgetListener(new WidgetListener(){

            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                Object param = event.getParam();
                LoggerContainer.error("INQUIRY HEAD CHANGED");
                // The edit reaches the transformer under the header data source before any
                // refresh, so the reloads below read the updated data.
                transformer.update("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS", param);
                inquiryHeaderWidget.noRebuild();
                inquiryHeaderWidget.refresh(new EmptyFilterStub());

                // Example: the user selects an item row, so isGridSelected becomes true. The next
                // header update skips the item refresh and resets the flag, and the header update
                // after that reloads the items again.
                if (!isGridSelected) {
                    inquiryBodyWidget.refresh(new EmptyFilterStub());
                }

                isGridSelected = false;

                // The totals are reloaded on every header update, whatever the flag was.
                inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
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

        inquiryBodyWidget.addWidgetListener(new InquiryBodyChangeListener());
    }

    @Override
    public void stopWidgetsEdition(){

    }

    @Override
    public void afterLoading() {

        try {
            // Rights are checked before loading. Any exception is logged and swallowed, so a
            // failure in one refresh skips the refreshes after it without stopping the form.
            checkActionRights();
            inquiryHeaderWidget.refresh(new EmptyFilterStub());
            inquiryBodyWidget.refresh(new EmptyFilterStub());
            inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
        }
        catch (Exception e){
            LoggerContainer.error(e);
        }
    }

    @Override
    public void destroy(){

    }

    /**
     * The cast holds because the constructor creates a DistributorEditInquiryTransformer. The
     * method toggles the list, reloads the item grid with data fetched directly from the item data
     * source instead of an EmptyFilterStub, re-checks rights, and returns the transformer's
     * boolean unchanged.
     */
    public boolean switchList() throws Exception {
        boolean result = ((DistributorEditInquiryTransformer)this.transformer).switchList();

        inquiryBodyWidget.refresh(
                transformer.getDatasource("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS").getData("")
        );

        checkActionRights();

        return result;
    }

    /**
     * A selection only sets isGridSelected, while an update pushes the edit to the transformer.
     */
    private class InquiryBodyChangeListener implements WidgetListener{

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            isGridSelected = true;
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {

        }

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            Object param = event.getParam();
            LoggerContainer.error("INQUIRY CHANGED");
            transformer.update("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS", param);

            // Action rights are re-checked after every item edit and before the item grid and
            // totals are reloaded.
            checkActionRights();

            inquiryBodyWidget.refresh(new EmptyFilterStub());

            inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
        }
    }

    @Override
    public void onLoadingFailure(Exception e)
    {
        // If the failure's cause is an AuErrorException, nothing more happens. Any other cause,
        // including a null cause (null instanceof yields false), still runs afterLoading so that
        // the widgets get loaded.
        if(!(e.getCause() instanceof AuErrorException))
        {
            afterLoading();
        }
    }
}
