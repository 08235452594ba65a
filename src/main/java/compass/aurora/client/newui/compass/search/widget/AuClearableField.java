/*
 * Wraps one editable component in a panel, with a small clear button at its east edge. Clicking
 * the button runs beforeClearing, then clear(), then afterClearing. Both hooks do nothing here and
 * can be overridden. Subclasses supply getTextContent for whatever component they wrap.
 */
package compass.aurora.client.newui.compass.search.widget;

import compass.aurora.client.newui.UiUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jiconfont.icons.FontAwesome;

public abstract class AuClearableField extends JPanel implements IClearableField {

    public static final String TEXT_COMPONENT = "TEXT_COMPONENT";

    private final JComponent cleanableComponent;

    public AuClearableField(JComponent cleanableComponent) {
        this.cleanableComponent = cleanableComponent;
        // Removing the wrapped component's own border lets the panel and the button read as one
        // field.
        cleanableComponent.setBorder(new EmptyBorder(0, 0, 0, 0));
        JButton clear = makeCleanButton();
        clear.setBorder(new EmptyBorder(5, 0, 0, 0));
        clear.setContentAreaFilled(false);
        // The button does not take focus when clicked, so focus stays in the wrapped component.
        clear.setRequestFocusEnabled(false);
        clear.setForeground(UIManager.getColor("Icon.defaultColor"));

        setLayout(new BorderLayout());
        add(cleanableComponent, BorderLayout.CENTER);
        add(clear, BorderLayout.EAST);
    }

    private JButton makeCleanButton() {
        JButton btnClose = UiUtils.createButton("", UiUtils.createDefaultIcon(FontAwesome.TIMES
                , 12.0F
                , UIManager.getColor("Button.gray"))
                , UIManager.getColor("Grid.headerColor")
                , UIManager.getColor("Grid.headerColor")
                , UIManager.getColor("Grid.headerColor"));
        // setAction reconfigures the button from the action, which supplies the click handler, the
        // TIMES_CIRCLE icon and the Clear tooltip.
        btnClose.setAction(new ClearEditableField());
        return btnClose;
    }

    @Override
    public void beforeClearing() {
        //NOP
    }

    @Override
    public void afterClearing() {
        //NOP
    }

    public JComponent getEditableComponent() {
        return cleanableComponent;
    }

    public abstract String getTextContent();

    private class ClearEditableField extends AbstractAction {
        public ClearEditableField() {
            putValue(SMALL_ICON, UiUtils.createDefaultIcon(FontAwesome.TIMES_CIRCLE));
            putValue(SHORT_DESCRIPTION, "Clear");
        }

        @Override
        public void actionPerformed(ActionEvent actionevent) {
            // The hooks bracket the clear in this order, so subclasses can act both before and
            // after the field is emptied.
            beforeClearing();
            AuClearableField.this.clear();
            afterClearing();
        }
    }
}
