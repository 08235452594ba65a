/*
 * Discards pending product-list edits on the active form. For each product recorded in the form's
 * changed-product map, it calls changeProductList with the stored integer wrapped as an OID. It
 * then empties the map, all under a single progress step.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Product;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.product.ChangeProductListForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Map;

public class CancelChangedProductList extends SimpleAction implements ThreadableAction {


  public CancelChangedProductList(String src) {
    super(src);
  }

  protected void doSomething(ActionEvent event) throws Exception {
    // Consumes the only progress step declared by createProgressStepList before any work is done.
    getNextProgressStep();
    ChangeProductListForm form = (ChangeProductListForm)
            application.getPaneContainer().getActivePane().getActiveForm();
    Map<Product, Integer> hash= form.getChangedProductHash();
    Iterator iter = hash.keySet().iterator();
    while (iter.hasNext()) {
      Product product = (Product) iter.next();
      form.changeProductList(new OID(hash.get(product)), product);
    }
    // Cleared only after the loop so the key iteration is not disturbed; a repeated cancel then
    // finds an empty map and does nothing.
    hash.clear();
  }

  public ProgressStepList createProgressStepList() {
    return new ProgressStepList("Обработка запроса");
  }
}
