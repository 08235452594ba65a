/*
 * Holds one row of the users list, filled through plain getters and setters. Only the user type
 * code is converted: its setter takes an AuInteger and stores a nullable Integer taken from it, so
 * null stays null. The activity flag is a primitive that reads false until it is set, unlike the
 * nullable Boolean used by account models.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

/**
 * Row of the users list: a distributor user (or one of the fixed group rows with a negative id)
 * with its codes, names, region, type, e-mail, activity, division, distribution channel, contract
 * dates and user type code.
 */
public class UserModel extends DataModel {

    private String sapCode;
    private String nationalName;
    private String internationalName;
    private String region;
    private String userType;
    private String type;
    private String email;
    /**
     * A primitive boolean, so a row whose activity was never given shows as inactive.
     */
    private boolean active;
    private String division;
    private String distributionChannel;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Stored as an Integer even though the setter takes an AuInteger; null means no code was
     * given.
     */
    private Integer userTypeCode;

    public UserModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Can return null, so unboxing the result straight into an int throws NullPointerException for
     * a row without a code.
     */
    public Integer getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(AuInteger userTypeCode) {
        // The code checks for null before calling intValue. For example, an AuInteger holding 3 is
        // stored as 3, and a null argument clears the field to null.
        this.userTypeCode = userTypeCode == null ? null : userTypeCode.intValue();
    }
}
