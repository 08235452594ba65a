/*
 * Carries one PersonalArchiveQuota record as a DataModel: 25 private fields, each reached only
 * through a getter and setter that store the value unchanged, with no derived or validated values.
 * Most date values (creationDate, lastUpdateDate, quotaStartDate, quotaFinishDate) are Strings,
 * while date is a java.util.Date, so callers do any formatting and parsing. Quantities are
 * nullable Integer objects, while groupId, parentSameId and productId are primitives that read 0
 * until set. PersonalArchiveQuotaModelList accepts only instances of this class. It has the same
 * fields as PersonalQuotaModel except version, and is not a subtype of it.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class PersonalArchiveQuotaModel extends DataModel {

	/**
	 * The class id goes to the DataModel constructor unchanged.
	 */
	public PersonalArchiveQuotaModel(int classId) {
		super(classId);
	}

	private String addressName;
	private String className;
	private String comments;
	/**
	 * Kept as a String, so no date format is enforced here, unlike the Date-typed date field.
	 */
	private String creationDate;
	/**
	 * Each Integer quantity field (currentInitialQuantity, initialQuantity, quantity,
	 * quantityDiff, usedQuantity) is null until set, so unboxing one into an int before it is set
	 * throws NullPointerException.
	 */
	private Integer currentInitialQuantity;
	private Date date;
	private String deliveryAddressName;
	/**
	 * Setting this flag only stores it; nothing in this class reacts to it.
	 */
	private boolean fireOnChange;
	/**
	 * A primitive int, so an unset groupId reads 0, the same as a real 0.
	 */
	private int groupId;
	private Integer initialQuantity;
	private String lastUpdateDate;
	private String name;
	private int oidAsInt;
	private int parentSameId;
	/**
	 * Primitive, false until set.
	 */
	private boolean portable;
	/**
	 * A plain int here, not the AuInteger used by the DistributorSettings models, so it cannot be
	 * null and defaults to 0.
	 */
	private int positionNumber;
	private int productId;
	private Integer quantity;
	/**
	 * Stored as given; nothing here recomputes it from quantity or the other amounts.
	 */
	private Integer quantityDiff;
	/**
	 * Start and finish are free-form Strings, and nothing checks that the start comes before the
	 * finish.
	 */
	private String quotaFinishDate;
	private String quotaStartDate;
	private String sapCode;
	/**
	 * An Integer, unlike the primitive ids, so a missing shipToId shows as null rather than 0.
	 */
	private Integer shipToId;
	private String timeType;
	private Integer usedQuantity;
    
    public String getAddressName () {
        return addressName;
    } 
    public void setAddressName ( String addressName ) {
        this.addressName = addressName;
    }
    public String getClassName () {
        return className;
    } 
    public void setClassName ( String className ) {
        this.className = className;
    }
    public String getComments () {
        return comments;
    } 
    public void setComments ( String comments ) {
        this.comments = comments;
    }
    public String getCreationDate () {
        return creationDate;
    } 
    public void setCreationDate ( String creationDate ) {
        this.creationDate = creationDate;
    }
    public Integer getCurrentInitialQuantity () {
        return currentInitialQuantity;
    } 
    public void setCurrentInitialQuantity ( Integer currentInitialQuantity ) {
        this.currentInitialQuantity = currentInitialQuantity;
    }
    public Date getDate () {
        return date;
    } 
    public void setDate ( Date date ) {
        this.date = date;
    }
    public String getDeliveryAddressName () {
        return deliveryAddressName;
    } 
    public void setDeliveryAddressName ( String deliveryAddressName ) {
        this.deliveryAddressName = deliveryAddressName;
    }
    public boolean getFireOnChange () {
        return fireOnChange;
    } 
    public void setFireOnChange ( boolean fireOnChange ) {
        this.fireOnChange = fireOnChange;
    }
    public int getGroupId () {
        return groupId;
    } 
    public void setGroupId ( int groupId ) {
        this.groupId = groupId;
    }
    public Integer getInitialQuantity () {
        return initialQuantity;
    } 
    public void setInitialQuantity ( Integer initialQuantity ) {
        this.initialQuantity = initialQuantity;
    }
    public String getLastUpdateDate () {
        return lastUpdateDate;
    } 
    public void setLastUpdateDate ( String lastUpdateDate ) {
        this.lastUpdateDate = lastUpdateDate;
    }
    public String getName () {
        return name;
    } 
    public void setName ( String name ) {
        this.name = name;
    }
    public int getOidAsInt () {
        return oidAsInt;
    } 
    public void setOidAsInt ( int oidAsInt ) {
        this.oidAsInt = oidAsInt;
    }
    public int getParentSameId () {
        return parentSameId;
    } 
    public void setParentSameId ( int parentSameId ) {
        this.parentSameId = parentSameId;
    }
    public boolean getPortable () {
        return portable;
    } 
    public void setPortable ( boolean portable ) {
        this.portable = portable;
    }
    public int getPositionNumber () {
        return positionNumber;
    } 
    public void setPositionNumber ( int positionNumber ) {
        this.positionNumber = positionNumber;
    }
    public int getProductId () {
        return productId;
    } 
    public void setProductId ( int productId ) {
        this.productId = productId;
    }
    public Integer getQuantity () {
        return quantity;
    } 
    public void setQuantity ( Integer quantity ) {
        this.quantity = quantity;
    }
    /**
     * Returns the stored difference as set, or null, without computing anything.
     */
    public Integer getQuantityDiff () {
        return quantityDiff;
    } 
    public void setQuantityDiff ( Integer quantityDiff ) {
        this.quantityDiff = quantityDiff;
    }
    public String getQuotaFinishDate () {
        return quotaFinishDate;
    } 
    public void setQuotaFinishDate ( String quotaFinishDate ) {
        this.quotaFinishDate = quotaFinishDate;
    }
    public String getQuotaStartDate () {
        return quotaStartDate;
    } 
    public void setQuotaStartDate ( String quotaStartDate ) {
        this.quotaStartDate = quotaStartDate;
    }
    public String getSapCode () {
        return sapCode;
    } 
    public void setSapCode ( String sapCode ) {
        this.sapCode = sapCode;
    }
    public Integer getShipToId () {
        return shipToId;
    } 
    public void setShipToId ( Integer shipToId ) {
        this.shipToId = shipToId;
    }
    public String getTimeType () {
        return timeType;
    } 
    public void setTimeType ( String timeType ) {
        this.timeType = timeType;
    }
    public Integer getUsedQuantity () {
        return usedQuantity;
    } 
    public void setUsedQuantity ( Integer usedQuantity ) {
        this.usedQuantity = usedQuantity;
    }

}
