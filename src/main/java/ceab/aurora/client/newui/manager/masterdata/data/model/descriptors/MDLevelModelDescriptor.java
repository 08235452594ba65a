/*
 * Defines a two-column table of MDLevelModel rows, mapping the level code and the level
 * description as String values through ObjectAccessor pairs.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.MDLevelModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class MDLevelModelDescriptor extends TableModelDescriptor{
    public MDLevelModelDescriptor(String descriptorName) {
        super(descriptorName);
        // The headers are literal strings rather than Glossary lookups. Both columns go in through
        // the one-argument addColumn with no renderer, unlike the other descriptors here.
        AuTableColumn column = new AuTableColumn("LevelCode", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDLevelModel) obj).getLevelCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDLevelModel) obj).setLevelCode((String) value);
            }
        });
        addColumn(column);
        // A non-String edit value fails the String cast in setValue, as in the code column above.
        column = new AuTableColumn("LevelDescription", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDLevelModel) obj).getLevelDescription();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDLevelModel) obj).setLevelDescription((String) value);
            }
        });
        addColumn(column);
    }    
}
