/*
 * Offers a three-way choice of all records, records with an error, or records without one, as
 * radio buttons in a single group. Converts between that selection and ErrorStateEnum codes. Each
 * button reports clicks to the listener supplied by getFilterListener.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.employee.FilterPanel;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class ErrorFilterPanel extends FilterPanel{
    private final AbstractButton bAll = new JRadioButton(ErrorStateEnum.ALL.getName(), true);
    private final AbstractButton bWoError = new JRadioButton(ErrorStateEnum.WOERROR.getName());
    private final AbstractButton bError = new JRadioButton(ErrorStateEnum.ERROR.getName());
    private final String title;

    public ErrorFilterPanel(String title) {
        super();
        this.title = title;
        init();
    }

    private void init() {
        if (title != null) {
            setTitle(title);
        }
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        // The group allows at most one selected button; bAll starts selected.
        ButtonGroup bGroup = new ButtonGroup();
        bGroup.add(fixButtonUI(bAll));
        bGroup.add(fixButtonUI(bError));
        bGroup.add(fixButtonUI(bWoError));

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(bAll);
        add(bError);
        add(bWoError);
    }

    /**
     * Assumes the panel's border is a TitledBorder; any other border makes the cast throw
     * ClassCastException. init calls this only when a title was given.
     */
    @Override
    public void setTitle(String title) {
        ((TitledBorder) getBorder()).setTitle(title);
    }

    private AbstractButton fixButtonUI(AbstractButton button) {
        button.setBackground(AuColor.COLOR_BACK);
        button.setForeground(AuColor.COLOR_FORE);
        button.addActionListener(getFilterListener());
        return button;
    }

    /**
     * Returns 1 when bError is selected, 0 for bWoError, and otherwise -1, so the ALL code also
     * covers the case where nothing is selected.
     */
    public int getError() {
        synchronized (getTreeLock()) {
            if (bError.isSelected()) {
                return ErrorStateEnum.ERROR.getCode();
            } else
            if (bWoError.isSelected()) {
                return ErrorStateEnum.WOERROR.getCode();
            } else {
                return ErrorStateEnum.ALL.getCode();
            }
        }
    }

    /**
     * Selecting one button deselects the others through the group. A null argument throws
     * NullPointerException at the switch.
     */
    public void setError(ErrorStateEnum error) {
        synchronized (getTreeLock()) {
            switch (error) {
                case ERROR: {
                    bError.setSelected(true);
                    break;
                }
                case WOERROR: {
                    bWoError.setSelected(true);
                    break;
                }
                case ALL: {
                    bAll.setSelected(true);
                    break;
                }
                default:
            }
        }
    }
}
