/*
 * Loads the details of one product of the stock estimation report, then continues as a
 * SwitchAction. beforeDoing gathers the product, distributor and address ids: the product comes
 * from the selected row when the active view is DSEReportProductListView, and otherwise from the
 * pane form parameter ProductId. doSomething then queries the object storage with those ids and
 * today's date, using the single progress step created here.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.reporting.DSEReportItem;
import compass.aurora.business.reporting.DSEReportProductDetails;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.reporting.DSEReportProductListView;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetDSEProductDetailsAction extends SwitchAction implements ThreadableAction {
    protected OID productOid = null;
    protected OID distributorOid = null;
    protected OID addressOid = null;


    public GetDSEProductDetailsAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение информации по продукту."));
        return pList;
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        View view = getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
        if (view instanceof DSEReportProductListView) {
            DSEReportItem bo = (DSEReportItem) ((DSEReportProductListView) view).getSelectedObject();
            // Without a selected row there is no product to show, so the action stops with an
            // error before any loading.
            if (bo == null) throw new AuErrorException("Выберите продукт из списка для просмотра подробной информации.");
            this.productOid = bo.getOid();
            // Stored as a pane form parameter so later runs started from another view, such as a
            // refresh after a save or move, can find the same product.
            getApplication().getPaneContainer().addFormParameter("ProductId",productOid.toString());
        }else{
            this.productOid = new OID(getApplication().getPaneContainer().getFormParameter("ProductId"));
        }
        // Distributor and address are always read from pane form parameters, whichever view is
        // active.
        this.distributorOid = new OID(getApplication().getPaneContainer().getFormParameter("DistributorId"));
        this.addressOid = new OID(getApplication().getPaneContainer().getFormParameter("AddressId"));
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage objectStorage = getApplication().getObjectStorage();

        AuCriteria c = new AuCriteria();
        c.setCriterion("DistributorId", distributorOid.toString());
        c.setCriterion("AddressId", addressOid.toString());
        // The date criterion is today's date in dd.MM.yyyy format, so the details are fetched for
        // the current day.
        c.setCriterion("Date", AuDate.getCurrentDate().format("dd.MM.yyyy"));
        c.setCriterion("ProductId", productOid.toString());
        DSEReportProductDetails productDetails = (DSEReportProductDetails) objectStorage.get(DSEReportProductDetails.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());
        // Marks the freshly loaded details as unchanged before the superclass step runs.
        productDetails.setChanged(false);

        super.doSomething(e);
    }


}
