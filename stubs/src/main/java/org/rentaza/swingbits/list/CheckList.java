/*
 * Stand-in for org.rentaza.swingbits.list.CheckList of the patched swingbits fork (no artifact
 * serves it; the CheckList of org.oxbow:swingbits 1.3.0 is no JList and keeps no state across data
 * changes). A list of string values with a check box each and a leading "Select All" entry. The
 * checked state of every value ever shown is kept in getAllData(), so checks survive a new data
 * set (e.g. the result of another search).
 */
package org.rentaza.swingbits.list;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class CheckList extends JList<String> {

    private static final long serialVersionUID = 1L;

    public static final String SELECT_ALL = "Select All";

    private final DefaultListModel<String> listModel = new DefaultListModel<>();
    private final Map<String, Boolean> allData = new LinkedHashMap<>();
    private Function<String, String> viewConverter;

    public CheckList() {
        setModel(listModel);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellRenderer(new CheckListRenderer());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int index = locationToIndex(e.getPoint());
                if (index >= 0 && getCellBounds(index, index).contains(e.getPoint())) {
                    toggleIndex(index);
                }
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE && getSelectedIndex() >= 0) {
                    toggleIndex(getSelectedIndex());
                }
            }
        });
    }

    /**
     * Shows the given values; values checked before stay checked.
     */
    public void setData(Collection<String> data) {
        listModel.clear();
        listModel.addElement(SELECT_ALL);
        if (data != null) {
            for (String value : data) {
                listModel.addElement(value);
                allData.putIfAbsent(value, Boolean.FALSE);
            }
        }
    }

    /**
     * Every value shown so far with its checked state.
     */
    public Map<String, Boolean> getAllData() {
        return allData;
    }

    public boolean isChecked(String value) {
        if (SELECT_ALL.equals(value)) {
            return isAllChecked();
        }
        return Boolean.TRUE.equals(allData.get(value));
    }

    public void setChecked(String value, boolean checked) {
        if (SELECT_ALL.equals(value)) {
            for (int i = 1; i < listModel.size(); i++) {
                allData.put(listModel.get(i), checked);
            }
        } else {
            allData.put(value, checked);
        }
        repaint();
    }

    public void toggleIndex(int index) {
        String value = listModel.get(index);
        setChecked(value, !isChecked(value));
    }

    /**
     * The checked values; when every shown value is checked, only the "Select All" entry.
     */
    public Collection<String> getCheckedItems() {
        List<String> checked = new ArrayList<>();
        if (isAllChecked()) {
            checked.add(SELECT_ALL);
            return checked;
        }
        for (Map.Entry<String, Boolean> entry : allData.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                checked.add(entry.getKey());
            }
        }
        return checked;
    }

    private boolean isAllChecked() {
        if (listModel.size() < 2) {
            return false;
        }
        for (int i = 1; i < listModel.size(); i++) {
            if (!Boolean.TRUE.equals(allData.get(listModel.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts a value to the text shown for it; null shows the value itself.
     */
    public void setViewConverter(Function<String, String> viewConverter) {
        this.viewConverter = viewConverter;
        repaint();
    }

    public String toViewString(String value) {
        if (value == null || SELECT_ALL.equals(value) || viewConverter == null) {
            return value;
        }
        return viewConverter.apply(value);
    }
}
