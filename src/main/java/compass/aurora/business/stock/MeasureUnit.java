/*
 * Describes a packaging unit (showbox, case, pallet or layer, given as int kind constants) with a
 * national name, an international name and a case-per-unit ratio. getUnitPerCase turns that ratio
 * into a whole number of units per case. getName shows the national name when one is set and
 * otherwise falls back to the international one.
 */
package compass.aurora.business.stock;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.math.BigDecimal;

public class MeasureUnit extends SingleBusinessObject
{
	/*
	 * measure unit kinds
	 */
	public static final int SHOWBOX = 1;   
	public static final int CASE = 2;  
	public static final int PALLET = 3; 
	public static final int LAYER = 4; 

    private String nationalName = ""; //Country specific name
    private String internationalName; //International name
    
    /**
     * Defaults to 1, so a unit built through the name-only constructors counts as exactly one
     * case.
     */
    private double casePerUnit = 1;  
	
	/**
	 * Shared case unit whose OID number is the CASE kind constant.
	 */
	public static final MeasureUnit MU_CASE = new MeasureUnit(new OID(CASE),"Короб","Case");
    
    public MeasureUnit(OID oid, String name, double casePerUnit){
        super(oid);
        setNationalName(name);
        this.casePerUnit = casePerUnit;
    }
    
    
    public MeasureUnit(OID oid, String nationalName, String internationalName) {
    	super(oid);
		setNationalName(nationalName);
		setInternationalName(internationalName);
	}

	public MeasureUnit() {
		super();
	}

	public double getCasePerUnit(){
    	return casePerUnit;
    }
    
    
    /**
     * Inverts the ratio and rounds half up: 0.25 gives 1/0.25 = 4, and 0.3 gives 3.33, which
     * rounds to 3. The result is -1 when the OID number or the ratio is not positive, and that
     * check also keeps a zero ratio out of the division.
     */
    public int getUnitPerCase(){
    	return getOid().toInt() > 0 && getCasePerUnit() > 0 ? round(1 / getCasePerUnit()) : -1;
    }
    
    
    /**
     * The BigDecimal is built from the exact binary double value before rounding to scale 0.
     */
    private int round (double d){
    	BigDecimal bd = new BigDecimal(d);
    	bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
    	return (int)bd.doubleValue();
    }
    
    /**
     * A null or empty national name falls through to the international name, which can itself be
     * null.
     */
    public String getName(){
    	
    	if(getNationalName() != null && !getNationalName().equals("")) return getNationalName();
    	return getInternationalName();
    }


	public String getInternationalName() {
		return internationalName;
	}


	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}


	public String getNationalName() {
		return nationalName;
	}


	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}


	public void setCasePerUnit(double casePerUnit) {
		this.casePerUnit = casePerUnit;
	}
}
