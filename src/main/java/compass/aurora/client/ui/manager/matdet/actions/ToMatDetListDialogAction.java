/*
 * Builds the query for a material-determination list and its header at one permission level. It
 * loads both from storage and stores a MatDetListFormDescriptor holding them together with the
 * chosen distributor and address. beforeDoing first resolves the effective level: a configured
 * PLANT level defers to the level and items picked in the MatdetSelectDialogDescriptor, while any
 * other configured level is used as set. Each level then adds its own criteria entries and a
 * FormTitle. The list is then fetched under the single declared progress step, and the header with
 * a parallel criteria set. setMatDetLevel, and for SHIP_TO and SOLD_TO also setFormTitle, must be
 * called before the action runs.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.MatDetList;
import compass.aurora.business.MatDetListHeader;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import compass.aurora.client.ui.manager.matdet.FormTitle;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.manager.matdet.MatDetListForm;
import compass.aurora.client.ui.manager.matdet.MatDetListFormDescriptor;
import compass.aurora.client.ui.manager.matdet.MatdetSelectDialogDescriptor;
import compass.aurora.client.ui.manager.matdet.MatdetSelectItem;

import core.aurora.business.BulkBusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class ToMatDetListDialogAction extends SwitchAction implements ThreadableAction {
  /**
   * Configured level; the value PLANT means the real level is read from the select dialog
   * descriptor at run time.
   */
  private MatDetLevel matDetLevel;
  /**
   * Stored as the FormTitle only for SHIP_TO and SOLD_TO; the other levels use fixed titles.
   */
  private String formTitle;
  private boolean isCheckAddress; 

  public ToMatDetListDialogAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    // The single step is consumed by the MatDetList fetch in beforeDoing; the header fetch takes
    // no step.
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list_list")));
    return psList;
  }

  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

    MatdetSelectItem selectedPlantItem = null;
    MatdetSelectItem selectedPriceListTypeItem = null;
    MatdetSelectItem selectedDistributionChannelItem = null;

    // criteria filters the list rows and headerCriteria the header; they mostly receive the same
    // entries, but for SHIP_TO and SOLD_TO the distributor's sales organization and distribution
    // channel go to criteria only.
    AuCriteria criteria = new AuCriteria();
    AuCriteria headerCriteria = new AuCriteria();
    // Effective level; it stays the configured one unless the PLANT branch below replaces it with
    // the dialog's choice.
    MatDetLevel mdLevel = matDetLevel;

    // Only this branch reads the select-dialog items, so the PRICE_LIST_TYPE, DISTR_CHANNEL_PLANT,
    // PLANT, DISTR_CHANNEL and PRICE_LIST_PLANT cases below depend on the configured level being
    // PLANT; otherwise those items stay null.
    if (matDetLevel == MatDetLevel.PLANT) {
      MatdetSelectDialogDescriptor descriptor = (MatdetSelectDialogDescriptor) AuToolkit.getApplication().getObjectStorage()
          .get(MatdetSelectDialogDescriptor.class.getName());

      selectedPlantItem = descriptor.getSelectedPlantItem();
      selectedPriceListTypeItem = descriptor.getSelectedPriceListTypeItem();
      selectedDistributionChannelItem = descriptor.getSelectedDistributionChannelItem();

      // The selected sales organization's SAP code filters both criteria sets for whatever level
      // was chosen in the dialog, including SALESORG, which adds nothing further.
      MatdetSelectItem selectedSalesOrgItem = descriptor.getSelectedSalesOrgItem();
      mdLevel = descriptor.getMatdetLevel();
      criteria.setCriterion("SalesOrganizationId", selectedSalesOrgItem.getSapcode());
      headerCriteria.setCriterion("SalesOrganizationId", selectedSalesOrgItem.getSapcode());
    }
    
    Distributor distributor = null;
    Address address = null;
    criteria.setCriterion("MatDetLevel", mdLevel.toString());
    headerCriteria.setCriterion("MatDetLevel", mdLevel.toString());
    switch (mdLevel) {
      case SHIP_TO:
      case SOLD_TO:
        // The distributor and address come from the distributor selection form when it is active,
        // otherwise from the MatDetListFormDescriptor already in storage, which is accepted only
        // when the active form is a MatDetListForm.
        if (!(form instanceof VMIDistributorSelectionForm)) {
          if (!(form instanceof MatDetListForm)) {
            throw new AuErrorException("System error. Action for compass.aurora.client.ui.reporting.DistributorSelectionForm or compass.aurora.client.ui.manager.matdet.MatDetListForm");
          }
          distributor =
              ((MatDetListFormDescriptor) getStorage().get(MatDetListFormDescriptor.class.getName()))
                  .getSelectedDistributor();

          address = ((MatDetListFormDescriptor) getStorage().get(MatDetListFormDescriptor.class.getName()))
                  .getSelectedAddress();
        }
        else {
          distributor = ((VMIDistributorSelectionForm) form).getSelectedDistributor();
          address = ((VMIDistributorSelectionForm) form).getSelectedAddress();
        }

        // Both SHIP_TO and SOLD_TO need a distributor; without one the action stops before any
        // query is made.
        if (distributor == null) {
          throw DistributorNotSelectedException.newSingle();
        }
        
        // Added to criteria only, so the header is filtered by address or distributor id alone.
        criteria.setCriterion("SalesOrganizationId", distributor.getSalesOrganizationSapCode());
        criteria.setCriterion("DistributionChannelId", distributor.getDistributionChannelCode());
        
        // SHIP_TO filters by the address id and rejects a missing or inactive address; SOLD_TO
        // filters by the distributor id.
        if (mdLevel == MatDetLevel.SHIP_TO) {
          if ( ( address == null || !address.isActive() ) ) {
              throw new AuErrorException("Выберите активный адрес склада из списка.");
          } else {
            criteria.setCriterion("AddressId", address.getOid());
            headerCriteria.setCriterion("AddressId", address.getOid()); 
          }
        } else {
          criteria.setCriterion("DistributorId", distributor.getOid());
          headerCriteria.setCriterion("DistributorId", distributor.getOid());
        }
        getStorage().add(new FormTitle(formTitle));
        break;
      case PRICE_LIST_TYPE:
        criteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
        headerCriteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
        getStorage().add(new FormTitle("Разрешения прайслиста"));
        break;
      case DISTR_CHANNEL_PLANT:
        criteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
        headerCriteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
        criteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
        headerCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
        getStorage().add(new FormTitle("Разрешения сбытового канала - завода"));
        break;
      case PLANT:
        criteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
        headerCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
        getStorage().add(new FormTitle("Разрешения завода"));
        break;
      case DISTR_CHANNEL:
        criteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
        headerCriteria.setCriterion("DistributionChannelId", selectedDistributionChannelItem.getSapcode());
        getStorage().add(new FormTitle("Разрешения сбытового канала"));
        break;
      case SALESORG:
        getStorage().add(new FormTitle("Разрешения сэйлз организации"));
        break;
      case PRICE_LIST_PLANT:
        criteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
        headerCriteria.setCriterion("PriceListTypeId", selectedPriceListTypeItem.getOid().toString());
        criteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
        headerCriteria.setCriterion("PlantId", selectedPlantItem.getOid().toString());
        getStorage().add(new FormTitle("Разрешения прайслиста - завода"));
        break;
      default:
        break;
    }

    // Both fetches carry the effective level; only the list fetch advances the progress watcher.
    BulkBusinessObject matDetList = (BulkBusinessObject) getStorage().get(MatDetList.class.getName(),
                                                          criteria, 
                                                          getProgressWatcher().getNextProgressStep());
    
    MatDetListHeader matDetListHeader = (MatDetListHeader) getStorage().get(MatDetListHeader.class.getName(),
        headerCriteria);
    
    // distributor and address remain null for every level other than SHIP_TO and SOLD_TO.
    MatDetListFormDescriptor block = new MatDetListFormDescriptor(matDetList, matDetListHeader, distributor, address);
    getStorage().add(block);
    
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
