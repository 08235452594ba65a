/*
 * Grid view of a distributor's code and name, with the distributor type added as a third column in
 * vertical mode.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Distributor;

import core.aurora.client.ui.AuTableColumn;

public class DistributorView extends AuGridView {
  private boolean vertical = false;

  public DistributorView() {
    this(false);
  }

  public DistributorView(boolean vertical) {
    // The sizes passed to AuGridView are 3 and 1 when vertical, and 1 and 2 otherwise.
    super(vertical ? 3 : 1, vertical ? 1 : 2);
    setLabelSize(90);
    this.vertical = vertical;
    // Only the vertical constructor creates a descriptor and calls init.
    if (this.vertical) {
      descriptor = new TableModelDescriptor();
      init();
    }
  }

  public void init() {
    descriptor.addColumn(new AuTableColumn("Код клиента", "DistributorCode",
                                           Distributor.DistributorCode_OA, 50),false);
    descriptor.addColumn(new AuTableColumn("Клиент", "Name", Distributor.Name_OA, 200),false);
    if (vertical) {
      descriptor.addColumn(new AuTableColumn("Тип", "DistributorTypeName",
                                             Distributor.DistributorTypeName_OA));
    }
  }

}
