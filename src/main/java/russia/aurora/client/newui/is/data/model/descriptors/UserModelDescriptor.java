/*
 * Builds the user table from four columns in a fixed order: user type, region, full name and
 * login. The first two override only getValue, so their accessors define reads alone, while full
 * name and login also override setValue and write a String back to the row. Every accessor casts
 * its row to UserModel.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.is.data.model.UserModel;
import russia.aurora.client.service.Glossary;

/**
 * Описатель таблицы {@link UserModel}
 */
public class UserModelDescriptor extends TableModelDescriptor {

    public UserModelDescriptor(String name) {
        super(name);

        final AuTableColumn userTypeNameColumn = new AuTableColumn("Тип пользователя", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((UserModel) obj).getUserTypeName();
            }
        });
        addColumn(userTypeNameColumn);

        // The region header comes from Glossary.get with the key glossary.region and is looked up
        // once, when the descriptor is built; the other headers are fixed strings.
        final AuTableColumn distributorRegionNameColumn = new AuTableColumn(Glossary.get("glossary.region"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((UserModel) obj).getDistributorRegionName();
            }
        });
        addColumn(distributorRegionNameColumn);

        final AuTableColumn fullNameColumn = new AuTableColumn("Имя пользователя", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((UserModel) obj).getFullName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((UserModel) obj).setFullName((String) value);
            }
        });
        addColumn(fullNameColumn);

        final AuTableColumn loginColumn = new AuTableColumn("Логин", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((UserModel) obj).getLogin();
            }

            // An edited login is written back with a String cast, so a value of any other type
            // throws ClassCastException.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((UserModel) obj).setLogin((String) value);
            }

        });
        addColumn(loginColumn);
    }
}
