/*
 * A horizontal strip of tab buttons. It keeps its own set of TabbedPaneButton children alongside
 * the Swing container, plus a map from group names to sets of tab names. add and remove accept
 * only TabbedPaneButton; other components are ignored, and add returns null for them. Button
 * lookups scan the set: getTabButton, findButton, containsTab and renameTab compare names ignoring
 * case, while remove(String), getTabForm and the group checks compare exactly. removeAll empties
 * every tab form's root panel, then clears the groups, the set and the container.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.widget.impl.GenericForm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TabsPanel extends JPanel {

    /**
     * A HashSet, so iteration order is not the on-screen order; when two buttons share a name,
     * which one a lookup finds is unspecified.
     */
    private final Set<TabbedPaneButton> tabButtons = new HashSet<>();
    /**
     * Holds names only, not buttons, so removing a tab leaves its name in any group.
     */
    private final Map<String, Set<String>> groups = new HashMap<>();

    private boolean groupingIsOn = true;

    public TabsPanel(Color background, Dimension preferredSize) {
        setBackground(background);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setPreferredSize(preferredSize);
    }

    @Override
    public Component add(Component comp) {
        // Any other component is silently dropped and null is returned instead of the component.
        if (comp instanceof TabbedPaneButton) {
            this.tabButtons.add((TabbedPaneButton) comp);
            return super.add(comp);
        }

        return null;
    }

    @Override
    public void remove(Component comp) {
        // Non-tab components are neither tracked nor removed from the container.
        if (comp instanceof TabbedPaneButton) {
            this.tabButtons.remove(comp);
            super.remove(comp);
        }
    }

    /**
     * Удаление вкладки по имени компонента без гарантии, что компонент далее будет полностью утилизирован :)
     * @param tabName - имя компонента
     */
    public void remove(String tabName) {
        // Removes the button from the set and from the Swing container.
        // Returning right after the removal avoids a ConcurrentModificationException.
        for (TabbedPaneButton b: tabButtons) {
            if (b.getName().equals(tabName)) {
                remove((Component) b);
                revalidate();
                repaint();
                return;
            }
        }
    }

    public void wireTabs(String groupName, String... tabNames) {
        // The group is created once; later calls merge into it, and duplicates collapse. For
        // example, wireTabs("g","A","B") followed by wireTabs("g","B","C") leaves g as {A,B,C}.
        groups.putIfAbsent(groupName, new HashSet<>());

        Set<String> groupSet = groups.get(groupName);

        groupSet.addAll(Arrays.asList(tabNames));
    }

    public boolean isAllTabsInGroup(String groupName, String... tabNames) {
        // The group must already exist: for an unknown name groups.get gives null and containsAll
        // throws NullPointerException.
        return groups.get(groupName).containsAll(Arrays.asList(tabNames));
    }

    /**
     * Возвращает форму по названию вкладки или null, если такой вкладки нет в списке
     * @param tabName название вкладки
     * @return форма вкладки
     */
    public GenericForm getTabForm(String tabName) {
        for (TabbedPaneButton b: tabButtons) {
            // Null buttons and null names are skipped, and the match is case-sensitive.
            if (b != null && b.getName() != null) {
                if (b.getName().equals(tabName)) return b.getForm();
            }
        }

        return null;
    }

    public boolean containsTab(String name) {
        // Case-insensitive: "Orders" and "orders" count as the same tab.
        return tabButtons.stream().anyMatch(b -> b.getName().equalsIgnoreCase(name));
    }

    public Set<String> getGroupsOfTab(String tabName) {
        Set<String> tabGroups = new HashSet<>();

        for (String groupName: groups.keySet()) {

            Set<String> groupTabs = groups.get(groupName);

            // Exact match, so an entry "Orders" is not found for "orders".
            if (groupTabs.contains(tabName)) tabGroups.add(groupName);
        }

        return tabGroups;
    }

    public void renameTab(String oldName, String newName) {
        // переименование вкладки
        for (TabbedPaneButton button: tabButtons) {
            if (button.getName().equalsIgnoreCase(oldName)) {
                button.setName(newName);

                break;
            }
        }

        // With grouping off only the label changes, and the groups keep the old name.
        if (!groupingIsOn) return;

        // "пробег" по коллекции групп. если в группе существует искомая вкладка, то: удалить эту вкладку и добавить новую
        groups.values()
                .stream()
                .filter(tabs -> tabs.stream().anyMatch(t -> t.equalsIgnoreCase(oldName)))
                .collect(Collectors.toList())
                .forEach(tabs -> {
                    // Removes every case variant of the old name, then adds the new name once. For
                    // example, {"Report","report","X"} renamed from "REPORT" to "Sum" becomes
                    // {"X","Sum"}.
                    tabs.removeIf(tab -> tab.equalsIgnoreCase(oldName));
                    tabs.add(newName);
                });
    }

    public TabbedPaneButton getTabButton(String name) {
        for (TabbedPaneButton button: tabButtons) {
            // Returns the first case-insensitive match in set order, or null.
            if (button.getName().equalsIgnoreCase(name)) return button;
        }

        return null;
    }

    public boolean isGroupingOn() {
        return groupingIsOn;
    }

    public void setGroupingOn(boolean groupingIsOn) {
        this.groupingIsOn = groupingIsOn;
    }

    public void replaceFormInTab(String originalTabName, GenericForm newForm) {
        var button = findButton(originalTabName);
        // An unknown name does nothing; otherwise the form is swapped and the tab is selected.
        if (button != null) button.replaceFormAndSelect(newForm);
    }

    private TabbedPaneButton findButton(String name) {
        try {
            // get() throws NoSuchElementException when nothing matches, and the catch turns that
            // into null.
            return tabButtons.stream()
                    .filter(button -> button.getName().equalsIgnoreCase(name))
                    .findFirst()
                    .get();
        } catch (NoSuchElementException notFound) {
            return null;
        }
    }

    @Override
    public void removeAll() {
        // Each form's root panel is emptied while the buttons are still tracked; after the clears,
        // the set no longer reaches them.
        tabButtons.forEach(b -> b.getForm().getRootPanel().removeAll());
        groups.clear();
        tabButtons.clear();

        super.removeAll();

        // Redraws the strip once it is empty.
        revalidate();
        repaint();
    }
}
