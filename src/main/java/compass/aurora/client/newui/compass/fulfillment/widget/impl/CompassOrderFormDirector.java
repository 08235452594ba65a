/*
 * Drives the order form: it creates the order transformer and finds the header and report grid
 * through the form's published widget names. It registers print and Excel export actions as header
 * menu buttons. After loading, it checks action rights and then refreshes both grids with an empty
 * filter.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CompassOrderFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.widget.commands.impl.CompassOrderFormCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.GroupGridReportWidget;
import compass.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class CompassOrderFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GroupGridReportWidget centerWidget;

    protected CompassOrderFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // Assumes the app node is a MainApplet, whose application object the transformer receives.
        transformer = new CompassOrderFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // These lookups depend on CompassOrderForm.createUi having set the static names first.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(CompassOrderForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridReportWidget)formNode.getChildrens().get(CompassOrderForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // The action has to be registered before getAction fetches it under the key used here.
        addAction(new CompassOrderFormCommands.Print(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET_PRINT), FontAwesome.CHECK, getAction("PRINT")));

        addAction(new CompassOrderFormCommands.ExportToExcel(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            Glossary.get(Glossary.BUTTON_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET_EXPORT), FontAwesome.CHECK, getAction("EXPORTTOEXCEL")));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Rights are checked first, and only then are the grids filled.
        checkActionRights();
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
