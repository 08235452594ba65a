/*
 * Describes the password and access part of a UserAccountModel form through six columns: the
 * can-change and must-change flags, the set-date checkbox with its date, and the close-access
 * checkbox with its date. They repeat the matching columns of EditableUserAccountModelDescriptor,
 * with 0 instead of 1 as the first putConstraints argument. Unlike that class, the setters
 * cascade: the can-change and must-change flags together decide whether the set-date checkbox and
 * the date are editable. Because of this, the order in which the setters are called matters.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * The same columns also appear in EditableUserAccountModelDescriptor.
 */
@Deprecated
public class PasswordSettingsModelDescriptor extends TableModelDescriptor{

    private AuGridObjectPair mustChangePasswordNextTimeLogInColumn;
    /**
     * Read by setMustChangePasswordNextTimeLogIn and setPasswordChangingDate, so
     * setCanChangePassword has to run before them for their results to reflect it.
     */
    private boolean canChangePassword = false;
    /**
     * Written both by setMustChangePasswordNextTimeLogIn and by every read of the must-change
     * cell, so a read can change what a later setPasswordChangingDate decides.
     */
    private boolean mustChangeNextTimeLogIn = false;
    private AuGridObjectPair setPasswordChangingDateColumn;
    private AuGridObjectPair passwordChangingDateColumn;
    private AuGridObjectPair deactivationDateColumn;

    public static final String CAN_CHANGE_COLUMN_NAME = "Пользователь может менять пароль";
    public static final String MUST_CHANGE_NEXT_TIME_LOG_IN_COLUMN_NAME = "Пароль должен быть изменен при следующем входе";
    public static final String SET_CHANGING_DATE_COLUMN_NAME = "Установить дату смены пароля";
    public static final String SET_DEACTIVATION_COLUMN_NAME = "Закрыть доступ пользователя в систему";

    public PasswordSettingsModelDescriptor(String descriptorName) {
        super(descriptorName);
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
        canChangePasswordColumn.setEditableControlType(4);
        canChangePasswordColumn.putConstraints(0, 0);
        addColumn(canChangePasswordColumn, true);

        mustChangePasswordNextTimeLogInColumn = new AuGridObjectPair(MUST_CHANGE_NEXT_TIME_LOG_IN_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        // For example, reading an account whose flag is true makes a later
                        // setPasswordChangingDate(true) leave the date locked.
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
        mustChangePasswordNextTimeLogInColumn.putConstraints(0, 1, 1, 210, 0);
        addColumn(mustChangePasswordNextTimeLogInColumn, false);

        // Галка "установить дату смены пароля".
        setPasswordChangingDateColumn = new AuGridObjectPair(SET_CHANGING_DATE_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        return ((UserAccountModel) businessObject).getMustChangePassword();
                    }

                    @Override
                    public void setValue(Object businessObject, Object value) {
                        ((UserAccountModel) businessObject).setMustChangePassword((Boolean) value);
                    }
                });
        setPasswordChangingDateColumn.setEditableControlType(4);
        setPasswordChangingDateColumn.putConstraints(0, 2);
        // Added with false here, while the editable descriptor adds the same column with true.
        addColumn(setPasswordChangingDateColumn, false);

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
        passwordChangingDateColumn.setEditableControlType(7);
        passwordChangingDateColumn.putConstraints(0, 3);
        addColumn(passwordChangingDateColumn, false);

        // Галка "закрыть доступ в систему": значение обратно флагу активности.
        AuGridObjectPair activeColumn = new AuGridObjectPair(SET_DEACTIVATION_COLUMN_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object businessObject) {
                        // An account whose getActive() is true shows false, and ticking the box
                        // stores setActive(false). A null value throws NullPointerException when
                        // it is unboxed.
                        return !((UserAccountModel) businessObject).getActive();
                    }

                    @Override
                    public void setValue(Object businessObject, Object value) {
                        ((UserAccountModel) businessObject).setActive(!(Boolean) value);
                    }
                });
        activeColumn.setEditableControlType(4);
        activeColumn.putConstraints(0, 4);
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
        deactivationDateColumn.setEditableControlType(7);
        deactivationDateColumn.putConstraints(0, 5);
        addColumn(deactivationDateColumn, false);
    }

    /**
     * Sets both checkbox columns to the flag without looking at mustChangeNextTimeLogIn, and
     * leaves the date column as it was. Calling it after setMustChangePasswordNextTimeLogIn
     * re-enables the set-date checkbox even when must-change is on.
     */
    public void setCanChangePassword(boolean canChangePassword) {
        this.canChangePassword = canChangePassword;
        mustChangePasswordNextTimeLogInColumn.setEditable(canChangePassword);
        setPasswordChangingDateColumn.setEditable(canChangePassword);
    }

    /**
     * Trace with canChangePassword true: passing false unlocks the set-date checkbox and, through
     * setPasswordChangingDate(true), the date; passing true locks both. With canChangePassword
     * false, both stay locked whatever is passed.
     */
    public void setMustChangePasswordNextTimeLogIn(boolean mustChangeNextTimeLogIn) {
        this.mustChangeNextTimeLogIn = mustChangeNextTimeLogIn;
        setPasswordChangingDateColumn.setEditable(canChangePassword && !mustChangeNextTimeLogIn);
        // Passes the negated must-change flag rather than the set-date checkbox's value, so here
        // the date's editability depends on the two flags alone.
        setPasswordChangingDate(!mustChangeNextTimeLogIn);
    }

    /**
     * The date is editable only when all three hold: changing the password is allowed, no change
     * is forced at next login, and the argument is true. For example, true, false, true gives
     * editable; any other combination locks it.
     */
    public void setPasswordChangingDate(boolean setNextPasswordChangingDate) {
        passwordChangingDateColumn.setEditable(canChangePassword && !mustChangeNextTimeLogIn && setNextPasswordChangingDate);
    }

    /**
     * The deactivation date depends only on this argument, not on the password flags.
     */
    public void setDeactivation(boolean deactivation) {
        deactivationDateColumn.setEditable(deactivation);
    }
}
