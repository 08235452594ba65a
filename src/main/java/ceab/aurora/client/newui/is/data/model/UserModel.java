/*
 * Extends the group node with a user's own details, such as names, login, codes, dates and
 * distributor data, all as plain getters and setters. It inherits the selection, listener and flag
 * logic of UserGroupsModel unchanged. Several fields repeat ones in the parent under the same
 * name. The parent's copies are private, so the getters and setters here override the parent's and
 * work on the copies in this class.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class UserModel extends UserGroupsModel {
  public UserModel(int id) {
		super(id);
	}
	
  private String className;
  private String code;
  /**
   * Typed AuDate, distinct from the java.util.Date kept in utilDate; the two are never
   * synchronized.
   */
  private AuDate date;
  /**
   * Redeclared here, so it starts at 0, not the -1 the parent uses; the same holds for
   * distributorTypeId below.
   */
  private int distributionChannelId;
  private String distributionChannelShortName;
    private String  distributionChannelName;
  private String distributorName;
  private int distributorRegionId;
    private String  distributorRegionName;
  private int distributorTypeId;
    private String  distributorTypeName;
  private boolean fireOnChange;
  /**
   * fullName and login are separate from the inherited name, and only that name drives
   * getUserGroupsId.
   */
  private String fullName;
  /**
   * Separate from the parent's isActive: setIsActive and getIsActive use this one, while the
   * inherited setActive and getActive use the parent's, so a value set through one pair is not
   * seen by the other.
   */
  private Boolean isActive;
  private String login;
  private int oidAsInt;
  /**
   * Typed AuInteger, unlike the Integer that NewsNavModel uses for a field of the same name.
   */
  private AuInteger positionNumber;
  private int userId;
  private String userSapCode;
  private String userTypeName;
  private java.util.Date utilDate;


    public String getDistributionChannelName() {
        return distributionChannelName;
    }

    public void setDistributionChannelName(String distributionChannelName) {
        this.distributionChannelName = distributionChannelName;
    }

    public String getDistributorTypeName() {
        return distributorTypeName;
    }

    public void setDistributorTypeName(String distributorTypeName) {
        this.distributorTypeName = distributorTypeName;
    }

    public String getDistributorRegionName() {
        return distributorRegionName;
    }

    public void setDistributorRegionName(String distributorRegionName) {
        this.distributorRegionName = distributorRegionName;
    }

    public String getClassName() { return className; }
  public void setClassName(String className) { this.className = className; }
  
  public String getCode() { return code; }
  public void setCode(String code) { this.code = code; }
  
  public AuDate getDate() { return date; }
  public void setDate(AuDate date) { this.date = date; }
  
  /**
   * Overrides the parent accessor, so a call through any reference returns this field, which
   * defaults to 0.
   */
  public int getDistributionChannelId() { return distributionChannelId; }
  public void setDistributionChannelId(int distributionChannelId) { this.distributionChannelId = distributionChannelId; }
  
  public String getDistributionChannelShortName() { return distributionChannelShortName; }
  public void setDistributionChannelShortName(String distributionChannelShortName) { this.distributionChannelShortName = distributionChannelShortName; }
  
  public String getDistributorName() { return distributorName; }
  public void setDistributorName(String distributorName) { this.distributorName = distributorName; }
  
  /**
   * Also overrides the parent accessor, so calls through a UserGroupsModel reference reach this
   * field and the parent's copy goes unused.
   */
  public int getDistributorRegionId() { return distributorRegionId; }
  public void setDistributorRegionId(int distributorRegionId) { this.distributorRegionId = distributorRegionId; }
  
  public int getDistributorTypeId() { return distributorTypeId; }
  public void setDistributorTypeId(int distributorTypeId) { this.distributorTypeId = distributorTypeId; }
  
  public boolean getFireOnChange() { return fireOnChange; }
  public void setFireOnChange(boolean fireOnChange) { this.fireOnChange = fireOnChange; }
  
  public String getFullName() { return fullName; }
  public void setFullName(String fullName) { this.fullName = fullName; }
  
  public Boolean getIsActive() { return isActive; }
  public void setIsActive(Boolean isActive) { this.isActive = isActive; }
  
  public String getLogin() { return login; }
  public void setLogin(String login) { this.login = login; }
  
  public int getOidAsInt() { return oidAsInt; }
  public void setOidAsInt(int oidAsInt) { this.oidAsInt = oidAsInt; }
  
  public AuInteger getPositionNumber() { return positionNumber; }
  public void setPositionNumber(AuInteger positionNumber) { this.positionNumber = positionNumber; }
  
  public int getUserId() { return userId; }
  public void setUserId(int userId) { this.userId = userId; }
  
  public String getUserSapCode() { return userSapCode; }
  public void setUserSapCode(String userSapCode) { this.userSapCode = userSapCode; }
  
  public String getUserTypeName() { return userTypeName; }
  public void setUserTypeName(String userTypeName) { this.userTypeName = userTypeName; }
  
  public java.util.Date getUtilDate() { return utilDate; }
  public void setUtilDate(java.util.Date utilDate) { this.utilDate = utilDate; }
}
