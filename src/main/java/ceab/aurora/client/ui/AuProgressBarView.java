/*
 * A progress bar that shows a value as a percentage of a limit and turns red when the value passes
 * that limit. setMaximum sets both the bar's int maximum and the limit, and setCurrent reads that
 * limit, so one of them must be called first. Text given to setText is only stored, and refresh
 * pushes it onto the bar.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuPercent;

import java.awt.Color;

import javax.swing.JProgressBar;

public class AuProgressBarView extends JProgressBar
        implements View {
    /**
     * Used as true and negated as false when switching string and border painting.
     */
    public static final boolean PAINTED = true;

    private BusinessObject businessObject;

    /**
     * The foreground captured at construction, restored when setError(false) runs.
     */
    private Color color;
    private Color errorColor = Color.red;
    private Number constraintValue;
    private String name;
    private String text;

    public AuProgressBarView() {
        super();
        color = getForeground();
        setMinimum(0);
    }

    public AuProgressBarView(BusinessObject bo,
                             TableModelDescriptor descriptor) {
        super();
        color = getForeground();
        setBusinessObject(bo);
        setMinimum(0);
    }

    /**
     * @param bo бизнес-объект
     *           <p/>
     *           <p/>
     *           Устанавливает бизнес-объект
     */
    public void setBusinessObject(BusinessObject bo) {
        businessObject = bo;

    }

    public BusinessObject getBusinessObject() {
        return businessObject;
    }

    /**
     * The bar takes the value truncated to int, while the limit keeps full precision, so 99.9
     * gives a maximum of 99 and a limit of 99.9.
     */
    public void setMaximum(Number maximumValue) {
        super.setMaximum(maximumValue.intValue());
        setConstraint(maximumValue);
    }

    public void setMinimum(Number minimumValue) {
        super.setMinimum(minimumValue.intValue());
    }

    public void setCurrent(Number value) {

        String percentString = prepareText(value);
        setText(percentString);

        // Only a value strictly above the limit counts as an error; equal values keep the normal
        // colour.
        setError(value.doubleValue() > constraintValue.doubleValue());
        super.setValue(value.intValue());
    }

    public void setError(boolean error) {
        setForeground(error ? errorColor : color);
    }

    public void setConstraint(Number constraintValue) {
        this.constraintValue = constraintValue;
    }

    protected String prepareText(Number value) {
        // A zero limit gives a single space instead of dividing by zero.
        if (0 == constraintValue.doubleValue()) {
            return " ";
        }

        // For example, value 30 with limit 120 passes 25.0 to AuPercent, and its text gets " %"
        // appended.
        AuPercent percents =
                new AuPercent(100.0 * value.doubleValue() /
                        constraintValue.doubleValue());

        return percents.toString() + " %";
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


    /** Перегружаемый метод. Вызывается после выполнения метода setBusinessObject */
    public void refresh() {
        // Non-empty text becomes both the painted string and the tooltip; null or empty text stops
        // painting but leaves any earlier tooltip.
        if (null != text && !text.equals("")) {
            setToolTipText(text);
            setString(text);

            setStringPainted(PAINTED);
        } else {
            setStringPainted(!PAINTED);
        }
        // The border is painted in both cases.
        setBorderPainted(PAINTED);
    }

    /** Перегружаемый метод. Вызывается если есть контролы и выполнен метод setBusinessObject */
    public void updateBO() throws Exception {
    }

    /** Перегружаемый метод. Вызывается если есть контролы, которые можно проверять и выполнен метод setBusinessObject */
    public boolean checkControls() throws Exception {
        return true;
    }
}
