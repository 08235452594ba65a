/*
 * Shows a credit line next to its product credit set in a split pane, and redraws the product side
 * when the set changes. prepare must run before resume, because resume fills the views that
 * prepare creates. resume takes both objects from the application's object storage by class name,
 * so they must already be stored there.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;

import javax.swing.JSplitPane;

/**
 Форма просмотра информации по кредитной линии и по кредиту для товаров.
 */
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
        // The divider starts 300 pixels from the left, giving the credit line view that width and
        // the rest to the product panel.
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
        // With this form registered as a listener, every change to the set makes boChanged refresh
        // and revalidate the product view.
        productSet.addBOListener(this);
        boolean selected = productSet.isCreditForAllProducts();
        // The all-products checkbox is set from the set's flag on each resume.
        productView.getCbAllProductsCredit().setSelected(selected);
    }

    public void boChanged(BOChangedEvent e) {
        productView.refresh();
        productView.revalidate();
    }

    public CreditLineView getCreditLineView() {
        return creditView;
    }

    public CreditProductSetBulkView getCreditProductSetBulkView() {
        return productView;
    }

}
