/*
 * Stand-in for the widget filter header of the renamed, patched fork of tablefilter-swing
 * (net.coderazzimod.filters), which no artifact serves: a filter header that tells one observer
 * about every change of a column filter.
 */
package net.coderazzimod.filters.gui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import net.coderazzi.filters.IFilterObserver;
import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzi.filters.gui.IFilterEditor;
import net.coderazzi.filters.gui.IFilterHeaderObserver;

public class WidgetTableFilterHeader extends TableFilterHeader {

    public WidgetTableFilterHeader(JTable table, AutoChoices autoChoices, final IFilterObserver observer) {
        super(table, autoChoices);
        addHeaderObserver(new IFilterHeaderObserver() {
            @Override
            public void tableFilterEditorCreated(net.coderazzi.filters.gui.TableFilterHeader header,
                                                 IFilterEditor editor, TableColumn tableColumn) {
            }

            @Override
            public void tableFilterEditorExcluded(net.coderazzi.filters.gui.TableFilterHeader header,
                                                  IFilterEditor editor, TableColumn tableColumn) {
            }

            @Override
            public void tableFilterUpdated(net.coderazzi.filters.gui.TableFilterHeader header,
                                           IFilterEditor editor, TableColumn tableColumn) {
                observer.filterUpdated(editor.getFilter());
            }
        });
    }
}
