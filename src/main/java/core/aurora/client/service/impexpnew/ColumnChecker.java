package core.aurora.client.service.impexpnew;

/**
 * "Отключаемая" (по условию) колонка
 */
@FunctionalInterface
public interface ColumnChecker {

    /**
     * Evaluated on each call, so a column can switch on or off between uses.
     */
    boolean isEnabled();

}
