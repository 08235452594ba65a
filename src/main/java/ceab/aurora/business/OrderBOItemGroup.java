/*
 * Keeps group-level totals of cases, cost, low cost, gross and net weight and pallets for a
 * product group whose elements are order items. Each total has several setters that turn String,
 * primitive, boxed or AuDouble input into the stored Au type. All of them end in one typed setter
 * that fires a change event. calculate() drives the flow: it makes every item recompute its own
 * totals with the item's change events muted, adds them up and writes the sums back through those
 * setters. The static accessors expose five of the totals to code that reads values through
 * ObjectAccessor.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class OrderBOItemGroup
    extends ProductGroup
{

  /*
   * Constructors
   */

  public OrderBOItemGroup(int id, String name)
  {
    // Wraps the int id in an OID so that both constructors reach the same superclass constructor.
    super(new OID(Integer.valueOf(id)), name);
  }

  public OrderBOItemGroup(OID id, String name)
  {
    super(id, name);
  }

  /*
   * Total cases
   */

  private AuInteger cases = new AuInteger(0);

  public void setTotalCases(String cases)
  {
    setTotalCases(new AuInteger(cases));
  }

  public void setTotalCases(int cases)
  {
    setTotalCases(new AuInteger(cases));
  }

  public void setTotalCases(Integer cases)
  {
    setTotalCases(new AuInteger(cases));
  }

  /**
   * Every other setTotalCases overload ends here, so this is the only place the field is assigned
   * and each call fires exactly one change event.
   */
  public void setTotalCases(AuInteger cases)
  {
    this.cases = cases;
    this.fireBOChanged();
  }

  public AuInteger getTotalCases()
  {
    return cases;
  }

  /*
   * Total cost
   */

  private AuMoney cost = new AuMoney(0.0);

  public void setTotalCost(String cost)
  {
    setTotalCost(new AuMoney(cost));
  }

  public void setTotalCost(double cost)
  {
    setTotalCost(new AuMoney(cost));
  }

  public void setTotalCost(Double cost)
  {
    setTotalCost(new AuMoney(cost));
  }

  public void setTotalCost(AuDouble cost)
  {
    setTotalCost(new AuMoney(cost));
  }

  /**
   * The AuDouble overload above also lands here after being wrapped in a new AuMoney, so cost is
   * always stored as AuMoney.
   */
  public void setTotalCost(AuMoney cost)
  {
    this.cost = cost;
    this.fireBOChanged();
  }

  public AuMoney getTotalCost()
  {
    return cost;
  }

  /*
   * Total low cost
   */

  private AuMoney lowCost = new AuMoney(0.0);

  public void setTotalLowCost(String cost)
  {
    setTotalLowCost(new AuMoney(cost));
  }

  public void setTotalLowCost(double cost)
  {
    setTotalLowCost(new AuMoney(cost));
  }

  public void setTotalLowCost(Double cost)
  {
    setTotalLowCost(new AuMoney(cost));
  }

  public void setTotalLowCost(AuDouble cost)
  {
    setTotalLowCost(new AuMoney(cost));
  }

  public void setTotalLowCost(AuMoney cost)
  {
    lowCost = cost;
    this.fireBOChanged();
  }

  public AuMoney getTotalLowCost()
  {
    return lowCost;
  }

  /*
   * Total weight brutto
   */

  private AuWeight weightBrutto = new AuWeight(0.0);

  public void setTotalWeightBrutto(String weightBrutto)
  {
    setTotalWeightBrutto(new AuWeight(weightBrutto));
  }

  public void setTotalWeightBrutto(double weightBrutto)
  {
    setTotalWeightBrutto(new AuWeight(weightBrutto));
  }

  public void setTotalWeightBrutto(Double weightBrutto)
  {
    setTotalWeightBrutto(new AuWeight(weightBrutto));
  }

  public void setTotalWeightBrutto(AuDouble weightBrutto)
  {
    setTotalWeightBrutto(new AuWeight(weightBrutto));
  }

  /**
   * Gross and net weight follow the same pattern: each overload builds an AuWeight and only the
   * typed setter stores it and notifies listeners.
   */
  public void setTotalWeightBrutto(AuWeight weightBrutto)
  {
    this.weightBrutto = weightBrutto;
    this.fireBOChanged();
  }

  public AuWeight getTotalWeightBrutto()
  {
    return weightBrutto;
  }

  /*
   * Total weight netto
   */

  private AuWeight weightNetto = new AuWeight(0.0);

  public void setTotalWeightNetto(String weightNetto)
  {
    setTotalWeightNetto(new AuWeight(weightNetto));
  }

  public void setTotalWeightNetto(double weightNetto)
  {
    setTotalWeightNetto(new AuWeight(weightNetto));
  }

  public void setTotalWeightNetto(Double weightNetto)
  {
    setTotalWeightNetto(new AuWeight(weightNetto));
  }

  public void setTotalWeightNetto(AuDouble weightNetto)
  {
    setTotalWeightNetto(new AuWeight(weightNetto));
  }

  public void setTotalWeightNetto(AuWeight weightNetto)
  {
    this.weightNetto = weightNetto;
    this.fireBOChanged();
  }

  public AuWeight getTotalWeightNetto()
  {
    return weightNetto;
  }

  /*
   * Total pallet
   */

  private AuDoubleCounter pallets = new AuDoubleCounter(0.0);

  public void setTotalPallet(String pallets)
  {
    setTotalPallet(new AuDoubleCounter(pallets));
  }

  public void setTotalPallet(double pallets)
  {
    setTotalPallet(new AuDoubleCounter(pallets));
  }

  public void setTotalPallet(Double pallets)
  {
    setTotalPallet(new AuDoubleCounter(pallets));
  }

  public void setTotalPallet(AuDouble pallets)
  {
    setTotalPallet(new AuDoubleCounter(pallets));
  }

  /**
   * Pallets are kept as an AuDoubleCounter, so fractional pallet totals such as 1.5 are stored,
   * unlike the integer case count.
   */
  public void setTotalPallet(AuDoubleCounter pallets)
  {
    this.pallets = pallets;
    this.fireBOChanged();
  }

  public AuDoubleCounter getTotalPallet()
  {
    return pallets;
  }

  /* Calculates the fields based on the total values of its items.
   * The fields are:
   * - total cases
   * - total cost
   * - total low cost
   * - total brutto weigh
   * - total netto weight
   * - total pallet
   */
  public void calculate()
  {
    // The sums start at zero, so an empty group ends with all six totals set to zero, and all six
    // change events still fire.
    int sumCases = 0;
    double sumCost = 0.0;
    double sumLowCost = 0.0;
    double sumWeightBrutto = 0.0;
    double sumWeightNetto = 0.0;
    double sumPallets = 0.0;

    OrderBOItem item;
    // Elements are read by index and cast to OrderBOItem; any other element type throws
    // ClassCastException here.
    for (int i = 0; i < size(); i++) {
      item = (OrderBOItem) this.get(i);
      // the change listening is turned off while the item's totals are calculated ...
      item.setFireOnChange(false);
      // Now all item's totals get calculated
      item.setTotalCases();
      // For OrderItem elements, setTotalCases, setTotalCost, setTotalWeightBrutto and
      // setTotalPallet are empty overrides. For those items only low cost and net weight are
      // recomputed, and the other four totals are summed as they stand.
      item.setTotalCost();
      item.setTotalLowCost();
      item.setTotalWeightBrutto();
      item.setTotalWeightNetto();
      item.setTotalPallet();
      // ... after all that's done the change listener can be turned on again
      item.setFireOnChange(true);
      // succeeding sum up the total value of the group
      sumCases += item.getTotalCases().intValue();
      // Cases are summed as ints and the rest as doubles. For example, items with 3 and 5 cases
      // costing 10.50 and 4.25 give group totals of 8 cases and 14.75.
      sumCost += item.getTotalCost().doubleValue();
      sumLowCost += item.getTotalLowCost().doubleValue();
      sumWeightBrutto += item.getTotalWeightBrutto().doubleValue();
      sumWeightNetto += item.getTotalWeightNetto().doubleValue();
      sumPallets += item.getTotalPallet().doubleValue();
    }

    // The weight sums are wrapped in AuWeight here, while the other sums go through the primitive
    // overloads, which do their own wrapping.
    AuWeight wb = new AuWeight(sumWeightBrutto);
    AuWeight wn = new AuWeight(sumWeightNetto);

    // put the calculated sum back into the group
    setTotalCases(sumCases);
    // Each of these setters fires its own change event, so listeners on the group get six
    // notifications. When a later event fires, the earlier totals are already updated.
    setTotalCost(sumCost);
    setTotalLowCost(sumLowCost);
    setTotalWeightBrutto(wb);
    setTotalWeightNetto(wn);
    setTotalPallet(sumPallets);
  }

  /*
   * Object Accessors
   */

  public static final ObjectAccessor TotalCost_OA = new ObjectAccessor()
  {
    // Casts the given object to OrderBOItemGroup, so any other type throws ClassCastException; it
    // returns the stored total field itself.
    public Object getValue(Object bo)
    {
      return ( (OrderBOItemGroup) bo).getTotalCost();
    }
  };

  public static final ObjectAccessor TotalLowCost_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ( (OrderBOItemGroup) bo).getTotalLowCost();
    }
  };

  public static final ObjectAccessor TotalCases_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ( (OrderBOItemGroup) bo).getTotalCases();
    }
  };

  public static final ObjectAccessor TotalWeightBrutto_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ( (OrderBOItemGroup) bo).getTotalWeightBrutto();
    }
  };

  public static final ObjectAccessor TotalWeightNetto_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ( (OrderBOItemGroup) bo).getTotalWeightNetto();
    }
  };

}
