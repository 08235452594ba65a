/*
 * Builds the behaviour of an order form made of a header grid and a grouped report grid. The
 * constructor creates the transformer from the application and the parameter, then looks up both
 * widgets among the form's children by the names the form class publishes. setupActions registers
 * a print command and an Excel-export command and puts a menu button for each on the header
 * widget. afterLoading fills the center widget and then the header, each with an empty filter.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorOrderFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorOrderFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridReportWidget;

import jiconfont.icons.FontAwesome;

public class DistributorOrderFormDirector extends WidgetDirector {
    
    private GridObjectWidget headerWidget;
    private GroupGridReportWidget centerWidget;
    
    protected DistributorOrderFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The application node is cast to MainApplet to reach the application, so a director built
        // under any other root fails here with a ClassCastException.
        transformer = new DistributorOrderFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // Both lookups depend on the form having already added its children under these names, so
        // the form's UI must be built before this director is constructed.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorOrderForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridReportWidget)formNode.getChildrens().get(DistributorOrderForm.CENTER_WIDGET_NAME);
    }
    
    @Override
    public void setupActions() {
        addAction(new DistributorOrderFormCommands.Print(this));
        // getAction looks the registered command up by key, so this button only works if "PRINT"
        // is the key the Print command registers under; the same holds for "EXPORTTOEXCEL" below.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                "\u041f\u0435\u0447\u0430\u0442\u044c",
                FontAwesome.PRINT, 
                getAction("PRINT")));

        addAction(new DistributorOrderFormCommands.ExportToExcel(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                "\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0432 Excel",
                FontAwesome.FILE_EXCEL_O, 
                getAction("EXPORTTOEXCEL")));
    }

    /**
     * There are no listeners or resources to release and no edits to stop, so this hook and the
     * next are empty.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        centerWidget.refresh(new EmptyFilterStub());
        headerWidget.refresh(new EmptyFilterStub());
    }
}
