/*
 * Drives the address-search prefilter dialog. The constructor builds its transformer from the
 * application at the root of the UI tree and finds the grid by the name the form published.
 * setupActions binds the OK and Cancel commands to the dialog buttons, and afterLoading fills the
 * grid. A loading failure is stored rather than thrown, so the code that opened the dialog can
 * check getLoadingException after initialization.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateDDInquiryPrefilterTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorCreateAnyInquiryPrefilterCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class DistributorCreateDDInquiryPrefilterFormDirector extends WidgetDirector {

    private GridObjectWidget centerWidget;

    private Exception loadingException;

    protected DistributorCreateDDInquiryPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The tree root is cast to both UiNode.App and MainApplet to reach the application the
        // transformer needs.
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
        transformer = new DistributorCreateDDInquiryPrefilterTransformer(((MainApplet) app).getApplication(), paramToTransformer);

        // This lookup relies on the form's createUi having already stored CENTER_WIDGET and added
        // the grid as a child.
        centerWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorCreateDDInquiryPrefilterForm.CENTER_WIDGET);
    }

    @Override
    public void afterLoading() throws Exception {
        centerWidget.refresh(new EmptyFilterStub());
    }

    @Override
    public void setupActions() {
        // The buttons are bound below by the names OK and CANCEL, so those must be the names these
        // two commands register under.
        addAction(new DistributorCreateAnyInquiryPrefilterCommands.Ok(this));
        addAction(new DistributorCreateAnyInquiryPrefilterCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME,    getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void onLoadingFailure(Exception e) {
        // The exception is only recorded here; getLoadingException stays null when loading
        // succeeded.
        this.loadingException = e;
    }

    public Exception getLoadingException() {
        return loadingException;
    }

}
