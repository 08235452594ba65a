/*
 * Carries one PersonalQuota record as a DataModel: 26 private fields, each reached only through a
 * getter and setter that store the value unchanged, with nothing derived or validated. Most date
 * values (creationDate, lastUpdateDate, quotaStartDate, quotaFinishDate) are Strings, while date
 * is a java.util.Date, so callers handle formatting and parsing. Quantities and version are
 * nullable Integer objects, while groupId, parentSameId and productId are primitives that read 0
 * until set. PersonalQuotaModelList accepts only instances of this class. Its fields match
 * PersonalArchiveQuotaModel plus version, and the two classes share no type beyond DataModel.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class PersonalQuotaModel extends DataModel {

	/**
	 * The class id is passed to DataModel as given.
	 */
	public PersonalQuotaModel(int classId) {
		super(classId);
	}

	private String addressName;
	private String className;
	private String comments;
	/**
	 * A String, so whatever text the caller sets is kept without any date parsing.
	 */
	private String creationDate;
	/**
	 * Each Integer quantity field here is null until set, and unboxing it into an int then throws
	 * NullPointerException.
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
	 * A plain int that defaults to 0 and cannot be null.
	 */
	private int positionNumber;
	private int productId;
	private Integer quantity;
	/**
	 * Stored as given; nothing here keeps it consistent with quantity, initialQuantity or
	 * usedQuantity.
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
	/**
	 * Null until set. It is the one field PersonalArchiveQuotaModel lacks, and nothing in this
	 * class increments or compares it.
	 */
	private Integer version;
    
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
    /**
     * Returns the stored value or null; no version bookkeeping happens here.
     */
    public Integer getVersion () {
        return version;
    } 
    public void setVersion ( Integer version ) {
        this.version = version;
    }

}
