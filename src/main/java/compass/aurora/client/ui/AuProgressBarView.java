/*
 * Progress bar that shows a value against a constraint, paints the percentage as its string and
 * turns red when the value goes past the constraint. setMaximum sets both the bar's maximum and
 * the constraint. setCurrent then derives the percentage text, the error colour and the bar
 * position from that constraint. The text is only stored until refresh copies it into the painted
 * string and the tool tip.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuPercent;

import java.awt.Color;

import javax.swing.JProgressBar;

/**
 * Класс, отражающий состояние (уровень заполнения) в ходе
 * каких-либо работ над определенным объем
 */
public class AuProgressBarView
    extends JProgressBar
    implements View {

  public static final boolean PAINTED = true;

  private BusinessObject businessObject;
  /**
   * Foreground captured at construction, restored whenever the error state clears.
   */
  private final Color color;
  private final Color errorColor = Color.red;
  private Number constraintValue;
  private String name;
  private String text;

  public AuProgressBarView() {
    super();
    color = getForeground();
    setMinimum(0);

  }

  public AuProgressBarView(BusinessObject bo, TableModelDescriptor descriptor) {
    super();
    color = getForeground();
    setBusinessObject(bo);
    setMinimum(0);
  }

  public void setBusinessObject(BusinessObject bo) {
    businessObject = bo;
  }

  public BusinessObject getBusinessObject() {
    return businessObject;
  }

  public void setMaximum(Number maximumValue) {
    setMaximum(maximumValue.intValue());
    setConstraint(maximumValue);
  }

  public void setMinimum(Number minimumValue) {
    setMinimum(minimumValue.intValue());
  }

  /**
   * Example: with constraint 200 and value 250 the text is built from 125 percent, the foreground
   * turns red, and the bar's model clamps the value 250 to its maximum of 200.
   */
  public void setCurrent(Number value) {
    setText(prepareText(value));
    setError(value.doubleValue() > constraintValue.doubleValue());
    setValue(value.intValue());
  }

  public void setError(boolean error) {
    setForeground(error ? errorColor : color);
  }

  public void setConstraint(Number constraintValue) {
    this.constraintValue = constraintValue;
  }

  /**
   * A zero constraint yields a single space, which refresh treats as non-empty and paints as a
   * blank string.
   */
  protected String prepareText(Number value) {

    if (0.0 == constraintValue.doubleValue()) {
      // Предотвращаем ошибку "деление на ноль"
      return " ";
    }

    AuPercent percents = new AuPercent(100.0 * value.doubleValue() /
                                       constraintValue.doubleValue());

    return percents + " %";
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /**
   * Stored text reaches the bar only here; empty or null text hides the string, while the border
   * is painted either way.
   */
  public void refresh() {
    if (null == text || text.equals("")) {
      setStringPainted(false);
    }
    else {
      // Задать так, что бы отображалась информация о проценте
      // выполнения задачи
      setToolTipText(text);
      setString(text);
      setStringPainted(PAINTED);
    }
    setBorderPainted(PAINTED);
  }

  public void updateBO() throws Exception {
  }

  public boolean checkControls() throws Exception {
    // Проверки нет!
    return true;
  }
}
