/*
 * Loads the MaterialDetermination that matches the object picked on the active form. beforeDoing
 * takes the selection from a MatdetLevelSelectionForm. On a DistributorSelectionForm, boClass
 * decides between the selected distributor and the selected address. For any other form it returns
 * without loading anything. It then builds criteria from the object's type and asks storage for
 * MaterialDetermination without a progress step.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.MaterialDetermination;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.manager.matdet.DistributorSelectionForm;
import ceab.aurora.client.ui.manager.matdet.MatdetLevelSelectionForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Редактирование MatDet. Загружает MaterialDetermination по объекту,
 * выбранному на активной форме.
 */

public class EditMatdetAction extends SwitchAction {
    
    /**
     * Set only by the two-argument constructor. When it is null or anything other than
     * Distributor.class, a DistributorSelectionForm yields its selected address.
     */
    private Class boClass = null;
    
    public EditMatdetAction(Application app) {
        setApplication(app);
    }
    
    public EditMatdetAction(Application app, Class boClass) {
        this.boClass = boClass;
        setApplication(app);        
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        BusinessObject bo = null;
        if (form instanceof MatdetLevelSelectionForm) {
            bo = ((MatdetLevelSelectionForm) form).getSelectedObject();
        } else if (form instanceof DistributorSelectionForm) {
            if (boClass == Distributor.class) {
                bo = ((DistributorSelectionForm) form).getSelectedDistributor();
            } else {
                bo = ((DistributorSelectionForm) form).getSelectedAddress();
            }
        } else {
            return;
        }
        AuCriteria criteria = new AuCriteria();
        // Each type test is independent, so an object matching several types sets several
        // criteria. A null selection matches none, and the request goes out with empty criteria.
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
        // The returned object is not kept here, and null is passed in place of a progress step.
        getStorage().get(
            MaterialDetermination.class.getName(), 
            criteria,
            null 
        );
    }
}
