/*
 * Controls the inquiry view with only two commands, print and Excel export, both placed on the
 * header grid's menu. The constructor builds the inquiry transformer and fetches the two widgets
 * by the names published in DistributorInquiryForm.createUi, so that method must have run first.
 * afterLoading checks action rights and then loads both grids. setupEvents registers no listeners,
 * so nothing here forwards grid edits to the transformer.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorInquiryFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DistributorInquiryFormDirector extends WidgetDirector {
    GridObjectWidget inquiryHeaderWidget;
    GroupGridWidget inquiryBodyWidget;

    public DistributorInquiryFormDirector(UiNode formNode, Object param) {
        super(formNode, param);

        // Walks from the form node up to the tree root and casts it to MainApplet for the
        // application that the transformer needs.
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);

        transformer = new DistributorInquiryTransformer(((MainApplet) app).getApplication(), paramToTransformer);

        // Each cast assumes the child stored under that static name has the matching widget type.
        inquiryHeaderWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorInquiryForm.INQUIRY_HEADER_WIDGET_NAME);
        inquiryBodyWidget = (GroupGridWidget)formNode.getChildrens().get(DistributorInquiryForm.INQUIRY_BODY_WIDGET_NAME);
    }

    @Override
    protected void setupWidgets() throws Exception {
        super.setupWidgets();
    }

    @Override
    public void setupActions(){
        // The commands are added before the menu buttons because getAction fetches them by name.
        addAction(new DistributorInquiryFormCommands.Print(this));
        addAction(new DistributorInquiryFormCommands.ExportToExcel(this));

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT"))
        );

        inquiryHeaderWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOEXCEL"))
        );
    }

    @Override
    protected void setupEvents(){

    }

    @Override
    public void stopWidgetsEdition(){

    }

    @Override
    public void afterLoading(){
        try {
            // Rights are checked first. An exception is printed and swallowed, so a failure in the
            // header refresh also skips the body refresh.
            checkActionRights();

            inquiryHeaderWidget.refresh(new EmptyFilterStub());
            inquiryBodyWidget.refresh(new EmptyFilterStub());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy(){

    }
}
