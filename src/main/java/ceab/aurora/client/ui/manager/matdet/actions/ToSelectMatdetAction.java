/*
 * Builds the data for the permission-detail selection dialog and hands it to the superclass
 * through the shared storage. beforeDoing always loads sales organizations. Then, by the
 * matdetLevel set beforehand, it loads price-list types, plants, distribution channels or a pair
 * of these, wraps each entry as a MatdetSelectItem and stores one MatdetSelectDialogDescriptor.
 * createProgressStepList declares two steps: the sales-organization fetch takes the first, and the
 * level-specific fetches take the second.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.PriceListTypeList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.manager.matdet.MatdetSelectDialogDescriptor;
import ceab.aurora.client.ui.manager.matdet.MatdetSelectItem;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Действие вывода формы с выбором уровня детализации разрешений
 */
public class ToSelectMatdetAction extends ShowDialogAction 
        implements ThreadableAction{
    
    /**
     * Chooses which lists beforeDoing loads. It must be set through setMatdetLevel before the
     * action runs, because switching on a null enum throws NullPointerException before default is
     * reached.
     */
    private MatDetLevel matdetLevel;
    
    /**
     * Конструктор
     * 
     * @param name
     */
    public ToSelectMatdetAction(String name){
        super(name);
    }
    
    @Override
    public ProgressStepList createProgressStepList(){
        // The step count has to match the getNextProgressStep calls in beforeDoing: one for sales
        // organizations and one shared by each level's fetches. For SALESORG the second step is
        // never taken.
        ProgressStepList psList = new ProgressStepList();
        
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list_list")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.blocks")));
        
        return psList;
    }
    
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception{
        MatdetSelectDialogDescriptor dialogDescriptor = new MatdetSelectDialogDescriptor();
        
        // All four lists are created and passed to the descriptor whatever the level. The ones the
        // level does not fill stay empty.
        BusinessObjectList salesOrgItemList = new BusinessObjectList();
        BusinessObjectList plantItemList = new BusinessObjectList();
        BusinessObjectList priceListItemList = new BusinessObjectList();
        BusinessObjectList distributionChannelItemList = new BusinessObjectList();
        
        // These stay null for SALESORG, which uses only the separate sales-organization title and
        // caption set below.
        String formTitle = null;
        String formCaption = null;
        
        // сейлз орг гет вне зависимости от уровня
        List<SalesOrganization> salesOrglist = (List<SalesOrganization>)getStorage().get(
                SalesOrganizationList.class.getName(), 
                OID.POSITIVE, 
                getProgressWatcher().getNextProgressStep());
        // Sales-organization items carry the SAP code as a third value, as distribution-channel
        // items do. Plant and price-list items are built without it.
        for(SalesOrganization salesOrg : salesOrglist){
            salesOrgItemList.add(new MatdetSelectItem(
                    salesOrg.getOidAsInt(), 
                    salesOrg.getName(), 
                    salesOrg.getSapCode()));
        }
        String salesOrgFormTitle = "Выбор сэйлз организации";
        String salesOrgFormCaption = "Выберите сэйлз организацию:";
        
        // Each case takes at most one more progress step. The combined levels load two lists under
        // that one step, so the total never exceeds the two steps declared in
        // createProgressStepList.
        switch(matdetLevel){
            case SALESORG:
                // уже взяли значение выше
                break;
            case PRICE_LIST_TYPE: 
                List<PriceListType> list 
                = (List<PriceListType>)getStorage().get(
                                PriceListTypeList.class.getName(), 
                                OID.POSITIVE, 
                                getProgressWatcher().getNextProgressStep());
                for(PriceListType priceListType : list){
                    priceListItemList.add(new MatdetSelectItem(
                            priceListType.getOidAsInt(),
                            priceListType.getName())); 
                }
                formTitle = "Выбор прайслиста";
                formCaption = "Выберите прайслист:";
                break;
                
            case PLANT:
                List<Plant> plantList = (List<Plant>)getStorage().get(
                        PlantList.class.getName(), 
                        OID.POSITIVE,
                        getProgressWatcher().getNextProgressStep());
                for(Plant plant : plantList){
                    plantItemList.add(new MatdetSelectItem(
                            plant.getOidAsInt(),
                            plant.getName()));
                }
                formTitle = "Выбор завода";
                formCaption = "Выберите завод:";
                break;
            case DISTR_CHANNEL:
                List<DistributionChannel> distrChannelList 
                    = (List<DistributionChannel>)getStorage().get(
                                DistributionChannelList.class.getName(), 
                                OID.POSITIVE, 
                                getProgressWatcher().getNextProgressStep());
                for(DistributionChannel distributionChannel : distrChannelList){
                    distributionChannelItemList.add(new MatdetSelectItem(
                            distributionChannel.getOidAsInt(),
                            distributionChannel.getName(),
                            distributionChannel.getSapCode()));
                }
                formTitle = "Выбор сбытового канала";
                formCaption = "Выберите сбытовой канал:";
                break;
            case DISTR_CHANNEL_PLANT:
                // The step is fetched once and passed to both storage reads, so channels and
                // plants report against the same step. Calling getNextProgressStep again for the
                // plants would ask for a third step that the list does not declare.
                ProgressStep nextStep = getProgressWatcher().getNextProgressStep();
                List<DistributionChannel> distrChList 
                    = (List<DistributionChannel>)getStorage().get(
                                DistributionChannelList.class.getName(), 
                                OID.POSITIVE, 
                                nextStep);
                for(DistributionChannel distributionChannel : distrChList){
                    distributionChannelItemList.add(new MatdetSelectItem(
                            distributionChannel.getOidAsInt(),
                            distributionChannel.getName(),
                            distributionChannel.getSapCode()));
                }
                
                // Plants are loaded after the channels under the same step. For this level both
                // plantItemList and distributionChannelItemList end up filled.
                List<Plant> plantList3 = (List<Plant>)getStorage().get(
                        PlantList.class.getName(), 
                        OID.POSITIVE, 
                        nextStep);
                for(Plant plant : plantList3){
                    plantItemList.add(new MatdetSelectItem(
                            plant.getOidAsInt(),
                            plant.getName()));
                }
                formTitle = "Выбор сбытового канала и завода";
                formCaption = "Выберите сбытовой канал и завод:";
                break;
            case PRICE_LIST_PLANT:
                // The same sharing as in DISTR_CHANNEL_PLANT applies: price-list types and plants
                // both use this one step.
                ProgressStep nextProgressStep = getProgressWatcher().getNextProgressStep();
                List<PriceListType> listP 
                  = (List<PriceListType>)getStorage().get(
                                  PriceListTypeList.class.getName(), 
                                  OID.POSITIVE, 
                                  nextProgressStep);
                for(PriceListType priceListType : listP){
                    priceListItemList.add(new MatdetSelectItem(
                            priceListType.getOidAsInt(),
                            priceListType.getName()));
                }
                
                List<Plant> plantList2 = (List<Plant>)getStorage().get(
                        PlantList.class.getName(), 
                        OID.POSITIVE, 
                        nextProgressStep);
                for(Plant plant : plantList2){
                    plantItemList.add(new MatdetSelectItem(
                            plant.getOidAsInt(),
                            plant.getName()));
                }
                formTitle = "Выбор прайслиста и завода";
                formCaption = "Выберите прайслист и завод:";
                break;
            // Reached only by enum values not handled above. The level is appended to the message,
            // for example "...: X" for a value X.
            default: 
                throw new AuErrorException(
                        "Недопустимый уровень разрешений: " +  matdetLevel);
        }
        
        // Every list and text is set regardless of level. Unused lists are empty and, for
        // SALESORG, formTitle and formCaption are null.
        dialogDescriptor.setMatdetLevel(matdetLevel);
        dialogDescriptor.setSalesOrgItemList(salesOrgItemList);
        dialogDescriptor.setDistributionChannelItemList(distributionChannelItemList);
        dialogDescriptor.setPriceListTypeItemList(priceListItemList);
        dialogDescriptor.setPlantItemList(plantItemList);
        dialogDescriptor.setFormTitle(formTitle);
        dialogDescriptor.setFormCaption(formCaption);
        dialogDescriptor.setSalesOrgFormTitle(salesOrgFormTitle);
        dialogDescriptor.setSalesOrgFormCaption(salesOrgFormCaption);
        
        // The storage already holds the descriptor when super.beforeDoing is called next. Calling
        // the superclass earlier would run it before this data exists.
        getStorage().add(dialogDescriptor);
        
        super.beforeDoing(e);
    }
    
    /**
     * Возвращает уровень разрешений
     * 
     * @return Уровень разрешений
     */
    public MatDetLevel getMatdetLevel(){
        return matdetLevel;
    }

    /**
     * Устанавливает уровень разрешений
     * 
     * @param matdetLevel Уровень разрешений
     */
    public void setMatdetLevel(MatDetLevel matdetLevel){
        // No check is made here. An unsupported value is rejected only when beforeDoing reaches
        // its switch.
        this.matdetLevel = matdetLevel;
    }

}
