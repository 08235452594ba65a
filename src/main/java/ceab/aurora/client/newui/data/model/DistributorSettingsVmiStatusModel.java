/*
 * Carries one VmiStatus record as a DataModel with seven private fields, each exposed by a getter
 * and setter that store the value unchanged. The constructor only forwards a class id. It holds
 * both an AuDate and a java.util.Date, kept separately. DistributorSettingsVmiStatusModelList
 * accepts only instances of this class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsVmiStatusModel extends DataModel {

	/**
	 * The class id is passed to DataModel as given.
	 */
	public DistributorSettingsVmiStatusModel(int classId) {
		super(classId);
	}

	private String className;
	private AuDate date;
	/**
	 * Starts as false, and setting it only stores the flag.
	 */
	private boolean fireOnChange;
	private String name;
	/**
	 * Reads 0 until set, so 0 also stands for "not yet assigned".
	 */
	private int oidAsInt;
	private AuInteger positionNumber;
	/**
	 * Stored by reference, so a caller that mutates the passed Date also changes the stored value.
	 */
	private Date utilDate;
    
    public String getClassName () {
        return className;
    } 
    public void setClassName ( String className ) {
        this.className = className;
    }
    public AuDate getDate () {
        return date;
    } 
    public void setDate ( AuDate date ) {
        this.date = date;
    }
    public boolean getFireOnChange () {
        return fireOnChange;
    } 
    public void setFireOnChange ( boolean fireOnChange ) {
        this.fireOnChange = fireOnChange;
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
    public AuInteger getPositionNumber () {
        return positionNumber;
    } 
    public void setPositionNumber ( AuInteger positionNumber ) {
        this.positionNumber = positionNumber;
    }
    public Date getUtilDate () {
        return utilDate;
    } 
    public void setUtilDate ( Date utilDate ) {
        this.utilDate = utilDate;
    }

}
