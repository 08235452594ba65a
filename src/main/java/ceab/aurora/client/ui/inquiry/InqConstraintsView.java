/*
 * Displays three inquiry limits (maximum pallets, weight limit and credit limit) as text in a
 * five-cell grid backed by an empty SingleBusinessObject. The constructor installs a fresh
 * descriptor and builds dummy columns from each value's toString text. Each setter stores its
 * value, rewrites the identifier and accessors of its column by fixed index, then refreshes.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.SingleBusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.awt.Dimension;

/**
 * Вью для ограничений заявки
 * 
 */
class InqConstraintsView extends AuGridView {
  private AuDoubleCounter pallet = null;
  private AuWeight weight = null;
  private AuMoney credit = null;

  /**
   * Ограничения заявки: максимум паллет, предельный вес и кредитный лимит
   */
  public InqConstraintsView(AuDoubleCounter pallet,AuWeight weight,AuMoney creditLimit) {
    this(pallet,weight,creditLimit, false);
  }

  public InqConstraintsView(AuDoubleCounter pallet, AuWeight weight, AuMoney creditLimit, boolean printable) {
    super(5, 1, printable);
    this.setBusinessObject(new SingleBusinessObject());
    this.pallet = pallet;
    this.weight = weight;
    this.credit = creditLimit;
    setLabelSize(150);
    this.setPreferredSize(new Dimension(280, this.getHeight()));
    // A new descriptor replaces whatever the base constructor set up, so init adds its columns to
    // an empty descriptor.
    descriptor = new TableModelDescriptor();
    init();
  }

  @Override
  public void init() {
    // Only pallet is tested; when it is null no columns are added, and the setters below expect
    // columns 1 to 3 to exist.
    if (null == pallet) {
      return;
    }
    // The blank first column shifts the values so pallet sits at index 1, weight at 2 and credit
    // at 3, the indices the setters use.
    getDescriptor().addDummyColumn("");
    getDescriptor().addDummyColumn("Максимум паллет", pallet.toString());
    getDescriptor().addDummyColumn("Предельный вес", weight.toString());
    getDescriptor().addDummyColumn("Кредитный лимит", credit.toString());
  }

  public void setCreditLimit(AuMoney creditLimit) {
    this.credit = creditLimit;
    AuTableColumn tc = (AuTableColumn) getDescriptor().getColumn(3);
    tc.setIdentifier(credit.toString());
    tc.setObjectAccessor(credit.toString());
    tc.setExtraObjectAccessor(credit.toString());
    refresh();
  }

  /**
   * The double, Double and AuDouble overloads wrap the value in an AuDoubleCounter and delegate,
   * so only the AuDoubleCounter version touches column 1.
   */
  public void setMaximumPallet(double pallet) {
    setMaximumPallet(new AuDoubleCounter(pallet));
  }

  public void setMaximumPallet(Double pallet) {
    setMaximumPallet(new AuDoubleCounter(pallet));
  }

  public void setMaximumPallet(AuDouble pallet) {
    setMaximumPallet(new AuDoubleCounter(pallet));
  }

  public void setMaximumPallet(AuDoubleCounter pallet) {
    this.pallet = pallet;
    AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(1);
    tableColumn.setIdentifier(pallet.toString());
    tableColumn.setObjectAccessor(pallet.toString());
    tableColumn.setExtraObjectAccessor(pallet.toString());
    refresh();
  }

  public AuDoubleCounter getMaximumPallet() {
    return this.pallet;
  }

  /**
   * As with pallets, each overload ends in the AuWeight version, which updates column 2.
   */
  public void setMaximumWeight(double weight) {
    setMaximumWeight(new AuWeight(weight));
  }

  public void setMaximumWeight(Double weight) {
    setMaximumWeight(new AuWeight(weight));
  }

  public void setMaximumWeight(AuDouble weight) {
    setMaximumWeight(new AuWeight(weight));
  }

  public void setMaximumWeight(AuWeight weight) {
    this.weight = weight;
    AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(2);
    tableColumn.setIdentifier(weight.toString());
    tableColumn.setObjectAccessor(weight.toString());
    tableColumn.setExtraObjectAccessor(weight.toString());
    refresh();
  }

  public AuWeight getMaximumWeight() {
    return this.weight;
  }

}
