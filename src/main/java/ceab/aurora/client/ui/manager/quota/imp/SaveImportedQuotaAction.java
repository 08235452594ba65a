/*
 * Saves an imported quota list as one GroupQuota of PersonalQuotaItems. doSomething refuses to
 * save an empty list or one with errors; otherwise it delegates to the base save, clears the
 * imported list and resumes the form. getBusinessObject reads the option selected in the form's
 * SaveOptionsPanel and builds one or more quota items per imported item. It then adds the group to
 * storage.
 */
package ceab.aurora.client.ui.manager.quota.imp;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;
import ceab.aurora.business.Region;
import ceab.aurora.business.quota.GroupQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.business.quota.imp.ComparableQuotaItem;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.business.BusinessObject;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Action для сохранения импортируемых квот
 */
@SuppressWarnings("serial")
public class SaveImportedQuotaAction extends SaveAction {
    private static final boolean DEBUG_IMPORT = false;
    private SimpleDateFormat formatter = DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm:ss");

    public SaveImportedQuotaAction(String name) {
        super(name);
    }

    /**
     * The active form's main view must hold an ImportedQuota, and getSaveOptionsPanel needs that
     * form to be a QuotaImportForm; otherwise the casts fail.
     */
    private ImportedQuota getQuota() throws Exception {
        return (ImportedQuota) getActiveForm().getMainView().getBusinessObject();
    }

    private SaveOptionsPanel getSaveOptionsPanel() {
        return ((QuotaImportForm) getActiveForm()).getSaveOptionsPanel();
    }

    @Override
    protected BusinessObject getBusinessObject() throws Exception {
        int saveOption = getSaveOptionsPanel().getSameOption();

        ImportedQuota importedQuota = getQuota();

        GroupQuota groupQuota = new GroupQuota(new OID(Integer.valueOf(1)));
        for (Object objItem : importedQuota) {
            ImportedQuotaItem item = (ImportedQuotaItem) objItem;
            // Under SAME_IGNORE, items with similar quotas are skipped entirely, so nothing is
            // saved for them.
            if (saveOption == SaveOptionsPanel.SAME_IGNORE && item.hasSameItems())
                continue;
            if (saveOption == SaveOptionsPanel.SAME_UPDATE_AND_ARCHIVE && item.hasSameItems()) {
                OID sameQuotaOID = null;
                // Under SAME_UPDATE_AND_ARCHIVE, each similar quota is re-added with its own OID
                // and values but isActive false. The new item is then added active, with OID -1
                // and parentSameId set to the OID of the last similar quota in the list.
                for (ComparableQuotaItem bo : item.getObtainedSameItems()) {
                    groupQuota.add(createQuotaItem(bo.getOid(), item.getObtainedProduct(), item.getObtainedDistributor(), bo.getInitialQuantity(), bo.getQuantity(),
                            bo.getQuotaStartDate().format(), bo.getQuotaFinishDate().format(), bo.getQuotaTypeEnum(), bo.getShipToId(), item.getObtainedRegion(),
                            bo.getTimeType(), bo.getPortable(), false, null));
                    sameQuotaOID = bo.getOid();
                }
                int initialQuantity = item.getObtainedQuantity();
                int quantity = calcNewQuantity(item, SaveOptionsPanel.SAME_UPDATE_AND_ARCHIVE);

                groupQuota.add(createQuotaItem(new OID(Integer.valueOf(-1)), item.getObtainedProduct(), item.getObtainedDistributor(), initialQuantity, quantity,
                        item.getQuotaStartDate(), item.getQuotaFinishDate(), item.getQuotaType(),
                        item.getObtainedShipToAddress() == null ? null : item.getObtainedShipToAddress().getOidAsInt(), item.getObtainedRegion(), item.getTimeType(),
                        item.getIsPortable().booleanValue(), true, sameQuotaOID));

                continue;
            }
            // In the remaining path, getOID reuses the OID of one similar quota when any exist,
            // otherwise it uses OID -1.
            int initialQuantity = item.getObtainedQuantity();
            int quantity = calcNewQuantity(item, saveOption);
            groupQuota.add(createQuotaItem(getOID(item), item.getObtainedProduct(), item.getObtainedDistributor(), initialQuantity, quantity, item.getQuotaStartDate(),
                    item.getQuotaFinishDate(), item.getQuotaType(),
                    item.getObtainedShipToAddress() == null ? null : item.getObtainedShipToAddress().getOidAsInt(), item.getObtainedRegion(), item.getTimeType(),
                    item.getIsPortable().booleanValue(), true, null));
        }
        getStorage().add(groupQuota);
        return groupQuota;
    }

    /**
     * @return Integer.MIN_VALUE - параметр не определен
     */
    private int calcNewQuantity(ImportedQuotaItem item, int saveOption) {
        // Without similar items the imported quantity is used as is, so the option does not
        // matter.
        if (!item.hasSameItems()) {
            return item.getObtainedQuantity();
        }
        int oldQuantity, oldInitialQuantity, newInitialQuantity;
        oldQuantity = item.getOneSameItem().getQuantity();
        oldInitialQuantity = item.getOneSameItem().getInitialQuantity();
        newInitialQuantity = item.getObtainedQuantity();

        switch (saveOption) {
        case SaveOptionsPanel.SAME_SOURCE:
        case SaveOptionsPanel.SAME_UPDATE_AND_ARCHIVE:
            // The amount already used under the old quota is carried over. For example, old
            // initial 100, old remaining 60 and new import 150 gives 60 + 150 - 100 = 110.
            return oldQuantity + newInitialQuantity - oldInitialQuantity;
        case SaveOptionsPanel.SAME_IGNORE:
                default:
            // Any option other than the first two, including SAME_IGNORE, yields Integer.MIN_VALUE
            // when similar items exist.
            return Integer.MIN_VALUE;
        }
    }

    private OID getOID(ImportedQuotaItem item) {
        return item.hasSameItems() ? item.getOneSameItem().getOid() : new OID(Integer.valueOf(-1));
    }

    private PersonalQuotaItem createQuotaItem(OID oid, Product product, Distributor distr, int initialQuantity, int quantity, String startDate, String finishDate,
            QuotaTypeEnum quotaType, Integer shipToId, Region region, String timeType, boolean isPortable, boolean isActive, OID parentSameId) {
        PersonalQuotaItem item = new PersonalQuotaItem(oid);
        // The product must be non-null, since its name, OID and SAP code are copied onto the item.
        item.setName(product.getName());
        item.setProductId(product.getOid().toInt());
        item.setSapCode(product.getSapCode());
        Date date = new Date();
        // The creation and last-update dates are both set to the same current time in "dd.MM.yyyy
        // HH:mm:ss" format.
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

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        // getQuota is re-read from the active form on each check. The empty check comes before the
        // error check, so an empty list reports missing data.
        if (getQuota().size() <= 0) {
            showMessageDialog("Отсутствуют данные", "Ошибка сохранения", JOptionPane.OK_OPTION);
        } else if (getQuota().hasErrors()) {
            showMessageDialog("Импортированные данные содержат ошибки", "Ошибка сохранения", JOptionPane.OK_OPTION);
        } else {
            super.doSomething(event);
            // The imported list is cleared only after the base save returns without throwing.
            getQuota().clear();
            getActiveForm().resume();
        }
    }

}
