/*
 * Describes one user as a group-tree node, so a user can sit in the same tree and selection flow
 * as UserGroupsModel. It adds identity, login, distributor, channel, type and date details as
 * plain stored values. Several fields share names with private fields of UserGroupsModel. The
 * overridden accessors make the inherited getters and setters for distributor region, distributor
 * type and distribution channel read and write this class's copies instead.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class UserModel extends UserGroupsModel {

    private String className;
    private String code;
    /**
     * Stored as AuDate, while utilDate holds a java.util.Date; the two are set independently and
     * are not kept in step here.
     */
    private AuDate date;
    /**
     * Unlike the superclass's own distributor type and channel ids, which start at -1, the fields
     * here start at 0 until set.
     */
    private int distributionChannelId;
    private String distributionChannelShortName;
    private String distributionChannelName;
    private String distributorName;
    private int distributorRegionId;
    private String distributorRegionName;
    private int distributorTypeId;
    private String distributorTypeName;
    private boolean fireOnChange;
    /**
     * getUserGroupsId uses the inherited name, not fullName or login, so setting these leaves the
     * group id lookup unchanged.
     */
    private String fullName;
    /**
     * Separate from the superclass's isActive. getIsActive and setIsActive use this field, while
     * the inherited getActive and setActive still use the parent's, so a value set through one
     * pair is not seen by the other.
     */
    private Boolean isActive;
    private String login;
    private int oidAsInt;
    private AuInteger positionNumber;
    /**
     * Stored apart from the node id passed to the constructor; nothing here ties the two together.
     */
    private int userId;
    private String userSapCode;
    private String userTypeName;
    private Date utilDate;

    public UserModel(int id) {
        super(id);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    /**
     * Overridden so that inherited code calling getDistributionChannelId sees this class's field
     * rather than the parent's hidden one.
     */
    @Override
    public int getDistributionChannelId() {
        return distributionChannelId;
    }

    @Override
    public void setDistributionChannelId(int distributionChannelId) {
        this.distributionChannelId = distributionChannelId;
    }

    public String getDistributionChannelShortName() {
        return distributionChannelShortName;
    }

    public void setDistributionChannelShortName(String distributionChannelShortName) {
        this.distributionChannelShortName = distributionChannelShortName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    @Override
    public int getDistributorRegionId() {
        return distributorRegionId;
    }

    @Override
    public void setDistributorRegionId(int distributorRegionId) {
        this.distributorRegionId = distributorRegionId;
    }

    /**
     * Same redirect as the channel id: parent code calling getDistributorTypeId or
     * setDistributorTypeId reaches this class's field.
     */
    @Override
    public int getDistributorTypeId() {
        return distributorTypeId;
    }

    @Override
    public void setDistributorTypeId(int distributorTypeId) {
        this.distributorTypeId = distributorTypeId;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserSapCode() {
        return userSapCode;
    }

    public void setUserSapCode(String userSapCode) {
        this.userSapCode = userSapCode;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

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
}
