/*
 * Describes a measure unit by a national name, an international name and a case-per-unit ratio,
 * and derives the whole number of units per case by rounding the reciprocal of that ratio. getName
 * prefers the national name and uses the international one only when the national name is null or
 * empty. MU_CASE is a shared instance for id 2, built when the class loads.
 */
package ceab.aurora.business.stock;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.math.BigDecimal;

public class MeasureUnit extends SingleBusinessObject {
	/**
	 * System ids of the measure units
	 */
	public static final int	CASE = 2; public static final int	PALLET = 3; public static final int	LAYER = 4;
	public static final int	SHOWBOX = 1;
	/**
	 * Reference measure unit with id = 2, national name "\u041a\u043e\u0440\u043e\u0431", international name "Case"
	 */
	public static final MeasureUnit MU_CASE = new MeasureUnit(new OID(2), "\u041a\u043e\u0440\u043e\u0431", "Case");

	private String nationalName = "";
	private String internationalName;
	/**
	 * Defaults to 1, so a unit made by the name-only or no-argument constructor counts as exactly
	 * one case.
	 */
	private double casePerUnit = 1;

	public MeasureUnit(OID oid, String name, double casePerUnit) {
		super(oid);
		setNationalName(name);
		this.casePerUnit = casePerUnit;
	}

	/**
	 * Leaves casePerUnit at its default of 1.
	 */
	public MeasureUnit(OID oid, String nationalName,
						String internationalName) {
		super(oid);
		setNationalName(nationalName);
		setInternationalName(internationalName);
	}

	public MeasureUnit() {
	}

	public double getCasePerUnit() {
		return casePerUnit;
	}

	/**
	 * Returns the number of units per case, or -1 if it cannot be determined
	 */
	public int getUnitPerCase() {
		// Both the id and the ratio must be positive, otherwise -1 is returned; for example,
		// casePerUnit 0.0833 gives 1/0.0833 = 12.0048, rounded to 12, and casePerUnit 0.5 gives 2.
		return ((getOid().toInt() > 0) && (getCasePerUnit() > 0) ? round(1 / getCasePerUnit()) : -1);
	}

	
	private int round(double v)
	{
		// new BigDecimal(double) keeps the exact binary value before rounding half up to zero
		// decimals, so 2.5 becomes 3. The final cast to int truncates the already whole result.
		BigDecimal bd=new BigDecimal(v);
		bd = bd.setScale(0,BigDecimal.ROUND_HALF_UP);
		return (int)bd.doubleValue();
	}
	
	public String getName() {
		// An empty national name counts as missing, so the international name is returned, and
		// that name may itself be null.
		if (getNationalName() != null && !getNationalName().equals(""))
			return getNationalName();
		else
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
