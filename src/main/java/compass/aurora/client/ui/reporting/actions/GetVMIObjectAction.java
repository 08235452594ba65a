/*
 * Base for reporting actions that prepare a distributor and an optional address and then switch to
 * a form. beforeDoing asks the subclass to build these objects, then passes their OIDs as form
 * parameters, and doSomething performs the switch. Both steps stop early when the subclass clears
 * done.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.actions.SwitchAction;

import java.awt.event.ActionEvent;

public abstract class GetVMIObjectAction extends SwitchAction {

  /**
   * Starts true; makeObjects may set it false to cancel both the form parameters and the switch.
   */
  protected boolean done = true;
  protected boolean checkAddress = true;
  protected Distributor distributor;
  protected Address address;

  public GetVMIObjectAction(String name) {
    super(name);
  }

  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    // Must run first so that distributor, address and done are set before they are read below.
    makeObjects();
    if (!done) {
      return;
    }
    // The distributor must be non-null whenever done stays true, or getOid fails here.
    getApplication().getPaneContainer().addFormParameter("DistributorId", getDistributor().getOid().toString());
    // The address is optional, and AddressId is added only when one was set.
    if (getAddress() != null) {
      getApplication().getPaneContainer().addFormParameter("AddressId", getAddress().getOid().toString());
    }
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    if (!done) {
      return;
    }
    switchIt();
  }

  protected abstract void makeObjects() throws Exception;

  public boolean isCheckAddress() {
    return checkAddress;
  }

  public void setCheckAddress(boolean checkAddress) {
    this.checkAddress = checkAddress;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public Distributor getDistributor() {
    return distributor;
  }

  public void setDistributor(Distributor distributor) {
    this.distributor = distributor;
  }
}
