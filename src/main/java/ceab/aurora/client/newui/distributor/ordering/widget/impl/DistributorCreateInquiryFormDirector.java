/*
 * Controls the inquiry editing form. Before loading, it shows the inquiry prefilter dialog modally
 * and continues only with the value that dialog returns. After loading, it checks action rights
 * and refreshes the header, item grid and totals. In between, it wires nine commands to menu
 * buttons and listens for edits. Each edit is pushed into the transformer under its datasource
 * name before the affected widgets are refreshed. A selection in the item grid sets
 * isGridSelected, which the header listener reads to skip one item-grid refresh.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorCreateInquiryFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.InquiryTotalsCustomWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class DistributorCreateInquiryFormDirector extends WidgetDirector {

    GridObjectWidget inquiryHeaderWidget;
    GroupGridWidget inquiryBodyWidget;
    InquiryTotalsCustomWidget inquiryTotalsCustomWidget;

    /**
     * Set by a selection in the item grid and cleared by the next header update. Example: the user
     * selects a row, then edits the header; that update refreshes the header and totals but not
     * the item grid, and it resets the flag so the next header edit refreshes all three.
     */
    Boolean isGridSelected = false;

    public DistributorCreateInquiryFormDirector(UiNode formNode, Object param) {
        super(formNode, param);
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
        transformer = new DistributorCreateInquiryTransformer(((MainApplet) app).getApplication(), paramToTransformer);

        // These lookups depend on DistributorCreateInquiryForm.createUi having stored the widget
        // names and added the widgets as children before this constructor runs.
        inquiryHeaderWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorCreateInquiryForm.INQUIRY_HEADER_WIDGET_NAME);
        inquiryBodyWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorCreateInquiryForm.INQUIRY_BODY_WIDGET_NAME);
        inquiryTotalsCustomWidget = (InquiryTotalsCustomWidget) formNode.getChildrens().get(DistributorCreateInquiryForm.INQUIRY_TOTALS_WIDGET_NAME);
    }

    @Override
    protected void setupWidgets() throws Exception {
        super.setupWidgets();
    }

    @Override
    public void setupActions() {
        // Save and Send receive the item grid as well as this director.
        addAction(new DistributorCreateInquiryFormCommands.Save(this, inquiryBodyWidget));
        addAction(new DistributorCreateInquiryFormCommands.Send(this, inquiryBodyWidget));
        addAction(new DistributorCreateInquiryFormCommands.SwitchList(this));
        addAction(new DistributorCreateInquiryFormCommands.Print(this));
        addAction(new DistributorCreateInquiryFormCommands.ExportToExcel(this));
        addAction(new DistributorCreateInquiryFormCommands.ExportToTxt(this));
        addAction(new DistributorCreateInquiryFormCommands.ImportFromExcel(this));
        addAction(new DistributorCreateInquiryFormCommands.ImportFromTxt(this));
        addAction(new DistributorCreateInquiryFormCommands.ExcludedPositions(this));

        // Menu buttons fetch commands by name, so each string passed to getAction must match the
        // name one of the commands above registers under. The header gets seven buttons and the
        // item grid gets the remaining two.
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.inquiry_save"), FontAwesome.FLOPPY_O, getAction("SAVE")));
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.inquiry_send"), FontAwesome.PAPER_PLANE, getAction("SEND")));
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOEXCEL")));
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в txt", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOTXT")));
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Импорт из файла Excel", FontAwesome.FILE_EXCEL_O, getAction("MPORT_FROM_EXCEL")));
        inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Импорт из файла txt", FontAwesome.FILE_EXCEL_O, getAction("IMPORT_FROM_TXT")));


        inquiryBodyWidget.addMenuButton(UiUtils.createWidgetMenuButton("Полный/неполный список", FontAwesome.LIST, getAction("SWITCH_LIST")));
        inquiryBodyWidget.addMenuButton(UiUtils.createWidgetMenuButton("Исключенные позиции", FontAwesome.LIST, getAction("EXCLUDED_POSITIONS")));

    }

    @Override
    protected void setupEvents() {

        inquiryHeaderWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onSelection(WidgetEvent evt) throws Exception {
            }

            @Override
            public void onMultipleSelection(WidgetEvent evt) throws Exception {
            }

            @Override
            public void onDoubleClick(WidgetEvent evt) throws Exception {
            }

            @Override
            public void onUpdate(WidgetEvent evt) throws Exception {
                Object param = evt.getParam();
                LoggerContainer.error("INQUIRY HEAD CHANGED");
                // The edited header value goes into the transformer first, so the refreshes below
                // read the updated state; noRebuild is called on the header before its own
                // refresh.
                transformer.update("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS", param);
                inquiryHeaderWidget.noRebuild();
                inquiryHeaderWidget.refresh(new EmptyFilterStub());
                // a selection in the body grid suppresses one body refresh
                if (!isGridSelected) {
                    inquiryBodyWidget.refresh(new EmptyFilterStub());
                }
                isGridSelected = false;
                // Totals are refreshed on every header update, whether or not the item grid was
                // refreshed.
                inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
            }
        });
        inquiryBodyWidget.addWidgetListener(new InquiryBodyChangeListener());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {

        // A new prefilter dialog is built on each loading attempt. createUi runs first so that the
        // grid name is stored before the dialog's director needs it.
        DistributorCreateInquiryPrefilterForm prefilterForm = new DistributorCreateInquiryPrefilterForm("Новая заявка", formNode, param, "");
        prefilterForm.createUi();
        prefilterForm.initialize();
        Exception loadingException = ((DistributorCreateInquiryPrefilterFormDirector) prefilterForm.getWidgetDirector()).getLoadingException();

        // If the prefilter failed to load, loading of this form is cancelled without showing the
        // dialog.
        if (loadingException != null) {
            return false;
        }

        // The dialog's result replaces the incoming param. A null result cancels loading; anything
        // else is passed to the base beforeLoading.
        param = prefilterForm.showModal();

        if (param != null) {
            return super.beforeLoading(param);
        } else {
            return false;
        }
    }

    @Override
    public void afterLoading() {
        // checkActionRights runs before the refreshes. Any exception is logged and not rethrown,
        // so a failure in one refresh skips the later ones while afterLoading still returns
        // normally.
        try {
            checkActionRights();
            inquiryHeaderWidget.refresh(new EmptyFilterStub());
            inquiryBodyWidget.refresh(new EmptyFilterStub());
            inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
        } catch (Exception ex) {
            LoggerContainer.error(ex);
        }
    }

    public boolean switchList() throws Exception {
        boolean result;

        // The transformer switches the list, and its boolean result is returned to the caller. The
        // item grid is refreshed with data read straight from the item datasource rather than
        // through an empty filter, and action rights are rechecked afterward.
        result = ((DistributorCreateInquiryTransformer) transformer).switchList();
        inquiryBodyWidget.refresh(transformer.getDatasource("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS").getData(""));

        checkActionRights();
        return result;
    }

    /**
     * Listener for the item grid. A selection only raises isGridSelected. An edit is pushed to the
     * transformer, rights are rechecked, and the item grid and totals are refreshed while the
     * header is left as it is.
     */
    private class InquiryBodyChangeListener implements WidgetListener {

        @Override
        public void onSelection(WidgetEvent evt) throws Exception {
            isGridSelected = true;
        }

        @Override
        public void onMultipleSelection(WidgetEvent evt) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent evt) throws Exception {
        }

        @Override
        public void onUpdate(WidgetEvent evt) throws Exception {

            Object param = evt.getParam();

            LoggerContainer.error("INQUIRY CHANGED");
            transformer.update("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS", param);
            // Rights are rechecked after the transformer update and before the widgets redraw.
            checkActionRights();
            inquiryBodyWidget.refresh(new EmptyFilterStub());
            inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
        }
    }
}
