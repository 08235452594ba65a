/*
 * Holds a pricing block template: a repItemCode string with pallet, layer and case counts. It is
 * used when breaking prices down by layers and cases. The setters store values as given, so zero
 * or negative counts are not rejected.
 */
package ceab.aurora.business.block;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * <p>Title: BlockTemplate</p>
 * <p>Description: Шаблоны блоков цен, используемые при формирования разбивки по слоям и коробкам
 * </p>
 */

public class BlockTemplate extends SingleBusinessObject {
  private String repItemCode;
  /**
   * The counts are 0 until their setters are called.
   */
  private int pallets;
  private int layers;
  private int cases;

  public BlockTemplate(OID oid) {
    super(oid);
  }

  public String getRepItemCode() {
    return repItemCode;
  }

  public void setRepItemCode(String repItemCode) {
    this.repItemCode = repItemCode;
  }

  public int getPallets() {
    return pallets;
  }

  public void setPallets(int pallets) {
    this.pallets = pallets;
  }

  public int getLayers() {
    return layers;
  }

  public void setLayers(int layers) {
    this.layers = layers;
  }

  public int getCases() {
    return cases;
  }

  public void setCases(int cases) {
    this.cases = cases;
  }
}
