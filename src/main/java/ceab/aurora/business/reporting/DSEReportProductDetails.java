/*
 * A list of LabeledWeekAmount rows, at most one per type code when built through addWeekAmount,
 * describing one product for one distributor and address over a set of week codes. The
 * addWeekAmount overloads find a row by linear search on its type code and either merge into it or
 * append a new row. The list listens to its WeekAmount children and marks itself changed when any
 * child fires. Adding amounts does not register the listener, so
 * relinkItselfAsListener2ChildObjects has to run after rows are filled. The static accessors
 * expose distributor, address and product columns.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.List;

public class DSEReportProductDetails extends BusinessObjectList implements BOListener {
    /**
     * Each code is paired with the label that is passed with it to addWeekAmount when a row of
     * that kind is created.
     */
    public static final int HEADER_CODE = 0;
    public static final String HEADER_LABEL = "Изменение прогноза плана продаж";

    public static final int CUSTOMER_EVENT_CODE = 1;
    public static final String CUSTOMER_EVENT_LABEL = "Принято системой Compass";
    public static final int INPUT_CODE = 2;
    public static final String INPUT_LABEL = "Введено клиентом";

    public static final int TOTAL_DEMAND_CODE = 3;
    public static final String TOTAL_DEMAND_LABEL = "Прогноз продаж";
    public static final int ACTUAL_IN_TRANSIT_CODE = 4;
    public static final String ACTUAL_IN_TRANSIT_LABEL = "Товар в транзите";
    public static final int COMMITED_IN_TRANSIT_CODE = 5;
    public static final String COMMITED_IN_TRANSIT_LABEL = "Планируется к отгрузке";
    public static final int AGREED_SAFETY_STOCK_CODE = 6;
    public static final String AGREED_SAFETY_STOCK_LABEL = "Резервный запас";

    public static final int CLOSING_STOCK_EXCLUDE_PA_CODE = 7;
    public static final String CLOSING_STOCK_EXCLUDE_PA_LABEL = "Запас на конец недели (без учета плана продаж)";
    public static final int PLANNED_ARRIVALS_CODE = 8;
    public static final String PLANNED_ARRIVALS_LABEL = "План поставок товара";
    public static final int CLOSING_STOCK_INCLUDE_PA_CODE = 9;
    public static final String CLOSING_STOCK_INCLUDE_PA_LABEL = "Запас на конец недели (с учетом плана продаж)";

    private Distributor distributor;
    private Address address;
    private List<String> weekCodes = new ArrayList<>();

    private Product product;

    public DSEReportProductDetails() {
        // The no-argument constructor gives the list an OID of -1.
        super(new OID(Integer.valueOf(-1)));
    }

    public DSEReportProductDetails(OID id) {
        super(id);
    }

    /**
     * Creates and appends a row only when none has this code; an existing row keeps its original
     * label. The amount is added only if the row's contains does not already report it, so
     * repeated calls with an equal amount leave a single entry.
     */
    public void addWeekAmount(int amountType, String amountLabel, WeekAmount weekAmount) {
        LabeledWeekAmount amount = getAmount(amountType);
        if (amount == null) {
            amount = new LabeledWeekAmount();
            amount.setLabel(amountLabel);
            amount.setTypeCode(amountType);
            add(amount);
        }
        if (!amount.contains(weekAmount)) {
            amount.add(weekAmount);
        }
    }

    /**
     * With no row for the code, the given object itself becomes the row. Otherwise its amounts are
     * appended with addAll, which has no duplicate check, unlike the other overload.
     */
    public void addWeekAmount(LabeledWeekAmount weekAmount) {
        LabeledWeekAmount existingLabeledAmount = getAmount(weekAmount.getTypeCode());
        if (existingLabeledAmount == null) {
            add(weekAmount);
        } else
            existingLabeledAmount.addAll(weekAmount);
    }

    public LabeledWeekAmount getAmount(int typeCode) {
        // Returns the first row whose code matches, or null. Every element is cast to
        // LabeledWeekAmount, so an element of another type throws ClassCastException.
        for (Object aRowValues : this) {
            LabeledWeekAmount amount = (LabeledWeekAmount) aRowValues;
            if (amount.getTypeCode() == typeCode) {
                return amount;
            }
        }
        return null;
    }

    @Override
    public void boChanged(BOChangedEvent e) {
        // Any child event marks the whole list changed; the event's contents are not inspected.
        setChanged(true);
    }

    // Registers this list as listener on every contained week amount
    public void relinkItselfAsListener2ChildObjects() {
        // Walks every row and every cell, registering this list on each WeekAmount.
        for (Object aRowValues : this) {
            LabeledWeekAmount amount = (LabeledWeekAmount) aRowValues;
            for (Object aCellValues : amount) {
                WeekAmount weekAmount = (WeekAmount) aCellValues;
                weekAmount.addBOListener(this);
            }
        }
    }

    //    ============================= Accessors ============================

    public static final ObjectAccessor Stub_OA = new ObjectAccessor() {
        // Returns an empty string for any object, for columns that have no value of their own.
        public Object getValue(Object bo) {
            return "";
        }
    };

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddressName() {
        // Throws NullPointerException when no address is set, unlike the product getters, which
        // fall back to an empty string.
        return getAddress().getName();
    }

    public String getAddressNameSAP() {
        // The SAP code is prefixed only for a positive OID: SAP code "100", name "Main" and OID 5
        // give "100 - Main", while an OID of 0 or below gives "Main".
        if (getAddress().getOidAsInt() > 0) {
            return getAddress().getSapCode() + " - " + getAddress().getName();
        }
        return getAddress().getName();
    }

    public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getAddressName();
        }
    };

    public static final ObjectAccessor AddressNameSAP_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getAddressNameSAP();
        }
    };

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public String getDistributorName() {
        // This getter and the next two assume a distributor has been set and throw
        // NullPointerException otherwise.
        return getDistributor().getName();
    }

    public String getDistributorSapCode() {
        return getDistributor().getSapCode();
    }

    public String getDistributorCode() {
        return getDistributor().getDistributorCode();
    }

    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getDistributorName();
        }
    };

    public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getDistributorSapCode();
        }
    };

    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getDistributorCode();
        }
    };

    public List<String> getWeekCodes() {
        return weekCodes;
    }

    public void setWeekCodes(List<String> weekCodes) {
        // Stores the caller's list itself, and getWeekCodes hands back that same list, so changes
        // made on either side are visible to both.
        this.weekCodes = weekCodes;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getProductSapCode() {
        // A missing product yields an empty string instead of an exception.
        return product == null ? "" : product.getSapCode();
    }

    public String getProductName() {
        return product == null ? "" : product.getName();
    }

    public static final ObjectAccessor ProductRepItemCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            // Calls getProduct directly, so this accessor throws when no product is set, unlike
            // ProductSapCode_OA and ProductName_OA.
            return ((DSEReportProductDetails) bo).getProduct().getRepItemCode();
        }
    };

    public static final ObjectAccessor ProductSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getProductSapCode();
        }
    };

    public static final ObjectAccessor ProductName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getProductName();
        }
    };

    public static final ObjectAccessor ProductTitle_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DSEReportProductDetails) bo).getProductTitle();
        }
    };

    public String getProductTitle() {
        // Joins the SAP code and name with " - " only when the code is non-empty: "4711" and
        // "Juice" give "4711 - Juice", an empty code gives just "Juice", and no product gives "".
        StringBuilder res = new StringBuilder();
        res.append(getProductSapCode());
        if (!res.toString().equals(""))
            res.append(" - ");
        res.append(getProductName());
        return res.toString();
    }
}
