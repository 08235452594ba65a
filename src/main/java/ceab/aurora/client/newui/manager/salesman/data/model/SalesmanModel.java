/*
 * Holds one salesman record as a flat set of independently settable values, passing only the id on
 * to DataModel. The fields fall into prefixed groups: unprefixed values for the salesman, then
 * region, salesManType, userAccount and userAccountbusinessRole groups. Most groups repeat the
 * same suffixes (ClassName, Date, FireOnChange, OidAsInt, PositionNumber, UtilDate). Each accessor
 * reads or writes exactly one field, with no checks, conversion or notification. Keeping related
 * values consistent, such as an id and its display name, is left to the code that fills the model.
 * No call order is required, and unset fields keep Java defaults.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class SalesmanModel extends DataModel {
    /**
     * The unprefixed fields describe the salesman itself. Their suffix set (className, date,
     * fireOnChange, oidAsInt, positionNumber, utilDate) recurs with a prefix in the region,
     * salesManType, userAccount and userAccountbusinessRole groups below.
     */
    private String className;
    /**
     * Each group keeps two date values side by side: an AuDate and a java.util.Date named
     * utilDate. No code here derives one from the other, so setting one leaves the other exactly
     * as it was.
     */
    private AuDate date;
    /**
     * divisionID and divisionName, declared at the end, are stored separately. Changing the id
     * leaves the name untouched, and the reverse holds too.
     */
    private int divisionID;
    private String email;
    /**
     * This is only a stored flag. setFireOnChange assigns it and nothing in this class reads it,
     * so changing it causes no behaviour here; the region, salesManType, userAccount and business
     * role flags work the same way.
     */
    private boolean fireOnChange;
    private String internationalName;
    private String name;
    private String nationalName;
    /**
     * This is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicitly stored 0. Every int field in this class behaves this way.
     */
    private int oidAsInt;
    /**
     * AuInteger fields are object references, so they read as null until a setter stores a value.
     */
    private AuInteger positionNumber;
    /**
     * regionAsString is independent of regionName and regionId, and typeAsString is independent of
     * salesManTypeName and salesManTypeId. Nothing keeps these values in step.
     */
    private String regionAsString;
    private String sapCode;
    private String typeAsString;
    private Date utilDate;
    /**
     * regionId and regionOidAsInt are two separate ints; setting one does not change the other.
     */
    private int regionId;
    private String regionClassName;
    private AuDate regionDate;
    private boolean regionFireOnChange;
    private String regionName;
    private int regionOidAsInt;
    private AuInteger regionPositionNumber;
    private String regionSapCode;
    private Date regionUtilDate;
    /**
     * Like the region pair, salesManTypeId and salesManTypeOidAsInt are stored independently.
     */
    private int salesManTypeId;
    private String salesManTypeClassName;
    private AuDate salesManTypeDate;
    private boolean salesManTypeFireOnChange;
    private String salesManTypeName;
    private int salesManTypeOidAsInt;
    private AuInteger salesManTypePositionNumber;
    private Date salesManTypeUtilDate;
    /**
     * The userAccount group is the widest. Besides the common suffixes it holds account dates,
     * contact data, login, session and language values, each copied in and out unchanged.
     */
    private String userAccountClassName;
    private AuDate userAccountClosedDate;
    private String userAccountComment;
    private AuDate userAccountCreatingDate;
    private AuDate userAccountDate;
    private AuDate userAccountDisableDate;
    private String userAccountEmail;
    /**
     * Plain int, so it reads 0 until set. No unit or range is enforced here.
     */
    private int userAccountEstimatedNetworkSpeed;
    private AuDate userAccountExpireDate;
    private boolean userAccountFireOnChange;
    private String userAccountFullName;
    private String userAccountLogin;
    private int userAccountOidAsInt;
    private String userAccountPassword;
    private String userAccountPhone;
    private AuInteger userAccountPositionNumber;
    private String userAccountSessionNumber;
    /**
     * These two use Integer rather than int, so unset values read as null. Assigning
     * getUserAccountUserId() or getUserAccountUserTypeCode() to an int unboxes the value and
     * throws NullPointerException when it was never set.
     */
    private Integer userAccountUserId;
    private Integer userAccountUserTypeCode;
    private int userAccountUsingLanguage;
    private Date userAccountUtilDate;
    /**
     * The business role group nests under userAccount with a lowercase b, and every accessor keeps
     * that spelling, for example getUserAccountbusinessRoleName. Code that builds accessor names
     * from strings must match it exactly.
     */
    private String userAccountbusinessRoleClassName;
    private AuDate userAccountbusinessRoleDate;
    private boolean userAccountbusinessRoleFireOnChange;
    private int userAccountbusinessRoleId;
    private String userAccountbusinessRoleName;
    private int userAccountbusinessRoleOidAsInt;
    private AuInteger userAccountbusinessRolePositionNumber;
    private Date userAccountbusinessRoleUtilDate;
    /**
     * active is read through isActive, while the boolean FireOnChange fields are read through
     * get-prefixed getters. Code that looks accessors up by name has to use both forms.
     */
    private boolean active;
    private String divisionName;

    /**
     * Only the id reaches DataModel. Every field declared here starts as null, 0 or false until
     * its setter runs.
     */
    public SalesmanModel(int id) {
        super(id);
    }

    public String getDivisionName() { return divisionName;}

    /**
     * Stores the given String as is, null included. The division id is not consulted or changed.
     */
    public void setDivisionName(String divisionName) { this.divisionName = divisionName;}

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getSalesManTypeId() {
        return salesManTypeId;
    }

    public void setSalesManTypeId(int salesManTypeId) {
        this.salesManTypeId = salesManTypeId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getDate() {
        return date;
    }

    /**
     * Keeps the caller's AuDate reference and does not touch utilDate, so the two date forms can
     * disagree.
     */
    public void setDate(AuDate date) {
        this.date = date;
    }

    public int getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(int divisionID) {
        this.divisionID = divisionID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored flag; it is false for a new model.
     */
    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    /**
     * Stored independently of the id passed to the constructor, so the two can differ.
     */
    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getRegionAsString() {
        return regionAsString;
    }

    public void setRegionAsString(String regionAsString) {
        this.regionAsString = regionAsString;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getTypeAsString() {
        return typeAsString;
    }

    public void setTypeAsString(String typeAsString) {
        this.typeAsString = typeAsString;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy. A later setTime on that same Date,
     * for example moving it one day ahead, shows up through getUtilDate without another set call;
     * the other UtilDate setters store references the same way.
     */
    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

    public String getRegionClassName() {
        return regionClassName;
    }

    public void setRegionClassName(String regionClassName) {
        this.regionClassName = regionClassName;
    }

    public AuDate getRegionDate() {
        return regionDate;
    }

    /**
     * Stored independently of regionUtilDate, just as date and utilDate are for the salesman.
     */
    public void setRegionDate(AuDate regionDate) {
        this.regionDate = regionDate;
    }

    public boolean getRegionFireOnChange() {
        return regionFireOnChange;
    }

    public void setRegionFireOnChange(boolean regionFireOnChange) {
        this.regionFireOnChange = regionFireOnChange;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionOidAsInt() {
        return regionOidAsInt;
    }

    /**
     * Writing this does not update regionId, so code that needs the region's identity must pick
     * one of the two and fill it.
     */
    public void setRegionOidAsInt(int regionOidAsInt) {
        this.regionOidAsInt = regionOidAsInt;
    }

    public AuInteger getRegionPositionNumber() {
        return regionPositionNumber;
    }

    public void setRegionPositionNumber(AuInteger regionPositionNumber) {
        this.regionPositionNumber = regionPositionNumber;
    }

    public String getRegionSapCode() {
        return regionSapCode;
    }

    public void setRegionSapCode(String regionSapCode) {
        this.regionSapCode = regionSapCode;
    }

    public Date getRegionUtilDate() {
        return regionUtilDate;
    }

    public void setRegionUtilDate(Date regionUtilDate) {
        this.regionUtilDate = regionUtilDate;
    }

    public String getSalesManTypeClassName() {
        return salesManTypeClassName;
    }

    public void setSalesManTypeClassName(String salesManTypeClassName) {
        this.salesManTypeClassName = salesManTypeClassName;
    }

    public AuDate getSalesManTypeDate() {
        return salesManTypeDate;
    }

    /**
     * Sets only the AuDate form; salesManTypeUtilDate stays as it was.
     */
    public void setSalesManTypeDate(AuDate salesManTypeDate) {
        this.salesManTypeDate = salesManTypeDate;
    }

    public boolean getSalesManTypeFireOnChange() {
        return salesManTypeFireOnChange;
    }

    public void setSalesManTypeFireOnChange(boolean salesManTypeFireOnChange) {
        this.salesManTypeFireOnChange = salesManTypeFireOnChange;
    }

    public String getSalesManTypeName() {
        return salesManTypeName;
    }

    public void setSalesManTypeName(String salesManTypeName) {
        this.salesManTypeName = salesManTypeName;
    }

    public int getSalesManTypeOidAsInt() {
        return salesManTypeOidAsInt;
    }

    /**
     * Independent of salesManTypeId, in the same way as the region pair.
     */
    public void setSalesManTypeOidAsInt(int salesManTypeOidAsInt) {
        this.salesManTypeOidAsInt = salesManTypeOidAsInt;
    }

    public AuInteger getSalesManTypePositionNumber() {
        return salesManTypePositionNumber;
    }

    public void setSalesManTypePositionNumber(AuInteger salesManTypePositionNumber) {
        this.salesManTypePositionNumber = salesManTypePositionNumber;
    }

    public Date getSalesManTypeUtilDate() {
        return salesManTypeUtilDate;
    }

    public void setSalesManTypeUtilDate(Date salesManTypeUtilDate) {
        this.salesManTypeUtilDate = salesManTypeUtilDate;
    }

    public String getUserAccountClassName() {
        return userAccountClassName;
    }

    public void setUserAccountClassName(String userAccountClassName) {
        this.userAccountClassName = userAccountClassName;
    }

    public AuDate getUserAccountClosedDate() {
        return userAccountClosedDate;
    }

    /**
     * Closed, creating, disable and expire dates are each separate AuDate fields. Nothing here
     * checks their order, for example that creation comes before expiry.
     */
    public void setUserAccountClosedDate(AuDate userAccountClosedDate) {
        this.userAccountClosedDate = userAccountClosedDate;
    }

    public String getUserAccountComment() {
        return userAccountComment;
    }

    public void setUserAccountComment(String userAccountComment) {
        this.userAccountComment = userAccountComment;
    }

    public AuDate getUserAccountCreatingDate() {
        return userAccountCreatingDate;
    }

    public void setUserAccountCreatingDate(AuDate userAccountCreatingDate) {
        this.userAccountCreatingDate = userAccountCreatingDate;
    }

    public AuDate getUserAccountDate() {
        return userAccountDate;
    }

    public void setUserAccountDate(AuDate userAccountDate) {
        this.userAccountDate = userAccountDate;
    }

    public AuDate getUserAccountDisableDate() {
        return userAccountDisableDate;
    }

    public void setUserAccountDisableDate(AuDate userAccountDisableDate) {
        this.userAccountDisableDate = userAccountDisableDate;
    }

    public String getUserAccountEmail() {
        return userAccountEmail;
    }

    /**
     * Separate from the salesman's own email field; setting one leaves the other untouched.
     */
    public void setUserAccountEmail(String userAccountEmail) {
        this.userAccountEmail = userAccountEmail;
    }

    public int getUserAccountEstimatedNetworkSpeed() {
        return userAccountEstimatedNetworkSpeed;
    }

    public void setUserAccountEstimatedNetworkSpeed(int userAccountEstimatedNetworkSpeed) {
        this.userAccountEstimatedNetworkSpeed = userAccountEstimatedNetworkSpeed;
    }

    public AuDate getUserAccountExpireDate() {
        return userAccountExpireDate;
    }

    public void setUserAccountExpireDate(AuDate userAccountExpireDate) {
        this.userAccountExpireDate = userAccountExpireDate;
    }

    public boolean getUserAccountFireOnChange() {
        return userAccountFireOnChange;
    }

    public void setUserAccountFireOnChange(boolean userAccountFireOnChange) {
        this.userAccountFireOnChange = userAccountFireOnChange;
    }

    public String getUserAccountFullName() {
        return userAccountFullName;
    }

    public void setUserAccountFullName(String userAccountFullName) {
        this.userAccountFullName = userAccountFullName;
    }

    public String getUserAccountLogin() {
        return userAccountLogin;
    }

    public void setUserAccountLogin(String userAccountLogin) {
        this.userAccountLogin = userAccountLogin;
    }

    public int getUserAccountOidAsInt() {
        return userAccountOidAsInt;
    }

    public void setUserAccountOidAsInt(int userAccountOidAsInt) {
        this.userAccountOidAsInt = userAccountOidAsInt;
    }

    public String getUserAccountPassword() {
        return userAccountPassword;
    }

    /**
     * Stores the String exactly as passed, with no transformation in this class.
     */
    public void setUserAccountPassword(String userAccountPassword) {
        this.userAccountPassword = userAccountPassword;
    }

    public String getUserAccountPhone() {
        return userAccountPhone;
    }

    public void setUserAccountPhone(String userAccountPhone) {
        this.userAccountPhone = userAccountPhone;
    }

    public AuInteger getUserAccountPositionNumber() {
        return userAccountPositionNumber;
    }

    public void setUserAccountPositionNumber(AuInteger userAccountPositionNumber) {
        this.userAccountPositionNumber = userAccountPositionNumber;
    }

    public String getUserAccountSessionNumber() {
        return userAccountSessionNumber;
    }

    public void setUserAccountSessionNumber(String userAccountSessionNumber) {
        this.userAccountSessionNumber = userAccountSessionNumber;
    }

    public Integer getUserAccountUserId() {
        return userAccountUserId;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setUserAccountUserId(Integer userAccountUserId) {
        this.userAccountUserId = userAccountUserId;
    }

    public Integer getUserAccountUserTypeCode() {
        return userAccountUserTypeCode;
    }

    public void setUserAccountUserTypeCode(Integer userAccountUserTypeCode) {
        this.userAccountUserTypeCode = userAccountUserTypeCode;
    }

    public int getUserAccountUsingLanguage() {
        return userAccountUsingLanguage;
    }

    /**
     * Plain int with no range check; 0 is both the default and a storable value.
     */
    public void setUserAccountUsingLanguage(int userAccountUsingLanguage) {
        this.userAccountUsingLanguage = userAccountUsingLanguage;
    }

    public Date getUserAccountUtilDate() {
        return userAccountUtilDate;
    }

    public void setUserAccountUtilDate(Date userAccountUtilDate) {
        this.userAccountUtilDate = userAccountUtilDate;
    }

    public String getUserAccountbusinessRoleClassName() {
        return userAccountbusinessRoleClassName;
    }

    public void setUserAccountbusinessRoleClassName(String userAccountbusinessRoleClassName) {
        this.userAccountbusinessRoleClassName = userAccountbusinessRoleClassName;
    }

    public AuDate getUserAccountbusinessRoleDate() {
        return userAccountbusinessRoleDate;
    }

    public void setUserAccountbusinessRoleDate(AuDate userAccountbusinessRoleDate) {
        this.userAccountbusinessRoleDate = userAccountbusinessRoleDate;
    }

    public boolean getUserAccountbusinessRoleFireOnChange() {
        return userAccountbusinessRoleFireOnChange;
    }

    public void setUserAccountbusinessRoleFireOnChange(boolean userAccountbusinessRoleFireOnChange) {
        this.userAccountbusinessRoleFireOnChange = userAccountbusinessRoleFireOnChange;
    }

    public int getUserAccountbusinessRoleId() {
        return userAccountbusinessRoleId;
    }

    /**
     * Like the other id pairs, this is stored apart from userAccountbusinessRoleOidAsInt.
     */
    public void setUserAccountbusinessRoleId(int userAccountbusinessRoleId) {
        this.userAccountbusinessRoleId = userAccountbusinessRoleId;
    }

    public String getUserAccountbusinessRoleName() {
        return userAccountbusinessRoleName;
    }

    public void setUserAccountbusinessRoleName(String userAccountbusinessRoleName) {
        this.userAccountbusinessRoleName = userAccountbusinessRoleName;
    }

    public int getUserAccountbusinessRoleOidAsInt() {
        return userAccountbusinessRoleOidAsInt;
    }

    public void setUserAccountbusinessRoleOidAsInt(int userAccountbusinessRoleOidAsInt) {
        this.userAccountbusinessRoleOidAsInt = userAccountbusinessRoleOidAsInt;
    }

    public AuInteger getUserAccountbusinessRolePositionNumber() {
        return userAccountbusinessRolePositionNumber;
    }

    public void setUserAccountbusinessRolePositionNumber(AuInteger userAccountbusinessRolePositionNumber) {
        this.userAccountbusinessRolePositionNumber = userAccountbusinessRolePositionNumber;
    }

    /**
     * Returns the same Date object that was stored, so changing it through this getter also
     * changes the model's value.
     */
    public Date getUserAccountbusinessRoleUtilDate() {
        return userAccountbusinessRoleUtilDate;
    }

    public void setUserAccountbusinessRoleUtilDate(Date userAccountbusinessRoleUtilDate) {
        this.userAccountbusinessRoleUtilDate = userAccountbusinessRoleUtilDate;
    }
}
