/*
 * Collects the rows read from a quota import and answers questions across all of them. hasErrors
 * and hasSameItems return true as soon as any single row has an error or an attached existing
 * item. getDistributorList gathers the resolved distributors of error-free rows. markSame is
 * called once for each existing ComparableQuotaItem and attaches it to every error-free row whose
 * keys match. The same-item lists are therefore complete only after all existing items have been
 * passed in.
 */
package compass.aurora.business.quota.imp;

import compass.aurora.business.DistributorList;

import core.aurora.business.BusinessObjectList;

import java.util.Collection;

public class ImportedQuota extends BusinessObjectList {
    public ImportedQuota() {
    }

    public boolean addAll(Collection importedQuotaItems) {
        return super.addAll(importedQuotaItems);
    }
    public boolean hasErrors() {
        for(Object itemObj : this) {
            ImportedQuotaItem item = (ImportedQuotaItem) itemObj;
            if(item.hasErrors()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasSameItems() {
        for(Object itemObj : this) {
            ImportedQuotaItem item = (ImportedQuotaItem) itemObj;
            if(item.hasSameItems()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The distributors of the rows without errors, each once; region rows have none.
     */
    public DistributorList getDistributorList() {
        DistributorList distributors = new DistributorList();
        // Rows with errors are skipped even if a distributor was resolved for them; containsOid
        // keeps a distributor shared by several rows from being added twice.
        for(Object itemObj : this) {
            ImportedQuotaItem importedItem = (ImportedQuotaItem) itemObj;
            if(importedItem.hasErrors()) {
                continue;
            }
            if(importedItem.getObtainedDistributor() != null &&
                    !distributors.containsOid(importedItem.getObtainedDistributor().getOid())) {
                distributors.add(importedItem.getObtainedDistributor());
            }
        }
        return distributors;
    }

    public void markSame(ComparableQuotaItem sameItem) {
        for(Object itemObj : this) {
            ImportedQuotaItem item = (ImportedQuotaItem) itemObj;

            if(item.hasErrors()) {
                continue;
            }

            // A row with a distributor matches only a snapshot with the same distributor id, while
            // a row without one skips this check; the region check below follows the same rule.
            if(item.getObtainedDistributor() != null && (sameItem.getDistributorId() == null ||
                    item.getObtainedDistributor().getOidAsInt() != sameItem.getDistributorId())) {
                continue;
            }

            if(item.getObtainedRegion() != null && (sameItem.getRegionId() == null ||
                    item.getObtainedRegion().getOidAsInt() != sameItem.getRegionId())) {
                continue;
            }

            // Product is always compared, so each row reaching this step must already have its
            // product resolved.
            if(item.getObtainedProduct().getOidAsInt() != sameItem.getProductId()) {
                continue;
            }

            if(!sameItem.isSameDateInterval(item)) {
                continue;
            }

            // Ship-to is compared only when both sides have one, so a row without a ship-to
            // address can match a snapshot that has one, and the reverse also holds.
            if(item.getObtainedShipToAddress() != null && sameItem.getShipToId() != null &&
                    item.getObtainedShipToAddress().getOidAsInt() != sameItem.getShipToId()) {
                continue;
            }

            // A snapshot can be attached to several rows this way, and each attachment replaces
            // its parentSameId.
            item.addSameItem(sameItem);
        }
    }
}
