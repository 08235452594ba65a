/*
 * Drives the claims list form. Before loading, it opens the claims prefilter dialog modally and
 * continues only if the dialog returns a non-null result, which replaces the original parameter
 * handed to the base loading step. After loading, it refreshes the header and list grids with
 * empty filters. Refresh, open, delete and documents commands are registered and shown as menu
 * buttons on the list grid. Selecting a row re-checks action rights so that command availability
 * follows the selection.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorClaimsListFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorClaimsListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class DistributorClaimsListFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;

    protected DistributorClaimsListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new DistributorClaimsListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorClaimsListForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget) formNode.getChildrens().get(DistributorClaimsListForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // RefreshList receives both widgets, while the other commands receive only the list grid.
        addAction(new DistributorClaimsListFormCommands.RefreshList(this, headerWidget, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.CHECK, getAction("REFRESHLIST")));
        addAction(new DistributorClaimsListFormCommands.OpenClaim(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Открыть претензию", FontAwesome.LIST_ALT, getAction("OPENCLAIM")));
        addAction(new DistributorClaimsListFormCommands.Delete(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.TIMES, getAction("DELETE")));
        addAction(new DistributorClaimsListFormCommands.Documents(this, centerWidget));
        // Menu buttons are added in registration order, each bound to the action registered on the
        // line before it.
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.CHECK, getAction("DOCUMENTS")));
    }


    @Override
    public void setupEvents() {
        // Only selection changes are handled; the update, multiple-selection and double-click
        // handlers are empty, so double-clicking a row does nothing here.
        centerWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {

            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                checkActionRights();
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

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        // The dialog is parented to this form, receives the incoming param and is given an empty
        // root level name.
        DistributorClaimsListPrefilterForm prefilterForm = new DistributorClaimsListPrefilterForm("Фильтр претензий", formNode, param, "");

        // The dialog is built and initialized here before showModal; the value showModal returns
        // decides whether loading goes on.
        prefilterForm.createUi();
        prefilterForm.initialize();
        Object result = prefilterForm.showModal();

        // A null result makes beforeLoading return false without calling the base class; any
        // non-null result is passed to super.beforeLoading instead of the original param.
        if (result != null) {
            return super.beforeLoading(result);
        } else return false;
    }
}
