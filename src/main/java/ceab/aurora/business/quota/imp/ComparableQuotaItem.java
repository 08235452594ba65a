/*
 * Holds a fixed snapshot of a PersonalQuotaItem's keys, period and quantities, so that imported
 * quota rows can be matched against existing quotas. The distributor and region objects are
 * reduced to their integer ids. ImportedQuota.markSame reads the product, distributor, region and
 * ship-to ids and calls isSameDateInterval. On a match, ImportedQuotaItem.addSameItem writes one
 * of the two mutable fields, parentSameId, and markSame copies the other, version, onto the
 * imported row. The three static accessors expose the dates and the quantity to generic code that
 * reads values through an ObjectAccessor.
 */
package ceab.aurora.business.quota.imp;

import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class ComparableQuotaItem extends BasicBusinessObject
{ 

   private final QuotaTypeEnum quotaTypeEnum ;
   private final AuDate quotaStartDate;
   private final AuDate quotaFinishDate;
   private final Integer quantity;
   private final Integer initialQuantity;
   private final Integer distributorId;
   private final Integer productId;
   private final Integer shipToId;
   private final Integer regionId;
   private final String timeType;
   private final boolean portable;
   
   /**
    * Not final, because it is set after construction to the OID of the imported row this existing
    * quota was matched to.
    */
   private OID parentSameId;
   
   /**
    * Copied from the source item, and passed by ImportedQuota.markSame to every imported row that
    * matches this item.
    */
   private int version;

   
   public ComparableQuotaItem(PersonalQuotaItem piq)
   {
	    quotaTypeEnum = piq.getQuotaTypeEnum();
	    productId = piq.getProductId();
	    // A missing distributor or region leaves the id null. markSame then rejects any imported
	    // row that does name a distributor or region.
	    distributorId = piq.getDistributor() == null ? null : piq.getDistributor().getOidAsInt();
		// The dates are wrapped in new AuDate values, and isSameDateInterval unwraps them again
		// with getDate for comparison.
		quotaStartDate = new AuDate(piq.getQuotaStartDate());
		quotaFinishDate = new AuDate(piq.getQuotaFinishDate());
		quantity = piq.getQuantity();
		initialQuantity = piq.getInitialQuantity();
		shipToId = piq.getShipToId();
		regionId = piq.getRegion() == null ? null : piq.getRegion().getOidAsInt();
		setOid(piq.getOid());
		timeType = piq.getTimeType();
		portable = piq.getPortable();
		parentSameId = piq.getParentSameId();
		version = piq.getVersion();
   }
   public AuDate getQuotaStartDate()
   {
		return quotaStartDate;
   }
   
   public AuDate getQuotaFinishDate()
   {
		return quotaFinishDate;
   }

   public Integer getQuantity()
   {
		return quantity;      
   }

   /**
    * True only when start and finish are both equal as Date values, which compares exact instants,
    * so the same day at a different time of day does not match. The imported row's obtained dates
    * must already be resolved, because they are dereferenced here.
    */
   public boolean isSameDateInterval(ImportedQuotaItem iq)
   {
	   Date start_1 = iq.getObtainedStartDate();
	   Date finish_1 = iq.getObtainedFinishDate();
	   Date start_2 = getQuotaStartDate().getDate();
	   Date finish_2 = getQuotaFinishDate().getDate();
          
      return finish_1.equals(finish_2) &&
       	   start_1.equals(start_2);
   }   
   
   
   public static final ObjectAccessor QuotaFinishDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
		    // The test is on the exact class, so an instance of a subclass also gets the empty
		    // string instead of its date.
		    if(!bo.getClass().equals(ComparableQuotaItem.class))
		        return "";
		    else
				return ((ComparableQuotaItem)bo).getQuotaFinishDate();
		}
   };
   public static final ObjectAccessor QuotaStartDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
		    if(!bo.getClass().equals(ComparableQuotaItem.class))
		        return "";
		    else
				return ((ComparableQuotaItem)bo).getQuotaStartDate();
		}
   };
   public static final ObjectAccessor Quantity_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
		    if(!bo.getClass().equals(ComparableQuotaItem.class))
		        return "";
		    else
				return ((ComparableQuotaItem)bo).getQuantity();
		}
   };
   
   public Integer getInitialQuantity() {
	return initialQuantity;
   }
   public Integer getDistributorId() {
	return distributorId;
   }
   public Integer getShipToId() {
	return shipToId;
   }   
   public Integer getRegionId() {
	return regionId;
   }
   public Integer getProductId() {
	return productId;
   }
   public QuotaTypeEnum getQuotaTypeEnum() {
	return quotaTypeEnum;
   }
   
   public String getTimeType() {
	return timeType;
   }
   public boolean getPortable() {
	return portable;
   }   
   
   public OID getParentSameId() {
	return parentSameId;
   }   
   public void setParentSameId(OID parentSameId) {
	this.parentSameId = parentSameId;
   }
public int getVersion() {
	return version;
}

public void setVersion(int version) {
	this.version = version;
}   
}
