/*
 * Drives the notice letter form. The constructor creates the transformer and finds the header grid
 * and the text area by the static names its form sets in createUi. setupActions registers a print
 * command and adds a menu button for it to the header widget. afterLoading refreshes the header
 * first and then the text area, each with an empty filter.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.NoticeLetterFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.NoticeLetterFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.TextAreaWidget;

import jiconfont.icons.FontAwesome;

public class NoticeLetterFormDirector extends WidgetDirector {
    
    private GridObjectWidget headerWidget;
    private TextAreaWidget centerWidget;
    
    protected NoticeLetterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new NoticeLetterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // A wrong widget type under either name fails here with a ClassCastException, and a name
        // that was never set leads to a null field that fails later, on first use.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(NoticeLetterForm.HEADER_WIDGET_NAME);
        centerWidget = (TextAreaWidget)formNode.getChildrens().get(NoticeLetterForm.CENTER_WIDGET_NAME);
    }
    
    @Override
    public void setupActions() {
        addAction(new NoticeLetterFormCommands.Print(this));
        // The button finds its command through getAction("PRINT"), so this key must match the key
        // Print registers under.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                "\u041f\u0435\u0447\u0430\u0442\u044c",
                FontAwesome.CHECK, 
                getAction("PRINT")));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    /**
     * The header is refreshed before the text area, the reverse of the order
     * DistributorOrderFormDirector uses for its two widgets.
     */
    @Override
    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
