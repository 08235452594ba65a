/*
 * Collects per-week amounts for a product, distributor and address into rows, one
 * LabeledWeekAmount per type code, held as this list's own elements. addWeekAmount uses getAmount,
 * a linear scan, to find the row for a type code or to create it. The object listens to
 * business-object changes and marks itself changed on any event.
 * relinkItselfAsListener2ChildObjects registers it with every WeekAmount in every row. Static
 * accessors expose distributor, address and product fields as column values.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Product;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.List;

public class DSEReportProductDetails extends BusinessObjectList implements BOListener {

  /**
   * Each code pairs with the label after it. addWeekAmount with a label uses that label only when
   * it creates a new row for the code.
   */
  public final static int HEADER_CODE = 0;
  public final static String HEADER_LABEL = "Изменение прогноза плана продаж";
  public final static int CUSTOMER_EVENT_CODE = 1;
  public final static String CUSTOMER_EVENT_LABEL = "Принято системой Сократ";
  public final static int INPUT_CODE = 2;
  public final static String INPUT_LABEL = "Введено клиентом";
  public final static int TOTAL_DEMAND_CODE = 3;
  public final static String TOTAL_DEMAND_LABEL = "Прогноз продаж";
  public final static int ACTUAL_IN_TRANSIT_CODE = 4;
  public final static String ACTUAL_IN_TRANSIT_LABEL = "Товар в транзите";
  public final static int COMMITED_IN_TRANSIT_CODE = 5;
  public final static String COMMITED_IN_TRANSIT_LABEL = "Планируется к отгрузке";
  public final static int AGREED_SAFETY_STOCK_CODE = 6;
  public final static String AGREED_SAFETY_STOCK_LABEL = "Резервный запас";
  public final static int CLOSING_STOCK_EXCLUDE_PA_CODE = 7;
  public final static String CLOSING_STOCK_EXCLUDE_PA_LABEL = "Запас на конец недели (без учета плана продаж)";
  public final static int PLANNED_ARRIVALS_CODE = 8;
  public final static String PLANNED_ARRIVALS_LABEL = "План поставок товара";
  public final static int CLOSING_STOCK_INCLUDE_PA_CODE = 9;
  public final static String CLOSING_STOCK_INCLUDE_PA_LABEL = "Запас на конец недели (с учетом плана продаж)";

  private Distributor distributor;
  private Address address;
  private List<String> weekCodes = new ArrayList<String>();
  private Product product;

  public DSEReportProductDetails() {
    // Without an argument the object gets an OID of -1.
    super(new OID(Integer.valueOf(-1)));
  }

  public DSEReportProductDetails(OID oid) {
    super(oid);
  }

  /**
   * Creates and appends the row for this type on first use. A later call with another label for
   * the same code keeps the first label. An amount the row already contains, as judged by its
   * contains method, is skipped.
   */
  public void addWeekAmount(int type, String label, WeekAmount amount) {

    LabeledWeekAmount listAmount = getAmount(type);

    if (listAmount == null) {
      listAmount = new LabeledWeekAmount();
      listAmount.setLabel(label);
      listAmount.setTypeCode(type);
      add(listAmount);
    }

    if (!listAmount.contains(amount)) {
      listAmount.add(amount);
    }
  }
  
  /**
   * With no row for this type code, the passed row itself becomes an element. Otherwise its
   * amounts are merged into the existing row with addAll.
   */
  public void addWeekAmount(LabeledWeekAmount weekAmount) {

    LabeledWeekAmount listAmount = getAmount(weekAmount.getTypeCode());
    if (listAmount == null) {
      add(weekAmount);
    } else {
      listAmount.addAll(weekAmount);
    }
  }

  /**
   * Returns the first row with the code, or null. Every element is cast to LabeledWeekAmount, so
   * any other element type throws ClassCastException.
   */
  public LabeledWeekAmount getAmount(int code) {
    for (Object o : this) {
      LabeledWeekAmount amount = (LabeledWeekAmount) o;
      if (amount.getTypeCode() == code) {
        return amount;
      }
    }
    return null;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public Address getAddress() {
    return address;
  }

  /**
   * The address and distributor getters call through those objects, so each must be set before its
   * getter is used.
   */
  public String getAddressName() {
    return getAddress().getName();
  }

  public String getAddressNameSAP() {
    // Only an address with a positive OID gets the SAP code prefix, for example "123 - Name". Any
    // other address shows its name alone.
    if (getAddress().getOidAsInt() > 0) {
      return getAddress().getSapCode() + " - " + getAddress().getName();
    }
    return getAddress().getName();
  }

  public void setDistributor(Distributor distributor) {
    this.distributor = distributor;
  }

  public Distributor getDistributor() {
    return distributor;
  }

  public String getDistributorName() {
    return getDistributor().getName();
  }

  public String getDistributorSapCode() {
    return getDistributor().getSapCode();
  }

  public String getDistributorCode() {
    return getDistributor().getDistributorCode();
  }

  public List<String> getWeekCodes() {
    return weekCodes;
  }

  public void setWeekCodes(List<String> weekCodes) {
    this.weekCodes = weekCodes;
  }

  public Product getProduct() {
    return product;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  public String getProductSapCode() {
    // The product getters return an empty string when no product is set.
    return product == null ? "" : product.getSapCode();

  }

  public String getProductName() {
    return product == null ? "" : product.getName();
  }

  /**
   * Adds " - " only when the SAP code is not empty. For example, SAP code "42" and name "Tea" give
   * "42 - Tea", while an empty code gives just "Tea".
   */
  public String getProductTitle() {
    StringBuilder res = new StringBuilder();
    
    res.append (getProductSapCode());
    if (!res.toString().equals("")){
      res.append (" - ");
    }
    res.append (getProductName());
    
    return res.toString();
  }
  
  /**
   * Returns an empty string for any object, for columns that show no value.
   */
  public static final ObjectAccessor Stub_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return "";
    }
  };

  public static final ObjectAccessor ProductRepItemCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      // Reads the product directly, so a product must be set before this accessor is used.
      return ((DSEReportProductDetails) bo).getProduct().getRepItemCode();
    }
  };

  public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getDistributorSapCode();
    }
  };

  public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getDistributorCode();
    }
  };

  public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getDistributorName();
    }
  };

  public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getAddressName();
    }
  };

  public static final ObjectAccessor AddressNameSAP_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getAddressNameSAP();
    }
  };

  public static final ObjectAccessor ProductSapCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getProductSapCode();
    }
  };

  public static final ObjectAccessor ProductName_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getProductName();
    }
  };
  
  public static final ObjectAccessor ProductTitle_OA = new ObjectAccessor() {
    @Override
    public Object getValue(Object bo) {
      return ((DSEReportProductDetails) bo).getProductTitle();
    }
  };  

  @Override
  public void boChanged(BOChangedEvent e) {
    // Any change event from a registered WeekAmount marks the whole details object as changed.
    setChanged(true);
  }

  // for incoming cloned object it is needed
  // properly add BOListeners to all descendant objects
  public void relinkItselfAsListener2ChildObjects() {
    // Walks every row and every WeekAmount inside it and adds this object as a listener on each
    // one.
    for (Object o : this) {
      LabeledWeekAmount amount = (LabeledWeekAmount) o;
      for (Object anAmount : amount) {
        WeekAmount amount2 = (WeekAmount) anAmount;
        amount2.addBOListener(this);
      }
    }
  }

}
