/*
 * Before switching, loads the material determinations for the object selected in the active form.
 * The object comes from a MatdetLevelSelectionForm, or from a DistributorSelectionForm, where
 * boClass chooses the distributor (Distributor.class) or the address (anything else). Any other
 * form skips the load. The object's type decides which criterion name its OID is stored under, and
 * the storage get then requests MaterialDetermination with those criteria.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Address;
import compass.aurora.business.DistributionChannel;
import compass.aurora.business.Distributor;
import compass.aurora.business.MaterialDetermination;
import compass.aurora.business.Plant;
import compass.aurora.business.PriceListType;
import compass.aurora.business.SalesOrganization;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.manager.matdet.DistributorSelectionForm;
import compass.aurora.client.ui.manager.matdet.MatdetLevelSelectionForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class EditMatdetAction extends SwitchAction {
    /**
     * Null when the one-argument constructor is used, which in a DistributorSelectionForm selects
     * the address rather than the distributor.
     */
    private Class boClass = null;

    public EditMatdetAction(Application application) {
        setApplication(application);
    }

    public EditMatdetAction(Application application, Class boClass) {
        this.boClass = boClass;
        setApplication(application);
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        BusinessObject bo;
        if (form instanceof MatdetLevelSelectionForm) {
            bo = ((MatdetLevelSelectionForm) form).getSelectedObject();
        } else {
            if (form instanceof DistributorSelectionForm) {
                if (boClass == Distributor.class) {
                    bo = ((DistributorSelectionForm) form).getSelectedDistributor();
                } else {
                    bo = ((DistributorSelectionForm) form).getSelectedAddress();
                }
            } else {
                // Other forms leave before any criteria are built or storage is called.
                return;
            }
        }
        // The type checks are independent ifs; a null selection matches none of them, and the
        // query then runs with empty criteria.
        AuCriteria criteria = new AuCriteria();
        if (bo instanceof Address) {
            criteria.setCriterion("AddressId", bo.getOid());
        }
        if (bo instanceof Distributor) {
            criteria.setCriterion("DistributorId", bo.getOid());
        }
        if (bo instanceof PriceListType) {
            criteria.setCriterion("PriceListTypeId", bo.getOid());
        }
        if (bo instanceof Plant) {
            criteria.setCriterion("PlantId", bo.getOid());
        }
        if (bo instanceof DistributionChannel) {
            criteria.setCriterion("DistributionChannelId", bo.getOid());
        }
        if (bo instanceof SalesOrganization) {
            criteria.setCriterion("SalesOrganizationId", bo.getOid());
        }
        // The returned object is not kept here.
        getStorage().get(MaterialDetermination.class.getName(), criteria, null);
    }
}
