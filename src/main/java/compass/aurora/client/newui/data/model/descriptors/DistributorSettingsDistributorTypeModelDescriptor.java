/*
 * Exposes eight properties of DistributorSettingsDistributorTypeModel as table columns: ClassName,
 * Date, FireOnChange, Name, OidAsInt, PositionNumber, SapCode and UtilDate, in that order. Each
 * column pairs a getter with a setter that casts the incoming value to that property's type. An
 * editor must therefore return exactly String, AuDate, Boolean, Integer, AuInteger, String or
 * java.util.Date respectively. Captions are the bare property names, and no widths are given.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsDistributorTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsDistributorTypeModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsDistributorTypeModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Each accessor casts obj without checking, so the table must hold only
        // DistributorSettingsDistributorTypeModel rows.
        AuTableColumn classNameColumn = new AuTableColumn("ClassName", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getClassName();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setClassName((String) fieldValue);
            }
        });
        addColumn(classNameColumn);

        // This column uses the library's AuDate type, while UtilDate further down uses
        // java.util.Date, so the two date editors must return different types.
        AuTableColumn dateColumn = new AuTableColumn("Date", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getDate();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setDate((AuDate) fieldValue);
            }
        });
        addColumn(dateColumn);

        // The value is cast to the Boolean wrapper, so an editor returning text such as "true"
        // throws ClassCastException instead of being parsed.
        AuTableColumn fireOnChangeColumn = new AuTableColumn("FireOnChange", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getFireOnChange();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setFireOnChange((Boolean) fieldValue);
            }
        });
        addColumn(fireOnChangeColumn);

        AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getName();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setName((String) fieldValue);
            }
        });
        addColumn(nameColumn);

        // OidAsInt takes a plain Integer while PositionNumber below takes AuInteger, so the
        // editors of the two numeric columns may not return the same type.
        AuTableColumn oidAsIntColumn = new AuTableColumn("OidAsInt", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getOidAsInt();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setOidAsInt((Integer) fieldValue);
            }
        });
        addColumn(oidAsIntColumn);

        // The position number is passed through as an AuInteger without any range or ordering
        // check.
        AuTableColumn positionNumberColumn = new AuTableColumn("PositionNumber", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getPositionNumber();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setPositionNumber((AuInteger) fieldValue);
            }
        });
        addColumn(positionNumberColumn);

        // The SAP code is kept as a String, matching the address descriptors, which join a code
        // with a name as text.
        AuTableColumn sapCodeColumn = new AuTableColumn("SapCode", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getSapCode();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setSapCode((String) fieldValue);
            }
        });
        addColumn(sapCodeColumn);

        // UtilDate is typed as the JDK's java.util.Date, imported for this column, unlike the
        // AuDate used by the Date column.
        AuTableColumn utilDateColumn = new AuTableColumn("UtilDate", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorTypeModel) obj).getUtilDate();
            }

            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorTypeModel) obj).setUtilDate((Date) fieldValue);
            }
        });
        addColumn(utilDateColumn);

    }
}
