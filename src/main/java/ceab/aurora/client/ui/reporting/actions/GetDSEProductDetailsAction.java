/*
 * Loads the detailed stock estimation data for one product and then switches to the configured
 * details form. beforeDoing takes the product from the row selected in the product list view or,
 * on other views, from the ProductId form parameter. It always reads the distributor and address
 * from the DistributorId and AddressId form parameters. doSomething then queries the object
 * storage with these three OIDs and the current date, and it uses the single progress step
 * declared in createProgressStepList.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.reporting.DSEReportItem;
import ceab.aurora.business.reporting.DSEReportProductDetails;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.reporting.DSEReportProductListView;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetDSEProductDetailsAction extends SwitchAction implements ThreadableAction {
    /**
     * Set in beforeDoing and read in doSomething, so the two must run in that order on the same
     * instance.
     */
    protected OID productOid = null;
    protected OID distributorOid = null;
    protected OID addressOid = null;

    public GetDSEProductDetailsAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение информации по продукту."));
        return pList;
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        View view =
                getApplication().getPaneContainer().getActivePane().getActiveForm().
                getMainView();
        if (view instanceof DSEReportProductListView) {
            DSEReportItem bo =
                    (DSEReportItem) ((DSEReportProductListView) view).
                    getSelectedObject();
            // An empty selection stops the action with an error before anything is loaded.
            if (bo == null) {
                throw new AuErrorException(
                        "Выберите продукт из списка для просмотра подробной информации.");
            }
            productOid = bo.getOid();
            // Storing the selected product as ProductId allows later refresh or move actions on
            // the details form to reload the same product.
            getApplication().getPaneContainer().addFormParameter("ProductId",
                    productOid.toString());
        }
        else {
            productOid = new OID(getApplication().getPaneContainer().
                                 getFormParameter("ProductId"));
        }
        distributorOid = new OID(getApplication().getPaneContainer().
                                 getFormParameter("DistributorId"));
        addressOid = new OID(getApplication().getPaneContainer().
                             getFormParameter("AddressId"));
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage objectStorage = getApplication().getObjectStorage();
        //get product details for distributor and address
        AuCriteria c = new AuCriteria();
        c.setCriterion("DistributorId", distributorOid.toString());
        c.setCriterion("AddressId", addressOid.toString());
        // The date criterion is today's date in the dd.MM.yyyy form, so the details always match
        // the current day.
        c.setCriterion("Date", AuDate.getCurrentDate().format("dd.MM.yyyy"));
        c.setCriterion("ProductId", productOid.toString());
        DSEReportProductDetails details =
                (DSEReportProductDetails) objectStorage.get(
                DSEReportProductDetails.class.getName(), c,
                getApplication().getProgressWatcher().getNextProgressStep());
        // Freshly loaded details are marked unchanged before super.doSomething switches to the
        // form.
        details.setChanged(false);
        super.doSomething(e);
    }
}
