/*
 * Carries one plant record as a DataModel: the constructor only forwards a class id to the base
 * type, and each private field is read and written through a matching getter and setter that store
 * the value as given, with no checks or conversion. Two date forms are kept side by side, an
 * AuDate and a java.util.Date, and setting one does not change the other.
 * DistributorSettingsPlantModelList accepts only instances of this class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsPlantModel extends DataModel {

	/**
	 * The class id goes to the DataModel constructor unchanged; this class keeps no copy of it.
	 */
	public DistributorSettingsPlantModel(int classId) {
		super(classId);
	}

	/**
	 * A Boolean object rather than a primitive, so it can hold null as well as true or false;
	 * getActive returns null until setActive is called, and unboxing that null into a boolean
	 * throws NullPointerException.
	 */
	private Boolean active;
	private String className;
	private AuDate date;
	/**
	 * A plain flag here: setFireOnChange only stores the value and fires nothing itself.
	 */
	private boolean fireOnChange;
	private String internationalName;
	private String name;
	private String nationalName;
	/**
	 * A primitive int that reads 0 until set, so an unset id cannot be told apart from a real 0.
	 */
	private int oidAsInt;
	private String plantCode;
	private AuInteger positionNumber;
	private String sapCode;
	/**
	 * The setter keeps the caller's Date object by reference, so changing that object later also
	 * changes what getUtilDate returns.
	 */
	private Date utilDate;
    
    public Boolean getActive () {
        return active;
    } 
    public void setActive ( Boolean active ) {
        this.active = active;
    }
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
    public String getInternationalName () {
        return internationalName;
    } 
    public void setInternationalName ( String internationalName ) {
        this.internationalName = internationalName;
    }
    public String getName () {
        return name;
    } 
    public void setName ( String name ) {
        this.name = name;
    }
    public String getNationalName () {
        return nationalName;
    } 
    public void setNationalName ( String nationalName ) {
        this.nationalName = nationalName;
    }
    public int getOidAsInt () {
        return oidAsInt;
    } 
    public void setOidAsInt ( int oidAsInt ) {
        this.oidAsInt = oidAsInt;
    }
    public String getPlantCode () {
        return plantCode;
    } 
    public void setPlantCode ( String plantCode ) {
        this.plantCode = plantCode;
    }
    public AuInteger getPositionNumber () {
        return positionNumber;
    } 
    public void setPositionNumber ( AuInteger positionNumber ) {
        this.positionNumber = positionNumber;
    }
    public String getSapCode () {
        return sapCode;
    } 
    public void setSapCode ( String sapCode ) {
        this.sapCode = sapCode;
    }
    public Date getUtilDate () {
        return utilDate;
    } 
    public void setUtilDate ( Date utilDate ) {
        this.utilDate = utilDate;
    }

}
