package ceab.aurora.business.block;

import ceab.aurora.business.PriceListBulkBO;

import core.aurora.service.datatypes.AuDate;

/**
 * <p>Title: BlockBulkBO</p>
 * <p>Description: Бизнес-объекты, для которых можно добавить/удалить множество элементов по селектору
 * </p>
 */

public abstract class BlockBulkBO extends PriceListBulkBO {
    private boolean redefine = false;
    protected boolean isFull = true;

    /**
     * Always throws, so a block bulk object cannot be switched between full and partial mode.
     */
    public void switchToFull(boolean _isFull){
        throw new IllegalArgumentException("Illegal use");
    }

    /**
     * Editable only when the request date falls on the current day.
     */
    public boolean isEditable() {
        return getRequestDate().equalsByDay(AuDate.getCurrentDate());
    }

    /**
     * Статус реализации блока.
     * true -- блок переопределена для использования в реализации
     */
    public boolean isRedefine() {
        return redefine;
    }

    public void setRedefine(boolean redefine) {
        this.redefine = redefine;
    }
}
