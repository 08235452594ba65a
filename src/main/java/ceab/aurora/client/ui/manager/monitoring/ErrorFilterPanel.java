/*
 * Lets the user filter by error flag with three mutually exclusive radio buttons: all, with error,
 * without error. The buttons share one ButtonGroup, and each one reports clicks to the listener
 * that FilterPanel supplies through getFilterListener. getError turns the current selection into
 * an ErrorStateEnum code, and setError selects the button for a given constant.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.employee.FilterPanel;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Панель фильтрации по признаку ошибки
 */
public class ErrorFilterPanel extends FilterPanel
{
    // флаг показа всех IDOC
    private final AbstractButton bAll =
            new JRadioButton(ErrorStateEnum.ALL.getName(), true);
    // без ошибки
    private final AbstractButton bWoError =
            new JRadioButton(ErrorStateEnum.WOERROR.getName());
    // флаг с ошибкой
    private final AbstractButton bError =
            new JRadioButton(ErrorStateEnum.ERROR.getName());
    
    // текст заголовка
    private final String title;

    
    /**
     * Конструктор
     * @param title текст заголовка
     */
    public ErrorFilterPanel(final String title) {
        super();
        this.title = title;
        init();
    }

    /**
     * Инициализация панели
     */
    private void init() {
        if(title != null) {
            setTitle(title);
        }
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        ButtonGroup bGroup = new ButtonGroup();
        // A ButtonGroup keeps at most one of the three buttons selected, so selecting one clears
        // the others. bAll starts selected, so the group begins with the ALL state.
        bGroup.add(fixButtonUI(bAll));
        bGroup.add(fixButtonUI(bError));
        bGroup.add(fixButtonUI(bWoError));
        
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        
        add(bAll);
        add(bError);
        add(bWoError);
    }
    
    @Override
    public void setTitle(final String title) {
        ((TitledBorder) getBorder()).setTitle(title);
    }

    /**
     * Стилизация кнопок
     * @param button кнопка
     * @return стилизованная кнопка
     */
    private AbstractButton fixButtonUI(final AbstractButton button) {
        button.setBackground(AuColor.COLOR_BACK);
        button.setForeground(AuColor.COLOR_FORE);
        button.addActionListener(getFilterListener());
        return button;
    }
    
    /**
     * Возвращает код признака ошибки
     * @return код признака
     */
    public int getError() {
        // ERROR is checked before WOERROR, and when neither is selected the result falls back to
        // ALL. So the result is always 1, 0 or -1, read while holding the AWT tree lock.
        synchronized(getTreeLock()) {
            if(bError.isSelected()) {
                return ErrorStateEnum.ERROR.getCode();
            }
            else if(bWoError.isSelected()) {
                return ErrorStateEnum.WOERROR.getCode();
            }
            return ErrorStateEnum.ALL.getCode();
        }
    }
    
    /**
     * Устанавливает признак ошибки
     * @param error признак
     */
    public void setError(final ErrorStateEnum error) {
        synchronized(getTreeLock()) {
            // A null argument makes the switch throw NullPointerException. The ButtonGroup
            // deselects whichever button was chosen before.
            switch(error) {
                case ERROR:
                    bError.setSelected(true);
                    break;
                case WOERROR:
                    bWoError.setSelected(true);
                    break;
                case ALL:
                    bAll.setSelected(true);
                    break;
            }
        }
    }
}
