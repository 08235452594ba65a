/*
 * Describes one CRPC category: a percent that applies when a pallet count or a weight lies between
 * a low and a high level. The measure unit field tells which quantity the bounds refer to, using
 * the PALET or WEIGHT constants. The double overloads of the level setters wrap their value in
 * AuDouble, and CRPCPercent_OA exposes the percent to generic code that sorts or reads lists.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuPercent;

/**
 * Категория CRPC: процент для диапазона количества паллет или веса.
 */
public class InquiryCRPCCategory extends SingleBusinessObject {

	public static final int PALET = 1;
	public static final int WEIGHT = 2;

	private AuDouble lowLevel;
	private AuDouble highLevel;
	/**
	 * Compared against PALET and WEIGHT; any other value, including the default 0, matches neither
	 * unit.
	 */
	private int measureUnit;
	private AuPercent percent;
	private String categoryName;

	public InquiryCRPCCategory(OID id)
	{
		super(id);
	}

	public AuDouble getLowLevel()
	{
		return lowLevel;
	}

	public void setLowLevel(AuDouble value)
	{
		lowLevel = value;
	}

	public AuDouble getHighLevel()
	{
		return highLevel;
	}

	public void setHighLevel(AuDouble value)
	{
		highLevel = value;
	}

	public int getMeasureUnit()
	{
		return measureUnit;
	}

	public void setMeasureUnit(int value)
	{
		measureUnit = value;
	}

	public AuPercent getPercent()
	{
		return percent;
	}

	public void setPercent(AuPercent value)
	{
		percent = value;
	}

	public void setLowLevel(double low)
	{
		// Delegates to the AuDouble setter, so setLowLevel(5.0) stores new AuDouble(5.0).
		setLowLevel(new AuDouble(low));
	}

	public void setHighLevel(double high)
	{
		setHighLevel(new AuDouble(high));
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getMeasureUnitName(){
		// Returns a Russian label for pallets or kilograms, and the label for "unknown" for any
		// other unit value such as 0.
		if(measureUnit == PALET){
			return "паллеты";
		}
		else if(measureUnit == WEIGHT){
			return "килограммы";
		}
		else{
			return "неизвестен";
		}
	}

	/**
	 * Used by InquiryCRPCList.resort as the sort key, so categories are ordered by their percent.
	 */
	public static final ObjectAccessor CRPCPercent_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((InquiryCRPCCategory) bo).getPercent();
		}
	};
    
}
