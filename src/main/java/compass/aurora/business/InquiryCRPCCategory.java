package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuPercent;

/**
 * A category bounded by low and high levels, in pallets or kilograms, with a percent attached.
 */
public class InquiryCRPCCategory extends SingleBusinessObject
{
	/**
	 * These are the only codes getMeasureUnitName recognises. Any other measureUnit value gives
	 * the "неизвестен" label.
	 */
	public static final int PALET = 1; 
	public static final int WEIGHT = 2;

	private AuDouble lowLevel;
	private AuDouble highLevel;
	private int measureUnit;
	private AuPercent percent;
	private String categoryName;
	
	public InquiryCRPCCategory(OID oid) 
	{
		super(oid);
	}

	/**
	 * @return the lowLevel
	 */
	public AuDouble getLowLevel() {
		return lowLevel;
	}

	/**
	 * @param lowLevel the lowLevel to set
	 */
	public void setLowLevel(AuDouble lowLevel) {
		this.lowLevel = lowLevel;
	}

	/**
	 * @return the highLevel
	 */
	public AuDouble getHighLevel() {
		return highLevel;
	}

	/**
	 * @param highLevel the highLevel to set
	 */
	public void setHighLevel(AuDouble highLevel) {
		this.highLevel = highLevel;
	}

	/**
	 * @return the measureUnit
	 */
	public int getMeasureUnit() {
		return measureUnit;
	}

	/**
	 * @param measureUnit the measureUnit to set
	 */
	public void setMeasureUnit(int measureUnit) {
		this.measureUnit = measureUnit;
	}

	/**
	 * @return the percent
	 */
	public AuPercent getPercent() {
		return percent;
	}

	/**
	 * @param percent the percent to set
	 */
	public void setPercent(AuPercent percent) {
		this.percent = percent;
	}
	
	public void setLowLevel(double lowLevel)
	{
		setLowLevel(new AuDouble(lowLevel));
	}
	
	public void setHighLevel(double highLevel)
	{
		setHighLevel(new AuDouble(highLevel));
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	/**
	 * Returns a Russian display label for the unit, for the UI.
	 */
	public String getMeasureUnitName()
	{
		if (measureUnit == PALET) return "паллеты";
		if (measureUnit == WEIGHT) return "килограммы";
		return "неизвестен";
	}
	
	public static final ObjectAccessor CRPCPercent_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo) 
		{ 
			return ((InquiryCRPCCategory)bo).getPercent();
		}
	};
	
	


}
