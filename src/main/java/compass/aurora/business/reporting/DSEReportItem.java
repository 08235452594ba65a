/*
 * Holds product attributes inherited from Product together with a value type code and a list of
 * per-week amounts, each keyed by period and week number. Amounts are read with a code of the form
 * "P<period>W<week>" and updated through setWeekAmount, which reports whether anything changed.
 * writeExternal and readExternal store the base fields, then the type, the amount count and each
 * amount in turn. Static accessors expose the rep code, SAP code, name and value-type label as
 * column values.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * DSE report item where we ULTIMATELY store results
 */
public class DSEReportItem extends Product {

  /**
   * Type codes 0 to 4 pick the label in getValueType; TYPE_COUNT is one past the last code.
   */
  public static final int PLANNED_ARRIVAL = 0;
  public static final int TOTAL_DEMAND = 1;
  public static final int PROJECTED_ON_HAND = 2;
  public static final int CUST_INPUT = 3;
  public static final int SOCRAT = 4;
  public static final int TYPE_COUNT = 5;

  private int type;
  /**
   * setWeekAmount keeps at most one entry per period and week pair, while addWeekAmount appends
   * without any check.
   */
  private List<WeekAmount> weekAmounts = new ArrayList<WeekAmount>();

  private boolean blocked = false;

  /**
   * Leaves type at -1, so getValueType gives an empty label until setType is called.
   */
  public DSEReportItem() {
    super(OID.POSITIVE);
    type = -1;
  }

  public DSEReportItem(OID oid, int type) {
    super(oid);
    this.type = type;
  }

  /**
   * @return type, one of the type constants of this class, or -1 if not set
   */
  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public List<WeekAmount> getWeekAmounts() {
    return weekAmounts;
  }

  public void addWeekAmount(WeekAmount weekAmount) {
    weekAmounts.add(weekAmount);
  }

  public String getValueType() {
    return getValueType(type);
  }

  public static String getValueType(int type) {
    switch (type) {
    case PLANNED_ARRIVAL:
      return "План Поставок"; // "Planned Arrival"
    case TOTAL_DEMAND:
      return "Прогноз Продаж"; // "Total Demand"
    case PROJECTED_ON_HAND:
      return "ЗС"; // "Projected On-Hand"
    case CUST_INPUT:
      return "Введено пользователем"; // "Entered by user"
    case SOCRAT:
      return "Принято системой"; // "Accepted by system"
    default:
      return "";
    }
  }

  /**
   * Copies each listed product attribute onto this item through the base-class setters.
   */
  public void repairProduct(Product product) {
    super.setCasePerLayer(product.getCasePerLayer());
    super.setCasePerPallet(product.getCasePerPallet());
    super.setLayerPerPallet(product.getLayerPerPallet());
    super.setPiecePerCase(product.getPiecePerCase());
    super.setPalletWeight(product.getPalletWeight());
    super.setShowboxPerCase(product.getShowboxPerCase());
    super.setStartDate(product.getStartDate());
    super.setFinishDate(product.getFinishDate());
    super.setName(product.getName());
    super.setInternationalName(product.getInternationalName());
    super.setNationalName(product.getNationalName());
    super.setRepItemCode(product.getRepItemCode());
    super.setSapCode(product.getSapCode());
    super.setGroupId(product.getGroupId());
    super.setWeightBrutto(product.getWeightBrutto());
    super.setWeightNetto(product.getWeightNetto());
    super.setDivisionId(product.getDivisionId());
    super.setIsActive(product.isActive());
  }

  /**
   * Builds a code from each stored amount and compares it case-insensitively, so "p3w12" finds
   * period 3 week 12. Returns the first match's count, or a new zero when nothing matches;
   * weekCode must not be null.
   */
  public AuDouble getWeekAmount(String weekCode) {
    for (WeekAmount weekAmount : weekAmounts) {
      // Numbers are joined without padding, so "P3W05" does not match week 5.
      String code = "P" + weekAmount.getPeriodNumber() + "W" + weekAmount.getWeekNumber();
      if (weekCode.equalsIgnoreCase(code)) {
        return weekAmount.getCount();
      }
    }
    return new AuDouble(0d);
  }

  /**
   * Returns true only when the list changed. Example: if P2W4 already holds 5, a new 5 gives false
   * and a new 7 updates the entry and gives true.
   */
  public boolean setWeekAmount(WeekAmount newAmount) {
    for (WeekAmount weekAmount : weekAmounts) {
      if (weekAmount.getWeekNumber() == newAmount.getWeekNumber() && weekAmount.getPeriodNumber() == newAmount.getPeriodNumber()) {
        if (!weekAmount.getCount().equals(newAmount.getCount())) {
          // Updates the existing entry in place, so the stored object stays the same.
          weekAmount.setCount(newAmount.getCount());
          return true;
        } else {
          return false;
        }
      }
    }

    // Zero amounts for new weeks are not stored; a missing week already reads as zero in
    // getWeekAmount.
    if (newAmount.getCount().doubleValue() != 0) {
      addWeekAmount(newAmount);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isEmpty() {
    // True when the list is empty or every count is zero.
    for (WeekAmount weekAmount : weekAmounts) {
      if (weekAmount.getCount().doubleValue() != 0) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public boolean isBlocked() {
    return blocked;
  }
  
  @Override
  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // readExternal reads in exactly this order, so the two methods must change together.
    super.writeExternal(out);
    out.writeInt(type);
    int weekCount = weekAmounts.size();
    out.writeInt(weekCount);
    for (WeekAmount weekAmount : weekAmounts) {
      weekAmount.writeExternal(out);
    }

  }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
    type = in.readInt();
    int weekCount = in.readInt();

    // Replaces the list, dropping any amounts held before reading.
    weekAmounts = new ArrayList<WeekAmount>(weekCount);
    for (int i = 0; i < weekCount; i++) {
      WeekAmount amount = new WeekAmount();
      amount.readExternal(in);
      weekAmounts.add(amount);
    }
  }

  /**
   * These accessors cast their argument, so passing anything but a DSEReportItem throws
   * ClassCastException.
   */
  public static final ObjectAccessor ProductRepCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportItem) bo).getRepItemCode();
    }
  };

  public static final ObjectAccessor ProductSapCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportItem) bo).getSapCode();
    }
  };

  public static final ObjectAccessor ProductName_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportItem) bo).getName();
    }
  };

  public static final ObjectAccessor ValueType_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportItem) bo).getValueType();
    }
  };

}
