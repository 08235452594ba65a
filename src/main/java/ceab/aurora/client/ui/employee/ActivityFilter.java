/*
 * A titled, horizontal group of three exclusive radio buttons for choosing active, inactive or
 * all, plus a static test that applies the choice to a Distributor. init styles the buttons,
 * connects them to the panel's filter listener and lays them out. The constructor then maps enum
 * values to buttons, so setActivity selects by value and getActivityCode reads the selection back.
 * Both accessors lock on the AWT tree lock.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuColor;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ActivityFilter extends FilterPanel {

    /**
     * Aliases of the enum values. NOTACTIVE corresponds to INACTIVE.
     */
    public static final ActivityTypeEnum ACTIVE = ActivityTypeEnum.ACTIVE;
    public static final ActivityTypeEnum NOTACTIVE = ActivityTypeEnum.INACTIVE;
    public static final ActivityTypeEnum BOTHACTIVE = ActivityTypeEnum.BOTHACTIVE;

    /**
     * "All" starts selected, so a new filter reports BOTHACTIVE.
     */
    private final AbstractButton bAnyActivity = new JRadioButton("Все", true);
    private final AbstractButton bActive = new JRadioButton("Активные");
    private final AbstractButton bNotActive = new JRadioButton("Не активные");
    private final Map<ActivityTypeEnum, AbstractButton> buttons = new EnumMap<ActivityTypeEnum, AbstractButton>(ActivityTypeEnum.class);

    private final String title;

    public ActivityFilter() {
        this(" Активность ");
    }

    public ActivityFilter(String title) {
        this.title = title;
        // init runs before the map is filled. It needs only the buttons, which the field
        // initializers have already created.
        init();
        buttons.put(ActivityTypeEnum.BOTHACTIVE, bAnyActivity);
        buttons.put(ActivityTypeEnum.ACTIVE, bActive);
        buttons.put(ActivityTypeEnum.INACTIVE, bNotActive);
    }

    /**
     * Active is checked first, then Inactive. Any other state, including no selection at all,
     * yields BOTHACTIVE.
     */
    public ActivityTypeEnum getActivityCode() {
        synchronized (getTreeLock()) {
            if (bActive.isSelected()) {
                return ACTIVE;
            } else if (bNotActive.isSelected()) {
                return NOTACTIVE;
            }
            return BOTHACTIVE;
        }
    }

    public void setActivity(ActivityTypeEnum code) {
        synchronized (getTreeLock()) {
            AbstractButton button = buttons.get(code);
            // A null or unmapped code selects Active, not All.
            if (button == null) bActive.setSelected(true);
            else button.setSelected(true);
        }
    }

    /**
     * Any code other than ACTIVE or NOTACTIVE, including null, accepts every distributor. Only
     * those two codes dereference the distributor.
     */
    public static boolean checkDistributor(Distributor distributor, ActivityTypeEnum code) {
        if(code == ACTIVE)
            return distributor.isActive();
        else if(code == NOTACTIVE)
            return !distributor.isActive();
        return true;
    }

    private AbstractButton fixButtonUI(AbstractButton button) {
        button.setBackground(AuColor.COLOR_BACK);
        button.setForeground(AuColor.COLOR_FORE);
        // Every click notifies the panel's shared filter listener.
        button.addActionListener(getFilterListener());
        return button;
    }

    private void init() {
        if (title != null) setTitle(title);
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        // The group keeps at most one button selected. Only the buttons keep a reference to it, so
        // no field is needed.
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
