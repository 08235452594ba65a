/*
 * Connects the damage sorting form to its transformer and finds the header and item widgets by the
 * names the form stored. It also puts a Print command on the header's menu. Unlike the other
 * directors here, it has no setupEvents override. After loading, it refreshes the header first and
 * then the items, both with no filter.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DamageSortingListFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DamageSortingListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DamageSortingListFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected DamageSortingListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new DamageSortingListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Both casts depend on DamageSortingListForm.createUi having stored these names for this
        // form.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(DamageSortingListForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(DamageSortingListForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Registered first so that getAction("PRINT") below can find it by name.
        addAction(new DamageSortingListFormCommands.Print(this));

        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать",
                FontAwesome.CHECK,
                getAction("PRINT")));
    }

    /**
     * destroy and stopWidgetsEdition are left empty.
     */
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
}
