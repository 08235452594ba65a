/*
 * Turns the imported quota list into a GroupQuota of PersonalQuotaItem records when the user
 * saves. doSomething refuses an import that is empty or has errors; otherwise it hands off to
 * SaveAction, then clears the import and resumes the form. getBusinessObject reads the
 * similar-quota option from the form's SaveOptionsPanel. For each item it then either skips the
 * item, archives its similar quotas as inactive copies beside a new active item, or writes one
 * active item whose OID and quantity come from getOID and calcNewQuantity. createQuotaItem fills
 * in every record and stamps it with the current time.
 */
package compass.aurora.client.ui.manager.quota.imp;

import compass.aurora.business.Distributor;
import compass.aurora.business.Product;
import compass.aurora.business.Region;
import compass.aurora.business.quota.GroupQuota;
import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.business.quota.imp.ComparableQuotaItem;
import compass.aurora.business.quota.imp.ImportedQuota;
import compass.aurora.business.quota.imp.ImportedQuotaItem;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.business.BusinessObject;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImportedQuotaAction extends SaveAction
{
    /**
     * One formatter is kept per action and used for the creation and last-update stamps.
     */
    private SimpleDateFormat formatter = DateFormatterFactory.getFormatter(
            "dd.MM.yyyy HH:mm:ss");

    private static final boolean DEBUG_IMPORT = false;

    public SaveImportedQuotaAction(String name)
    {
        super(name);
    }

    /**
     * Imports are read from the active form's main view, and the cast requires that view to hold
     * an ImportedQuota.
     */
    private ImportedQuota getQuota() throws Exception
    {
        return (ImportedQuota) getActiveForm().getMainView().getBusinessObject();
    }
    
    private SaveOptionsPanel getSaveOptionsPanel()
    {
        return ((QuotaImportForm) getActiveForm()).getSaveOptionsPanel();
    }

    protected BusinessObject getBusinessObject() throws Exception
    {
        int saveOption = getSaveOptionsPanel().getSameOption();
           
        final ImportedQuota importedQuota = getQuota();

        final GroupQuota groupQuota = new GroupQuota(new OID(Integer.valueOf(1)));

        for (Object objItem : importedQuota)
        {
            ImportedQuotaItem item = (ImportedQuotaItem) objItem;

            // Under SAME_IGNORE, items with similar quotas are left out of the group entirely,
            // while items without them still reach the else branch.
            if (saveOption == SaveOptionsPanel.SAME_IGNORE && item.hasSameItems())
                continue;

            if (saveOption == SaveOptionsPanel.SAME_UPDATE_AND_ARCHIVE && item.hasSameItems())
            {
                // Ends up holding the OID of the last similar quota in the loop, which becomes the
                // parent id of the new item.
                OID sameQuotaOID = null;
                for (ComparableQuotaItem sameItem : item.getObtainedSameItems())
                {
                    // Each similar quota is rewritten under its own OID with its own quantities,
                    // dates, type and ship-to id. It takes the imported item's product,
                    // distributor and region, and it is marked inactive.
                    groupQuota.add(createQuotaItem(sameItem.getOid(),
                        item.getObtainedProduct(), item.getObtainedDistributor(),                       
                        sameItem.getInitialQuantity(),
                        sameItem.getQuantity(),
                        sameItem.getQuotaStartDate().format(),
                        sameItem.getQuotaFinishDate().format(), 
                        sameItem.getQuotaTypeEnum(), sameItem.getShipToId(),
                        item.getObtainedRegion(), 
                        sameItem.getTimeType(), 
                        sameItem.getPortable(),
                        false,
                        null 
                    ));
                                   
                    sameQuotaOID = sameItem.getOid();
                }
                
                int initialQuantity = item.getObtainedQuantity();
                // Passing 0 (SAME_UPDATE_AND_ARCHIVE) selects the shifted-quantity formula in
                // calcNewQuantity.
                int quantity = calcNewQuantity(item, 0);
                
                // The new active record gets OID -1, as getOID gives unmatched items, and a null
                // ship-to id when no ship-to address was obtained.
                groupQuota.add(createQuotaItem(new OID(Integer.valueOf(-1)), 
                    item.getObtainedProduct(), item.getObtainedDistributor(), 
                    initialQuantity, quantity, 
                    item.getQuotaStartDate(), item.getQuotaFinishDate(), 
                    item.getQuotaType(), 
                    item.getObtainedShipToAddress() == null ?
                    null : item.getObtainedShipToAddress().getOidAsInt(), 
                    item.getObtainedRegion(),
                    item.getTimeType(), item.getIsPortable(), true, sameQuotaOID
                ));               
            }
            else
            {
                // Reached by items without similar quotas under any option, and by items with them
                // under SAME_SOURCE. In the second case, getOID gives the record the existing
                // quota's OID instead of -1.
                int initialQuantity = item.getObtainedQuantity(); 
                int quantity = calcNewQuantity(item, saveOption);

                groupQuota.add(createQuotaItem(getOID(item), 
                    item.getObtainedProduct(), item.getObtainedDistributor(), 
                    initialQuantity, quantity, 
                    item.getQuotaStartDate(), item.getQuotaFinishDate(), 
                    item.getQuotaType(), 
                    item.getObtainedShipToAddress() == null ?
                    null : item.getObtainedShipToAddress().getOidAsInt(), 
                    item.getObtainedRegion(),
                    item.getTimeType(), item.getIsPortable(), true, null 
                ));
            }
        }

        getStorage().add(groupQuota);
        return groupQuota;
    }

    /**
     * Without similar quotas, the imported quantity is used as it is. With them, only the single
     * item from getOneSameItem is consulted, and its current quantity is shifted by the change in
     * initial quantity: old quantity 70, old initial 100 and imported 120 give 70 + 120 - 100 =
     * 90. Any other option returns Integer.MIN_VALUE.
     */
    private int calcNewQuantity(ImportedQuotaItem item, int saveOption)
    {
        if (!item.hasSameItems())
            return item.getObtainedQuantity();

        int oldQuantity = item.getOneSameItem().getQuantity();
        int oldInitialQuantity = item.getOneSameItem().getInitialQuantity();
        int newInitialQuantity = item.getObtainedQuantity();

        switch (saveOption)
        {
            case SaveOptionsPanel.SAME_UPDATE_AND_ARCHIVE:
            case SaveOptionsPanel.SAME_SOURCE:
                return oldQuantity + newInitialQuantity - oldInitialQuantity; 

            default:
                return Integer.MIN_VALUE;
        }
    }
    
    /**
     * Reuses the similar quota's OID when there is one; otherwise it returns OID -1.
     */
    private OID getOID(ImportedQuotaItem item)
    {
        return item.hasSameItems() ? item.getOneSameItem().getOid() : new OID(Integer.valueOf(-1));
    }

    /**
     * Name, product id and SAP code all come from product. The creation and last-update dates are
     * both set to the moment of this call, so items built in one save can differ by seconds.
     */
    private PersonalQuotaItem createQuotaItem(OID oid, Product product,
            Distributor distr,   
            int initialQuantity,
            int quantity,
            String startDate, String finishDate, 
            QuotaTypeEnum quotaType, 
            Integer shipToId, 
            Region region,
            String timeType,
            boolean isPortable, boolean isActive, OID parentSameId)
    {
        final PersonalQuotaItem item = new PersonalQuotaItem(oid);
        item.setName(product.getName());
        item.setProductId(product.getOid().toInt());
        item.setSapCode(product.getSapCode());

        Date date = new Date();
        String formattedDate = formatter.format(date);

        item.setCreationDate(formattedDate);
        item.setLastUpdateDate(formattedDate);

        item.setDistributor(distr);      
        
        item.setQuotaStartDate(startDate);
        item.setQuotaFinishDate(finishDate);
        item.setInitialQuantity(initialQuantity);
        item.setQuantity(quantity);   
        item.setQuotaTypeEnum(quotaType);
        item.setShipToId(shipToId);
        
        item.setRegion(region);
        item.setTimeType(timeType);
        item.setPortable(isPortable);
        item.setActive(isActive);
        
        item.setParentSameId(parentSameId);

        return item;
    }

    /**
     * Each check calls getQuota again. After a successful save, the imported list is cleared
     * before the form resumes, so the saved rows are no longer in the import.
     */
    protected void doSomething(final ActionEvent ev) throws Exception
    {
        if (getQuota().size() <= 0)
        {
            showMessageDialog("Отсутствуют данные", "Ошибка сохранения",
                javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        else if (getQuota().hasErrors())
        {
            showMessageDialog(
                    "Импортированные данные содержат ошибки",
                    "Ошибка сохранения",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            super.doSomething(ev);
            
            getQuota().clear();
            
            getActiveForm().resume();
        }
    }
}
