/*
 * Radio-button filter panel for choosing active, inactive or all items, with a static test for
 * distributors. The three buttons share one ButtonGroup, so only one can be selected at a time,
 * and each one notifies the FilterPanel filter listener when clicked. getActivityCode reads the
 * selection, and setActivity sets it through the map from enum to button that the constructor
 * fills.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuColor;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ActivityFilter extends FilterPanel {

    public static final ActivityTypeEnum ACTIVE = ActivityTypeEnum.ACTIVE;
    public static final ActivityTypeEnum NOTACTIVE = ActivityTypeEnum.INACTIVE;
    public static final ActivityTypeEnum BOTHACTIVE = ActivityTypeEnum.BOTHACTIVE;

    /**
     * bAnyActivity starts selected, so a new filter reports BOTHACTIVE.
     */
    private final AbstractButton bAnyActivity = new JRadioButton("Все", true);
    private final AbstractButton bActive = new JRadioButton("Активные");
    private final AbstractButton bNotActive = new JRadioButton("Не активные");
    private final Map<ActivityTypeEnum, AbstractButton> buttons = new EnumMap<ActivityTypeEnum, AbstractButton>(ActivityTypeEnum.class);

    private final String title;

    public ActivityFilter() {
        this(" Активность ");
    }

    public ActivityFilter(final String title) {
        super();
        this.title = title;
        // init runs before the map is filled; it needs only the button fields, which the field
        // initializers have already created.
        init();
        buttons.put(ActivityTypeEnum.BOTHACTIVE, bAnyActivity);
        buttons.put(ActivityTypeEnum.ACTIVE, bActive);
        buttons.put(ActivityTypeEnum.INACTIVE, bNotActive);
    }

    /**
     * Reads under the AWT tree lock; when neither bActive nor bNotActive is selected, the result
     * is BOTHACTIVE.
     */
    public ActivityTypeEnum getActivityCode() {
        synchronized (getTreeLock()) {
            if (bActive.isSelected()) {
                return ACTIVE;
            } else {
                if (bNotActive.isSelected()) {
                    return NOTACTIVE;
                } else {
                    return BOTHACTIVE;
                }
            }
        }
    }

    public void setActivity(final ActivityTypeEnum code) {
        synchronized (getTreeLock()) {
            AbstractButton button = buttons.get(code);
            // A null code finds no button, so bActive is selected rather than the all-items
            // button.
            if (button == null) {
                bActive.setSelected(true);
            } else {
                button.setSelected(true);
            }
        }
    }

    /**
     * ACTIVE keeps active distributors and NOTACTIVE keeps inactive ones; any other code,
     * including null, accepts every distributor without reading it.
     */
    public static boolean checkDistributor(final Distributor distributor, final ActivityTypeEnum code) {
        if (code == ACTIVE) {
            return distributor.isActive();
        } else if (code == NOTACTIVE) {
            return !distributor.isActive();
        } else {
            return true;
        }
    }

    private AbstractButton fixButtonUI(final AbstractButton button) {
        button.setBackground(AuColor.COLOR_BACK);
        button.setForeground(AuColor.COLOR_FORE);
        button.addActionListener(super.getFilterListener());
        return button;
    }

    private void init() {
        // A null title skips setTitle, so the panel gets no title here.
        if (this.title != null) {
            setTitle(this.title);
        }
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        ButtonGroup bGroup = new ButtonGroup();

        bGroup.add(fixButtonUI(bAnyActivity));
        bGroup.add(fixButtonUI(bActive));
        bGroup.add(fixButtonUI(bNotActive));

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(bAnyActivity);
        add(bActive);
        add(bNotActive);
    }

}
