/*
 * A report row that is a Product carrying a value type code (0 to 4), a list of per-week amounts
 * and a local blocked flag. Week amounts are looked up by a "P<period>W<week>" code, upserted by
 * setWeekAmount (which reports whether anything changed), and tested together by isEmpty. The
 * writeExternal and readExternal methods append the type and week list after the superclass
 * fields, in one shared order. The static accessors expose columns of the row for display.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class DSEReportItem extends Product {
    /**
     * Value kinds; getValueType maps each code to its display label, and TYPE_COUNT is how many
     * kinds there are.
     */
    public static final int PLANNED_ARRIVAL = 0;
    public static final int TOTAL_DEMAND = 1;
    public static final int PROJECTED_ON_HAND = 2;
    public static final int CUST_INPUT = 3;
    public static final int SOCRAT = 4;

    public static final int TYPE_COUNT = 5;

    /**
     * Holds -1 after the no-argument constructor, meaning no kind is set; getValueType then yields
     * an empty label.
     */
    private int type;

    private List<WeekAmount> weekAmounts = new ArrayList<>();

    private boolean blocked = false;

    public DSEReportItem() {
        super(OID.POSITIVE);
        type = -1;
    }

    public DSEReportItem(OID oid, int type) {
        super(oid);
        this.type = type;
    }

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

    /**
     * Any code outside 0 to 4, including the unset -1, falls through the switch to an empty
     * string.
     */
    public static String getValueType(int type) {
        switch (type) {
            case PLANNED_ARRIVAL:
                return "План Поставок";
            case TOTAL_DEMAND:
                return "Прогноз Продаж";
            case PROJECTED_ON_HAND:
                return "ЗС";
            case CUST_INPUT:
                return "Введено пользователем";
            case SOCRAT:
                return "Принято системой";
        }
        return "";
    }

    /**
     * Copies packing, weight, dates, names, codes, group, division and active flag from prod onto
     * this item's Product fields; type, week amounts and blocked are left unchanged.
     */
    public void repairProduct(Product prod) {

        super.setCasePerLayer(prod.getCasePerLayer());
        super.setCasePerPallet(prod.getCasePerPallet());
        super.setLayerPerPallet(prod.getLayerPerPallet());
        super.setPiecePerCase(prod.getPiecePerCase());
        super.setPalletWeight(prod.getPalletWeight());
        super.setShowboxPerCase(prod.getShowboxPerCase());
        super.setStartDate(prod.getStartDate());
        super.setFinishDate(prod.getFinishDate());
        super.setName(prod.getName());
        super.setInternationalName(prod.getInternationalName());
        super.setNationalName(prod.getNationalName());
        super.setRepItemCode(prod.getRepItemCode());
        super.setSapCode(prod.getSapCode());
        super.setGroupId(prod.getGroupId());
        super.setWeightBrutto(prod.getWeightBrutto());
        super.setWeightNetto(prod.getWeightNetto());
        super.setDivisionId(prod.getDivisionId());
        super.setIsActive(prod.isActive());
    }

    // Week codes have the form "P<period>W<week>", compared case-insensitively
    public AuDouble getWeekAmount(String weekCode) {
        // Linear scan where the first match wins; period 3, week 12 builds "P3W12", which also
        // matches "p3w12". A missing week returns a new zero, so absent and zero weeks read alike.
        for (WeekAmount amount : weekAmounts) {
            String code = "P" + amount.getPeriodNumber() + "W" + amount.getWeekNumber();
            if (weekCode.equalsIgnoreCase(code))
                return amount.getCount();
        }
        return new AuDouble(0.0);
    }

    /**
     * Upsert keyed on week and period numbers that returns true only when stored state changed. A
     * match with a different count is updated in place and the value object itself is not kept,
     * while an equal count returns false. With no match, a nonzero value object is appended and a
     * zero one is dropped.
     */
    public boolean setWeekAmount(WeekAmount value) {
        for (WeekAmount amount : weekAmounts) {
            if (amount.getWeekNumber() == value.getWeekNumber() && amount.getPeriodNumber() == value
                    .getPeriodNumber()) {
                if (!amount.getCount().equals(value.getCount())) {
                    amount.setCount(value.getCount());
                    return true;
                } else {
                    return false;
                }

            }

        }
        if (value.getCount().doubleValue() != 0) {
            addWeekAmount(value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isEmpty() {
        // True when no week has a nonzero count, and also for an empty list.
        for (WeekAmount amount : weekAmounts) {
            if (amount.getCount().doubleValue() != 0)
                return false;
        }
        return true;
    }

    @Override
    public boolean isBlocked() {
        // Not written by writeExternal, so a deserialized item keeps the value it already had.
        return blocked;
    }

    @Override
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes the superclass fields, then type, then the week count, then each amount;
        // readExternal must read in exactly this order.
        super.writeExternal(out);
        out.writeInt(type);
        int weekCount = weekAmounts.size();
        out.writeInt(weekCount);
        for (WeekAmount amount : weekAmounts) {
            amount.writeExternal(out);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        type = in.readInt();
        int weekCount = in.readInt();
        // Replaces the list with a new one, so a list obtained earlier from getWeekAmounts no
        // longer reflects this item.
        weekAmounts = new ArrayList<>(weekCount);
        WeekAmount amount;
        for (int i = 0; i < weekCount; i++) {
            amount = new WeekAmount();
            amount.readExternal(in);
            weekAmounts.add(amount);
        }
    }

    // ============================= Accessors =============================

    public static final ObjectAccessor ProductRepCode_OA = new ObjectAccessor() {
        // Like the other accessors here, it casts bo to DSEReportItem, so any other object throws
        // ClassCastException.
        @Override
        public Object getValue(Object bo) {
            return ((DSEReportItem) bo).getRepItemCode();
        }
    };

    public static final ObjectAccessor ProductSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportItem) bo).getSapCode();
        }
    };

    public static final ObjectAccessor ProductName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportItem) bo).getName();
        }
    };

    public static final ObjectAccessor ValueType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            // Gives the label for this row's kind, or an empty string when the type is unset.
            return ((DSEReportItem) bo).getValueType();
        }
    };
}
