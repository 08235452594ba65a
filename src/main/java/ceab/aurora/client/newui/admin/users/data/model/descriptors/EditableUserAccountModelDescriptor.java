/*
 * Describes how a UserAccountModel is shown and edited as a form. The constructor registers one
 * column per account property, each pairing a caption with an ObjectAccessor that reads from the
 * account passed in and, where editable, writes back to it. The account fields (creation date,
 * login, password, name, e-mail, language, phone, comment) take 0 as the first putConstraints
 * argument. The password and access flags and their dates take 1. After construction, callers
 * switch columns' editability through the public setters at the end, which act on the column
 * references kept in fields; only the text columns' setters mark the model as changed.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Only the columns whose editability the setters change are kept in fields; every other column is
 * just a local of the constructor.
 */
public class EditableUserAccountModelDescriptor extends TableModelDescriptor {

    private AuGridObjectPair loginColumn;
    private AuGridObjectPair mustChangePasswordNextTimeLogInColumn;
    private boolean canChangePassword = false;
    /**
     * Updated by setMustChangePasswordNextTimeLogIn and also each time the must-change column's
     * getValue runs.
     */
    private boolean mustChangeNextTimeLogIn = false;
    private AuGridObjectPair setPasswordChangingDateColumn;
    private AuGridObjectPair passwordChangingDateColumn;
    private AuGridObjectPair deactivationDateColumn;

    /**
     * Public caption constants, with the same texts as the constants in
     * PasswordSettingsModelDescriptor.
     */
    public static final String CAN_CHANGE_COLUMN_NAME = "Пользователь может менять пароль";
    public static final String MUST_CHANGE_NEXT_TIME_LOG_IN_COLUMN_NAME = "Пароль должен быть изменен при следующем входе";
    public static final String SET_CHANGING_DATE_COLUMN_NAME = "Установить дату смены пароля";
    public static final String SET_DEACTIVATION_COLUMN_NAME = "Закрыть доступ пользователя в систему";


    public EditableUserAccountModelDescriptor(String descriptorName) throws Exception {
        super(descriptorName);

        // Creation date is display-only: its accessor has no setValue, it is added through the
        // one-argument addColumn, and it alone gets an explicit title width of 120.
        AuGridObjectPair creatingDateColumn = new AuGridObjectPair("Дата создания", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getCreatingDate();
            }
        });
        creatingDateColumn.putConstraints(0, 0, 1, 10, 40);
        creatingDateColumn.setTitleWidth(120);
        addColumn(creatingDateColumn);

        // Kept in a field because setEditable toggles this column and no other.
        loginColumn = new AuGridObjectPair("Логин*", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getLogin();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setLogin((String) value);
                // The qualified this reaches the enclosing descriptor from inside the anonymous
                // accessor, so each text edit calls the descriptor's setModelChanged(true).
                EditableUserAccountModelDescriptor.this.setModelChanged(true);
            }
        });
        loginColumn.putConstraints(0, 1, 1, 10, 40);
        addColumn(loginColumn, true);

        AuGridObjectPair passwordColumn = new AuGridObjectPair("Пароль*", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getPassword();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setPassword((String) value);
                EditableUserAccountModelDescriptor.this.setModelChanged(true);
            }
        });
        passwordColumn.putConstraints(0, 2, 1, 10, 40);
        passwordColumn.setEditableControlType(10);
        addColumn(passwordColumn, true);

        AuGridObjectPair fullNameColumn = new AuGridObjectPair("ФИО*", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getFullName();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setFullName((String) value);
                EditableUserAccountModelDescriptor.this.setModelChanged(true);
            }
        });
        fullNameColumn.putConstraints(0, 3, 1, 10, 40);
        addColumn(fullNameColumn, true);

        AuGridObjectPair emailColumn = new AuGridObjectPair("E-mail*", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getEmail();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setEmail((String) value);
                EditableUserAccountModelDescriptor.this.setModelChanged(true);
            }
        });
        emailColumn.putConstraints(0, 4, 1, 10, 40);
        addColumn(emailColumn, true);

        // The accessor only reads. The column instead carries popup metadata whose list comes from
        // the table descriptor that the factory creates for LANGUAGES_LIST_MODEL_DS, titled «Язык
        // учетной записи».
        AuGridObjectPair languageColumn = new AuGridObjectPair("Язык*", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getLanguage();
            }
        });
        languageColumn.putConstraints(0, 5, 1, 10, 40);
        languageColumn.setEditableControlType(3);
        AuItemSelection.ResultListActionData popupEngineData = new AuItemSelection.ResultListActionData(
                "", "", "",
                UsersModelDescriptorsFactory.createTableDescriptor("LANGUAGES_LIST_MODEL_DS"),
                "Язык учетной записи", 0);
        // Background selection is switched off for this popup before the metadata is attached to
        // the column.
        popupEngineData.setBackgroundSelection(false);
        languageColumn.setMetadata(popupEngineData);
        addColumn(languageColumn, true);

        AuGridObjectPair phoneColumn = new AuGridObjectPair("Телефон", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getPhone();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setPhone((String) value);
                EditableUserAccountModelDescriptor.this.setModelChanged(true);
            }
        });
        phoneColumn.putConstraints(0, 6, 1, 10, 40);
        addColumn(phoneColumn, true);

        AuGridObjectPair commentColumn = new AuGridObjectPair("Комментарий", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getComment();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setComment((String) value);
                EditableUserAccountModelDescriptor.this.setModelChanged(true);
            }
        });
        // Comment takes six constraint arguments, unlike the five used by the other account
        // fields, and scrolls as a multiline field.
        commentColumn.putConstraints(0, 7, 2, 3, 0, 0);
        commentColumn.setScrollMultilineField(true);
        addColumn(commentColumn, true);

        // The flag and date columns from here on write through their setters without calling
        // setModelChanged. A value of the wrong type fails the cast with ClassCastException.
        AuGridObjectPair canChangePasswordColumn = new AuGridObjectPair(CAN_CHANGE_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        return ((UserAccountModel) businessObject).getCanChangePassword();
                    }

                    @Override
                    public void setValue(Object businessObject, Object value) {
                        ((UserAccountModel) businessObject).setCanChangePassword((Boolean) value);
                    }
                });
        // Control type 4 is shared by all four boolean flag columns, and type 7 by both date
        // columns.
        canChangePasswordColumn.setEditableControlType(4);
        canChangePasswordColumn.putConstraints(1, 0);
        addColumn(canChangePasswordColumn, true);

        // Kept in a field so setCanChangePassword can toggle it. Like the two date columns below,
        // it is added with false.
        mustChangePasswordNextTimeLogInColumn = new AuGridObjectPair(MUST_CHANGE_NEXT_TIME_LOG_IN_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        // Each read copies the account's flag into the mustChangeNextTimeLogIn
                        // field, so the field holds the value of the last account read.
                        mustChangeNextTimeLogIn = ((UserAccountModel) businessObject)
                                .getMustChangePasswordWhenNextTimeLogIn();
                        return mustChangeNextTimeLogIn;
                    }

                    @Override
                    public void setValue(Object businessObject, Object value) {
                        ((UserAccountModel) businessObject).setMustChangePasswordWhenNextTimeLogIn((Boolean) value);
                    }
                });
        mustChangePasswordNextTimeLogInColumn.setEditableControlType(4);
        mustChangePasswordNextTimeLogInColumn.putConstraints(1, 1, 1, 210, 0);
        addColumn(mustChangePasswordNextTimeLogInColumn, false);

        // Галка "установить дату смены пароля".
        setPasswordChangingDateColumn = new AuGridObjectPair(SET_CHANGING_DATE_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        // The set-date checkbox is backed by the account's mustChangePassword
                        // flag; the date itself sits in the next column.
                        return ((UserAccountModel) businessObject).getMustChangePassword();
                    }

                    @Override
                    public void setValue(Object businessObject, Object value) {
                        ((UserAccountModel) businessObject).setMustChangePassword((Boolean) value);
                    }
                });
        setPasswordChangingDateColumn.setEditableControlType(4);
        setPasswordChangingDateColumn.putConstraints(1, 2);
        addColumn(setPasswordChangingDateColumn, true);

        passwordChangingDateColumn = new AuGridObjectPair("Дата смены пароля", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getNextPasswordChangingDate();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setNextPasswordChangingDate((AuDate) value);
            }
        });
        // Editability of this date column is controlled only through setPSWChangeDate.
        passwordChangingDateColumn.setEditableControlType(7);
        passwordChangingDateColumn.putConstraints(1, 3);
        addColumn(passwordChangingDateColumn, false);

        // Галка "закрыть доступ в систему": значение обратно флагу активности.
        AuGridObjectPair activeColumn = new AuGridObjectPair(SET_DEACTIVATION_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        // For example, an account whose getActive() is true shows an unticked box,
                        // and setValue(true) stores setActive(false). A null value throws
                        // NullPointerException when it is unboxed.
                        return !((UserAccountModel) businessObject).getActive();
                    }

                    @Override
                    public void setValue(Object businessObject, Object value) {
                        ((UserAccountModel) businessObject).setActive(!(Boolean) value);
                    }
                });
        activeColumn.setEditableControlType(4);
        activeColumn.putConstraints(1, 4);
        addColumn(activeColumn, true);

        // Если галка закрыт доступ активна, то здесь вписывается дата закрытия доступа.
        deactivationDateColumn = new AuGridObjectPair("Дата закрытия доступа", new ObjectAccessor() {
            @Override
            public Object getValue(Object businessObject) {
                return ((UserAccountModel) businessObject).getDeactivationDate();
            }

            @Override
            public void setValue(Object businessObject, Object value) {
                ((UserAccountModel) businessObject).setDeactivationDate((AuDate) value);
            }
        });
        // Editable only through setDeactivation, whatever state the caller passes there.
        deactivationDateColumn.setEditableControlType(7);
        deactivationDateColumn.putConstraints(1, 5);
        addColumn(deactivationDateColumn, false);
    }

    /**
     * Enables or disables the must-change checkbox and the set-date checkbox together, and leaves
     * the date column to setPSWChangeDate.
     */
    public void setCanChangePassword(boolean canChangePassword) {
        this.canChangePassword = canChangePassword;
        mustChangePasswordNextTimeLogInColumn.setEditable(canChangePassword);
        setPasswordChangingDateColumn.setEditable(canChangePassword);
    }

    /**
     * Only records the flag; unlike the version in PasswordSettingsModelDescriptor, no column's
     * editability changes here.
     */
    public void setMustChangePasswordNextTimeLogIn(boolean mustChangeNextTimeLogIn) {
        this.mustChangeNextTimeLogIn = mustChangeNextTimeLogIn;
    }

    public void setDeactivation(boolean deactivation) {
        this.deactivationDateColumn.setEditable(deactivation);
    }

    /**
     * Only the login column is affected; every other column keeps its editability.
     */
    public void setEditable(boolean editable) {
        this.loginColumn.setEditable(editable);
    }

    /**
     * Toggles the password-changing date column by the argument alone, regardless of the
     * canChangePassword flag.
     */
    public void setPSWChangeDate(boolean editable) {
        this.passwordChangingDateColumn.setEditable(editable);
    }
}
