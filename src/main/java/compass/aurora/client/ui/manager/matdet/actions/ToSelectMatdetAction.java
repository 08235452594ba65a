/*
 * Loads the reference lists needed to pick a permission target and stores them in a
 * MatdetSelectDialogDescriptor before the ShowDialogAction base continues. Sales organizations are
 * always loaded first. The configured level then decides whether price list types, plants,
 * distribution channels or a pair of these are loaded too, and which title and caption the
 * descriptor gets. Lists the level does not need are stored empty. createProgressStepList declares
 * two steps, matching at most two getNextProgressStep calls: one for sales organizations and one
 * for the level, with the two-list levels sharing a single step.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.DistributionChannel;
import compass.aurora.business.DistributionChannelList;
import compass.aurora.business.Plant;
import compass.aurora.business.PlantList;
import compass.aurora.business.PriceListType;
import compass.aurora.business.PriceListTypeList;
import compass.aurora.business.SalesOrganization;
import compass.aurora.business.SalesOrganizationList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.manager.matdet.MatdetSelectDialogDescriptor;
import compass.aurora.client.ui.manager.matdet.MatdetSelectItem;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.List;

public class ToSelectMatdetAction extends ShowDialogAction implements ThreadableAction {
  /**
   * Must be set before the action runs; null fails at the switch, and a level without a case
   * raises an AuErrorException.
   */
  private MatDetLevel matdetLevel;

  public ToSelectMatdetAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    // First step for sales organizations, second for the level-specific lists.
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list_list")));
    psList.add(new ProgressStep(Glossary.get("glossary.step.get.blocks")));
    return psList;
  }

  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    MatdetSelectDialogDescriptor dialogDescriptor = new MatdetSelectDialogDescriptor();

    BusinessObjectList salesOrgItemList = new BusinessObjectList();
    BusinessObjectList plantItemList = new BusinessObjectList();
    BusinessObjectList priceListItemList = new BusinessObjectList();
    BusinessObjectList distributionChannelItemList = new BusinessObjectList();

    String formTitle = null;
    String formCaption = null;

    // Only positive OIDs are requested; each sales organization becomes an item with its id, name
    // and SAP code, and ToMatDetListDialogAction filters by that SAP code.
    @SuppressWarnings("unchecked")
    List<SalesOrganization> salesOrglist = (List<SalesOrganization>) getStorage().get(SalesOrganizationList.class.getName(),
        OID.POSITIVE, getProgressWatcher().getNextProgressStep());

    for (SalesOrganization salesOrg : salesOrglist) {
      salesOrgItemList.add(new MatdetSelectItem(salesOrg.getOidAsInt(), salesOrg.getName(), salesOrg.getSapCode()));
    }

    // The sales organization title and caption are set for every level, alongside the
    // level-specific ones.
    String salesOrgFormTitle = "Выбор сэйлз организации";
    String salesOrgFormCaption = "Выберите сэйлз организацию:";

    switch (matdetLevel) {
      case PRICE_LIST_TYPE:
        @SuppressWarnings("unchecked")
        List<PriceListType> priceListTypes = (List<PriceListType>) getStorage().get(PriceListTypeList.class.getName(), OID.POSITIVE,
            getProgressWatcher().getNextProgressStep());

        // Price list type and plant items carry no SAP code because they are later matched by OID;
        // sales organization and distribution channel items keep theirs.
        for (PriceListType priceListType : priceListTypes) {
          priceListItemList.add(new MatdetSelectItem(priceListType.getOidAsInt(), priceListType.getName()));
        }
        formTitle = "Выбор прайслиста";
        formCaption = "Выберите прайслист:";
        break;

      case PLANT:
        @SuppressWarnings("unchecked")
        List<Plant> plantList = (List<Plant>) getStorage().get(PlantList.class.getName(), OID.POSITIVE,
            getProgressWatcher().getNextProgressStep());

        for (Plant plant : plantList) {
          plantItemList.add(new MatdetSelectItem(plant.getOidAsInt(), plant.getName()));
        }
        formTitle = "Выбор завода";
        formCaption = "Выберите завод:";
        break;

      case DISTR_CHANNEL:
        @SuppressWarnings("unchecked")
        List<DistributionChannel> distributionChannels = (List<DistributionChannel>) getStorage().get(
            DistributionChannelList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());

        for (DistributionChannel distributionChannel : distributionChannels) {
          distributionChannelItemList.add(new MatdetSelectItem(distributionChannel.getOidAsInt(), distributionChannel.getName(),
              distributionChannel.getSapCode()));
        }
        formTitle = "Выбор сбытового канала";
        formCaption = "Выберите сбытовой канал:";
        break;

      case DISTR_CHANNEL_PLANT:
        // Both lists here share one progress step, so the count stays within the two declared
        // steps.
        ProgressStep nextStep = getProgressWatcher().getNextProgressStep();

        @SuppressWarnings("unchecked")
        List<DistributionChannel> distributionChannels2 = (List<DistributionChannel>) getStorage().get(
            DistributionChannelList.class.getName(), OID.POSITIVE, nextStep);

        for (DistributionChannel distributionChannel : distributionChannels2) {
          distributionChannelItemList.add(new MatdetSelectItem(distributionChannel.getOidAsInt(), distributionChannel.getName(),
              distributionChannel.getSapCode()));
        }

        @SuppressWarnings("unchecked")
        List<Plant> plantList2 = (List<Plant>) getStorage().get(PlantList.class.getName(), OID.POSITIVE, nextStep);

        for (Plant plant : plantList2) {
          plantItemList.add(new MatdetSelectItem(plant.getOidAsInt(), plant.getName()));
        }

        formTitle = "Выбор сбытового канала и завода";
        formCaption = "Выберите сбытовой канал и завод:";
        break;

      case PRICE_LIST_PLANT:
        // Same shared-step arrangement as DISTR_CHANNEL_PLANT.
        ProgressStep nextStep2 = getProgressWatcher().getNextProgressStep();

        @SuppressWarnings("unchecked")
        List<PriceListType> priceListTypes2 = (List<PriceListType>) getStorage().get(PriceListTypeList.class.getName(),
            OID.POSITIVE, nextStep2);

        for (PriceListType priceListType : priceListTypes2) {
          priceListItemList.add(new MatdetSelectItem(priceListType.getOidAsInt(), priceListType.getName()));
        }

        @SuppressWarnings("unchecked")
        List<Plant> plantList3 = (List<Plant>) getStorage().get(PlantList.class.getName(), OID.POSITIVE, nextStep2);

        for (Plant plant : plantList3) {
          plantItemList.add(new MatdetSelectItem(plant.getOidAsInt(), plant.getName()));
        }

        formTitle = "Выбор прайслиста и завода";
        formCaption = "Выберите прайслист и завод:";
        break;

      // Only sales organizations are offered; the level-specific title and caption stay null.
      case SALESORG:
        break;
      // Any other level, for example SHIP_TO or SOLD_TO, is rejected before anything is stored.
      default:
        throw new AuErrorException("Недопустимый уровень разрешений: " + matdetLevel);
    }

    // Every list is set, so the dialog receives empty lists rather than null for kinds this level
    // does not use.
    dialogDescriptor.setMatdetLevel(matdetLevel);

    dialogDescriptor.setSalesOrgItemList(salesOrgItemList);
    dialogDescriptor.setDistributionChannelItemList(distributionChannelItemList);
    dialogDescriptor.setPriceListTypeItemList(priceListItemList);
    dialogDescriptor.setPlantItemList(plantItemList);

    dialogDescriptor.setFormTitle(formTitle);
    dialogDescriptor.setFormCaption(formCaption);

    dialogDescriptor.setSalesOrgFormTitle(salesOrgFormTitle);
    dialogDescriptor.setSalesOrgFormCaption(salesOrgFormCaption);

    // Stored before the base class runs, so the descriptor is already available when
    // super.beforeDoing proceeds.
    getStorage().add(dialogDescriptor);

    super.beforeDoing(e);
  }

  public MatDetLevel getMatdetLevel() {
    return matdetLevel;
  }

  public void setMatdetLevel(MatDetLevel matdetLevel) {
    this.matdetLevel = matdetLevel;
  }

}
