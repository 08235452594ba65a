/*
 * Leaf recipient for one user account, carrying login, names and the distributor, region and
 * channel data that SpecialGroup uses to place users in subgroups. Equality and hashing use the
 * integer id of the OID, while userId is a separate field that SpecialGroup reads when coding
 * distributor subgroups.
 */
package compass.aurora.business.is;

import core.aurora.service.OID;

public class User extends Recipient {
	/**
	 * Логин
	 */
	private String login;
	/**
	 * Полное имя пользователя
	 */
	private String fullName;
	private int userId;
	private String distributorName;
	private String userTypeName;
	private String userSapCode;
	private int userTypeCode;
	private int distributorRegionId;
	private Boolean isActive;
	public String toString() {
		// Produces "[login] fullName"; a null part prints as "null".
		User user = this;
		return "[" + user.getLogin() + "] " + user.getFullName();
	}

	/**
	 * Stays -1 until a setter supplies a value.
	 */
	private int distributorTypeId = -1;
	private int distributionChannelId = -1;
	private String distributionChannelShortName;

    public User(int id, String login, String fullName, String distributorName) {
		super(new OID(id));
		this.login = login;
		this.fullName = fullName;
		this.distributorName = distributorName;
	}

	public User(int id, String login, String fullName, String distributorName,
                String userTypeName, String userSapCode) {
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
		return obj instanceof User && getId() == ((User)obj).getId();
	}

	public int hashCode() {
		return getId();
	}

	/**
	 * SpecialGroup puts users whose code is 1 under distributor subgroups.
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

	/**
	 * SpecialGroup looks this id up in its region list to choose a region subgroup.
	 */
	public void setDistributorRegionId(int i) {
		distributorRegionId = i;
	}

	/**
	 * -1 maps to null, 1 to TRUE, and any other value to FALSE.
	 */
	public void setIsActive(int i) {
		if (i == -1) {
			this.isActive = null;
		} else {
		    this.isActive = (i == 1);
        }
	}

    public void setDistributorTypeId(int distributorTypeId) {
        this.distributorTypeId = distributorTypeId;
    }

    public int getDistributorTypeId() {
        return distributorTypeId;
    }

	public Boolean getIsActive() {
		return isActive;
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
	 * Returns the SAP code alone when the channel short name is null or empty, otherwise joins the
	 * two, so "100" and "R" give "100 - R".
	 */
	public String getCode() {
		String distrChShortName = this.getDistributionChannelShortName();
		if (distrChShortName == null || distrChShortName.isEmpty()) return getUserSapCode();
		else return this.getUserSapCode() + " - " + this.getDistributionChannelShortName();
	}

    public int getUserId() {
        return userId;
    }

    public void setUserId(int distributorId) {
        this.userId = distributorId;
    }
}
