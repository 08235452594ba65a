/*
 * Displays one credit line and its bulk credit product set side by side. prepare builds a
 * horizontal split pane with the credit line view on the left and the product view's main panel on
 * the right. resume later fills both views from the application's object storage, which holds each
 * object under its class name. Because resume uses the views that prepare creates, prepare must
 * run first. The form also listens to the product set, so each change reported for it redraws the
 * product view.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.CreditLine;
import compass.aurora.business.credits.CreditProductSetBulk;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;

import javax.swing.JSplitPane;

public class ShowAllCreditLineInfoForm extends AuForm implements BOListener {

    private CreditProductSetBulkView productView;
    private CreditLineView creditView;
    private CreditLine creditLine;
    private CreditProductSetBulk productSet;

    public ShowAllCreditLineInfoForm(AuPane pane) {
        super(pane);
    }

    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        productView = new CreditProductSetBulkView();
        creditView = new CreditLineView(false);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // The divider starts 300 pixels from the left, which sets the initial width of the credit
        // line view.
        split.setDividerLocation(300);
        split.setLeftComponent(creditView);
        split.setRightComponent(productView.getMainPanel());

        getForm().add(split);
    }

    public void resume() throws Exception {
        ObjectStorage storage = AuToolkit.getApplication().getObjectStorage();
        creditLine = (CreditLine) storage.get(CreditLine.class.getName());
        productSet = (CreditProductSetBulk) storage.get(CreditProductSetBulk.class.getName());
        creditView.setBusinessObject(creditLine);
        productView.setBusinessObject(productSet);
        productSet.addBOListener(this);
        // The all-products checkbox is set from the product set on every resume rather than kept
        // from an earlier showing.
        boolean selected = productSet.isCreditForAllProducts();
        productView.getCbAllProductsCredit().setSelected(selected);
    }

    public void boChanged(BOChangedEvent e) {
        productView.refresh();
        productView.revalidate();
    }

    public CreditLineView getCreditLineView() { return creditView; }

    public CreditProductSetBulkView getCreditProductSetBulkView() { return productView; }
}
