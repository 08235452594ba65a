/*
 * Checks the pallet, layer, case or piece count typed for an order item. The field code given to
 * the constructor chooses which check verify runs. Each check tests the sign and an upper limit,
 * then the item's remaining quota, and reports through the parent's message setters. The limits
 * start as fixed values and are rescaled from the item's packing whenever an InquiryItem is set.
 * verifyQuota converts all four quantities to cases, using the new value for one field and the
 * item's stored values for the rest.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.InquiryItem;
import compass.aurora.client.ui.CellVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * <p>Заголовок: Проверяльщик элементов InquiryItem</p>
 * <p>Описание: Проверяет корректность ввода данных для элемента заказа.</p>
 */
public class InquiryItemVerifier
    extends CellVerifier {

  /**
   * Field codes passed to the constructor. Any other code makes both verify methods return false
   * without setting a message.
   */
  public final static int VERIFY_PALLETS = 1;
  public final static int VERIFY_LAYERS = 2;
  public final static int VERIFY_CASES = 3;
  public final static int VERIFY_PIECES = 4;

  /**
   * Default limits, used until an InquiryItem is set. The three below MAX_PALLETS are overwritten
   * by recalculateLimits; MAX_PALLETS itself never changes.
   */
  private int MAX_PALLETS = 44;
  private int MAX_LAYERS = 99;
  private int MAX_CASES = 9999;
  private int MAX_PIECES = 999999;

  public InquiryItemVerifier(int verifyingField) {
    super(verifyingField);
  }


  @Override
public boolean verify(JComponent input) {
    if (getVerifyingField() == VERIFY_PALLETS) {
      return verifyPallets(input);
    }
    else if (getVerifyingField() == VERIFY_LAYERS) {
      return verifyLayers(input);
    }
    else if (getVerifyingField() == VERIFY_CASES) {
      return verifyCases(input);
    }
    else if (getVerifyingField() == VERIFY_PIECES) {
      return verifyPieces(input);
    }
    return false;
  }

  public boolean verify(Integer value) {
    if (getVerifyingField() == VERIFY_PALLETS) {
      return verifyPallets(value);
    }
    else if (getVerifyingField() == VERIFY_LAYERS) {
      return verifyLayers(value);
    }
    else if (getVerifyingField() == VERIFY_CASES) {
      return verifyCases(value);
    }
    else if (getVerifyingField() == VERIFY_PIECES) {
      return verifyPieces(value);
    }
    return false;
  }

  public boolean verifyPallets(JComponent input) {
    // The field text is parsed with new Integer. Empty or non-numeric text throws
    // NumberFormatException, which is not caught here.
    Integer value = new Integer(((JTextField) input).getText());
    return verifyPallets(value);
  }

  public boolean verifyLayers(JComponent input) {
    Integer value = new Integer(((JTextField) input).getText());
    return verifyLayers(value);
  }

  public boolean verifyCases(JComponent input) {
    Integer value = new Integer(((JTextField) input).getText());
    return verifyCases(value);
  }

  public boolean verifyPieces(JComponent input) {
    Integer value = new Integer(((JTextField) input).getText());
    return verifyPieces(value);
  }

  public boolean verifyPallets(Integer pallets) {
    boolean result = true;
    InquiryItem item = (InquiryItem) this.getItem();
    // The stored pallet count is zeroed first so that verifyQuota, which falls back to the stored
    // value when the new one is 0, does not count old pallets. The old value is restored only on
    // failure; on success the field stays 0.
    int oldPallets = item.getPallet();
    item.setPallet(0);
    if (pallets.intValue() < 0) {
      setErrorMessage("Введено отрицательное количество паллет.");
      result = false;
    }
    else if (pallets.intValue() > MAX_PALLETS) {
      setErrorMessage(
          "Количество паллет превышает максимально возможное: " + MAX_PALLETS);
      result = false;
    }

    // With &&, the quota check runs only when the range checks pass, so a range message is never
    // overwritten.
    result = result && verifyQuota(pallets.intValue(), 0, 0, 0);
    if (!result) {
      item.setPallet(oldPallets);
    }

    return result;
  }

  public boolean verifyLayers(Integer layers) {
    boolean result = true;
    InquiryItem item = (InquiryItem) this.getItem();
    int oldLayers = item.getLayer();
    item.setLayer(0);
    if (layers.intValue() < 0) {
      setErrorMessage("Введено отрицательное количество слоев.");
      result = false;
    }
    else if (layers.intValue() > MAX_LAYERS) {
      setErrorMessage(
          "Количество слоев превышает максимально возможное: " +
          MAX_LAYERS);
      result = false;
    }

    // With &=, the quota check still runs after a range failure, so its error message can replace
    // the range message.
    result &= verifyQuota(0, layers.intValue(), 0, 0);

    if (!result) {
      item.setLayer(oldLayers);
    }

    return result;
  }

  public boolean verifyCases(Integer cases) {
    boolean result = true;
    InquiryItem item = (InquiryItem) this.getItem();
    int oldcases = item.getCases();
    item.setCases(0);
    if (cases.intValue() < 0) {
      setErrorMessage("Введено отрицательное количество коробов.");
      result = false;
    }
    else if (cases.intValue() > MAX_CASES) {
      setErrorMessage(
          "Количество коробов превышает максимально возможное: " + MAX_CASES);
      result = false;
    }

    result &= verifyQuota(0, 0, cases.intValue(), 0);

    if (!result) {
      item.setCases(oldcases);
    }
    return result;
  }

  public boolean verifyPieces(Integer pieces) {
    // Unlike the other checks, this leaves the item's piece field untouched. An entry of 0 is
    // therefore checked together with the stored piece count.
    if (pieces.intValue() < 0) {
      setErrorMessage("Введено отрицательное количество штук.");
      return false;
    }
    else if (!(this.getItem() instanceof InquiryItem)) {
      setErrorMessage("Несоответсвие проверяемого типа.");
      return false;
    }
    else if (pieces.intValue() > MAX_PIECES) {
      setErrorMessage(
          "Количество штук превышает максимально возможное: " + MAX_PIECES);
      return false;
    }
    else if (pieces.intValue() % ((InquiryItem) this.getItem()).getPiecePerCase().
             intValue() != 0) {
      boolean isQuotaIsOk = verifyQuota(0, 0, 0 , pieces.intValue());
      if (isQuotaIsOk) {
        setWarningMessage("Количество штук не умещается в целое число коробов и будет округлено в меньшую сторону.");
      }
      return isQuotaIsOk;
    }
    else {
      // Old messages are cleared before the quota check, so only a quota error can remain.
      this.clearMessage();
      return verifyQuota(0, 0, 0, pieces.intValue());
    }
  }

  /**
   * setItem
   * @param item Object
   */
  @Override
  public void setItem(Object item) {
    super.setItem(item);
    // Limits follow each newly set item. If the new item is not an InquiryItem, the previous
    // limits stay in force.
    recalculateLimits();
  }

  /**
   * Пересчитывает максимальные значения по параметрам упаковки элемента
   */

  private void recalculateLimits() {
    if (getItem() == null || !(getItem() instanceof InquiryItem)) {
      return;
    }
    InquiryItem inquiryItem = (InquiryItem)this.getItem();
    // Every limit is scaled to 44 pallets. With 5 layers, 60 cases and 12 pieces per case on a
    // pallet, the limits become 220 layers, 2640 cases and 31680 pieces.
    MAX_LAYERS = inquiryItem.getLayerPerPallet().intValue()*MAX_PALLETS;
    MAX_CASES = inquiryItem.getCasePerPallet().intValue()*MAX_PALLETS;
    MAX_PIECES = inquiryItem.getCasePerPallet().intValue()*inquiryItem.getPiecePerCase().intValue()*MAX_PALLETS;
  }

  /**
   * @param addPallets int
   * @param addLayers int
   * @param addCases int
   * @param addPieces int
   * @return boolean Возвращает true, если заказанное количество не
   * превышает остаток квоты элемента
   */
  private boolean verifyQuota(int addPallets, int addLayers, int addCases, int addPieces) {
    InquiryItem inquiryItem = (InquiryItem)this.getItem();

    // Items without a quota pass any amount.
    if (!inquiryItem.isQuoted()) {
      return true;
    }
    int quotedCases = inquiryItem.getQuotaCases();
    // Only a negative quota is rejected outright. A zero quota passes when nothing is ordered and
    // fails at the comparison below for any positive amount.
    if (quotedCases < 0) {
      if (!inquiryItem.isQuotaOnRegion()) { // это не региональная квота
        setErrorMessage("<html>Вы <b>не</b> можете заказать этот продукт. Квота неположительна (<b>" +
                        quotedCases + "</b> кор.)</html>");
        return false;
      }
      else {
        setErrorMessage("<html>Лимит по региональной квоте выбран</html>");
        return false;
      }
    }

    // Example with 60 cases per pallet and 12 per layer: 2 new pallets give 120, 1 stored layer
    // gives 12, 5 stored cases give 5, and 30 stored pieces give 2 (at 12 per case, rounded down).
    // The total of 139 fails against a quota of 130.
    int newCasesFromPallets =
        (addPallets > 0 ? addPallets : inquiryItem.getPallet().intValue())*inquiryItem.getCasePerPallet().intValue();
    int newCasesFromLayers =
        (addLayers > 0 ? addLayers : inquiryItem.getLayer().intValue())*inquiryItem.getCasePerLayer().intValue();
    int newCases = addCases > 0 ? addCases : inquiryItem.getCases().intValue();
    int newCasesFromPieces =
        (addPieces > 0 ? addPieces : inquiryItem.getPiece().intValue())/inquiryItem.getPiecePerCase().intValue();

    int ordered = newCasesFromPallets + newCasesFromLayers + newCases + newCasesFromPieces;
    // An order that adds up to zero cases always passes, whatever the quota.
    if (ordered == 0) {
      return true;
    }
    if (ordered > quotedCases) {
      String quotaTypeExplanation = "";
      if (inquiryItem.isQuotaOnRegion()) {
        quotaTypeExplanation = "региональной";
      }
      setErrorMessage("<html>Заказанное количество продукции превышает остаток " +
                      quotaTypeExplanation + " квоты <b>" + quotedCases + "</b> кор.</html>");
      return false;
    }

    return true;
  }

}
