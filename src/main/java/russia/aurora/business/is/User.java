/*
 * Message recipient identified by the OID built from its id. Equality and hash code use only that
 * id, so two User objects with the same id match in sets and maps whatever their other fields
 * hold. The remaining fields carry login, names, codes and distributor details, which SpecialGroup
 * reads to place the user in region and distributor groups.
 */
package russia.aurora.business.is;

import core.aurora.service.OID;

public class User extends Recipient {

    private String login;
    private String fullName;
    private int userId;
    private String distributorName;
    private String userTypeName;
    private String userSapCode;
    private int userTypeCode;
    private int distributorRegionId;
    private Boolean isActive;
    /**
     * Gives "[login] fullName", e.g. login abc and name Abc give "[abc] Abc".
     */
    public String toString() {
        User user = this;
        return "[" + user.getLogin() + "] "
                + user.getFullName();
    }
    /**
     * Both ids stay -1 until their setters are called.
     */
    private int distributorTypeId = -1;
    private int distributionChannelId = -1;
    private String distributionChannelShortName;

    public User(int id, String login, String fullName,
            String distributorName) {
        super(new OID(id));
        this.login = login;
        this.fullName = fullName;
        this.distributorName = distributorName;
    }

    /**
     * Also sets the type name and sap code, which the shorter constructor leaves null.
     */
    public User(int id, String login, String fullName,
            String distributorName, String userTypeName, String userSapCode) {
        super(new OID(id));
        this.login = login;
        this.fullName = fullName;
        this.distributorName = distributorName;
        this.userTypeName = userTypeName;
        this.userSapCode = userSapCode;
    }

    public int getId() {
        return getOid().toInt();
    }

    public String getLogin() {
        return login;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getUserSapCode() {
        return userSapCode;
    }

    public boolean equals(Object obj) {
        return obj instanceof User && getId() == ((User) obj).getId();
    }

    public int hashCode() {
        return getId();
    }

    /**
     * SpecialGroup puts users with type code 1 under a distributor subgroup.
     */
    public int getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(int userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    public int getDistributorRegionId() {
        return distributorRegionId;
    }

    public void setDistributorRegionId(int regionId) {
        this.distributorRegionId = regionId;
    }

    /**
     * Tri-state: -1 gives null, 1 gives true, and any other value gives false.
     */
    public void setIsActive(int activeCode) {
        if (activeCode == -1) {
            this.isActive = null;
        } else {
            this.isActive = (activeCode == 1);
        }
    }

    public void setDistributorTypeId(int distributorTypeId) {
        this.distributorTypeId = distributorTypeId;
    }

    public int getDistributorTypeId() {
        return this.distributorTypeId;
    }

    public Boolean getIsActive() {
        return this.isActive;
    }

    public int getDistributionChannelId() {
        return distributionChannelId;
    }

    public void setDistributionChannelId(int distributionChannelId) {
        this.distributionChannelId = distributionChannelId;
    }

    public String getDistributionChannelShortName() {
        return distributionChannelShortName;
    }

    public void setDistributionChannelShortName(String distributionChannelShortName) {
        this.distributionChannelShortName = distributionChannelShortName;
    }

    /**
     * Joins the sap code and the channel short name, e.g. "1001" and "RT" give "1001 - RT". A null
     * or empty short name returns the sap code alone, which may itself be null.
     */
    public String getCode() {
        String distrChShortName = getDistributionChannelShortName();
        if (distrChShortName == null || distrChShortName.isEmpty()) {
            return getUserSapCode();
        }
        return getUserSapCode() + " - " + distrChShortName;
    }

    /**
     * Separate from getId: this value, not the OID id, feeds the distributor group code in
     * SpecialGroup.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int distributorId) {
        this.userId = distributorId;
    }
}
