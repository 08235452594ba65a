/*
 * Stand-in for the filter header of the renamed, patched fork of tablefilter-swing
 * (net.coderazzimod.filters), which no artifact serves. It is the served
 * net.coderazzi.filters.gui.TableFilterHeader plus the one call the project makes to its fork:
 * setPopupSelectionBackground, the background of the chosen item in a filter's choice list.
 */
package net.coderazzimod.filters.gui;

import java.awt.Color;

import javax.swing.JTable;

import net.coderazzi.filters.gui.AutoChoices;

public class TableFilterHeader extends net.coderazzi.filters.gui.TableFilterHeader {

    public TableFilterHeader(JTable table, AutoChoices autoChoices) {
        super(table, autoChoices);
    }

    /**
     * The served header paints the chosen item of a choice list with its selection background, so
     * the popup colour becomes that background.
     */
    public void setPopupSelectionBackground(Color color) {
        setSelectionBackground(color);
    }
}
