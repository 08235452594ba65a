package compass.aurora.client.newui;

/**
 * Implementations return a copy of themselves.
 */
public interface Prototype {

    /**
     * Тот самый паттерн "прототип"
     *
     * @return копия
     */
    Prototype copy();

}
