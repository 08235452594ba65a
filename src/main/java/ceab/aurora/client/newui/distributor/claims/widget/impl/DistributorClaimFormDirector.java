/*
 * Drives the claim editing form: it adds History, Print and Documents commands as menu buttons on
 * the header widget and refreshes both widgets once loading ends. The header always reloads with
 * an empty filter, while the item grid receives whatever parameter refresh is given. Widgets are
 * found through the static names DistributorClaimForm publishes in createUi, so the form's UI must
 * be built before this director is constructed. If loading fails with a cause of AuErrorException,
 * it navigates back to the parent node; any other failure still runs afterLoading.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorClaimTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorClaimFormCommands;
import ceab.aurora.client.newui.widget.Refreshable;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.AuErrorException;

import jiconfont.icons.FontAwesome;

public class DistributorClaimFormDirector extends WidgetDirector implements Refreshable {
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected DistributorClaimFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new DistributorClaimTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

        headerWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorClaimForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorClaimForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each action is registered before getAction fetches it for its menu button, so every
        // button is bound to the command added just above it.
        addAction(new DistributorClaimFormCommands.History(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.REFRESH, getAction("HISTORY")));

        addAction(new DistributorClaimFormCommands.Print(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));

        addAction(new DistributorClaimFormCommands.Documents(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.FILES_O, getAction("DOCUMENTS")));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() {
        // Rights are checked before the first refresh; any exception from either step is printed
        // and swallowed, so afterLoading never throws.
        try {
            checkActionRights();
            refresh(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFailure(Exception e) {
        if (e.getCause() instanceof AuErrorException) {
            back(formNode.getParentNode());
        } else {
            // Any other failure falls through to the normal post-load path, which re-checks rights
            // and refreshes both widgets anyway.
            afterLoading();
        }
    }

    @Override
    public void refresh(Object param) throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        // afterLoading calls refresh(null), so on the first load the item grid is refreshed with a
        // null parameter.
        centerWidget.refresh(param);
    }
}
