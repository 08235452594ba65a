/*
 * Loads a material-determination list and its header for a chosen level and stores them for the
 * target form as the preparation step of this switch action. beforeDoing fills two parallel
 * criteria sets, one for the list and one for the header. Their values come from the configured
 * MatDetLevel, from a stored MatdetSelectDialogDescriptor when that level is PLANT, and from the
 * distributor and address picked on the active form for ship-to and sold-to levels. It also stores
 * a FormTitle and finally a MatDetListFormDescriptor bundling list, header, distributor and
 * address. Level and title are set through setters before the action runs.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.MatDetListHeader;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import ceab.aurora.client.ui.manager.matdet.FormTitle;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.manager.matdet.MatDetListForm;
import ceab.aurora.client.ui.manager.matdet.MatDetListFormDescriptor;
import ceab.aurora.client.ui.manager.matdet.MatdetSelectDialogDescriptor;
import ceab.aurora.client.ui.manager.matdet.MatdetSelectItem;

import core.aurora.business.BulkBusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class ToMatDetListDialogAction extends SwitchAction implements ThreadableAction{
    
    /**
     * Configured level; PLANT means the real level is read from the stored selection dialog
     * descriptor.
     */
    private MatDetLevel matDetLevel;
    /**
     * Used as the FormTitle only for SHIP_TO and SOLD_TO; every other level stores a fixed title.
     */
    private String formTitle;
    private boolean isCheckAddress;
    
    public ToMatDetListDialogAction(String notification) {
        super(notification);
    }
    
    /**
     * The one step is used by the MatDetList fetch near the end of beforeDoing; the header fetch
     * takes no progress step.
     */
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list_list")));
        return psList;
    }

    
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
         // Read only by the SHIP_TO and SOLD_TO branch, to decide where the distributor and
         // address come from.
         AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        
        MatdetSelectItem selectedPlantItem = null;
        MatdetSelectItem selectedPriceListTypeItem = null;
        MatdetSelectItem selectedDistributionChannelItem = null;
        
        AuCriteria matDetCriteria = new AuCriteria();
        AuCriteria matDetListHeaderCriteria = new AuCriteria();
        
        // Working level: the configured level, unless the PLANT branch below replaces it with the
        // dialog's choice.
        MatDetLevel mdLevel = matDetLevel;
        
        // Only this branch fills the selected plant, price-list-type and distribution-channel
        // items, so the switch cases that dereference them rely on the configured level being
        // PLANT; the sales organisation criterion is also set only here, on both sets.
        if (matDetLevel == MatDetLevel.PLANT) {
            MatdetSelectDialogDescriptor descriptor = (MatdetSelectDialogDescriptor)AuToolkit.getApplication().getObjectStorage().get(MatdetSelectDialogDescriptor.class.getName());
            selectedPlantItem = descriptor.getSelectedPlantItem();
            selectedPriceListTypeItem = descriptor.getSelectedPriceListTypeItem();
            selectedDistributionChannelItem = descriptor.getSelectedDistributionChannelItem();
            MatdetSelectItem selectedSalesOrgItem = descriptor.getSelectedSalesOrgItem();
            // Example: configured PLANT with the dialog set to PRICE_LIST_PLANT gives
            // SalesOrganizationId, MatDetLevel=PRICE_LIST_PLANT, PriceListTypeId and PlantId on
            // both criteria sets.
            mdLevel = descriptor.getMatdetLevel();
            
            matDetCriteria.setCriterion("SalesOrganizationId", selectedSalesOrgItem.getSapcode());
            matDetListHeaderCriteria.setCriterion("SalesOrganizationId", selectedSalesOrgItem.getSapcode());
        }
        

        Distributor distributor = null;
        Address address = null;
        
        // Both criteria sets carry the working level's name whatever branch follows.
        matDetCriteria.setCriterion("MatDetLevel", mdLevel.toString());
        matDetListHeaderCriteria.setCriterion("MatDetLevel", mdLevel.toString());
        
        switch (mdLevel) {
            case SHIP_TO:
            case SOLD_TO:
                 // The distributor and address come straight from a VMIDistributorSelectionForm,
                 // or from the stored MatDetListFormDescriptor when the active form is a
                 // MatDetListForm; any other form raises an error.
                 if (!(form instanceof VMIDistributorSelectionForm)) {
                    if (!(form instanceof MatDetListForm)) {
                        throw new AuErrorException("System error. Action for ceab.aurora.client.ui.reporting.DistributorSelectionForm or ceab.aurora.client.ui.manager.matdet.MatDetListForm");
                    } else {
                        distributor = ((MatDetListFormDescriptor)getStorage().get(MatDetListFormDescriptor.class.getName())).getSelectedDistributor();
                        address = ((MatDetListFormDescriptor)getStorage().get(MatDetListFormDescriptor.class.getName())).getSelectedAddress();
                    }
                 } else {
                    distributor =((VMIDistributorSelectionForm)form).getSelectedDistributor();
                    address = ((VMIDistributorSelectionForm)form).getSelectedAddress();
                 }
                
                // Checked for both levels before any distributor field is read.
                if (distributor == null) {
                    throw DistributorNotSelectedException.newSingle();
                }
                
                // Sales organisation and distribution channel go into the list criteria only; the
                // header criteria get the address or distributor id alone.
                matDetCriteria.setCriterion("SalesOrganizationId", distributor.getSalesOrganizationSapCode());
                matDetCriteria.setCriterion("DistributionChannelId", distributor.getDistributionChannelCode());
                
                // SHIP_TO filters by warehouse address, which must be present and active; SOLD_TO
                // filters by distributor id and does not check the address.
                if (mdLevel == MatDetLevel.SHIP_TO) {
                    
                    if (address==null || !address.isActive()) {
                        throw new AuErrorException("Выберите активный адрес склада из списка.");
                    }
                    
                    matDetCriteria.setCriterion("AddressId", address.getOid());
                    matDetListHeaderCriteria.setCriterion("AddressId", address.getOid());
                } else {
                    matDetCriteria.setCriterion("DistributorId", distributor.getOid());
                    matDetListHeaderCriteria.setCriterion("DistributorId", distributor.getOid());
                }
                getStorage().add(new FormTitle(formTitle));
                break;
            // The remaining cases use fixed titles and filter by the dialog selections; SALESORG
            // adds nothing beyond the sales organisation and level set earlier.
            case PRICE_LIST_TYPE:
                matDetCriteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
                matDetListHeaderCriteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
                getStorage().add(new FormTitle( "Разрешения прайслиста"));
                break;
            case DISTR_CHANNEL_PLANT:
                matDetCriteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
                matDetListHeaderCriteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
                matDetCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString()); 
                matDetListHeaderCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
                getStorage().add(new FormTitle("Разрешения сбытового канала - завода"));
                break;  
            case PLANT:
                matDetCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
                matDetListHeaderCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
                getStorage().add(new FormTitle("Разрешения завода"));
                break;  
            case DISTR_CHANNEL:
                matDetCriteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
                matDetListHeaderCriteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
                getStorage().add(new FormTitle("Разрешения сбытового канала"));
                break;
            case SALESORG:
                getStorage().add(new FormTitle("Разрешения сэйлз организации"));
                break;
            case PRICE_LIST_PLANT:
                matDetCriteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
                matDetListHeaderCriteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
                matDetCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString()); 
                matDetListHeaderCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
                getStorage().add(new FormTitle( "Разрешения прайслиста - завода"));
                break;
            // Any other level adds no further criterion and stores no FormTitle.
            default:
                break;
        }
        
        //получение разрешений
        BulkBusinessObject matDetList = (BulkBusinessObject) getStorage().get(MatDetList.class.getName(), matDetCriteria, getProgressWatcher().getNextProgressStep());
        //получение заголовка списка разрешений
        MatDetListHeader matDetListHeader = (MatDetListHeader) getStorage().get(MatDetListHeader.class.getName(), matDetListHeaderCriteria);
        
        // distributor and address stay null for every level except SHIP_TO and SOLD_TO; the
        // descriptor is put in storage, where the MatDetListForm branch above also reads it.
        MatDetListFormDescriptor descriptor = new MatDetListFormDescriptor(matDetList, matDetListHeader, distributor, address);
        getStorage().add(descriptor);
    }

    public MatDetLevel getMatDetLevel() {
        return matDetLevel;
    }

    public void setMatDetLevel(MatDetLevel matDetLevel) {
        this.matDetLevel = matDetLevel;
    }
    
    public boolean isCheckAddress() {
        return isCheckAddress;
    }

    public void setCheckAddress(boolean isCheckAddress) {
        this.isCheckAddress = isCheckAddress;
    }
    
    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }
    
}
